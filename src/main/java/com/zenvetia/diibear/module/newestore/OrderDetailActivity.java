/*
 * Shows one e-store purchase order and lets the user pay for it with Alipay or WeChat.
 * onBindFinish sets up PayUtils and then requests the order named by the "id" intent extra. The
 * response fills the header views through initView and the grouped product list through showData,
 * and is kept in shopOrderDetailBean for the pay flow to read. Tapping pay opens a bottom popup;
 * picking a channel posts the order's first product to a server endpoint and hands the returned
 * payload to PayUtils, whose results come back through the PayResultListener methods. A Handler
 * drives a separate retry loop that polls for OCBC credentials.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.OcbcPay;
import com.zenvetia.diibear.model.model.OrderDetailBean;
import com.zenvetia.diibear.model.model.OrderHeadBean;
import com.zenvetia.diibear.model.model.ShopOrderDetailBean;
import com.zenvetia.diibear.model.pay.AlipayEntity;
import com.zenvetia.diibear.model.pay.WxPayEntity;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.MyOrderListAdapter;
import com.zenvetia.diibear.module.newestore.event.PayCancelEvent;
import com.zenvetia.diibear.module.newestore.event.PaySuccessEvent;
import com.zenvetia.diibear.util.AppManager2;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PayUtils;
import com.zenvetia.diibear.util.WindowUtil;
import com.zenvetia.diibear.view.CustomerTextView;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own PayResultListener, so every payment outcome from PayUtils arrives in
 * aliPayCallBack or aliPayCancle, including the WeChat ones, which are routed there below.
 */
public class OrderDetailActivity extends BaseActivity implements PayUtils.PayResultListener {
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.tv_contact_person)
    TextView tvContactPerson;
    @BindView(R.id.tv_contact_no)
    TextView tvContactNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.order_line)
    ImageView orderLine;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    private TranslateAnimation animation;
    private MyOrderListAdapter myOrderListAdapter;
    /**
     * Stays null until the order request succeeds; the pay button checks it, so paying cannot
     * start before the order is loaded.
     */
    private ShopOrderDetailBean shopOrderDetailBean;
    private PopupWindow popupWindow;
    private View popupView;//popupView为弹框的view
    private PayUtils payUtils;
    private static final int REQUEST_AGAIN = 1;
    private static final int RESET_COUNT = 2;
    private static final int SHOW_TOAST = 3;
    private static final int CANCEL_DIALOG = 4;
    private static final int SHOW_DIALOG = 5;
    /**
     * Number of OCBC retries made so far: REQUEST_AGAIN raises it, RESET_COUNT sets it back to 0,
     * and 0 marks the first request of a round.
     */
    private int count = 0;

    /**
     * Created while the activity is constructed on the main thread, so every message below runs
     * there and count is only changed from that one thread.
     */
    private Handler mHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_AGAIN:
                    // count is raised before the next request so that startOCBCPay does not show
                    // the dialog again and the retry limit sees the new value.
                    count++;
                    startOCBCPay();
                    break;
                case RESET_COUNT:
                    count = 0;
                    break;
                case SHOW_TOAST:
                    Toast.makeText(act, "1234", Toast.LENGTH_SHORT).show();
                    break;
                case CANCEL_DIALOG:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.cancel();
                        }
                    });
                    break;
                case SHOW_DIALOG:
                    showLoadDialog();
                default:
                    break;
            }
        }
    };

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The WeChat API is registered under the app id before PayUtils receives it, because
        // PayUtils starts WeChat payments through that instance.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, PayUtils.WECHAT_APP_ID);
        wxapi.registerApp(PayUtils.WECHAT_APP_ID);
        payUtils = new PayUtils(wxapi, this);
        payUtils.setResultListener(this);

        AppManager2.addActivity(this);
        // Called last because its callback writes into the bound views and needs PayUtils ready
        // for a later payment.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    private void initView(ShopOrderDetailBean bean) {
        tService.setText(R.string.my_order);
        tvContactPerson.setText(bean.getContact_person());
        tvContactNo.setText(bean.getContact_no());
        tvOrderNo.setText(getResources().getString(R.string.order_no) + ": " + bean.getOrder_no());
        tvOrderPrice.setText("￥ " + bean.getTotal_price());
        // Status 0 (pending) shows the pay button and divider and hides the time; 1 (paid) and 2
        // (canceled) show the created time and hide the pay button; any other value leaves the
        // views as the layout defines them.
        if (bean.getOrder_status() == 0) {
            tvOrderStatus.setText(getResources().getString(R.string.pending_payment));
            tvOrderStatus.setTextColor(Color.parseColor("#FF4F4F"));
            tvOrderTime.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            orderLine.setVisibility(View.VISIBLE);
        } else if (bean.getOrder_status() == 1) {
            tvOrderStatus.setText(getResources().getString(R.string.paid));
            tvOrderStatus.setTextColor(Color.parseColor("#666666"));
            tvOrderTime.setVisibility(View.VISIBLE);
            tvOrderTime.setText(bean.getCreated_time());
            tvPay.setVisibility(View.GONE);
        } else if (bean.getOrder_status() == 2) {
            tvOrderStatus.setText(getResources().getString(R.string.canceled));
            tvOrderStatus.setTextColor(Color.parseColor("#666666"));
            tvOrderTime.setVisibility(View.VISIBLE);
            tvOrderTime.setText(bean.getCreated_time());
            tvPay.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.b_back, R.id.tv_pay})
    void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.b_back:
                finish();
                break;
            //支付
            case R.id.tv_pay:
                // A tap before the order has loaded does nothing; otherwise the popup opens and
                // the window is dimmed, which the lighton calls made when the popup closes undo.
                if (shopOrderDetailBean != null) {
                    payByAliOrWechat();
                    WindowUtil.lightoff(act);
                }
                break;
        }
    }

    /**
     * 使用支付宝or微信支付
     */
    private void payByAliOrWechat() {
        // The pay button is greyed and disabled while the popup is open, so a second tap cannot
        // stack another popup; the dismiss listener turns it back on.
        tvPay.setEnabled(false);
        tvPay.setBackground(getResources().getDrawable(R.drawable.activity_pay_gray_bg));
        showPayPop();
    }

    private void showPayPop() {
        popupView = View.inflate(this, R.layout.layout_pop_pay, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                tvPay.setEnabled(false);
                tvPay.setBackground(getResources().getDrawable(R.drawable.activity_pay_bg));
                WindowUtil.lighton(act);

            }
        });
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//设置触摸外部可以消失
        // Slides the popup from one parent height below its place up to its final position in 200
        // ms, speeding up as it moves.
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        TextView tvPrice = popupView.findViewById(R.id.tv_price);
        tvPrice.setText("￥" + shopOrderDetailBean.getTotal_price());
        View rlClose = popupView.findViewById(R.id.rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                WindowUtil.lighton(act);
                tvPay.setEnabled(true);
                tvPay.setBackground(getResources().getDrawable(R.drawable.activity_pay_bg));
            }
        });
        View rlAlipay = popupView.findViewById(R.id.rl_alipay);
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment request is started first; dismissing afterwards runs the dismiss
                // listener, which turns the pay button back on while the request is still running.
                payAlipay();
                popupWindow.dismiss();
                WindowUtil.lighton(act);
            }
        });
        View rlWechat = popupView.findViewById(R.id.rl_wechat);
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWechat();
                popupWindow.dismiss();
                WindowUtil.lighton(act);
            }
        });

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            WindowUtil.lighton(act);
        }
        // This listener runs however the popup closes (close row, channel choice or outside
        // touch): it turns the pay button back on and undoes the dimming.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPay.setEnabled(true);
                tvPay.setBackground(getResources().getDrawable(R.drawable.activity_pay_bg));
                WindowUtil.lighton(act);
            }
        });
        // Anchored to the bottom centre of the root layout with no offset, so the popup spans the
        // screen width at the bottom edge.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    private void payAlipay() {
        // The server builds the Alipay order from this body: the app id, the order id and the
        // quantity, GST-inclusive unit price and name of one product.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", PayUtils.Ali_APP_ID);
        jsonObject.addProperty("order_type", "4");
        jsonObject.addProperty("id", shopOrderDetailBean.getId());
        // Needs at least one product in the first group of order_products; only that product is
        // sent, even when the order holds more.
        jsonObject.addProperty("quantity", shopOrderDetailBean.getOrder_products().get(0).get(0).getQuantity());
        jsonObject.addProperty("unit_price", shopOrderDetailBean.getOrder_products().get(0).get(0).getPrice_after_gst());
        jsonObject.addProperty("desc", shopOrderDetailBean.getOrder_products().get(0).get(0).getName());
        Log.e("mcl", new Gson().toJson(jsonObject));
        HttpManager.post("/api/estore/ali/app_pay/", jsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                Log.e("mcl", result);
                // Passes on only the "data" object, re-serialised as a string, or null when the
                // reply has no "data" key; onSuccess stops on null.
                JsonObject asJsonObject = new JsonParser().parse(result).getAsJsonObject();
                return asJsonObject.has("data") ? asJsonObject.get("data").getAsJsonObject().toString() : null;
            }

            @Override
            public void onSuccess(String data) {
                if (data == null) {
                    return;
                }
                Log.e("mcl", data);
                // The "data" JSON is turned into an AlipayEntity and handed to PayUtils, which
                // reports back through aliPayCallBack or aliPayCancle.
                OrderDetailActivity.this.payByAliPay(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    private void payWechat() {
        // Same body as the Alipay request except for the WeChat app id, and sent to the WeChat
        // endpoint.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", PayUtils.WECHAT_APP_ID);
        jsonObject.addProperty("order_type", "4");
        jsonObject.addProperty("id", shopOrderDetailBean.getId());
        jsonObject.addProperty("quantity", shopOrderDetailBean.getOrder_products().get(0).get(0).getQuantity());
        jsonObject.addProperty("unit_price", shopOrderDetailBean.getOrder_products().get(0).get(0).getPrice_after_gst());
        jsonObject.addProperty("desc", shopOrderDetailBean.getOrder_products().get(0).get(0).getName());
        HttpManager.post("/api/estore/we_chat/app_pay/", jsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                Log.e("mcl", result);
                JsonObject asJsonObject = new JsonParser().parse(result).getAsJsonObject();
                return asJsonObject.has("data") ? asJsonObject.get("data").getAsJsonObject().toString() : null;
            }

            @Override
            public void onSuccess(String data) {
                if (data == null) {
                    return;
                }
                Log.e("mcl", data);
                // The "data" JSON is turned into a WxPayEntity for PayUtils; the outcome comes
                // back through wxPaySuccess or wxPayCancle.
                OrderDetailActivity.this.payByWeChat(data);
            }
        });
    }


    private void payByAliPay(String result) {
        AlipayEntity alipay = JsonUtils.fromJson(result, AlipayEntity.class);
        payUtils.payByAliPay(alipay);
    }

    private void payByWeChat(String result) {
        if (result == null) {
            return;
        }
        WxPayEntity wxPayEntity = JsonUtils.fromJson(result, WxPayEntity.class);
        payUtils.payByWechat(wxPayEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // The order id comes from the "id" long extra and is 0 when the extra is missing; for
        // example id 42 requests "/api/estore/purchase-order/42/".
        HttpManager.get(String.format("/api/estore/purchase-order/%1$d/", getIntent().getLongExtra("id", 0)), act, new HttpManager.OnResponse<ShopOrderDetailBean>() {
            @Override
            public ShopOrderDetailBean analyseResult(String result) {
                return JsonUtils.fromJson(result, ShopOrderDetailBean.class);
            }

            @Override
            public void onSuccess(ShopOrderDetailBean data) {
                if (null != data) {
                    initView(data);
                    showData(data);
                    // Stored only after both views are filled; until then the pay button stays
                    // inactive.
                    shopOrderDetailBean = data;

                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    private void showData(ShopOrderDetailBean bean) {
        // Each non-empty inner product list becomes one head row named after its first product's
        // student, holding one detail item with the whole list and the order status. For example
        // [[a, b], [], [c]] gives two heads, with a and b under the first and c under the second;
        // null or empty groups are skipped.
        List<MultiItemEntity> res = new ArrayList<>();
        List<List<ShopOrderDetailBean.OrderProductsBean>> orderProductsBeans = bean.getOrder_products();
        if (null != orderProductsBeans) {
            for (List<ShopOrderDetailBean.OrderProductsBean> orderProductsBean : orderProductsBeans) {
                if (orderProductsBean == null || orderProductsBean.isEmpty()) {
                    continue;
                }
                OrderHeadBean orderHeadBean = new OrderHeadBean();
                orderHeadBean.setStudentName(orderProductsBean.get(0).getStudent_name());
                OrderDetailBean orderDetailBean = new OrderDetailBean();
                orderDetailBean.setDetailProducts(orderProductsBean);
                orderDetailBean.setOrder_status(bean.getOrder_status());
                orderHeadBean.addSubItem(orderDetailBean);
                res.add(orderHeadBean);
            }
        }
        // A new adapter and layout manager are set on every call, so calling this again replaces
        // the list rather than adding to it.
        myOrderListAdapter = new MyOrderListAdapter(res);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        orderList.setLayoutManager(layoutManager);
        orderList.setNestedScrollingEnabled(false);
        orderList.setFocusable(false);
        orderList.setAdapter(myOrderListAdapter);
        // Expanding every head makes the detail items visible at once, with no tap needed.
        myOrderListAdapter.expandAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(PaySuccessEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPayCancel(PayCancelEvent event) {
        aliPayCancle();
    }

    /**
     * Asks the server for OCBC PayNow credentials for this order and polls while the server
     * answers status 2. On status 1 it opens OCBCActivity with the returned data. The pay button
     * is greyed while each request runs and turned back on in onCompleted.
     */
    private void startOCBCPay() {
        String url = String.format("/api/estore/purchase-order/%1$d/ocbc-paynow-credentials/", getIntent().getLongExtra("id", 0));
        // The loading dialog is shown only for the first request of a round; retries arrive with
        // count above 0 and reuse it.
        if (count == 0) {
            mHadler.sendEmptyMessage(SHOW_DIALOG);
        }
        tvPay.setEnabled(false);
        tvPay.setBackground(getResources().getDrawable(R.drawable.activity_pay_gray_bg));
        LogUtils.d("zkf url:" + url);
        HttpManager.get(url, this,
                new HttpManager.OnResponse<OcbcPay>() {
                    @Override
                    public OcbcPay analyseResult(String result) {
                        JsonObject asJsonObject = new JsonParser().parse(result).getAsJsonObject();
                        return JsonUtils.fromJson(asJsonObject, OcbcPay.class);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(OcbcPay data) {
                        LogUtils.d("zkf count:" + count);
                        // Status 1 means the credentials are ready: the dialog is closed and the
                        // payload goes to OCBCActivity as the "ocbcPay" extra.
                        if (data != null && data.getStatus() == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadDialog.cancel();
                                }
                            });
                            Intent intent = new Intent(act, OCBCActivity.class);
                            intent.putExtra("ocbcPay", data.getData());
                            startActivity(intent);
                        } else if (data != null && data.getStatus() == 2) {
                            // still pending: poll again every 3 seconds, at most 4 retries
                            if (count < 4) {
                                mHadler.sendEmptyMessageDelayed(REQUEST_AGAIN, 3000);
                            } else {
                                // Reached on status 2 when count is 4. Tracing it: the first
                                // request goes out at count 0, each status 2 schedules a retry,
                                // and the handler raises count to 1, 2, 3 and 4, so there are five
                                // requests over about 12 seconds of waiting before the dialog is
                                // closed and count is reset for the next round.
                                mHadler.sendEmptyMessage(CANCEL_DIALOG);
                                mHadler.sendEmptyMessage(RESET_COUNT);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, String res) {
                        super.onFailed(code, msg, res);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after every request, so the button is turned back on between polls
                        // while a retry is still pending.
                        cancelLoadDialog();
                        tvPay.setEnabled(true);
                        tvPay.setBackground(getResources().getDrawable(R.drawable.activity_pay_bg));
                    }
                });
    }

    @Override
    public void aliPayCallBack() {
        // A successful payment becomes a PaySuccessEvent; closeActivity receives it and finishes
        // this screen.
        postEvent(new PaySuccessEvent());
    }

    @Override
    public void aliPayCancle() {
        // A canceled payment shows the pay_cancel message and leaves the screen open, so the user
        // can choose to pay again.
        showToast(getResources().getString(R.string.pay_cancel));

    }

    /**
     * WeChat cancel uses the Alipay cancel path, so both channels give the same message.
     */
    public void wxPayCancle() {
        aliPayCancle();
    }

    /**
     * WeChat success uses the Alipay success path; the PayResp is not read.
     */
    public void wxPaySuccess(PayResp resp) {
        aliPayCallBack();
    }
}
