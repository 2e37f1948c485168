/*
 * Confirms an order that has just been paid; the Order comes from the extras under
 * PaidDetailActivity's key. It shows the invoice number, description, balance, the current time
 * and the paid status. Every way out (the back button, the complete button and the system back
 * key) starts NewHomeActivity with FLAG_ACTIVITY_CLEAR_TOP and closes this screen.
 */
package com.zenvetia.diibear.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.text.DecimalFormat;

/**
 * Payment success
 */
public class PaymentSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    CustomerTextView mTitleTv;
    @BindView(R.id.tv_code)
    CustomerTextView mCodeTv;
    @BindView(R.id.tv_pdt_name)
    CustomerTextView mPdtNameTv;
    @BindView(R.id.tv_balance)
    CustomerTextView mBalanceTv;
    @BindView(R.id.tv_order_date)
    CustomerTextView mDateTv;
    @BindView(R.id.tv_status)
    CustomerTextView mStatusTv;

    private Order mOrder;
    /**
     * Same two-decimal format as the detail screen.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_successed;
    }

    @Override
    protected void onBindFinish() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // mOrder stays null if the intent has no extras.
            mOrder = (Order) arguments.getSerializable(PaidDetailActivity.BUNDLE_PAIDORDERVO);
        }
        initWidgetProperty();
    }

    @OnClick({R.id.ib_back, R.id.tv_complete})
    void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(act, NewHomeActivity.class);
        // If NewHomeActivity is already in the task, the activities above it are closed instead of
        // a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        switch (v.getId()) {
            // The two buttons differ only in whether finish or startActivity runs first; both end
            // on the home screen.
            case R.id.ib_back:
                finish();
                startActivity(intent);
                break;
            case R.id.tv_complete:
                startActivity(intent);
                finish();
                break;
        }
    }

    protected void initWidgetProperty() {
        mTitleTv.setText(getResources().getString(R.string.text_pay_success));
        mCodeTv.setText(mOrder.getInvoiceNo());
        mPdtNameTv.setText(mOrder.getDescription());
        // Uses getBalance, where the detail screen uses getOriginBalance; a non-numeric string
        // throws while parsing.
        mBalanceTv.setText("￥" + df.format(Float.parseFloat(mOrder.getBalance())));
        // The date shown is the device's current time, not a date stored in the Order.
        mDateTv.setText(CommonUtils.getCurrentTime());//如果不是当天支付的，获取到的时间就不对
        mStatusTv.setText(getResources().getString(R.string.status_paid));

    }

    @Override
    public void onBackPressed() {
        // The intent is started before calling super, because the default back handling finishes
        // this activity.
        Intent intent = new Intent();
        intent.setClass(this, NewHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        super.onBackPressed();
    }
}
