/*
 * Checkout screen for one student portfolio. It reads the portfolio id from the intent, fetches
 * the order detail into a single-row list, and keeps a quantity and total price on screen. The pay
 * button opens a bottom popup where the user picks Alipay or WeChat. Each choice posts the order
 * to a server endpoint, takes the reply's "data" object and hands it to PayUtils. Outcomes return
 * through the PayResultListener callbacks and the PayCancelEvent and PaySuccessEvent handlers.
 * Success opens PaySuccessActivity and closes this screen, while cancel only shows a toast.
 */
package com.zenvetia.diibear.module.portfolio;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.PayOrderDetail;
import com.zenvetia.diibear.model.pay.AlipayEntity;
import com.zenvetia.diibear.model.pay.WxPayEntity;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.event.PayCancelEvent;
import com.zenvetia.diibear.module.newestore.event.PaySuccessEvent;
import com.zenvetia.diibear.module.portfolio.adapter.PortFolioPayAdapter;
import com.zenvetia.diibear.util.AppManager2;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.PayUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PortfolioPayActivity extends BaseActivity implements PayUtils.PayResultListener {

    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.b_back)
    ImageView b_back;

    @BindView(R.id.sv_portfolio_list)
    RecyclerView svPortfolioList;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_portfolio_price)
    TextView tvPortfolioPrice;
    @BindView(R.id.tv_portfolio_count)
    TextView tvPortfolioCount;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    private PortFolioPayAdapter portFolioPayAdapter;
    /**
     * Holds at most one order once loaded, because onSuccess clears it before adding. The adapter
     * shares this list.
     */
    private ArrayList<PayOrderDetail> dataList = new ArrayList<>();
    /**
     * The displayed total. initPrice sets it on load and initPayView sets it on each stepper
     * click. The popup shows it.
     */
    private double allPrice = 0;
    /**
     * Quantity with a floor of 1. It is shared by every row and sent as "count" in both payment
     * requests.
     */
    private int count = 1;
    /**
     * Read from the "portfolioIv" extra in initView and sent as student_portfolio_id.
     */
    private int portfolioIvId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_pay;
    }


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Must run before initData, which reads the portfolioIvId that initView sets.
        initView();
        initRecyclerview();
        initData();
        // The WeChat API is registered under PayUtils.WECHAT_APP_ID before PayUtils is built
        // around it with this activity as the result listener.
        IWXAPI api2 = WXAPIFactory.createWXAPI(this, PayUtils.WECHAT_APP_ID);
        api2.registerApp(PayUtils.WECHAT_APP_ID);
        payUtils = new PayUtils(api2, this);
        payUtils.setResultListener(this);
        // The button is enabled only in initData's onSuccess, so the popup cannot open before
        // dataList holds the order that payAlipay and payWechat read at index 0.
        tvPay.setEnabled(false);
        AppManager2.addActivity(this);

    }

    private void initRecyclerview() {
        portFolioPayAdapter = new PortFolioPayAdapter(R.layout.item_portfolio_pay_list, dataList, act);
        LinearLayoutManager layoutManager =new LinearLayoutManager(this);
        svPortfolioList.setLayoutManager(layoutManager);
        svPortfolioList.setNestedScrollingEnabled(false);
        svPortfolioList.setAdapter(portFolioPayAdapter);
        portFolioPayAdapter.setMyClickListener(new PortFolioPayAdapter.MyClickListener() {
            @Override
            public void onItemClick(View view, int type, PayOrderDetail subscription, int position) {
                // Type 0 lowers and type 1 raises the quantity, and any other type leaves it
                // unchanged. Example: with count 1, a minus click gives 0, which is clamped back
                // to 1.
                if (type == 0) {
                    count --;
                    if (count < 1) {
                        count = 1;
                    }
                }else if (type == 1) {
                    count ++;
                }
                // Writes the shared count into the clicked row, redraws, then recomputes the total
                // from that row's price.
                dataList.get(position).setCount(count);
                portFolioPayAdapter.notifyDataSetChanged();
                initPayView(subscription);
            }
        });
    }

    private void initPayView(PayOrderDetail subscription) {
        // Total is unit price times quantity. For example, 20.5 × 3 gives 61.5, shown as "￥61.5".
        allPrice = subscription.getPrice() * count;
        tvPortfolioCount.setText(String.format(getResources().getString(R.string.pay_count_format), count));
        tvPortfolioPrice.setText("￥"+allPrice);

    }

    private void initData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("student_portfolio_id", String.valueOf(portfolioIvId));
        HttpManager.get("/api/pay/orders/order_page/", params, act, new HttpManager.OnResponse<PayOrderDetail>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String errorDetails) {
                super.onFailed(errorCode, errorMsg, errorDetails);
                cancelLoadDialog();
            }

            @Override
            public PayOrderDetail analyseResult(String result) {
                // Only the "order_dict" object is used. Without it the result is null, onSuccess
                // does nothing and the pay button stays disabled.
                JsonObject element = new JsonParser().parse(result).getAsJsonObject();
                if (element.has("order_dict")) {
                    JsonObject dict = element.get("order_dict").getAsJsonObject();
                    PayOrderDetail order = JsonUtils.fromJson(dict, PayOrderDetail.class);
                    return order;
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(PayOrderDetail data) {
                cancelLoadDialog();
                if (data != null) {
                    // Replaces any earlier row with the single loaded order.
                    dataList.clear();
                    dataList.add(data);
                    portFolioPayAdapter.notifyDataSetChanged();
                    tvPay.setEnabled(true);
                    initPrice();
                }
            }
        });
    }

    private void initPrice() {
        // Sums each row's price. With the one loaded row this is its unit price, for example 20.5
        // shown as "￥20.5".
        allPrice = 0;
        for (PayOrderDetail subscription : dataList) {
            allPrice += subscription.getPrice();
        }
        tvPortfolioPrice.setText("￥" + allPrice);
    }

    private void initView() {
        tService.setText(getResources().getString(R.string.pay_portfolio));
        portfolioIvId = getIntent().getExtras().getInt("portfolioIv");

    }

    @OnClick({R.id.b_back, R.id.tv_pay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
            case R.id.tv_pay:
                // The popup is shown first, then the window is dimmed. The popup's dismiss
                // listener restores full brightness.
                showPayPop();
                lightoff();
                break;
        }
    }

    private View popupView;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;

    private void showPayPop() {
        // Each call inflates a fresh view and builds a new PopupWindow, replacing the previous
        // references.
        popupView = View.inflate(this, R.layout.layout_pop_pay, null);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        //设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置动画
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        TextView tv_price = popupView.findViewById(R.id.tv_price);
        // The price is copied in when the popup opens, so it reflects the quantity at that moment.
        tv_price.setText("￥" + allPrice);
        // 关闭弹窗
        popupView.findViewById(R.id.rl_close).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        lighton();
                    }
                });
        popupView.findViewById(R.id.rl_alipay).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // The payment request is sent before the popup is dismissed. lighton runs
                        // both here and from the dismiss listener.
                        payAlipay();
                        popupWindow.dismiss();
                        lighton();
                    }
                });
        popupView.findViewById(R.id.rl_wechat).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        payWechat();
                        popupWindow.dismiss();
                        lighton();
                    }
                });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        // Shown at the bottom centre of the window that holds rlMain.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    private void lightoff() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // An alpha of 0.3 dims the whole activity window behind the popup.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
    }

    private void lighton() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    // 支付宝支付
    private void payAlipay() {
        JsonObject body = new JsonObject();
        // All fields come from the first row: its unit price as total_fee, its id, its name, a
        // localized subject and the current quantity.
        body.addProperty("total_fee", dataList.get(0).getPrice());
        body.addProperty("student_portfolio_id", dataList.get(0).getId());
        body.addProperty("body", dataList.get(0).getPortfolio_name());
        body.addProperty("subject", getResources().getString(R.string.pay_subject_string));
        body.addProperty("count", count);
        // The Alipay endpoint. The JSON string of the reply's "data" object goes to payByAliPay.
        HttpManager.post("/api/pay/ali_pay/app_pay/", body, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                Log.e("mcl", result);
                JsonObject data = new JsonParser().parse(result).getAsJsonObject();
                // Only the "data" object is passed on. If it is missing, null reaches onSuccess,
                // which then stops before Log.e and payByAliPay.
                if (data.has("data")) {
                    JsonObject element = data.get("data").getAsJsonObject();
                    return element.toString();
                }
                return null;
            }

            @Override
            public void onSuccess(String data) {
                if (data == null)
                    return;
                Log.e("mcl", data);
                payByAliPay(data);
            }
        });
    }

    // 微信支付
    private void payWechat() {
        JsonObject body = new JsonObject();
        body.addProperty("total_fee", dataList.get(0).getPrice());
        body.addProperty("student_portfolio_id", dataList.get(0).getId());
        body.addProperty("body", dataList.get(0).getPortfolio_name());
        body.addProperty("subject", getResources().getString(R.string.pay_subject_string));
        body.addProperty("count", count);

        // Same body as the Alipay request, posted to the WeChat endpoint.
        HttpManager.post("/api/pay/wechat_pay/app_pay/", body, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                Log.e("mcl", result);
                JsonObject data = new JsonParser().parse(result).getAsJsonObject();
                // Same "data" extraction as in the Alipay handler. A missing object yields null,
                // and onSuccess then stops early.
                if (data.has("data")) {
                    JsonObject element = data.get("data").getAsJsonObject();
                    return element.toString();
                }
                return null;
            }

            @Override
            public void onSuccess(String data) {
                if (data == null)
                    return;
                Log.e("mcl", data);
                payByWeChat(data);
            }
        });
    }

    private PayUtils payUtils;

    /**
     * The string is parsed into an AlipayEntity, which PayUtils uses to start the Alipay payment.
     */
    private void payByAliPay(String payInfo) {
        AlipayEntity alipayEntity = JsonUtils.fromJson(payInfo, AlipayEntity.class);
        payUtils.payByAliPay(alipayEntity);
    }

    private void payByWeChat(String data) {
        if (data == null)
            return;
        WxPayEntity wxPayEntity = JsonUtils.fromJson(data, WxPayEntity.class);
        payUtils.payByWechat(wxPayEntity);
    }


    /**
     * WeChat success and cancel reuse the same handling as the Alipay callbacks.
     */
    public void wxPaySuccess(PayResp payResp) {
        aliPayCallBack();
    }

    public void wxPayCancle() {
        aliPayCancle();
    }

    @Override
    public void aliPayCallBack() {
        // Opens the success screen and closes this one.
        openActivity(PaySuccessActivity.class);
        finish();
    }

    @Override
    public void aliPayCancle() {
        // Only a toast is shown. The activity stays open, so the user can pay again.
        showToast(getResources().getString(R.string.pay_cancel));

    }

    /**
     * Both event handlers run on the main thread and route to the same code as the direct
     * callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPayCancel(PayCancelEvent event) {
        aliPayCancle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPay(PaySuccessEvent event) {
        aliPayCallBack();

    }
}
