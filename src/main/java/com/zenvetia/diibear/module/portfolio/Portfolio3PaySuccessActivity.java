/*
 * Shows the pay success layout and, unless the caller asks to hide it, a button that opens the
 * portfolio order list and closes this screen.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.TitleBar;

public class Portfolio3PaySuccessActivity extends BaseActivity {
    @BindView(R.id.title_bar_main)
    TitleBar titleBarMain;
    @BindView(R.id.at_loading)
    AppCompatTextView atLoading;
    @BindView(R.id.btn_parent_register)
    Button btnParentRegister;

    @Override
    protected void onBindFinish() {
        // The flag defaults to false, so the button becomes visible unless the starting intent
        // sets "ishide" to true. Nothing here hides it, so its layout visibility stays in effect.
        boolean ishide = getIntent().getBooleanExtra("ishide", false);
        if (!ishide) {
            btnParentRegister.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success_portfoliov3;
    }

    @OnClick({R.id.at_loading, R.id.btn_parent_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_loading:
                // Clicks on the loading text are bound but do nothing.
                break;
            case R.id.btn_parent_register:
                startActivity(new Intent(act, PortfolioOrderListActivity.class));
                // Finishing removes this screen, so going back from the order list skips it.
                finish();
                break;
        }
    }
}
