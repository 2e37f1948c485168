/*
 * Shows a guide page once the user arrives; tapping the known button saves that the guide was
 * seen, opens SlideJsWebViewActivity with the portfolio and secondEnter flag this page received,
 * and closes this page.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PortfolioIv;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.SharePrefUtils;

/***
 * 引导页
 */
public class BootPageActivity extends BaseActivity {

    private PortfolioIv.PortfoliosBean portfolioIv;
    private boolean isSecondEnter = false;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        Intent intent = getIntent();
        // Without an intent, portfolioIv stays null and isSecondEnter stays false, and both are
        // passed on to the next screen unchanged.
        if (intent != null) {
            portfolioIv = intent.getParcelableExtra("portfolio");
            isSecondEnter = intent.getBooleanExtra("secondEnter", false);
        }
    }

    @OnClick(R.id.btn_known)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_known: {
                //保存已看过引导页
                SharePrefUtils.saveBoolean("share_boot_page", true);
                enterActivity();
                // finish runs after startActivity, so the guide leaves the back stack and the next
                // screen replaces it.
                finish();
            }
            break;
        }
    }

    private void enterActivity() {
        Intent intent = new Intent(act, SlideJsWebViewActivity.class);
        intent.putExtra("portfolio", portfolioIv);
        intent.putExtra("secondEnter", isSecondEnter);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boot_page;
    }
}
