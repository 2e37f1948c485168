/*
 * Shows an unpaid order passed in the launching intent's extras under "unpaidOrderVo" and lets the
 * user pay its balance through WeChat Pay or Alipay with the BeeCloud SDK. onBindFinish reads the
 * order, then initWidgetProperty fills the header fields, adds one ProductItemView per product
 * line and builds the loading dialog. The payment button opens a channel chooser over a dimming
 * overlay. Each channel click sends the balance in fen plus extra parameters to the SDK. The
 * shared bcCallback then either opens the success screen or posts a message code to handler, which
 * shows a toast, the failure panel or a UnionPay install prompt.
 */
package com.zenvetia.diibear.module.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beecloud.BCPay;
import cn.beecloud.BCQuery;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCQueryBillResult;
import cn.beecloud.entity.BCReqParams;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.model.OrderDetail;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.AnimationUtils;
import com.zenvetia.diibear.util.BillUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.ProductItemView;
import com.unionpay.UPPayAssistEx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UnpaidDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    CustomerTextView mTitleTv;
    @BindView(R.id.tv_code)
    CustomerTextView mCodeTv;
    @BindView(R.id.tv_status)
    CustomerTextView mStatusTv;
    @BindView(R.id.tv_balance)
    CustomerTextView mBalanceTv;
    @BindView(R.id.tv_by_name)
    CustomerTextView mByNameTv;
    @BindView(R.id.tv_order_date)
    CustomerTextView mOrderDateTv;
    @BindView(R.id.tv_product_amount)
    CustomerTextView mProductAmount;
    @BindView(R.id.ll_product)
    LinearLayout mProductLl;
    @BindView(R.id.rl_pay_fail)
    RelativeLayout mPayFailRl;

    /**
     * Set only from the intent extras in onBindFinish; every later step, including the payment
     * requests and the success bundle, reads it.
     */
    private Order mOrder;
    /**
     * Message codes that bcCallback posts to handler, one per way a payment can end without
     * success; handler switches on them to pick a toast, panel or dialog.
     */
    private static final int MSG_INSTALL_UNIONPAY = 1;
    private static final int MSG_PAY_FAILED = 2;
    private static final int MSG_PAY_CANCAL = 3;
    private static final int MSG_PAY_STATUS_UNKNOW = 4;
    private static final int MSG_ALIPY_NO_SECRET = 5;

    /**
     * Pattern "0.00" always prints two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");


    @Override
    protected void onBindFinish() {
        // 微信支付SDK注册
        BCPay.initWechatPay(this, "WECHAT_APP_ID");



        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mOrder = (Order) mBundle.getSerializable("unpaidOrderVo");
        }

        // Runs after mOrder is read, because it fills every field from that order.
        initWidgetProperty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unpaid_detail;
    }

    protected void initWidgetProperty() {
        mTitleTv.setText(getResources().getString(R.string.title_order_detail));
        mCodeTv.setText(" " + mOrder.getInvoiceNo());
        mStatusTv.setText(" " + (mOrder.isPaid() ? getResources().getString(R.string.status_paid) : getResources().getString(R.string.status_unpaid)));
        // The balance is stored as a string, so it is parsed and reformatted, e.g. "99.9" shows as
        // "￥99.90"; a non-numeric string makes parseFloat throw NumberFormatException.
        mBalanceTv.setText("￥" + df.format(Float.parseFloat(mOrder.getOriginBalance())));
        ArrayList<OrderDetail> products = mOrder.getProductList();
        int size = products.size();
        for (int i = 0; i < size; i++) {
            OrderDetail product = products.get(i);
            String quantity = product.getQuantity();
            String price = product.getUnitPrice();
            String name = product.getDescription();

            // The item is added to the layout before its text is set; quantity is parsed as a
            // float and truncated to int, so "2.0" shows 2, and price is shown with two decimals.
            ProductItemView productItem = new ProductItemView(act);
            mProductLl.addView(productItem);
            productItem.setText(name, (int)Float.parseFloat(quantity), df.format(Float.parseFloat(price)));
        }
        mByNameTv.setText(mOrder.getStudentName());
        mOrderDateTv.setText(mOrder.getDateCreated());
        // Picks the singular string resource for exactly one product line and the plural one
        // otherwise, inserting the count, e.g. 3 lines fill the plural template with "3".
        if (size == 1) {
            mProductAmount.setText(" " + String.format(getResources().getString(R.string.text_product_amount_one), String
                    .valueOf(size)));
        } else {
            mProductAmount.setText(" " + String.format(getResources().getString(R.string.text_product_amount), String
                    .valueOf(size)));
        }


        // The dialog exists only after this method runs; payment clicks show it, and bcCallback,
        // onResume or the WeChat install check dismiss it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.toast_wait));
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
    }

    @OnClick({R.id.ib_back, R.id.tv_payment, R.id.rl_wechat, R.id.rl_alipay})
    void onClick(View view) {
        // The ViewBinding routes clicks from the back button, the payment button and the two
        // channel rows here.
        switch (view.getId()) {
            // 返回
            case R.id.ib_back:
                finish();
                break;
            // 支付
            case R.id.tv_payment:
                // When offline only a toast is shown; the chooser still opens.
                if (!Utils.isNetworkConnected()) {
                    showToast(getResources().getString(R.string.open_network));
                }
                dimScreen();
                findViewById(R.id.rl_payment).setVisibility(View.VISIBLE);
                break;
            // 微信支付
            case R.id.rl_wechat:
                // Closes the chooser and its overlay, if still open, before the payment request
                // starts.
                if (findViewById(R.id.rl_payment).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.rl_payment).setVisibility(View.GONE);
                    undimScreen();
                }
                loadingDialog.show();
                // Extra parameters sent with the bill: user name and id from
                // GlobalParams.currentUser, the invoice id and a fixed app name.
                Map<String, String> mapWx = new HashMap<>();
                //添加附加参数
                mapWx.put("userName", GlobalParams.currentUser.getFullName());//用户名
                mapWx.put("userId", String.valueOf(GlobalParams.currentUser.getUserId()));//用户id
                mapWx.put("invoiceId", String.valueOf(mOrder.getId()));//invoiid
                mapWx.put("app_name", "cn_diibear");

                // Only requests WeChat payment when the app is installed and supports pay;
                // otherwise a toast is shown and the loading dialog is closed, since no callback
                // will come.
                if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                    // The amount is the balance in yuan times 100, cast to int, which truncates
                    // rather than rounds, e.g. "12.5" becomes 1250 fen; the bill number is built
                    // from the order id and BillUtils.genBillNum().
                    BCPay.getInstance(this).reqWXPaymentAsync(
                            mOrder.getDescription(),                             //订单标题
                            (int) (Float.parseFloat(mOrder.getBalance()) * 100),        //订单金额(分)
                            mOrder.getId() + BillUtils.genBillNum(),            //订单流水号
                            mapWx,                                              //扩展参数
                            bcCallback);                                      //支付完成后回调入口
                } else {
                    Toast.makeText(this, getResources().getString(R.string.toast_update_wechat),
                            Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }
                break;
            // 支付宝支付
            case R.id.rl_alipay:
                if (findViewById(R.id.rl_payment).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.rl_payment).setVisibility(View.GONE);
                    undimScreen();
                }
                loadingDialog.show();
                Map<String, String> mapAli = new HashMap<>();
                //添加附加参数
                mapAli.put("userName", GlobalParams.currentUser.getFullName());//用户名
                mapAli.put("userId", String.valueOf(GlobalParams.currentUser.getUserId()));//用户id
                mapAli.put("invoiceId", String.valueOf(mOrder.getId()));//invoiid
                mapAli.put("app_name", "cn_diibear");

                // No install check on this path; the SDK reports any failure through bcCallback
                // like the WeChat request.
                BCPay.getInstance(this).reqAliPaymentAsync(
                        mOrder.getDescription(),                            //订单标题
                        (int) (Float.parseFloat(mOrder.getBalance()) * 100),       //订单金额(分)
                        mOrder.getId() + BillUtils.genBillNum(),           //订单流水号
                        mapAli,                                            //扩展参数
                        bcCallback);                                     //支付完成后回调入口
                break;
            default:
                break;
        }
    }

    private ProgressDialog loadingDialog;

    /**
     * The overlay fl_front_view sits in front of the content; showing it dims the screen, and
     * undimScreen hides it with a fade.
     */
    public void dimScreen() {
        findViewById(R.id.fl_front_view).setVisibility(View.VISIBLE);
    }

    public void undimScreen() {
        AnimationUtils.fadeOut(findViewById(R.id.fl_front_view));
    }

    @Override
    public void onBackPressed() {
        // Back closes the open layer first: the chooser, then the failure panel; only when neither
        // is visible does it finish the activity.
        if (findViewById(R.id.rl_payment).getVisibility() == View.VISIBLE) {
            undimScreen();
            findViewById(R.id.rl_payment).setVisibility(View.GONE);
            return;
        }
        if (mPayFailRl.getVisibility() == View.VISIBLE) {
            undimScreen();
            mPayFailRl.setVisibility(View.GONE);
            return;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the payment app resumes this activity, so a dialog still spinning from
        // the request is closed here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 第三方支付回调启动
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            // Pay requests deliver a BCPayResult, so the cast is made; the dialog is closed before
            // the result is handled.
            final BCPayResult bcPayResult = (BCPayResult) bcResult; //支付结果
            loadingDialog.dismiss();
            // The result handling shows toasts, panels and starts an activity, so it runs on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String result = bcPayResult.getResult();
                    // SUCCESS sets GlobalParams.isPaySuccess and opens PaymentSuccessActivity with
                    // the order under "paidOrderVo"; CANCEL, FAIL and UNKNOWN are turned into
                    // handler messages, and any other string is treated like UNKNOWN.
                    if (result.equals("SUCCESS")) {

                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("paidOrderVo", mOrder);

                        GlobalParams.isPaySuccess = true;
                        openActivity(PaymentSuccessActivity.class, mBundle);

                    } else if (result.equals("CANCEL")) {
                        handler.sendEmptyMessage(MSG_PAY_CANCAL);
                    } else if (result.equals("FAIL")) {
                        // 支付失败
                        if (bcPayResult.getErrMsg()
                                .equals("FAIL_PLUGIN_NOT_INSTALLED") ||
                                bcPayResult.getErrMsg()
                                        .equals("FAIL_PLUGIN_NEED_UPGRADE")) {
                            // 银联没有安装
                            handler.sendEmptyMessage(MSG_INSTALL_UNIONPAY);
                        } else {
                            // Error code 2 posts the no-secret message, any other code the plain
                            // failure; MSG_PAY_FAILED is then posted once more, so both cases show
                            // the failure panel.
                            if (bcPayResult.getErrCode() == 2) {
                                handler.sendEmptyMessage(MSG_ALIPY_NO_SECRET);
                            } else {
                                handler.sendEmptyMessage(MSG_PAY_FAILED);
                            }
                            handler.sendEmptyMessage(MSG_PAY_FAILED);
                        }
                    } else if (result.equals("UNKNOWN")) {
                        handler.sendEmptyMessage(MSG_PAY_STATUS_UNKNOW);
                    } else {
                        handler.sendEmptyMessage(MSG_PAY_STATUS_UNKNOW);
                    }

                    // Whenever the result carries a bill id, the bill is queried and its details
                    // logged, whatever the outcome.
                    if (bcPayResult.getId() != null) {
                        getBillInfoByID(bcPayResult.getId());
                    }
                }
            });
        }
    };


    /**
     * 根据支付成功返回的bill的objectid查询bill信息
     *
     * @param billId bill的objectid
     */
    void getBillInfoByID(String billId) {

        // The query is asynchronous and its callback only writes to the log, so it never changes
        // the screen.
        BCQuery.getInstance().queryBillByIDAsync(billId, new BCCallback() {
            @Override
            public void done(BCResult result) {

                BCQueryBillResult queryResult = (BCQueryBillResult) result;

                Log.d("query", "------ response info ------");
                Log.d("query", "------getResultCode------" + queryResult.getResultCode());
                Log.d("query", "------getResultMsg------" + queryResult.getResultMsg());
                Log.d("query", "------getErrDetail------" + queryResult.getErrDetail());
                BCBillOrder bcBillOrder = queryResult.getBill();
                // A query that returns no bill ends here after logging the response code and
                // messages.
                if (bcBillOrder == null) {
                    return;
                }
                Log.d("query", "------- bill info ------");
                Log.d("query", "订单号:" + bcBillOrder.getBillNum());
                Log.d("query", "订单金额, 单位为分:" + bcBillOrder.getTotalFee());
                Log.d("query", "渠道类型:" + BCReqParams.BCChannelTypes
                        .getTranslatedChannelName(bcBillOrder.getChannel()));
                Log.d("query", "子渠道类型:" + BCReqParams.BCChannelTypes
                        .getTranslatedChannelName(bcBillOrder.getSubChannel()));
                Log.d("query", "订单是否成功:" + bcBillOrder.getPayResult());
                if (bcBillOrder.getPayResult()) {
                    Log.d("query", "渠道返回的交易号，未支付成功时，是不含该参数的:" + bcBillOrder.getTradeNum());
                } else {
                    Log.d("query", "订单是否被撤销，该参数仅在线下产品（例如二维码和扫码支付）有效:"
                            + bcBillOrder.getRevertResult());
                }
                Log.d("query", "订单创建时间:" + new Date(bcBillOrder.getCreatedTime()));
                Log.d("query", "扩展参数:" + bcBillOrder.getOptional());
                Log.w("query", "订单是否已经退款成功(用于后期查询): " + bcBillOrder.getRefundResult());
                Log.w("query", "渠道返回的详细信息，按需处理: " + bcBillOrder.getMessageDetail());
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch while the failure panel is visible hides it and the overlay; the event is
        // still dispatched normally afterwards.
        if (mPayFailRl.getVisibility() == View.VISIBLE) {
            undimScreen();
            mPayFailRl.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Drops pending result messages so none runs its UI work after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so messages are
     * handled on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INSTALL_UNIONPAY:
                    // 提示安装银联
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(UnpaidDetailActivity.this);
                    mBuilder.setTitle(getResources().getString(R.string.prompt));
                    mBuilder.setMessage(getResources().getString(R.string.toast_update_app));
                    // The negative button carries the "yes" label and starts the UnionPay plugin
                    // install, while the positive button carries "cancel" and only closes the
                    // dialog.
                    mBuilder.setNegativeButton(getResources().getString(R.string.btn_yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UPPayAssistEx.installUPPayPlugin(UnpaidDetailActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    mBuilder.setPositiveButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog mDialog = mBuilder.create();
                    mDialog.show();
                    break;
                // Shows the failure panel over the dim overlay; a touch or back press hides both
                // again.
                case MSG_PAY_FAILED:
                    dimScreen();
                    mPayFailRl.setVisibility(View.VISIBLE);
                    break;
                case MSG_PAY_CANCAL:
                    showToast(getResources().getString(R.string.toast_pay_cancal));
                    break;
                case MSG_PAY_STATUS_UNKNOW:
                    showToast(getResources().getString(R.string.toast_pay_status_unknow));
                    break;
                // Shows a toast and the same failure panel as MSG_PAY_FAILED.
                case MSG_ALIPY_NO_SECRET:
                    showToast(getResources().getString(R.string.toast_alipy_unload));
                    dimScreen();
                    mPayFailRl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
}
