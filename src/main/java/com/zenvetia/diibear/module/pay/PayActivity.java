/*
 * Hosts a PaymentFragment below a title bar. onBindFinish first sets the BeeCloud app id and
 * secret, so they are in place before any payment starts. It then makes the left title action
 * close the screen and the right one open ScanCodeActivity, and puts the fragment into fl_content.
 * onChildChanged puts the current child's full name, taken from GlobalParams, into the title bar.
 */
package com.zenvetia.diibear.module.pay;

import android.view.View;

import butterknife.BindView;

import cn.beecloud.BeeCloud;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.pay.fragment.PaymentFragment;
import com.zenvetia.diibear.view.TitleBar;

public class PayActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Created together with the activity; the replace call in onBindFinish places it in the
     * container.
     */
    private PaymentFragment paymentFragment = new PaymentFragment();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onBindFinish() {
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");

        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openActivity(ScanCodeActivity.class);
            }
        });

        // commitAllowingStateLoss lets the commit go through even after state has been saved, but
        // then the change can be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, paymentFragment)
                .commitAllowingStateLoss();

    }


    @Override
    protected void onChildChanged() {
        super.onChildChanged();

        // currentChild is read without a null check, so it must be set before this callback runs.
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
    }

}
