/*
 * Needs a Serializable Order under "unpaidOrderVo" and shows its invoice number, description and
 * balance; onItemClick turns the balance into an integer amount and a bill number and starts a
 * WeChat or Alipay payment, whose outcome arrives in bcCallback. Success passes the order on to
 * PaymentSuccessActivity and sets GlobalParams.isPaySuccess; every other outcome only shows a
 * toast.
 */
package com.zenvetia.diibear.module.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BillUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The order of the "unpaidOrderVo" extra with its balance, and the pay methods (WeChat, Alipay)
 * as a list; a tap pays the balance by that method through BeeCloud.
 */
public class ShoppingCartActivity extends BaseActivity {
    /**
     * Matches index 0 of the pay-method list, which holds the WeChat label first; every other
     * index is treated as Alipay.
     */
    private static final int PAY_WECHAT = 0;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.lv_pay_methods)
    ListView mPayMethodLV;
    @BindView(R.id.tv_balance)
    TextView textBalance;
    @BindView(R.id.tv_invoice_no)
    TextView textInvoiceNo;
    @BindView(R.id.tv_goods_name)
    TextView textGoodName;

    private Order mOrder;
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void onBindFinish() {
        BCPay.initWechatPay(this, "WECHAT_APP_ID");
        // No null check follows, so the extra must be present before the setText calls below.
        mOrder = (Order) getIntent().getSerializableExtra("unpaidOrderVo");
        titleBar.setTitle(R.string.title_order_detail);
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textInvoiceNo.setText(mOrder.getInvoiceNo());
        textGoodName.setText(mOrder.getDescription());
        // Example: a balance of "12.5" shows as "￥12.50"; the balance must parse as a float.
        textBalance.setText("￥" + df.format(Float.parseFloat(mOrder.getBalance())));
        mPayMethodLV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.course_pay_wechat), getString(R.string.course_pay_alipay)}));
    }

    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> optional = new HashMap<>();
        optional.put("userName", GlobalParams.currentUser.getFullName());
        optional.put("userId", String.valueOf(GlobalParams.currentUser.getUserId()));
        optional.put("invoiceId", String.valueOf(mOrder.getId()));
        optional.put("app_name", "cn_diibear");
        // The balance is converted to hundredths and truncated to int, so "12.50" gives 1250.
        int fee = (int) (Float.parseFloat(mOrder.getBalance()) * 100);
        // The order id is joined in front of the generated part as text, tying the bill number to
        // this order.
        String billNum = mOrder.getId() + BillUtils.genBillNum();
        if (position == PAY_WECHAT) {
            // WeChat needs both checks to pass; otherwise a toast asks for an update and no
            // request is sent.
            if (!BCPay.isWXAppInstalledAndSupported() || !BCPay.isWXPaySupported()) {
                showToast(R.string.toast_update_wechat);
                return;
            }
            BCPay.getInstance(this).reqWXPaymentAsync(mOrder.getDescription(), fee, billNum, optional, bcCallback);
        } else {
            BCPay.getInstance(this).reqAliPaymentAsync(mOrder.getDescription(), fee, billNum, optional, bcCallback);
        }
    }

    private BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            // The cast requires the result handed to this callback to be a BCPayResult.
            final String result = ((BCPayResult) bcResult).getResult();
            // The callback may arrive off the main thread, so toasts and navigation are posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Putting the constant first also handles a null result, which falls through
                    // to the unknown-status toast.
                    if ("SUCCESS".equals(result)) {
                        GlobalParams.isPaySuccess = true;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paidOrderVo", mOrder);
                        openActivity(PaymentSuccessActivity.class, bundle, true);
                    } else if ("CANCEL".equals(result)) {
                        showToast(R.string.toast_pay_cancal);
                    } else if ("FAIL".equals(result)) {
                        showToast(R.string.course_pay_failed);
                    } else {
                        showToast(R.string.toast_pay_status_unknow);
                    }
                }
            });
        }
    };
}
