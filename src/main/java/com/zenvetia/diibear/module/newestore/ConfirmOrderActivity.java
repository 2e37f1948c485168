/*
 * Shows the order summary for one product and runs its checkout: price, quantity and total come
 * from the launching Intent and a parcelable GoodModel, and the guardian's name and phone are
 * loaded from the server. Tapping pay checks that both contact fields are non-empty, then opens a
 * bottom popup where choosing Alipay or WeChat posts the product, quantity and student to a server
 * endpoint and hands the returned "data" object to PayUtils. A second path chains add-to-cart,
 * purchase-order creation and polling of the order's ocbc-paynow-credentials endpoint, retried
 * through the Handler until a ready status opens OCBCActivity. Payment success from PayUtils is
 * re-posted as a PaySuccessEvent, whose subscriber opens the order list and finishes this screen.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.model.GoodModel;
import com.zenvetia.diibear.model.model.OcbcPay;
import com.zenvetia.diibear.model.model.OrderModel;
import com.zenvetia.diibear.model.model.ShopCartModel;
import com.zenvetia.diibear.model.pay.AlipayEntity;
import com.zenvetia.diibear.model.pay.WxPayEntity;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.event.GoodDetailActivityEvent;
import com.zenvetia.diibear.module.newestore.event.PayCancelEvent;
import com.zenvetia.diibear.module.newestore.event.PaySuccessEvent;
import com.zenvetia.diibear.util.AppManager2;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PayUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.WindowUtil;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.sql.SQLException;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity implements PayUtils.PayResultListener {

    /**
     * Views injected by ButterKnife from activity_good_confirm_order; they are usable only after
     * binding, which is why setup starts in onBindFinish rather than at construction.
     */
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    TextView tService;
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
    @BindView(R.id.btn_pay)
    TextView btn_pay;
    @BindView(R.id.tv_fullname)
    TextView tvFullname;
    @BindView(R.id.tv_phoneno)
    TextView tvPhoneno;
    @BindView(R.id.tv_bottom_total_price)
    TextView tvBottomTotalPrice;
    @BindView(R.id.linear_goods)
    RelativeLayout linearGoods;
    @BindView(R.id.edit_info)
    ImageView editInfo;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * Slide-up animation rebuilt each time the payment popup is shown.
     */
    private TranslateAnimation animation;
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Quantity kept as the raw "number" string from the Intent; it is parsed with Integer.parseInt
     * wherever a total or request is built, so a missing or non-numeric extra throws
     * NumberFormatException there.
     */
    private String number;
    /**
     * Formats money to exactly two decimals, e.g. 12.5 * 3 = 37.5 becomes "37.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Product being bought; when it is null, initView fills nothing and the profile request is
     * never sent.
     */
    private GoodModel bean;

    /**
     * REQUEST_CODE_* values are activity request codes, while the other constants are Handler
     * message kinds, so the equal numbers (1 and 2 in each group) never collide.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final int REQUEST_CODE_MODIFY = 2;
    private static final int RESET_COUNT = 2;
    private static final int REQUEST_AGAIN = 1;
    private static final int SHOW_TOAST = 3;
    private static final int CANCEL_DIALOG = 4;
    private static final int SHOW_DIALOG = 5;
    /**
     * Built in onBindFinish around the registered WeChat API; both payment paths depend on it, so
     * no pay action can run before binding finishes.
     */
    private PayUtils payUtils;
    /**
     * Set by createOrder on success and read by startOCBCPay to build the credentials URL;
     * startOCBCPay needs it non-null.
     */
    private OrderModel orderModel;
    /**
     * Number of credential-poll retries done so far; 0 means the first request of a polling run,
     * which addCart and onCompleted both check.
     */
    private int count = 0;
    /**
     * Created on the main thread as a field initializer, so it is bound to the main looper and
     * every message below runs on the UI thread.
     */
    private Handler mHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent after the retry limit is reached so the next polling run starts again from
                // zero.
                case RESET_COUNT:
                    count = 0;
                    break;
                // Raises the retry count before calling again, so onCompleted of a retried request
                // sees a nonzero count and restores the pay button.
                case REQUEST_AGAIN:
                    count++;
                    startOCBCPay();
                    break;
                case SHOW_TOAST:
                    Toast.makeText(act, "1234", Toast.LENGTH_SHORT).show();
                    break;
                // Closes the loading dialog once polling gives up.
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

    /**
     * Registers the WeChat app id first so PayUtils can launch WeChat payments, then reads the
     * product and fills the screen; bean must be read before initView uses it.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        IWXAPI mWxapi = WXAPIFactory.createWXAPI(this, PayUtils.WECHAT_APP_ID);
        mWxapi.registerApp(PayUtils.WECHAT_APP_ID);
        payUtils = new PayUtils(mWxapi, this);
        payUtils.setResultListener(this);
        AppManager2.addActivity(this);
        bean = getIntent().getParcelableExtra("bean");
        initView();
    }

    private void initView() {
        tService.setText(R.string.title_confirm_order);
        if (bean != null) {
            tvLessonName.setText(bean.getName());
            tvPrice.setText("￥ " + bean.getPrice_after_gst());
            number = getIntent().getStringExtra("number");
            tvNumber.setText("x " + getIntent().getStringExtra("number"));
            tvName.setText(getIntent().getStringExtra("name"));
            // Line total is unit price times quantity, e.g. "12.50" and "3" give "￥ 37.50"; the
            // same value is shown in the bottom bar.
            tvTotalPrice.setText("￥ " + df.format(Double.parseDouble(bean.getPrice_after_gst()) * Integer.parseInt(getIntent().getStringExtra("number"))));
            tvBottomTotalPrice.setText("￥ " + df.format(Double.parseDouble(bean.getPrice_after_gst()) * Integer.parseInt(getIntent().getStringExtra("number"))));
            getDataFromServer();
            // Glide centre-crops the cover, then rounds its corners with a radius of 12 px,
            // showing the bear drawable while loading and on error.
            RoundedCorners roundedCorners = new RoundedCorners(12);
            RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), roundedCorners).error(R.drawable.bear).placeholder(R.drawable.bear).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).asBitmap().load(bean.getCover()).apply(requestOptions).into(ivCover);
        }
    }

    /*查询家长信息*/
    private void getDataFromServer() {
        // Fetches the current guardian's profile to prefill the contact fields.
        String url = String.format("/api/guardian/profile/%1$d/", GlobalParams.currentUser.getGuardianId());
        HttpManager.get(url, this, new HttpManager.OnResponse<NetworkBean.UserInfo>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public NetworkBean.UserInfo analyseResult(String json) {
                LogUtils.d(json);
                NetworkBean.UserInfo userInfo = JsonUtils.fromJson(json, NetworkBean.UserInfo.class);
                GlobalParams.currentUser.setFullName(userInfo.name);
                GlobalParams.currentUser.setContact_no(userInfo.contact_no);
                GlobalParams.currentUser.setEmail(userInfo.email);
                GlobalParams.currentUser.setAddress(userInfo.address);
                try {
                    dbManager.updateUser(GlobalParams.currentUser);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return userInfo;
            }

            @Override
            public void onSuccess(NetworkBean.UserInfo userInfo) {
                // Only the name and phone are shown; the other profile fields were already stored
                // in analyseResult.
                if (userInfo == null) return;
                tvFullname.setText(userInfo.name);
                tvPhoneno.setText(userInfo.contact_no);
            }
        });
    }

    @OnClick({R.id.b_back, R.id.btn_pay, R.id.edit_info})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_back:
                finish();
                break;
            case R.id.btn_pay:
                // Both contact fields must hold non-blank text (after trimming) before payment
                // starts, since the order carries them as contact details.
                if (TextUtils.isEmpty(tvFullname.getText().toString().trim())) {
                    PromptManager.showToast(getResources().getString(R.string.estore_modify_name));
                    return;
                }
                if (TextUtils.isEmpty(tvPhoneno.getText().toString().trim())) {
                    PromptManager.showToast(getResources().getString(R.string.estore_modify_tel));
                    return;
                }
                payByAliOrWechat();
                // Paired with the lighton calls made when the popup closes.
                WindowUtil.lightoff(act);
                break;
            // Opens the edit screen with the current values; the edited ones come back in
            // onActivityResult under "new_name" and "new_phone".
            case R.id.edit_info:
                Intent intent = new Intent();
                intent.setClass(this, ModifyInformationActivity.class);
                intent.putExtra("name", tvFullname.getText().toString().trim());
                intent.putExtra("phone", tvPhoneno.getText().toString().trim());
                startActivityForResult(intent, REQUEST_CODE_MODIFY);
                break;
        }
    }

    /*支付宝支付或者微信支付*/
    private void payByAliOrWechat() {
        // Disabled to stop a second popup from a double tap; every dismissal of the popup
        // re-enables it.
        btn_pay.setEnabled(false);
        showPayPop();
    }

    /*弹出支付窗口*/
    private void showPayPop() {
        popupView = View.inflate(this, R.layout.layout_pop_pay, null);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.lighton(act);
            }
        });
        // A background plus outside-touchable and focusable lets a tap outside or the back key
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Moves from one parent height below its final place up to it over 200 ms, so the sheet
        // slides in from the bottom.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        TextView tvPrice = popupView.findViewById(R.id.tv_price);
        // Same price times quantity total as on the main screen.
        tvPrice.setText("￥" + df.format(Double.parseDouble(bean.getPrice_after_gst()) * Integer.parseInt(number)));

        popupView.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                WindowUtil.lighton(act);
                btn_pay.setEnabled(true);
            }
        });
        popupView.findViewById(R.id.rl_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent first; dismissing right after fires the dismiss listener,
                // which re-enables the pay button while the server call is still pending.
                payAlipay();
                popupWindow.dismiss();
                WindowUtil.lighton(act);
            }
        });
        popupView.findViewById(R.id.rl_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payWechat();
                popupWindow.dismiss();
                WindowUtil.lighton(act);
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            WindowUtil.lighton(act);
        }
        // Replaces the listener set above, so every dismissal, whether by close, a payment choice
        // or an outside tap, re-enables the pay button and calls lighton.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                btn_pay.setEnabled(true);
                WindowUtil.lighton(act);
            }
        });

        // Anchored to the root layout and shown at the bottom centre, full width.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /*从服务器获取支付宝支付参数*/
    private void payAlipay() {
        // Order request for Alipay: product id, quantity as a number, unit price after GST,
        // student id (0 when the "user_id" extra is missing) and the product name as description.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", PayUtils.Ali_APP_ID);
        jsonObject.addProperty("order_type", "0");
        jsonObject.addProperty("id", bean.getId());
        jsonObject.addProperty("quantity", Integer.parseInt(number));
        jsonObject.addProperty("unit_price", bean.getPrice_after_gst());
        jsonObject.addProperty("student_id", getIntent().getLongExtra("user_id", 0));
        jsonObject.addProperty("desc", bean.getName());
        Log.e("mcl", new Gson().toJson(jsonObject));
        HttpManager.post("/api/estore/ali/app_pay/", jsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                Log.e("mcl", json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("data")) {
                    String str = jsonObject.get("data").getAsJsonObject().toString();
                    return str;
                }
                return null;
            }

            @Override
            public void onSuccess(String o) {
                if (o == null) return;
                Log.e("mcl", o);
                // Not called when o is null, like payByWeChat, which returns early on null.
                payByAliPay(o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /*从服务器获取微信支付参数*/
    private void payWechat() {
        JsonObject jsonObject = new JsonObject();
        // Same body as payAlipay apart from the WeChat app id, posted to the WeChat endpoint.
        jsonObject.addProperty("appid", PayUtils.WECHAT_APP_ID);
        jsonObject.addProperty("order_type", "0");
        jsonObject.addProperty("id", bean.getId());
        jsonObject.addProperty("quantity", Integer.parseInt(number));
        jsonObject.addProperty("unit_price", bean.getPrice_after_gst());
        jsonObject.addProperty("student_id", getIntent().getLongExtra("user_id", 0));
        jsonObject.addProperty("desc", bean.getName());
        HttpManager.post("/api/estore/we_chat/app_pay/", jsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                Log.e("mcl", json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("data")) {
                    String str = jsonObject.get("data").getAsJsonObject().toString();
                    return str;
                }
                return null;
            }

            @Override
            public void onSuccess(String o) {
                if (o == null) return;
                Log.e("mcl", o);
                payByWeChat(o);
            }
        });
    }

    /*支付宝支付*/
    private void payByAliPay(String payStr) {
        // Parses the server's Alipay parameters and hands them to PayUtils, which reports back
        // through aliPayCallBack or aliPayCancle.
        AlipayEntity payEntity = JsonUtils.fromJson(payStr, AlipayEntity.class);
        payUtils.payByAliPay(payEntity);
    }

    /*微信支付*/
    private void payByWeChat(String payStr) {

        if (payStr == null) return;
        // Parses the server's WeChat parameters and starts the WeChat payment through PayUtils.
        WxPayEntity payEntity = JsonUtils.fromJson(payStr, WxPayEntity.class);
        payUtils.payByWechat(payEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // No handling is done for this request code.
            case REQUEST_CODE_PAYMENT:

                break;
            case REQUEST_CODE_MODIFY:
                // Ignores a cancelled edit or a missing result Intent, keeping the previous name
                // and phone.
                if (resultCode == RESULT_OK && data != null) {
                    tvFullname.setText(data.getStringExtra("new_name"));
                    tvPhoneno.setText(data.getStringExtra("new_phone"));
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_confirm_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * First step of the order chain: add-to-cart, then createOrder, then startOCBCPay; the loading
     * dialog is shown only at the start of a run, when count is 0.
     */
    private void addCart() {
        if (count == 0) {
            mHadler.sendEmptyMessage(SHOW_DIALOG);
        }
        btn_pay.setEnabled(false);
        // Greyed out while the chain runs; each failure handler below turns it green and enables
        // it again.
        btn_pay.setBackgroundColor(getResources().getColor(R.color.color_D7D7D7));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("quantity", getIntent().getStringExtra("number"));
        jsonObject.addProperty("student", getIntent().getLongExtra("user_id", 0));
        // The product id is parsed as a long for the %d path segment, so a non-numeric id throws
        // NumberFormatException here.
        String url = String.format("/api/estore/product/%1$d/add-to-cart/", Long.parseLong(bean.getId()));
        HttpManager.post(url, jsonObject, this, new HttpManager.OnResponse<ShopCartModel>() {
            @Override
            public ShopCartModel analyseResult(String json) {
                return JsonUtils.fromJson(json, ShopCartModel.class);
            }

            @Override
            public void onSuccess(ShopCartModel shopCartModel) {
                // A null cart leaves the dialog open and the button disabled, since onCompleted
                // does nothing.
                if (shopCartModel != null) {
                    createOrder(shopCartModel.getId());
                }
            }

            @Override
            public void onFailed(int resultCode, String errorCode, String desc) {
                super.onFailed(resultCode, errorCode, desc);
                cancelLoadDialog();
                btn_pay.setEnabled(true);
                btn_pay.setBackgroundColor(getResources().getColor(R.color.main_green_color));
            }

            @Override
            public void onError(IOException exception, String errmsg) {
                super.onError(exception, errmsg);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Creates a purchase order from the single cart entry just added, with the on-screen name and
     * phone as contact.
     */
    private void createOrder(int shopCartId) {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(shopCartId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("order_type", 0);
        jsonObject.addProperty("contact_person", tvFullname.getText().toString().trim());
        jsonObject.addProperty("contact_no", tvPhoneno.getText().toString().trim());
        jsonObject.add("shopping_carts", jsonArray);
        HttpManager.post("/api/estore/purchase-order/", jsonObject, this, new HttpManager.OnResponse<OrderModel>() {
            @Override
            public OrderModel analyseResult(String json) {
                return JsonUtils.fromJson(json, OrderModel.class);
            }

            @Override
            public void onSuccess(OrderModel orderModel) {
                if (orderModel != null) {
                    // Stored on the activity so retries of startOCBCPay, which carry no arguments,
                    // can find the order id.
                    ConfirmOrderActivity.this.orderModel = orderModel;
                    startOCBCPay();
                }
            }

            @Override
            public void onFailed(int resultCode, String errorCode, String desc) {
                super.onFailed(resultCode, errorCode, desc);
                cancelLoadDialog();
                btn_pay.setEnabled(true);
                btn_pay.setBackgroundColor(getResources().getColor(R.color.main_green_color));
            }

            @Override
            public void onError(IOException exception, String errmsg) {
                super.onError(exception, errmsg);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /*ocbcPay*/
    private void startOCBCPay() {
        // Polls the order's credentials: status 1 means ready and opens OCBCActivity with the
        // data, status 2 means not ready and schedules a retry, and any other status or a null
        // result does nothing further.
        String url = String.format("/api/estore/purchase-order/%1$d/ocbc-paynow-credentials/", orderModel.getId());
        LogUtils.d("zkf url:" + url);
        HttpManager.get(url, this, new HttpManager.OnResponse<OcbcPay>() {
            @Override
            public void onStart() {

            }

            @Override
            public OcbcPay analyseResult(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                OcbcPay ocbcPay = JsonUtils.fromJson(jsonObject, OcbcPay.class);
                return ocbcPay;
            }

            @Override
            public void onSuccess(OcbcPay ocbcPay) {
                LogUtils.d("zkf count:" + count);
                if (ocbcPay != null && ocbcPay.getStatus() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.cancel();
                        }
                    });
                    Intent intent = new Intent(act, OCBCActivity.class);
                    intent.putExtra("ocbcPay", ocbcPay.getData());
                    startActivity(intent);
                } else if (ocbcPay != null && ocbcPay.getStatus() == 2) {
                    // Retries every 3 s while count is 0 to 3; the retry with count 4 that still
                    // gets status 2 gives up, so a run makes at most five requests over about 12 s
                    // before the dialog closes and count resets.
                    if (count < 4) {
                        mHadler.sendEmptyMessageDelayed(REQUEST_AGAIN, 3000);
                    } else {
                        mHadler.sendEmptyMessage(CANCEL_DIALOG);
                        mHadler.sendEmptyMessage(RESET_COUNT);
                    }
                }
            }

            @Override
            public void onFailed(int resultCode, String errorCode, String desc) {
                super.onFailed(resultCode, errorCode, desc);
            }

            @Override
            public void onCompleted() {
                // Skipped on the first request of a run, so the dialog stays up while polling
                // begins; on retries it closes the dialog and restores the pay button after each
                // response.
                if (count != 0) {
                    cancelLoadDialog();
                    btn_pay.setEnabled(true);
                    btn_pay.setBackgroundColor(getResources().getColor(R.color.main_green_color));
                }
            }
        });
    }

    /**
     * Runs on the main thread when payment succeeds: opens the order list on page 1, tells the
     * product detail screen through GoodDetailActivityEvent, then closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(PaySuccessEvent event) {
        Intent intent = new Intent();
        intent.setClass(this, OrderListActivity.class);
        intent.putExtra("page", 1);
        startActivity(intent);
        postEvent(new GoodDetailActivityEvent());
        finish();
    }

    /**
     * A cancel reported as an event shows the same toast as a direct cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPayCancel(PayCancelEvent event) {
        aliPayCancle();
    }

    /**
     * Success from PayUtils goes through the event bus so closeActivity does the navigation.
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
     * WeChat cancel and success are routed into the same handlers as Alipay.
     */
    public void wxPayCancle() {
        aliPayCancle();
    }

    public void wxPaySuccess(PayResp resp) {
        aliPayCallBack();
    }
}
