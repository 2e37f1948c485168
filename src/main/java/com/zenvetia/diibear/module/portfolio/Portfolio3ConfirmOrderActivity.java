/*
 * Runs a confirm-order screen for one portfolio item. On bind it builds the payment helper, then
 * requests the order detail and the guardian profile; their callbacks fill the goods section and
 * the name and phone fields. A pay tap checks that name, phone and the order detail are present,
 * then shows a bottom popup where Alipay or WeChat is chosen. Each choice posts the order to its
 * own endpoint and passes the returned "data" object to PayUtils. Success ends in refreshPay,
 * which opens the success screen and finishes this one; cancellation shows a toast.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.PortfolioOrderDetailBean;
import com.zenvetia.diibear.model.pay.AlipayEntity;
import com.zenvetia.diibear.model.pay.WxPayEntity;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.ModifyInformationActivity;
import com.zenvetia.diibear.module.newestore.event.PayCancelEvent;
import com.zenvetia.diibear.module.newestore.event.PaySuccessEvent;
import com.zenvetia.diibear.util.AppManager2;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PayUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.WindowUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.sql.SQLException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PayUtils.PayResultListener so the helper built in onBindFinish can report Alipay
 * completion and cancellation back to this activity.
 */
public class Portfolio3ConfirmOrderActivity extends BaseActivity implements PayUtils.PayResultListener{


    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * onActivityResult reacts only to results with this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_MODIFY = 2;
    /**
     * Set only by getOrderDetail's onSuccess when the response has an order_detail. The pay click
     * returns early while this is null, which keeps showPayPop, payAlipay and payWechat from
     * dereferencing it.
     */
    private PortfolioOrderDetailBean portfolioOrderDetailBean;


    @BindView(R.id.t_service)
    TextView tService;
    /**
     * popupView, popupWindow and animation are replaced with new objects on every showPayPop call.
     */
    private View popupView;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    private PayUtils payUtils;

    private static final int REQUEST_CODE_PAYMENT = 1;


    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_func)
    TextView tFunc;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_lesson_name)
    TextView tvLessonName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.linear_goods)
    RelativeLayout linearGoods;
    @BindView(R.id.tv_bottom_total_price)
    TextView tvBottomTotalPrice;
    @BindView(R.id.edit_info)
    ImageView editInfo;
    @BindView(R.id.tv_fullname)
    TextView tvFullname;
    @BindView(R.id.tv_phoneno)
    TextView tvPhoneno;
    @BindView(R.id.btn_pay)
    TextView btnPay;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_confirm_order;
    }

    /**
     * The WeChat API is registered and the payment helper is built before the two requests start,
     * so the helper exists before any pay tap can reach it.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, PayUtils.WECHAT_APP_ID);
        wxapi.registerApp(PayUtils.WECHAT_APP_ID);
        payUtils = new PayUtils(wxapi, this);
        payUtils.setResultListener(this);
        AppManager2.addActivity(this);
        initView();
        // The two requests fill separate views and share no state on this screen, so neither
        // depends on the other finishing first.
        getOrderDetail();
        getDataFromServer();
    }

    private void initView(){
        tService.setText(R.string.title_confirm_order);
    }

    /**
     * Fetches the profile for GlobalParams.currentUser's guardian id, which must be non-null.
     * analyseResult copies name, contact number, email and address into that shared user object
     * and saves it through dbManager before onSuccess shows the name and phone.
     */
    private void getDataFromServer() {
        HttpManager.get(String.format("/api/guardian/profile/%1$d/", GlobalParams.currentUser.getGuardianId()), this, new HttpManager.OnResponse<NetworkBean.UserInfo>() {

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public NetworkBean.UserInfo analyseResult(String resultString) {
                LogUtils.d(resultString);
                NetworkBean.UserInfo userInfo = JsonUtils.fromJson(resultString, NetworkBean.UserInfo.class);


                GlobalParams.currentUser.setFullName(userInfo.name);
                GlobalParams.currentUser.setContact_no(userInfo.contact_no);
                GlobalParams.currentUser.setEmail(userInfo.email);
                GlobalParams.currentUser.setAddress(userInfo.address);

                // A failed save is only printed, and the parsed userInfo is still returned, so the
                // screen shows the server values even when the local copy was not updated.
                try {
                    dbManager.updateUser(GlobalParams.currentUser);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return userInfo;
            }

            @Override
            public void onSuccess(NetworkBean.UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                tvFullname.setText(userInfo.name);
                tvPhoneno.setText(userInfo.contact_no);

            }

        });

    }



    @OnClick({R.id.btn_pay, R.id.b_back, R.id.edit_info})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Both values are trimmed, so text made only of spaces counts as empty.
                String fullname = tvFullname.getText().toString().trim();
                String phoneNo = tvPhoneno.getText().toString().trim();
                // The name is checked first, so when both fields are empty only the name prompt
                // appears.
                if (TextUtils.isEmpty(fullname)) {
                    PromptManager.showToast(getResources().getString(R.string.estore_modify_name));
                    return;
                } else if (TextUtils.isEmpty(phoneNo)) {
                    PromptManager.showToast(getResources().getString(R.string.estore_modify_tel));
                    return;
                }
                // While the order detail has not loaded, or its response was rejected, the tap
                // does nothing and gives no message.
                if (null == portfolioOrderDetailBean){
                    return;
                }
               payByAliOrWechat();

                // The window is dimmed after the popup is shown; every dismiss path calls lighton
                // to undo it.
                WindowUtil.lightoff(act);
                break;
            case R.id.b_back:
               finish();
                break;
            case R.id.edit_info:
                Intent intent = new Intent();
                intent.setClass(this, ModifyInformationActivity.class);
                // The displayed values go out as "name" and "phone"; edited values come back as
                // "new_name" and "new_phone" in onActivityResult.
                intent.putExtra("name", tvFullname.getText().toString().trim());
                intent.putExtra("phone", tvPhoneno.getText().toString().trim());
                startActivityForResult(intent, REQUEST_CODE_MODIFY);
                break;
            default:
                break;
        }
    }



    /**
     * The button stays disabled while the popup is open, so repeated taps cannot open more popups;
     * the popup's dismiss listener enables it again.
     */
    private void payByAliOrWechat() {
        btnPay.setEnabled(false);
        showPayPop();
    }

    private void showPayPop() {
        popupView = View.inflate(this, R.layout.layout_pop_pay, null);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                btnPay.setEnabled(true);
                WindowUtil.lighton(act);
            }
        });
        // A background drawable, together with focusable and outside-touchable, lets an outside
        // tap or Back close the popup, and that runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Slides the popup content up from one parent height below (y 1.0) to its final place (y
        // 0.0) with x unchanged. It runs for 200 ms and speeds up as it goes.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        TextView tvPrice = popupView.findViewById(R.id.tv_price);
        // This shows the same unit price as the main screen, but with no space after the currency
        // sign.
        tvPrice.setText("￥"+portfolioOrderDetailBean.getOrder_detail().getUnit_price());

        View rlClose=popupView.findViewById(R.id.rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() also fires the dismiss listener, so re-enabling the button and
                // undimming the window happen twice here.
                popupWindow.dismiss();
                WindowUtil.lighton(act);
                btnPay.setEnabled(true);
            }
        });
        View rlAlipay=popupView.findViewById(R.id.rl_alipay);
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment request is asynchronous, so the popup closes without waiting for the
                // server, and the dismiss listener makes the pay button usable again.
                payAlipay();
                popupWindow.dismiss();
                WindowUtil.lighton(act);

            }
        });


        View rlWechat=popupView.findViewById(R.id.rl_wechat);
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
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                btnPay.setEnabled(true);
                WindowUtil.lighton(act);
            }
        });
        //設置pop打開位置
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The animation starts after showAtLocation, so the slide runs inside the window that is
        // already shown.
        popupView.startAnimation(animation);
    }


    /**
     * Sends the order to the Alipay endpoint. The item id comes from the "portfolioIv" intent
     * extra, defaults to 0 and is sent as a string. Quantity is always 1.
     * GlobalParams.currentChild is dereferenced here without a null check.
     */
    private void payAlipay() {
        JsonObject params = new JsonObject();
        params.addProperty("appid", PayUtils.Ali_APP_ID);
        params.addProperty("order_type","5");
        params.addProperty("id",getIntent().getIntExtra("portfolioIv",0)+"");
        params.addProperty("quantity",1);
        params.addProperty("student_id",GlobalParams.currentChild.getId());
        params.addProperty("unit_price",portfolioOrderDetailBean.getOrder_detail().getUnit_price());
        params.addProperty("desc",portfolioOrderDetailBean.getOrder_detail().getName());
        Log.e("mcl",new Gson().toJson(params));

        HttpManager.post("/api/estore/ali/app_pay/", params, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String resultString) {
                Log.e("mcl", resultString);
                // The body must be a JSON object, and "data", if present, must itself be an
                // object. The method returns that object written back to a JSON string, or null
                // when the key is absent.
                JsonObject jsonObject = new JsonParser().parse(resultString).getAsJsonObject();
                String data = null;
                if (jsonObject.has("data")) {
                    JsonObject data1 = jsonObject.get("data").getAsJsonObject();
                    data = data1.toString();
                }
                return data;
            }

            @Override
            public void onSuccess(String s) {
                // A response with no "data" field stops here, before the log and payByAliPay.
                if (s == null) {
                    return;
                }
                Log.e("mcl",s);
                payByAliPay(s);

            }

            @Override
            public void onCompleted() {
                // The default completion handling runs unchanged.
                super.onCompleted();
            }
        });
    }


    /**
     * Uses the same request body as payAlipay, but with the WeChat app id, and posts to the WeChat
     * endpoint.
     */
    private void payWechat() {
        JsonObject params = new JsonObject();
        params.addProperty("appid", PayUtils.WECHAT_APP_ID);
        params.addProperty("order_type","5");
        params.addProperty("id",getIntent().getIntExtra("portfolioIv",0)+"");
        params.addProperty("quantity",1);
        params.addProperty("student_id",GlobalParams.currentChild.getId());
        params.addProperty("unit_price",portfolioOrderDetailBean.getOrder_detail().getUnit_price());
        params.addProperty("desc",portfolioOrderDetailBean.getOrder_detail().getName());
        HttpManager.post("/api/estore/we_chat/app_pay/", params, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String resultString) {
                Log.e("mcl", resultString);
                JsonObject jsonObject = new JsonParser().parse(resultString).getAsJsonObject();
                String data = null;
                if (jsonObject.has("data")) {
                    JsonObject data1 = jsonObject.get("data").getAsJsonObject();
                    data = data1.toString();
                }
                return data;
            }

            @Override
            public void onSuccess(String s) {
                if (s == null) {
                    return;
                }
                Log.e("mcl",s);
                 payByWeChat(s);
            }
        });
    }

    /**
     * The parsed AlipayEntity goes to PayUtils, which reports back through aliPayCallBack or
     * aliPayCancle.
     */
    private void payByAliPay(String data) {
        AlipayEntity entity = JsonUtils.fromJson(data, AlipayEntity.class);
        payUtils.payByAliPay(entity);
    }

    private void payByWeChat(String data) {
        // onSuccess already drops null, so this guard only matters for any other caller.
        if (data == null) {
            return;
        }
        WxPayEntity entity = JsonUtils.fromJson(data, WxPayEntity.class);
        payUtils.payByWechat(entity);

    }
    /**
     * Extras missing from a returned intent would clear the fields, and the next pay tap would
     * then stop at the empty-name check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MODIFY && resultCode == RESULT_OK) {
            if (data != null) {
                tvFullname.setText(data.getStringExtra("new_name"));
                tvPhoneno.setText(data.getStringExtra("new_phone"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests the detail with portfolio_id taken from the same intent extra as the payment calls.
     * A body like {"status":0} yields null, onSuccess ignores it, and portfolioOrderDetailBean
     * stays null, so pay does nothing. Any other body is mapped whole onto
     * PortfolioOrderDetailBean.
     */
    private void getOrderDetail(){
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("portfolio_id",getIntent().getIntExtra("portfolioIv",0)+"");
        HttpManager.get("/api/portfoliov6/portfolio_order_detail/",params, this, new HttpManager.OnResponse<PortfolioOrderDetailBean>() {
            @Override
            public PortfolioOrderDetailBean analyseResult(String resultString) {
                JsonObject jsonObject = new JsonParser().parse(resultString).getAsJsonObject();
                if (jsonObject.has("status")) {
                    if (jsonObject.get("status").getAsInt() == 0) {
                        return null;
                    }
                }
                PortfolioOrderDetailBean portfolioOrderDetailBean =  JsonUtils.fromJson(resultString, PortfolioOrderDetailBean.class);
                return portfolioOrderDetailBean;
            }



            @Override
            public void onSuccess(PortfolioOrderDetailBean s) {
                if (null != s&&null!=s.getOrder_detail()){
                    portfolioOrderDetailBean = s;
                    tvLessonName.setText(s.getOrder_detail().getName());
                    tvPrice.setText("￥ "+ s.getOrder_detail().getUnit_price());
                    // Unlike the payment calls, this step tolerates a missing current child by
                    // leaving the name unset.
                    if (null!=GlobalParams.currentChild){
                        tvName.setText(GlobalParams.currentChild.getFullname());
                    }
                    tvTotalPrice.setText("￥ "+ s.getOrder_detail().getUnit_price());
                    tvBottomTotalPrice.setText("￥ "+ s.getOrder_detail().getUnit_price());

                    // The cover is center-cropped first and its corners are rounded (radius 12)
                    // afterwards, so the rounding applies to the cropped image; the bear drawable
                    // shows while loading and on failure.
                    RoundedCorners roundCorners = new RoundedCorners(12);
                    RequestOptions options = new RequestOptions()
                            .transforms(new CenterCrop(), roundCorners)
                            .error(R.drawable.bear)
                            .placeholder(R.drawable.bear)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);


                    // Glide.with(act) ties the image load to this activity's lifecycle.
                    Glide.with(act)
                            .asBitmap()
                            .load(s.getOrder_detail().getCover_image())
                            .apply(options)
                            .into(ivCover);

                }
            }






        });
    }


    /**
     * Success is posted as an event instead of navigating here, so Alipay success and any other
     * PaySuccessEvent end in the same refreshPay handler.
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
     * Runs on the main thread. It opens the success screen with "page" set to 1 and finishes this
     * activity, so Back does not return to a paid order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPay(PaySuccessEvent event) {
        Intent intent = new Intent();
        intent.setClass(this, Portfolio3PaySuccessActivity.class);
        intent.putExtra("page",1);
        startActivity(intent);
        finish();
    }

    /**
     * Cancel events share the Alipay cancel toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPayCancel(PayCancelEvent event) {
        aliPayCancle();
    }
}
