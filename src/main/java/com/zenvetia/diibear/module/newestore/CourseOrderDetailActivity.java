/*
 * Shows one course purchase order fetched from the server and lets the user pay it with Alipay or
 * WeChat from a bottom popup. onBindFinish builds the payment helper and then reads the order
 * passed in the intent. initIntentData fetches the full order detail, stores it in
 * shopOrderDetailBean and fills the views through initView. The pay button opens showPayPop, whose
 * choices post the first product's quantity, price and name to a payment endpoint and hand the
 * returned "data" block to PayUtils. Payment results come back through the PayResultListener
 * callbacks and EventBus events: success closes the screen and cancel shows a toast.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.CourseOrder;
import com.zenvetia.diibear.model.model.OcbcPay;
import com.zenvetia.diibear.model.model.ShopOrderDetailBean;
import com.zenvetia.diibear.model.pay.AlipayEntity;
import com.zenvetia.diibear.model.pay.WxPayEntity;
import com.zenvetia.diibear.module.base.BaseActivity;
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

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with payUtils as its result listener in onBindFinish; the callbacks at the end turn
 * results into a PaySuccessEvent or a cancel toast.
 */
public class CourseOrderDetailActivity extends BaseActivity implements PayUtils.PayResultListener {

    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.tv_fullname)
    CustomerTextView tvFullname;
    @BindView(R.id.tv_phoneno)
    CustomerTextView tvPhoneno;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_lesson_name)
    TextView tvLessonName;
    @BindView(R.id.tv_lesson_description)
    TextView tvLessonDescription;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_order_number)
    TextView tvDetailOrderNumber;
    @BindView(R.id.tv_detail_ticket)
    TextView tvDetailTicket;
    @BindView(R.id.tv_detail_get)
    TextView tvDetailGet;
    @BindView(R.id.linear_user_info)
    LinearLayout linearUserInfo;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_detail_pay)
    TextView tvPay;

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * Null until the detail request succeeds. While it is null the pay button does nothing, and
     * both payment requests read the order id and the first product from it.
     */
    private ShopOrderDetailBean shopOrderDetailBean;
    private PopupWindow popupWindow;
    private View popupView;
    private PayUtils payUtils;
    private TranslateAnimation animation;
    /**
     * Order summary taken from the intent extra "bean"; only its id is used, to build the detail
     * and credentials URLs.
     */
    private CourseOrder.ResultsBean bean;
    /**
     * Number of repeat requests startOCBCPay has already made. Zero marks the first call, which
     * shows the loading dialog, and RESET_COUNT puts it back to zero.
     */
    private int count = 0;
    /**
     * Message codes handled by mHadler.
     */
    private static final int REQUEST_AGAIN = 1;
    private static final int RESET_COUNT = 2;
    private static final int SHOW_TOAST = 3;
    private static final int CANCEL_DIALOG = 4;
    private static final int SHOW_DIALOG = 5;
    /**
     * Created with the no-argument constructor during activity construction, so it uses the main
     * thread's looper. REQUEST_AGAIN increments count before calling startOCBCPay, so the retry
     * check in onSuccess sees the new value.
     */
    private Handler mHadler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_AGAIN:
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
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_order_detail;
    }

    /**
     * The WeChat API object is registered before PayUtils is built around it. initIntentData comes
     * last, so payUtils already exists before any order can be loaded and paid.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        IWXAPI msgapi = WXAPIFactory.createWXAPI(this, PayUtils.WECHAT_APP_ID);
        msgapi.registerApp(PayUtils.WECHAT_APP_ID);
        payUtils = new PayUtils(msgapi, this);
        payUtils.setResultListener(this);
        AppManager2.addActivity(this);
        tService.setText(getResources().getString(R.string.estore_course_title));
        initIntentData();

    }

    /**
     * If the "bean" extra is absent it returns without a request, leaving the layout unfilled and
     * shopOrderDetailBean null. Otherwise it fetches the order detail; for id 42 the path is
     * /api/estore/purchase-order/42/.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent.getParcelableExtra("bean") == null) {
            return;
        }
        bean = intent.getParcelableExtra("bean");
        HttpManager.get(
                String.format("/api/estore/purchase-order/%1$d/", bean.getId()),
                act, new HttpManager.OnResponse<ShopOrderDetailBean>() {
                    @Override
                    public ShopOrderDetailBean analyseResult(String json) {
                        ShopOrderDetailBean shopOrderDetailBean = JsonUtils.fromJson(json,
                                ShopOrderDetailBean.class);
                        return shopOrderDetailBean;
                    }

                    @Override
                    public void onSuccess(ShopOrderDetailBean result) {
                        // A null parse result leaves the screen unfilled and shopOrderDetailBean
                        // null, so the pay button stays inert.
                        if (result != null) {
                            shopOrderDetailBean = result;
                            initView(result);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Every product field comes from the first product of the first group in getOrder_products.
     * The order must hold at least one group with one product, or the get(0) calls throw. The
     * description view is given the product name, the same text as the lesson name.
     */
    private void initView(ShopOrderDetailBean result) {
        tvFullname.setText(result.getContact_person());
        tvPhoneno.setText(result.getContact_no());
        //加载圆角图片
        RequestOptions options = new RequestOptions().centerCrop();
        // This assignment replaces the centerCrop options built on the line above. Only the 10
        // pixel rounded corners, the placeholder and error drawable and full disk caching apply.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getApplicationContext()).load(
                result.getOrder_products().get(0).get(0).getCover())
                .apply(options)
                .into(ivCover);
        tvLessonName.setText(result.getOrder_products().get(0).get(0).getName());
        tvLessonDescription.setText(result.getOrder_products().get(0).get(0).getName());
        // Puts the currency sign and a space before the total, so a total of 199.00 shows as the
        // sign followed by " 199.00".
        tvPrice.setText("\uffe5 "+result.getTotal_price());
        tvDetailTime.setText(result.getCreated_time());
        tvDetailTicket.setText(result.getOrder_products().get(0).get(0).getInvoice_no());//发票
        tvDetailGet.setText(result.getOrder_products().get(0).get(0).getReceipt_no());//收据
        tvDetailOrderNumber.setText(result.getOrder_no());
        // Status 0 shows rlPay and hides llOrder, 1 does the reverse, and 2 hides both. Any other
        // value leaves both as the layout sets them.
        switch (result.getOrder_status()) {
            case 0:
                //待付款
                rlPay.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.GONE);
                break;
            case 1:
                rlPay.setVisibility(View.GONE);
                llOrder.setVisibility(View.VISIBLE);
                break;
            case 2:
                rlPay.setVisibility(View.GONE);
                llOrder.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Pay is ignored until the detail has loaded. Once it has, the popup opens and
     * WindowUtil.lightoff dims the window; the popup's dismiss paths undo this with lighton.
     */
    @OnClick({R.id.b_back, R.id.tv_detail_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
            case R.id.tv_detail_pay:
                if (shopOrderDetailBean != null) {
                    payByAliOrWechat();
                    WindowUtil.lightoff(act);
                }
                break;
        }
    }

    private void payByAliOrWechat() {
        // Disabled so another tap cannot open a second popup; the popup's dismiss listener and
        // close row enable it again.
        tvPay.setEnabled(false);
        showPayPop();
    }

    /**
     * Builds a new popup on each call, full width and content height, anchored at the bottom of
     * rlMain. Closing by the close row, a payment row, an outside touch or the back key all go
     * through dismiss, whose listener re-enables the pay button and restores window brightness.
     */
    private void showPayPop() {
        popupView = View.inflate(this, R.layout.layout_pop_pay, null);
        popupWindow =
                new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPay.setEnabled(true);
                WindowUtil.lighton(act);
            }
        });
        // A non-null background together with focusable and outside-touchable lets outside taps
        // and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Y moves from one parent height (fully below) to 0 over 200 ms, so the sheet slides up
        // into place, starting slowly and speeding up.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        TextView mPrice = popupView.findViewById(R.id.tv_price);
        mPrice.setText("\uffe5"+shopOrderDetailBean.getTotal_price());
        popupView.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                WindowUtil.lighton(act);
                tvPay.setEnabled(true);
            }
        });
        popupView.findViewById(R.id.rl_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopOrderDetailBean is non-null here, because the popup opens only after the
                // detail has loaded.
                payAlipay();
                popupWindow.dismiss();
                WindowUtil.lighton(act);
            }
        });

        popupView.findViewById(R.id.rl_wechat).setOnClickListener(new View.OnClickListener() {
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
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPay.setEnabled(true);
                WindowUtil.lighton(act);
            }
        });
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Posts the order id, order_type "1" and the first product's quantity, price after GST and
     * name. For quantity 2 at 49.5 the body holds quantity 2 and unit_price 49.5; the order total
     * is not sent.
     */
    private void payAlipay() {
        JsonObject object = new JsonObject();
        object.addProperty("appid", PayUtils.Ali_APP_ID);
        object.addProperty("order_type", "1");
        object.addProperty("id", shopOrderDetailBean.getId());
        object.addProperty("quantity", shopOrderDetailBean.getOrder_products().get(0).get(0).getQuantity());
        object.addProperty("unit_price", shopOrderDetailBean.getOrder_products().get(0).get(0).getPrice_after_gst());
        object.addProperty("desc", shopOrderDetailBean.getOrder_products().get(0).get(0).getName());
        Log.e("mcl", new Gson().toJson(object));
        HttpManager.post("/api/estore/ali/app_pay/", object, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                Log.e("mcl", json);
                // The body must be a JSON object, and "data" must hold an object; otherwise
                // getAsJsonObject throws.
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // When there is no "data" key this returns null. onSuccess drops that value
                // before it reaches payByAliPay.
                if (jsonObject.has("data")) {
                    return jsonObject.get("data").getAsJsonObject().toString();
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                Log.e("mcl", result);
                payByAliPay(result);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Sends the same fields as payAlipay with the WeChat app id and endpoint, and passes the
     * "data" object to payByWeChat.
     */
    private void payWechat() {
        JsonObject object = new JsonObject();
        object.addProperty("appid", PayUtils.WECHAT_APP_ID);
        object.addProperty("order_type", "1");
        object.addProperty("id", shopOrderDetailBean.getId());
        object.addProperty("quantity", shopOrderDetailBean.getOrder_products().get(0).get(0).getQuantity());
        object.addProperty("unit_price", shopOrderDetailBean.getOrder_products().get(0).get(0).getPrice_after_gst());
        object.addProperty("desc", shopOrderDetailBean.getOrder_products().get(0).get(0).getName());
        HttpManager.post("/api/estore/we_chat/app_pay/", object, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                Log.e("mcl", result);
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("data")) {
                    return jsonObject.get("data").getAsJsonObject().toString();
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                Log.e("mcl", result);
                payByWeChat(result);
            }
        });
    }


    /**
     * Maps the "data" JSON onto AlipayEntity and hands it to PayUtils.
     */
    private void payByAliPay(String result) {
        AlipayEntity liPayEntity = JsonUtils.fromJson(result, AlipayEntity.class);
        payUtils.payByAliPay(liPayEntity);
    }

    private void payByWeChat(String result) {
        // A null result ends here without any message to the user.
        if (result == null) {
            return;
        }
        WxPayEntity wxPayEntity = JsonUtils.fromJson(result, WxPayEntity.class);
        payUtils.payByWechat(wxPayEntity);
    }

    /**
     * Requests payment credentials for the order from the intent. Status 1 opens OCBCActivity with
     * the returned data; status 2 schedules another request 3 seconds later through REQUEST_AGAIN.
     * Starting at count 0, requests run at counts 0 through 4, five in all. A pending reply at
     * count 4 cancels the dialog and resets count.
     */
    private void startOCBCPay() {
        final String url = String.format("/api/estore/purchase-order/%1$d" +
                "/ocbc-paynow-credentials/", bean.getId());
        // Only the first request shows the loading dialog; retries, with count above 0, do not
        // show it again.
        if (count == 0) {
            mHadler.sendEmptyMessage(SHOW_DIALOG);
        }
        LogUtils.d("zkf url:" + url);
        HttpManager.get(url, this, new HttpManager.OnResponse<OcbcPay>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(int code, String msg, String errorMsg) {
                super.onFailed(code, msg, errorMsg);
            }

            @Override
            public void onSuccess(OcbcPay result) {
                LogUtils.d("zkf count:" + count);
                // A null result or any other status schedules nothing.
                if (result != null && result.getStatus() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.cancel();
                        }
                    });
                    Intent intent = new Intent(act, OCBCActivity.class);
                    intent.putExtra("ocbcPay", result.getData());
                    startActivity(intent);
                } else if (result != null && result.getStatus() == 2) {
                    // still pending: poll again every 3s, give up after a few retries
                    if (count < 4) {
                        mHadler.sendEmptyMessageDelayed(REQUEST_AGAIN, 3 * 1000);
                    } else {
                        mHadler.sendEmptyMessage(CANCEL_DIALOG);
                        mHadler.sendEmptyMessage(RESET_COUNT);
                    }
                }

            }

            // Cancels the loading dialog and re-enables the pay button each time HttpManager calls
            // it, including after replies that schedule a retry.
            @Override
            public void onCompleted() {
                cancelLoadDialog();
                tvPay.setEnabled(true);
            }

            @Override
            public OcbcPay analyseResult(String json) {
                // Parses the body as a JSON object before mapping it, so a body that is not an
                // object throws here.
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                return JsonUtils.fromJson(jsonObject, OcbcPay.class);
            }
        });
    }

    /**
     * A PaySuccessEvent received by this activity closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPay(PaySuccessEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPayCancel(PayCancelEvent event) {
        aliPayCancle();
    }

    /**
     * Reports success as a PaySuccessEvent, which refreshPay handles by finishing this activity.
     */
    @Override
    public void aliPayCallBack() {
        postEvent(new PaySuccessEvent());
    }

    @Override
    public void aliPayCancle() {
        showToast(getResources().getString(R.string.pay_cancel));
    }

    /**
     * A WeChat cancel shows the same toast as an Alipay cancel.
     */
    public void wxPayCancle() {
        aliPayCancle();
    }

    /**
     * The response is not read; WeChat success takes the same path as Alipay success.
     */
    public void wxPaySuccess(PayResp resp) {
        aliPayCallBack();
    }

}
