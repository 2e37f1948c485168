/*
 * Shows a product read from a scanned QR payload, lets the user choose a quantity, creates an
 * invoice on the server, and then pays for it through BCPay by WeChat or Alipay. analyseIntent
 * must run before initWidgetProperty, because the widgets are filled from the parsed fields. The
 * invoice request sets mOrderId and mIsOrderCreated, and both payment branches need them before
 * they charge anything. BCPay reports the outcome to bcCallback, which either opens
 * PaymentSuccessActivity with the Order built from the invoice or posts a handler message that
 * toggles the dim overlay and the payment and failure panels. GlobalParams flags record across
 * screens whether an order was created and whether payment succeeded.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.AnimationUtils;
import com.zenvetia.diibear.util.BillUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.unionpay.UPPayAssistEx;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 完成扫码获得的支付信息
 */

public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.tv_pdt_name) CustomerTextView mPdtNameTv;
    @BindView(R.id.tv_price) CustomerTextView mPriceTv;
    @BindView(R.id.tv_amount) CustomerTextView mAmountTv;
    @BindView(R.id.tv_balance) CustomerTextView mBalanceTv;
    @BindView(R.id.tv_by_name) CustomerTextView mPayNameTv;
    @BindView(R.id.tv_order_date) CustomerTextView mOrderDateTv;
    @BindView(R.id.ib_plus) ImageButton mPlusIb;
    @BindView(R.id.ib_add) ImageButton mAddIb;
    @BindView(R.id.tv_title) CustomerTextView mTitleTv;
    @BindView(R.id.rl_order_info) RelativeLayout mRelativeLayout;
    @BindView(R.id.rl_pay_fail) RelativeLayout mPayFailRl;

    @BindView(R.id.fl_front_view)
    FrameLayout flFrontView;
    @BindView(R.id.rl_payment)
    RelativeLayout rlPayment;

    /**
     * Raw JSON string taken from the "scanCode" extra, kept as received.
     */
    private String mProductInfo;
    private String mProductName;
    private String mPrice;
    /**
     * Item id and payment type from the scan, sent back unchanged as payment_id and payment_type
     * when the invoice is created.
     */
    private long mItemId;
    private String mPaymentType;

    /**
     * Stays false when there are no extras, as the field default, and when parsing throws, so both
     * cases are handled as an illegal code.
     */
    private boolean mIsQRCodeLegal;
    /**
     * Gives every money string two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Becomes true only after the invoice request succeeds; it stops a second invoice and gates
     * both payment branches.
     */
    private boolean mIsOrderCreated = false;
    private long mOrderId;
    /**
     * Built only for a legal code in initWidgetProperty, so it stays null otherwise; onResume
     * checks for null for that reason.
     */
    private ProgressDialog loadingDialog;
    /**
     * Filled from the invoice response and handed to the success screen as a Serializable extra.
     */
    private Order mOrder;

    /**
     * Values of Message.what handled by the handler below.
     */
    private static final int MSG_INSTALL_UNIONPAY = 1;
    private static final int MSG_PAY_FAILED = 2;
    private static final int MSG_ADD_ORDER = 3;
    private static final int MSG_PAY_CANCEL = 4;
    private static final int MSG_PAY_STATUS_UNKNOWN = 5;
    private static final int MSG_ALIPAY_NO_SECRET = 6;

    @Override
    protected void onBindFinish() {
        // The order matters: the widgets read mProductName and mPrice, which this call sets.
        analyseIntent();
        initWidgetProperty();
        // Registers the WeChat app id with BCPay before any reqWXPaymentAsync call can be made.
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    protected void analyseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            try{
                // Any exception from here on marks the code illegal and leaves the remaining
                // fields at their defaults.
                mProductInfo = bundle.getString("scanCode");
                GetProductInfo getProductInfo = JsonUtils.fromJson(mProductInfo, GetProductInfo.class);
                mProductName = getProductInfo.description;
                mPrice = getProductInfo.amount;
                mIsQRCodeLegal = true;

                mItemId = getProductInfo.id;
                mPaymentType = getProductInfo.payment_type;
            }
            catch (Exception e){
                mIsQRCodeLegal = false;
            }


        }
    }
    /**
     * Target shape for JsonUtils.fromJson on the scanned payload; amount stays a string and is
     * parsed as a float only when displayed.
     */
    private class GetProductInfo {
        public String description;
        public String amount;
        public long id;
        public String payment_type;

        @Override
        public String toString() {
            return Utils.logObject(this);
        }
    }

    protected void initWidgetProperty() {
        mTitleTv.setText(R.string.text_product_info);
        mAmountTv.setText("1");
        // For an illegal code the order info is hidden and the method returns early, so
        // loadingDialog is never built.
        if (!mIsQRCodeLegal) { //非法二维码
            mRelativeLayout.setVisibility(View.GONE);
            showToast(R.string.toast_qrcode_legal);
            return;
        }
        mPdtNameTv.setText(mProductName);
        // Example: amount "12.5" is shown as "￥12.50"; onClick later reads the price back from
        // this text.
        mPriceTv.setText("￥" + df.format(Float.parseFloat(mPrice)));
        mAmountTv.setText("1");
        mBalanceTv.setText("￥" + df.format(Float.parseFloat(mPrice))); //默认购买数量为1
        mPayNameTv.setText(GlobalParams.currentChild.getFullname());
        mOrderDateTv.setText(CommonUtils.getCurrentTime());

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.toast_wait));
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

    }

    @OnClick({R.id.tv_payment, R.id.ib_back, R.id.ib_plus, R.id.ib_add,
                R.id.rl_wechat, R.id.rl_alipay})
    void onClick(View view) {
        String tempAmount;
        int amount;

        // Price is parsed from the displayed text after stripping its one-character "￥" prefix, so
        // that prefix must stay exactly one character.
        double price = Double.parseDouble(mPriceTv.getText().toString().substring(1));
        switch (view.getId()) {
            // Opens the payment chooser over the dimmed screen and asks for an invoice only the
            // first time, using the quantity shown at that moment.
            case R.id.tv_payment:
                boolean done = Utils.isNetworkConnected();
                if(!done){
                    showToast(getResources().getString(R.string.open_network));
                }
                dimScreen();
                rlPayment.setVisibility(View.VISIBLE);
                if(!mIsOrderCreated){
                    addOrder();
                }
                break;
            case R.id.ib_back:
                finish();
                break;
            // This button lowers the quantity, with 1 as the floor; e.g. quantity 3 at 12.50
            // becomes "2" and "￥25.00".
            case R.id.ib_plus:
                tempAmount = mAmountTv.getText().toString();
                amount = Integer.parseInt(tempAmount);
                if (amount == 1) {
                    return;
                }

                mAmountTv.setText((amount - 1) + "");
                mBalanceTv.setText("￥" + df.format((amount - 1) * (price)));
                break;

            // Raises the quantity with no upper bound and recomputes the balance from the
            // displayed price.
            case R.id.ib_add:
                tempAmount = mAmountTv.getText().toString();

                amount = Integer.parseInt(tempAmount);
                mAmountTv.setText((amount + 1) + "");
                mBalanceTv.setText("￥" + df.format((amount + 1) * (price)));
                break;

            case R.id.rl_wechat: //微信支付
                // The chooser closes first, so tapping a channel before the invoice exists only
                // closes the panel and pays nothing.
                if(rlPayment.getVisibility() == View.VISIBLE){
                    rlPayment.setVisibility(View.GONE);
                    undimScreen();
                }

                if (!mIsOrderCreated) {
                    return;
                }
                // The loading dialog is closed by bcCallback, by onResume, or right below when
                // WeChat cannot be used.
                loadingDialog.show();
                // Optional parameters passed through BCPay with the bill: user name, user id and
                // invoice id.
                Map<String, String> map = new HashMap<>();
                map.put("userName", GlobalParams.currentUser.getFullName());
                map.put("userId", String.valueOf(GlobalParams.currentUser.getUserId()));
                map.put("invoiceId", String.valueOf(mOrderId));
                map.put("app_name", "cn_diibear");

                // Both checks must pass, meaning WeChat is installed and supports payment;
                // otherwise the user is only asked to update.
                if (BCPay.isWXAppInstalledAndSupported()
                        && BCPay.isWXPaySupported()) {
                    // The amount in cents comes from the balance text, e.g. "￥37.50" gives 3750
                    // after the int cast truncates; the bill number is mOrderId concatenated with
                    // the genBillNum string.
                    BCPay.getInstance(this).reqWXPaymentAsync(
                            mProductName,
                            (int) (100 * Float.parseFloat(mBalanceTv.getText().toString().substring(1))),//订单总金额, 单位为分
                            mOrderId + BillUtils.genBillNum(),//订单流水号
                            map,//扩展参数(可以null)
                            bcCallback);//支付完成后回调入口
                } else {
                    Toast.makeText(this, getResources().getString(R.string.toast_update_wechat),
                            Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }

                break;

            case R.id.rl_alipay: //支付宝支付
                if(rlPayment.getVisibility() == View.VISIBLE){
                    rlPayment.setVisibility(View.GONE);
                    undimScreen();
                }

                if (!mIsOrderCreated) {
                    return;
                }
                loadingDialog.show();
                Map<String, String> aliMap = new HashMap<>();
                aliMap.put("userName", GlobalParams.currentUser.getFullName());
                aliMap.put("userId", String.valueOf(GlobalParams.currentUser.getUserId()));
                aliMap.put("invoiceId", String.valueOf(mOrderId));
                aliMap.put("app_name", "cn_diibear");

                // Unlike the WeChat branch, no app check is made here; BCPay reports problems
                // through bcCallback.
                BCPay.getInstance(this).reqAliPaymentAsync(
                        mProductName,
                        (int) (100 * Float.parseFloat(mBalanceTv.getText().toString().substring(1))),//订单总金额, 单位为分
                        mOrderId + BillUtils.genBillNum(),//订单流水号
                        aliMap,//扩展参数(可以null)
                        bcCallback);//支付完成后回调入口

                break;
            default:
                break;
        }
    }

    /**
     * 创建订单
     */
    private void addOrder() {
        // The request body is {"student": child id, "payment_items": [{quantity, payment_type,
        // payment_id}]} with a single item.
        showLoadDialog();

        int amount = Integer.parseInt(mAmountTv.getText().toString());

        NetworkBean.PaymentItem[] paymentItem = {new NetworkBean.PaymentItem()};
        paymentItem[0].quantity = amount;
        paymentItem[0].payment_type = mPaymentType;
        paymentItem[0].payment_id = mItemId;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("student", GlobalParams.currentChild.getId());
        JsonArray jsonArray = new JsonArray();
        JsonObject itemJsonObject = new JsonObject();
        itemJsonObject.addProperty("quantity", amount);
        itemJsonObject.addProperty("payment_type", mPaymentType);
        itemJsonObject.addProperty("payment_id", mItemId);
        jsonArray.add(itemJsonObject);

        jsonObject.add("payment_items", jsonArray);
        HttpManager.post("/api/financev2/create_invoice/", jsonObject, this,
                new HttpManager.OnResponse<NetworkBean.Order>() {
                    @Override
                    public NetworkBean.Order analyseResult(String result) {
                        // The response is parsed into NetworkBean.Order, whose id becomes the
                        // invoice id used in bill numbers.
                        return JsonUtils.fromJson(result, NetworkBean.Order.class);
                    }

                    @Override
                    public void onSuccess(NetworkBean.Order result) {
                        // Success stores the invoice id, sets the local and global created flags,
                        // and snapshots the invoice into mOrder.
                        mOrderId = result.id;
                        mIsOrderCreated = true;
                        GlobalParams.isCreatedOrder = true;
                        handleOrderInfoRsp(result);
                    }
                });
    }

    /**
     * 展示pop窗口时，使屏幕变暗
     */
    public void dimScreen() {
        // Shows the front overlay; undimScreen hides it again through AnimationUtils.fadeOut.
        flFrontView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onBackPressed(){
        // Back closes the open panel in priority order, the payment chooser then the failure
        // panel, and leaves the screen only when neither is showing.
        if(rlPayment.getVisibility() == View.VISIBLE){
            undimScreen();
            rlPayment.setVisibility(View.GONE);
        } else if (mPayFailRl.getVisibility() == View.VISIBLE){
            undimScreen();
            mPayFailRl.setVisibility(View.GONE);

        }else {
            this.finish();
        }
    }

    /**
     * 关闭pop窗口时，恢复原有亮度
     */
    public void undimScreen() {

        AnimationUtils.fadeOut(flFrontView);
    }


    @Override
    protected void onResume() {
        // Closes any loading dialog still open when the activity returns to the foreground, for
        // instance after the payment app hands control back.
        super.onResume();

        if(null != loadingDialog && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 处理创建订单结果
     */
    private void handleOrderInfoRsp(NetworkBean.Order paidOrderVo) {
        // Copies invoice number, description, balance and paid amount into a fresh Order,
        // replacing any earlier one.
        mOrder = new Order();
        mOrder.setInvoiceNo(paidOrderVo.invoice_no);
        mOrder.setDescription(paidOrderVo.description);
        mOrder.setBalance(paidOrderVo.balance);
        mOrder.setPaid(paidOrderVo.paid);

    }

    /**
     * Created while the activity is constructed, so it runs messages on that thread's Looper,
     * where it can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADD_ORDER: // 创建订单
                    // arg1 carries the outcome: two specific codes show a toast, 0 is success and
                    // repeats the onSuccess bookkeeping; the load dialog is cancelled in every
                    // case.
                    if (9997 == msg.arg1) {
                        showToast(R.string.network_timeout);
                    } else if (10000 == msg.arg1) {
                        showToast(R.string.serverproblemmsg);
                    } else if (msg.arg1 == 0) { // 成功
                        mOrderId = ((NetworkBean.Order) msg.obj).id;
                        mIsOrderCreated = true;

                        GlobalParams.isCreatedOrder = true;

                        handleOrderInfoRsp((NetworkBean.Order) msg.obj);
                    }
                    cancelLoadDialog();
                    break;

                case MSG_INSTALL_UNIONPAY:
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailActivity.this);
                    builder.setTitle(getResources().getString(R.string.prompt));
                    builder.setMessage(getResources().getString(R.string.toast_update_app));
                    // The negative button, labelled yes, installs the UnionPay plugin, and the
                    // positive button, labelled cancel, only closes the dialog.
                    builder.setNegativeButton(getResources().getString(R.string.btn_yes),
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UPPayAssistEx.installUPPayPlugin(ProductDetailActivity.this);
                                    dialog.dismiss();
                                }
                            });

                    builder.setPositiveButton(getResources().getString(R.string.cancel),
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                    break;
                case MSG_PAY_FAILED:
                    // Failure shows the failure panel over the dim overlay; the next touch
                    // anywhere closes it through dispatchTouchEvent.
                    dimScreen();
                    mPayFailRl.setVisibility(View.VISIBLE);
                    break;

                case MSG_PAY_CANCEL:
                    showToast(R.string.toast_pay_cancal);
                    undimScreen();
                    rlPayment.setVisibility(View.GONE);
                    break;
                case MSG_PAY_STATUS_UNKNOWN:
                    showToast(getResources().getString(R.string.toast_pay_status_unknow));
                    break;
                case MSG_ALIPAY_NO_SECRET:
                    showToast(getResources().getString(R.string.toast_alipy_unload));
                    dimScreen();
                    mPayFailRl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 支付异步通知
     */
    BCCallback bcCallback = new BCCallback() {

        @Override
        public void done(BCResult bcResult) {
            // The result is cast to BCPayResult, and the loading dialog closes before the result
            // is handled on the UI thread.
            final BCPayResult bcPayResult = (BCPayResult) bcResult; //此处关闭loading界面，并显示支付结果
            loadingDialog.dismiss();

            /**
             * 根据您的业务处理支付结果
             */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String result = bcPayResult.getResult();
                    // On success the global flags mark the order as paid and no longer pending,
                    // and mOrder is passed to the success screen.
                    if (result.equals("SUCCESS")) {
                        GlobalParams.isPaySuccess = true;
                        GlobalParams.isCreatedOrder = false;


                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paidOrderVo", mOrder);
                        openActivity(PaymentSuccessActivity.class, bundle);
                    } else if (result.equals("CANCEL")) {
                        handler.sendEmptyMessage(MSG_PAY_CANCEL);

                    } else if (result.equals("FAIL")){
                        // Plugin missing or outdated leads to the UnionPay install prompt; error
                        // code 2 leads to MSG_ALIPAY_NO_SECRET; any other failure shows the
                        // failure panel.
                        if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")
                                || bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NEED_UPGRADE")) {
                            // 银联need to install or update
                            handler.sendEmptyMessage(MSG_INSTALL_UNIONPAY);

                        } else if (bcPayResult.getErrCode() == 2){
                            handler.sendEmptyMessage(MSG_ALIPAY_NO_SECRET);
                        } else {
                            //beecloud error
                                handler.sendEmptyMessage(MSG_PAY_FAILED);
                        }
                    } else if (result.equals("UNKNOWN")) { // 支付结果未知,请稍后手动查询
                        // UNKNOWN and any unrecognised result string post the same status-unknown
                        // toast.
                        handler.sendEmptyMessage(MSG_PAY_STATUS_UNKNOWN);
                    } else {
                        handler.sendEmptyMessage(MSG_PAY_STATUS_UNKNOWN);
                    }

                    // Whenever BCPay returns a bill id, the bill is queried whatever the result
                    // was, but only for logging.
                    if (bcPayResult.getId() != null) {
                        getBillInfoByID(bcPayResult.getId());
                    }
                }
            });
        }
    };

    /**
     * 根据账单号查询订单详情示例
     */
    void getBillInfoByID(String objID) {
        //开始查询, 在回调中查看订单
        BCQuery.getInstance().queryBillByIDAsync(objID, new BCCallback() {
            // The query result only produces debug and warning logs; no state or view changes
            // here.
            @Override
            public void done(final BCResult bcResult) {
                final BCQueryBillResult bcQueryBillResult = (BCQueryBillResult) bcResult;

                //打印调试结果
                Log.d("BCQuery", "------ response info ------");
                Log.d("BCQuery", "------getResultCode------" + bcQueryBillResult.getResultCode());
                Log.d("BCQuery", "------getResultMsg------" + bcQueryBillResult.getResultMsg());
                Log.d("BCQuery", "------getErrDetail------" + bcQueryBillResult.getErrDetail());
                Log.d("BCQuery", "------- bill info ------");
                BCBillOrder ret = bcQueryBillResult.getBill();
                if (null != ret) {
                    Log.d("BCQuery", "订单号:" + ret.getBillNum());
                    Log.d("BCQuery", "订单金额, 单位为分:" + ret.getTotalFee());
                    Log.d("BCQuery", "渠道类型:" + BCReqParams.BCChannelTypes.getTranslatedChannelName(ret.getChannel()));
                    Log.d("BCQuery", "子渠道类型:" + BCReqParams.BCChannelTypes.getTranslatedChannelName(ret.getSubChannel()));
                    Log.d("BCQuery", "订单是否成功:" + ret.getPayResult());
                    // The channel trade number is logged only for paid bills, and the revert flag
                    // only for unpaid ones.
                    if (ret.getPayResult()) {
                        Log.d("BCQuery", "渠道返回的交易号，未支付成功时，是不含该参数的:" + ret.getTradeNum());
                    } else {
                        Log.d("BCQuery", "订单是否被撤销，该参数仅在线下产品（例如二维码和扫码支付）有效:" + ret.getRevertResult());
                    }
                    Log.d("BCQuery", "订单创建时间:" + new Date(ret.getCreatedTime()));
                    Log.d("BCQuery", "扩展参数:" + ret.getOptional());
                    Log.w("BCQuery", "订单是否已经退款成功(用于后期查询): " + ret.getRefundResult());
                    Log.w("BCQuery", "渠道返回的详细信息，按需处理: " + ret.getMessageDetail());
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch closes a visible failure panel before normal dispatch, and the event still
        // goes on to the views below.
        if(mPayFailRl.getVisibility() == View.VISIBLE){
            undimScreen();
            mPayFailRl.setVisibility(View.GONE);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Drops pending handler messages so none reach views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
