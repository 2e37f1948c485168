/*
 * Shows one live course: the "lesson" intent extra supplies the course id, and two parallel GET
 * requests load the course detail and its content list. Once both have answered, the screen draws
 * the cover, the counts, either a buy button or a learn button, and a two-page pager whose
 * fragments read dataList through the getters. Buying goes agreement popup, then the buy-limit
 * check, then the Alipay or WeChat sheet; PayUtils reports back through the listener methods, and
 * a PaySuccessEvent resets both load flags and reloads everything. A second path, createOrder and
 * startOCBCPay, polls a purchase order's credentials through mHadler. Separately, pending offline
 * photo uploads are read from the database on every resume and their progress is driven by
 * EventBus events, with a rotating icon on its own handler.
 */
package com.zenvetia.diibear.module.newestore;

import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.event.PhotoUploadProgressEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.model.ContentDetailModel;
import com.zenvetia.diibear.model.model.LessonDetailModel;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.model.model.OcbcPay;
import com.zenvetia.diibear.model.model.OrderModel;
import com.zenvetia.diibear.model.pay.AlipayEntity;
import com.zenvetia.diibear.model.pay.WxPayEntity;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.MyIndicatorAdapter2;
import com.zenvetia.diibear.module.newestore.event.ItemEvent;
import com.zenvetia.diibear.module.newestore.event.LessonRefreshEvent;
import com.zenvetia.diibear.module.newestore.event.PayCancelEvent;
import com.zenvetia.diibear.module.newestore.event.PaySuccessEvent;
import com.zenvetia.diibear.module.newestore.fragment.LessonDetailLiveFragment;
import com.zenvetia.diibear.module.newestore.fragment.LessonListLiveFragment;
import com.zenvetia.diibear.util.AppManager2;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PayUtils;
import com.zenvetia.diibear.util.WindowUtil;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with PayUtils in onBindFinish as its result listener, so Alipay results arrive
 * through aliPayCallBack and aliPayCancle, and WeChat results are routed to the same two methods.
 */
public class LessonDetail3Activity extends BaseActivity implements PayUtils.PayResultListener {
    public static final String EXTRA_UPLOAD_PHOTO_LIST = "uploadRecordPhotoList";

    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    /**
     * Buy button. It is visible only while the course has a price above zero and buy_ornot is 0;
     * otherwise tvButton2 is shown in its place. It is disabled during a payment step and enabled
     * again by that step's dismiss, failure or completion callbacks.
     */
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_person_count)
    TextView tvPersonCount;
    /**
     * Learn button, shown when tvButton is hidden. Its enabled state follows zoom_status in
     * refreshView and refreshView2, and startLearn disables it while its request runs.
     */
    @BindView(R.id.tv_button2)
    TextView tvButton2;
    @BindView(R.id.btn_frame)
    ImageView btnFrame;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_look)
    TextView tvLook;
    /**
     * Overlay shown when zoom_status is 0, 1, 3 or 4, which are the states where the learn button
     * is disabled. rlGray2 is its counterpart for status 2.
     */
    @BindView(R.id.rl_gray)
    RelativeLayout rlGray;
    @BindView(R.id.rl_gray2)
    RelativeLayout rlGray2;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * Turned 45 degrees each tick by the handler field at the end of the class.
     */
    @BindView(R.id.img_photo_list_upload_rotate)
    ImageView imgPhotoListUploadAnim;
    /**
     * Upload progress strip. It is made visible by any upload progress event and hidden when the
     * queue empties or the database holds no pending uploads.
     */
    @BindView(R.id.linear_photo_list_upload)
    LinearLayout linear_photo_list_upload;
    @BindView(R.id.text_upload_all)
    TextView textUploadAll;
    @BindView(R.id.text_upload_current)
    TextView textUploadCurrent;

    /**
     * Set only by the detail request; stays null until that request succeeds. initView, both
     * refresh methods, the agreement popup and the payment requests all dereference it, so they
     * must run only after a successful detail load.
     */
    private LessonDetailModel lessonDetailModel;
    /**
     * Comes from the "lesson" intent extra. Its id is put into every course URL and request body.
     */
    private LessonModel lessonModel;
    /**
     * Cached after the first successful createOrder, so a later createOrder reuses the same order
     * and only restarts polling.
     */
    private OrderModel orderModel;
    /**
     * Tab titles for the indicator. initView clears it first because it runs again after every
     * successful payment.
     */
    private List<String> list = new ArrayList<>();
    private MyIndicatorAdapter2 indicatorAdapter;
    /**
     * Filled in place (clear then addAll) and never replaced, so the object returned by
     * getDataList is the same one refreshList hands to the list fragment.
     */
    private List<ContentDetailModel> dataList = new ArrayList<>();
    private PopupWindow popWindow;
    /**
     * Agreement checkbox state. initPop resets it to false each time the popup is built, so the
     * user must tick it on every purchase attempt.
     */
    private boolean select;
    /**
     * Completion flags for the two parallel loads. Whichever callback finishes second sees both
     * set and calls initView. isDetail stays false when the detail parses to null, so a null
     * detail never reaches initView.
     */
    private boolean isDetail = false;
    private boolean isList = false;
    /**
     * Number of re-polls already sent for the current order. It is reset to 0 when a polling round
     * gives up and before a reused order is polled again.
     */
    private int count = 0;
    private boolean buttonEnable = true;

    private AnimationDrawable animationDrawable;
    /**
     * Message codes for mHadler. REQUEST_AGAIN (1) is declared further down. The rotation handler
     * also uses what 1, but on a separate Handler instance, so neither handler touches the other's
     * messages.
     */
    private static final int RESET_COUNT = 2;
    private static final int SHOW_TOAST = 3;
    private static final int CANCEL_DIALOG = 4;
    private static final int SHOW_DIALOG = 5;

    /**
     * Runs the credential polling and the dialog for startOCBCPay. It is created as a field during
     * activity construction, so the no-argument Handler binds to the main looper and every case
     * runs on the UI thread.
     */
    private Handler mHadler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // count is incremented before the re-poll, so startOCBCPay's count == 0 check does
                // not show the dialog again. Trace: the first call has count 0; a status-2 reply
                // at counts 0, 1, 2 and 3 each schedules another call; the call at count 4 gets
                // status 2 again and stops the round. That is five requests with four 3000 ms
                // gaps, about 12 seconds.
                case REQUEST_AGAIN:
                    count++;
                    startOCBCPay();
                    break;
                //轮询次数刷新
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

    /**
     * Returns null until the detail request has succeeded.
     */
    public LessonDetailModel getLessonDetailModel() {
        return lessonDetailModel;
    }

    /**
     * Returns the live list, not a copy. Callers see every later clear and refill.
     */
    public List<ContentDetailModel> getDataList() {
        return dataList;
    }

    private static final int REQUEST_AGAIN = 1;
    /**
     * Assigned by myPagerAdapter.getItem when the pager builds page 1. refreshList pushes fresh
     * content to it only once it is set.
     */
    private LessonListLiveFragment fragment2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_detail3;
    }

    /**
     * The WeChat API is created and registered before PayUtils is built around it. Setting the
     * listener to this activity is what routes payment results back to the callback methods below.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, PayUtils.WECHAT_APP_ID);
        wxapi.registerApp(PayUtils.WECHAT_APP_ID);
        payUtils = new PayUtils(wxapi, this);
        payUtils.setResultListener(this);

        AppManager2.addActivity(this);

        bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without the extra no request is sent and nothing beyond the back button is wired, so the
        // layout keeps its defaults.
        lessonModel = getIntent().getParcelableExtra("lesson");
        if (lessonModel == null) {
            return;
        }
        setDefaultView();
        initData();
    }

    /**
     * Shows the intent model's course name until initView replaces it with the detail's name. The
     * layout must give btnFrame an AnimationDrawable background, or the cast throws
     * ClassCastException.
     */
    private void setDefaultView() {
        tService.setText(R.string.string_lesson_detail_name);
        tvTitle.setText(lessonModel.getCourse_name());
        animationDrawable = (AnimationDrawable) btnFrame.getBackground();
        animationDrawable.start();
    }

    /**
     * Starts both requests at once without waiting for either; responses may come back in any
     * order. refreshPay calls this again after clearing both flags.
     */
    private void initData() {
        getDetail();
        getList();
    }

    private void getDetail() {
        // The id fills %1$d, so for id 42 the URL is "/api/courseact/app/course/42/".
        HttpManager.get(String.format("/api/courseact/app/course/%1$d/", lessonModel.getId()), this, new HttpManager.OnResponse<LessonDetailModel>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public LessonDetailModel analyseResult(String json) {
                LessonDetailModel detailModel = null;
                // Only the "data" member is mapped to the model. A response without it yields
                // null, which keeps isDetail false and blocks initView.
                JsonObject jsonO = new JsonParser().parse(json).getAsJsonObject();
                if (jsonO.has("data")) {
                    detailModel = JsonUtils.fromJson(jsonO.get("data"), LessonDetailModel.class);
                }
                return detailModel;
            }

            @Override
            public void onSuccess(LessonDetailModel model) {
                lessonDetailModel = model;
                isDetail = lessonDetailModel != null;
                if (isDetail && isList) {
                    cancelLoadDialog();
                    initView();
                }
            }

            @Override
            public void onFailed(int errorCode, String des, String errBody) {
                super.onFailed(errorCode, des, errBody);
                cancelLoadDialog();
            }
        });
    }

    private void getList() {
        // Same id substitution as getDetail, so id 42 gives
        // "/api/courseact/app/course/42/content/".
        HttpManager.get(String.format("/api/courseact/app/course/%1$d/content/", lessonModel.getId()), this, new HttpManager.OnResponse<List<ContentDetailModel>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public List<ContentDetailModel> analyseResult(String json) {
                // If the response has no "data" field this returns null, and onSuccess then adds
                // nothing to dataList.
                List list = null;
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("data")) {
                    list = new ArrayList<>();
                    // "data" must be a JSON array here; Gson's getAsJsonArray throws
                    // IllegalStateException for any other JSON type.
                    ContentDetailModel[] models = JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), ContentDetailModel[].class);
                    list.addAll(Arrays.asList(models));
                }
                return list;
            }

            @Override
            public void onSuccess(List<ContentDetailModel> list) {
                dataList.clear();
                if (list != null) {
                    dataList.addAll(list);
                }
                // Unlike the detail flag, this becomes true even for a null or empty list, because
                // an empty content list is valid and is handled by refreshView2.
                isList = true;
                if (isDetail && isList) {
                    cancelLoadDialog();
                    initView();
                }
            }

            @Override
            public void onFailed(int errorCode, String des, String errBody) {
                super.onFailed(errorCode, des, errBody);
                cancelLoadDialog();
            }
        });
    }

    /**
     * Runs only when both loads are flagged done, so lessonDetailModel is non-null here. Each run
     * rebuilds the title list, the navigator and the pager adapter from scratch, which is why the
     * title list is cleared first.
     */
    private void initView() {
        list.clear();
        tvPersonCount.setVisibility(View.VISIBLE);

        // Fills the format string with three values in order: lesson count, enrolled user count
        // and limit.
        tvPersonCount.setText(String.format(getString(R.string.string_estore_detail_format), lessonDetailModel.getLesson_num(), lessonDetailModel.getLivecourse_usernum(), lessonDetailModel.getLimit_num()));
        Glide.with(getApplicationContext()).load(lessonDetailModel.getImg()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.icon_default_school).error(R.drawable.icon_default_school)).into(ivCover);
        // With content, the first item becomes the learn button's target. With an empty list,
        // refreshView2 draws the same state and the learn button passes null.
        if (dataList != null && dataList.size() > 0) {
            refreshView(dataList.get(0));
        } else {
            refreshView2();
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showXieyi();
            }
        });
        // Turns off swiping between the two pages of the NoScrollViewPager.
        viewPager.setScrollable(false);
        tvTitle.setText(lessonDetailModel.getName());
        list.add(getResources().getString(R.string.string_estore_detail));
        list.add(getResources().getString(R.string.string_estore_list));
        indicatorAdapter = new MyIndicatorAdapter2(act, list, viewPager);
        CommonNavigator navigator = new CommonNavigator(act);
        navigator.setAdapter(indicatorAdapter);
        indicator.setNavigator(navigator);
        // ViewPagerHelper forwards the pager's scroll and selection events to the indicator so the
        // highlighted tab follows the current page.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Called when tvButton is tapped; the purchase flow always starts from the agreement popup.
     */
    private void showXieyi() {
        initPop();
    }

    //不轮询直接进入
    private void startLearn(ContentDetailModel contentDetailModel) {
        tvButton2.setEnabled(false);
        showLoadDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("course_id", lessonModel.getId());
        // Only the course id is sent; the item itself is not part of the request.
        HttpManager.post("/api/courseact/app/study_livecourse/", jsonObject, act, new HttpManager.OnResponse<String>() {

            @Override
            public void onFailed(int errorCode, String des, String errBody) {
                super.onFailed(errorCode, des, errBody);
                tvButton2.setEnabled(true);
                cancelLoadDialog();
            }

            @Override
            public void onSuccess(String s) {
                joinMeeting(contentDetailModel);
            }

            @Override
            public String analyseResult(String json) {

                // The raw body is passed through unparsed; onSuccess does not look at it.
                return json;
            }
        });
    }


    /**
     * 协议
     */
    private void initPop() {
        // Cleared so a popup from an earlier attempt cannot leave the agreement pre-accepted.
        select = false;
        final View popupView = View.inflate(this, R.layout.layout_pop_xieyi1, null);
        TextView btn_refuse = popupView.findViewById(R.id.btn_refuse);
        TextView btn_agree = popupView.findViewById(R.id.btn_agree);
        TextView tv_xieyi = popupView.findViewById(R.id.tv_xieyi);
        TextView tv_agree = popupView.findViewById(R.id.tv_agree);
        ImageView iv_select = popupView.findViewById(R.id.iv_select);
        tv_xieyi.setText(lessonDetailModel.getAgreement());
        int width = getResources().getDisplayMetrics().widthPixels;
        // The popup is 200 px narrower than the screen, so a 1080 px wide display gives 880 px.
        popWindow = new PopupWindow(popupView, width - 200, ActionBar.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // 返回true会拦截touch事件，PopupWindow的onTouchEvent不被调用，点击外部区域无法dismiss
                return motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE && !popWindow.isFocusable();
            }
        });
        popWindow.setBackgroundDrawable(null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.btn_refuse:
                        popWindow.dismiss();
                        break;
                    case R.id.btn_agree:
                        // Agree does nothing until the checkbox is ticked. When it is ticked, the
                        // popup closes first and then the buy-limit check starts.
                        if (select) {
                            popWindow.dismiss();
                            getOrderLimit();
                        }
                        break;
                    // The icon and its label share one toggle, so tapping either flips select and
                    // swaps the icon.
                    case R.id.iv_select:
                    case R.id.tv_agree:
                        if (select) {
                            select = false;
                            iv_select.setImageResource(R.drawable.icon_xieyi_unselect);
                        } else {
                            select = true;
                            iv_select.setImageResource(R.drawable.icon_xieyi_select);
                        }
                        break;


                }
            }
        };
        btn_refuse.setOnClickListener(listener);
        btn_agree.setOnClickListener(listener);
        iv_select.setOnClickListener(listener);
        tv_agree.setOnClickListener(listener);
        // Every way of closing, whether refuse, agree or an outside tap, passes through here and
        // restores full window opacity.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackAlpha(1f);
            }
        });
        popWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER,
                0, 0);
        // The window is dimmed to half opacity only after the popup is shown. The dismiss listener
        // above undoes it.
        LessonDetail3Activity.this.setBackAlpha(0.5f);
    }

    //限额
    private void getOrderLimit() {
        showLoadDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("course_id", lessonModel.getId());
        HttpManager.post("/api/courseact/app/livecourse_buy_limit/", jsonObject, act, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String json) {
                // Defaults to 1, so a reply without "status" is treated as allowed and opens the
                // payment sheet.
                int i = 1;
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("status")) {
                    i = jsonObject.get("status").getAsInt();
                }
                return new Integer(i);
            }

            @Override
            public void onSuccess(Integer integer) {
                int status = integer.intValue();
                // 1 opens the pay sheet, 2 and 3 show two different refusal toasts, and any other
                // value does nothing. In every case onCompleted hides the dialog.
                if (1 == status) {
                    payByAliOrWechat();
                    // Dims the window behind the sheet. The sheet's dismiss and close handlers
                    // call lighton to undo it.
                    WindowUtil.lightoff(act);
                } else if (2 == status) {
                    Toast.makeText(act, getResources().getString(R.string.string_live_online_failed2), Toast.LENGTH_LONG).show();
                } else if (3 == status) {
                    Toast.makeText(act, getResources().getString(R.string.string_live_online_failed3), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    /**
     * Used when the content list is empty. It matches refreshView except that the learn button
     * calls startLearn with null. Example: price 99 with buy_ornot 0 shows the buy title followed
     * by "￥ 99"; price 0, or buy_ornot not 0, shows the learn button instead.
     */
    private void refreshView2() {
        if (lessonDetailModel.getPrice() > 0 && lessonDetailModel.getBuy_ornot() == 0) {
            tvButton.setVisibility(View.VISIBLE);
            tvButton2.setVisibility(View.GONE);
            tvButton.setText(getResources().getString(R.string.estore_lesson_buy_title) + "￥ " + lessonDetailModel.getPrice());
            tvButton.setEnabled(true);
        } else {
            tvButton.setVisibility(View.GONE);
            tvButton2.setVisibility(View.VISIBLE);
            tvButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLearn(null);
                }
            });
        }

        tvName.setText(getResources().getString(R.string.string_live_not_start));
        // zoom_status 2 enables learning and shows rlGray2; 0 or 1 disables it with the
        // not-started text; 3 or 4 disables it with the ended text. Any other status leaves the
        // button's enabled state and both overlays as they were, with only the two texts updated.
        if (lessonDetailModel != null && lessonDetailModel.getZoom_info() != null) {
            tvLook.setText(String.format(getResources().getString(R.string.string_live_start_format), lessonDetailModel.getZoom_info().getStart_date(), lessonDetailModel.getZoom_info().getStart_time()));
            if (lessonDetailModel.getZoom_info().getZoom_status() == 2) {
                rlGray2.setVisibility(View.VISIBLE);
                rlGray.setVisibility(View.GONE);
                tvButton2.setEnabled(true);
            } else if (lessonDetailModel.getZoom_info().getZoom_status() == 0 || lessonDetailModel.getZoom_info().getZoom_status() == 1) {
                tvButton2.setEnabled(false);
                rlGray2.setVisibility(View.GONE);
                rlGray.setVisibility(View.VISIBLE);
                tvName.setText(getResources().getString(R.string.string_live_not_start));
                tvLook.setText(String.format(getResources().getString(R.string.string_live_start_format), lessonDetailModel.getZoom_info().getStart_date(), lessonDetailModel.getZoom_info().getStart_time()));
            } else if (lessonDetailModel.getZoom_info().getZoom_status() == 3 || lessonDetailModel.getZoom_info().getZoom_status() == 4) {
                tvButton2.setEnabled(false);
                rlGray2.setVisibility(View.GONE);
                rlGray.setVisibility(View.VISIBLE);
                tvName.setText(getResources().getString(R.string.string_live_end));
                tvLook.setText(String.format(getResources().getString(R.string.string_live_start_format), lessonDetailModel.getZoom_info().getStart_date(), lessonDetailModel.getZoom_info().getStart_time()));
            }
        }
    }

    /**
     * Also called from onItemChangedEvent, which re-targets the learn button to the chosen content
     * item. The branches follow the same rules as refreshView2.
     */
    private void refreshView(final ContentDetailModel contentDetailModel) {
        if (lessonDetailModel.getPrice() > 0 && lessonDetailModel.getBuy_ornot() == 0) {
            tvButton.setText(getResources().getString(R.string.estore_lesson_buy_title) + "￥ " + lessonDetailModel.getPrice());
            tvButton.setEnabled(true);
            tvButton.setVisibility(View.VISIBLE);
            tvButton2.setVisibility(View.GONE);
        } else {
            tvButton.setVisibility(View.GONE);
            tvButton2.setVisibility(View.VISIBLE);
            tvButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLearn(contentDetailModel);
                }
            });
        }

        tvName.setText(getResources().getString(R.string.string_live_not_start));
        if (lessonDetailModel != null && lessonDetailModel.getZoom_info() != null) {
            tvLook.setText(String.format(getResources().getString(R.string.string_live_start_format), lessonDetailModel.getZoom_info().getStart_date(), lessonDetailModel.getZoom_info().getStart_time()));
            if (lessonDetailModel.getZoom_info().getZoom_status() == 2) {
                rlGray2.setVisibility(View.VISIBLE);
                rlGray.setVisibility(View.GONE);
                tvButton2.setEnabled(true);
            } else if (lessonDetailModel.getZoom_info().getZoom_status() == 0 || lessonDetailModel.getZoom_info().getZoom_status() == 1) {
                tvButton2.setEnabled(false);
                rlGray2.setVisibility(View.GONE);
                rlGray.setVisibility(View.VISIBLE);
                tvName.setText(getResources().getString(R.string.string_live_not_start));
                tvLook.setText(String.format(getResources().getString(R.string.string_live_start_format), lessonDetailModel.getZoom_info().getStart_date(), lessonDetailModel.getZoom_info().getStart_time()));
            } else if (lessonDetailModel.getZoom_info().getZoom_status() == 3 || lessonDetailModel.getZoom_info().getZoom_status() == 4) {
                tvButton2.setEnabled(false);
                rlGray2.setVisibility(View.GONE);
                rlGray.setVisibility(View.VISIBLE);
                tvName.setText(getResources().getString(R.string.string_live_end));
                tvLook.setText(String.format(getResources().getString(R.string.string_live_start_format), lessonDetailModel.getZoom_info().getStart_date(), lessonDetailModel.getZoom_info().getStart_time()));
            }
        }
    }


    /**
     * 创建订单
     */
    private void createOrder() {
        // Disabled until the order request fails or a credentials response completes. The body
        // marks order type 2 and carries the current user's full name and the course id.
        tvButton.setEnabled(false);
        if (orderModel == null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("order_type", 2);
            jsonObject.addProperty("contact_person", GlobalParams.currentUser.getFullName());
            jsonObject.addProperty("course", lessonModel.getId());
            HttpManager.post("/api/estore/purchase-order/", jsonObject, act, new HttpManager.OnResponse<OrderModel>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoadDialog();
                }

                @Override
                public OrderModel analyseResult(String json) {
                    return JsonUtils.fromJson(json, OrderModel.class);
                }

                @Override
                public void onSuccess(OrderModel model) {
                    // Only a non-null order is cached and polled.
                    if (model != null) {
                        orderModel = model;
                        startOCBCPay();
                    }
                }

                @Override
                public void onFailed(int errorCode, String des, String errBody) {
                    super.onFailed(errorCode, des, errBody);
                    cancelLoadDialog();
                    tvButton.setEnabled(true);
                }
            });
        } else {
            // Reusing the cached order starts a fresh polling round, so count must be 0 for the
            // dialog to show and for the full retry budget to be available.
            count = 0;
            startOCBCPay();
        }

    }

    private void startOCBCPay() {
        // Needs orderModel to be set. Order id 7 gives
        // "/api/estore/purchase-order/7/ocbc-paynow-credentials/".
        final String url = String.format("/api/estore/purchase-order/%1$d/ocbc-paynow-credentials/", orderModel.getId());
        if (count == 0) {
            // The dialog is shown only for the first request of a round, and it goes through
            // mHadler like the later dialog messages.
            mHadler.sendEmptyMessage(SHOW_DIALOG);
        }
        LogUtils.d("zkf url:" + url);
        HttpManager.get(url, this, new HttpManager.OnResponse<OcbcPay>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(int errorCode, String des, String errBody) {
                super.onFailed(errorCode, des, errBody);
            }

            @Override
            public void onCompleted() {
                // Runs after each response: it hides the dialog and re-enables the buy button.
                cancelLoadDialog();
                tvButton.setEnabled(true);
            }

            @Override
            public OcbcPay analyseResult(String json) {
                return JsonUtils.fromJson(new JsonParser().parse(json).getAsJsonObject(), OcbcPay.class);
            }

            @Override
            public void onSuccess(final OcbcPay ocbcPay) {
                LogUtils.d("zkf count:" + count);
                // Status 1 opens OCBCActivity with the credential data. Status 2 means payment is
                // in progress and polling continues. A null result or any other status ends the
                // round without another request.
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
                    //支付中 继续轮询
                    if (count < 4) {
                        // Each retry is scheduled 3000 ms later and goes through REQUEST_AGAIN,
                        // which increments count.
                        mHadler.sendEmptyMessageDelayed(REQUEST_AGAIN, 3000);
                    } else {
                        // The retry budget is used up: hide the dialog and zero the counter for
                        // the next round.
                        mHadler.sendEmptyMessage(CANCEL_DIALOG);
                        mHadler.sendEmptyMessage(RESET_COUNT);
                    }
                }
            }
        });
    }

    /**
     * The buy button stays disabled while the sheet is open; every dismiss path of the sheet
     * enables it again.
     */
    private void payByAliOrWechat() {
        tvButton.setEnabled(false);
        showPayPop();
    }

    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    private View popupView;

    private void showPayPop() {
        // A new popup and view are built on every call, so the fields always refer to the latest
        // sheet.
        popupView = View.inflate(this, R.layout.layout_pop_pay, null);
        popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                tvButton.setEnabled(true);
                WindowUtil.lighton(act);
            }
        });
        // With a background set plus focusable and outside-touchable, a tap outside the sheet or
        // the back key dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Slides the sheet from one parent height below its resting place up to rest (Y 1.0 to
        // 0.0), speeding up over 200 ms.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        TextView textView = popupView.findViewById(R.id.tv_price);
        // No space after the sign here, so price 99 shows "￥99".
        textView.setText("￥" + lessonDetailModel.getPrice());
        popupView.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                WindowUtil.lighton(act);
                tvButton.setEnabled(true);
            }
        });
        popupView.findViewById(R.id.rl_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment request is started and the sheet is closed straight away. The result
                // arrives later through the PayUtils callbacks.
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

        // This second setOnDismissListener replaces the first one; both do the same thing,
        // re-enabling the buy button and undimming the window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //uncover activity`s bg
                tvButton.setEnabled(true);
                WindowUtil.lighton(act);
            }
        });
        // Anchored at the bottom centre of rlMain, then the slide-up animation starts on the
        // sheet's content.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);

    }

    /**
     * Asks the server to sign an Alipay app payment for one unit of the course at the detail
     * price, using the course name as the description. order_type is sent as the string "2" here.
     */
    private void payAlipay() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", PayUtils.Ali_APP_ID);
        jsonObject.addProperty("order_type", "2");
        jsonObject.addProperty("id", lessonDetailModel.getId());
        jsonObject.addProperty("quantity", 1);
        jsonObject.addProperty("unit_price", lessonDetailModel.getPrice());
        jsonObject.addProperty("desc", lessonDetailModel.getName());
        Log.e("mcl", new Gson().toJson(jsonObject));
        HttpManager.post("/api/estore/ali/app_pay/", jsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                Log.e("mcl", json);
                JsonObject response = new JsonParser().parse(json).getAsJsonObject();
                if (response.has("data")) {
                    // "data" must be a JSON object. It is turned back into a string so that
                    // payByAliPay can map it onto AlipayEntity.
                    return response.get("data").getAsJsonObject().toString();
                }
                // A null result stops in onSuccess, before the log and payByAliPay.
                return null;
            }

            @Override
            public void onSuccess(String info) {
                if (info == null) return;
                Log.e("mcl", info);
                payByAliPay(info);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Same request as payAlipay, but with the WeChat app id and endpoint. The signed "data" object
     * is turned into a WxPayEntity.
     */
    private void payWechat() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", PayUtils.WECHAT_APP_ID);
        jsonObject.addProperty("order_type", "2");
        jsonObject.addProperty("id", lessonDetailModel.getId());
        jsonObject.addProperty("quantity", 1);
        jsonObject.addProperty("unit_price", lessonDetailModel.getPrice());
        jsonObject.addProperty("desc", lessonDetailModel.getName());
        HttpManager.post("/api/estore/we_chat/app_pay/", jsonObject, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                Log.e("mcl", json);
                JsonObject response = new JsonParser().parse(json).getAsJsonObject();
                if (response.has("data")) {
                    return response.get("data").getAsJsonObject().toString();
                }
                return null;
            }

            @Override
            public void onSuccess(String info) {
                if (info == null) return;
                Log.e("mcl", info);
                payByWeChat(info);
            }
        });
    }

    private PayUtils payUtils;

    /**
     * Maps the signed order onto AlipayEntity and hands it to PayUtils, which reports success or
     * cancel through the listener methods.
     */
    private void payByAliPay(final String orderInfo) {
        AlipayEntity alipayEntity = JsonUtils.fromJson(orderInfo, AlipayEntity.class);
        payUtils.payByAliPay(alipayEntity);
    }

    private void payByWeChat(String result) {
        if (result == null) return;
        WxPayEntity wxPayEntity = JsonUtils.fromJson(result, WxPayEntity.class);
        payUtils.payByWechat(wxPayEntity);
    }

    /**
     * Sets the whole activity window's alpha: 0.5 dims it behind the agreement popup and 1
     * restores it.
     */
    private void setBackAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        act.getWindow().setAttributes(lp);
    }


    /**
     * Does not reload directly. It posts PaySuccessEvent, which refreshPay receives on the main
     * thread and uses to reload the page. WeChat success comes through here too, by way of
     * wxPaySuccess.
     */
    @Override
    public void aliPayCallBack() {
        postEvent(new PaySuccessEvent());
    }

    /**
     * A cancel reported as an event shows the same toast as a cancelled Alipay payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPayCancel(PayCancelEvent event) {
        aliPayCancle();
    }

    @Override
    public void aliPayCancle() {
        showToast(getResources().getString(R.string.pay_cancel));
    }

    /**
     * Both WeChat callbacks reuse the Alipay handlers, so both payment channels end the same way.
     */
    public void wxPayCancle() {
        aliPayCancle();
    }

    public void wxPaySuccess(PayResp resp) {
        aliPayCallBack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player so no video keeps playing while the activity is in the
        // background.
        Jzvd.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChangedEvent(ItemEvent event) {
        // Item selections are ignored while pause is set, so the buttons are not redrawn for an
        // activity that is off screen.
        if (pause) return;
        refreshView(event.getContentDetailModel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPay(PaySuccessEvent event) {
        // Both flags are cleared before reloading, so initView waits for two fresh responses
        // instead of firing on the first.
        isList = false;
        isDetail = false;
        initData();
    }

    /**
     * Builds the detail page (position 0) and the content list page (position 1). The title array
     * has two entries, so getCount is 2 and getItem is only asked for those positions.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        String[] title = {getResources().getString(R.string.string_estore_detail), getResources().getString(R.string.string_estore_list)};
        LessonDetailLiveFragment fragment1;

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // FragmentPagerAdapter calls getItem only when the manager has no fragment for
                    // that position yet, so these fields hold the instances this adapter created.
                    fragment1 = LessonDetailLiveFragment.newInstance();
                    return fragment1;
                case 1:
                    fragment2 = LessonListLiveFragment.newInstance();
                    return fragment2;
            }
            return null;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    private void joinMeeting(ContentDetailModel contentDetailModel) {
    }


    private void registerMeetingServiceListener() {


    }

    /**
     * Stops the frame animation and clears every message on the rotation handler, which ends its
     * self-rescheduling loop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    //离线缓存图片重新上传后调整进度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUploadProgressChanged(PhotoUploadProgressEvent event) {
        // Event type 1 is treated as a finished upload, 2 as a counter refresh and 3 as a failure.
        // Any event, whatever its type, makes the progress strip visible.
        String uuid = event.getUuid();
        isShowProgress = true;
        linear_photo_list_upload.setVisibility(View.VISIBLE);
        int type = event.getType();
        switch (type) {
            case 1:
                // current counts up even if the uuid is not in the queue. With uploadNum 3, the
                // first success shows "1" and "/3".
                current += 1;
                textUploadCurrent.setText(String.valueOf(current));
                textUploadAll.setText("/" + String.valueOf(uploadNum));
                // Walks backwards so that remove(i) cannot shift an unvisited element, and stops
                // at the first matching uuid.
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto recordPhoto = waitingForUploadPhotoList.get(i);
                    if (recordPhoto.getUuid().equals(uuid)) {
                        recordPhoto.setFailed(false);
                        waitingForUploadPhotoList.remove(i);
                        try {
                            daoManager.deleteRecordUploadByUUID(uuid);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // Once the last queued photo is removed, the whole upload table is cleared
                        // as well.
                        if (waitingForUploadPhotoList.size() <= 0) {
                            daoManager.deleteAllRecordUploadPhotos();
                        }
                        break;
                    }
                }
                // An empty queue hides the strip and resets current. uploadNum is left alone until
                // the next query sets it.
                if (waitingForUploadPhotoList.size() == 0) {//上传完毕
                    linear_photo_list_upload.setVisibility(View.GONE);
                    isShowProgress = false;
                    current = 0;
                }
                break;
            case 2:
                textUploadCurrent.setText(String.valueOf(current));
                textUploadAll.setText("/" + String.valueOf(uploadNum));
                break;
            case 3:
                // A failed photo is flagged both in memory and in the database but stays in the
                // queue, so the strip stays visible and the photo still counts toward uploadNum.
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto recordPhoto = waitingForUploadPhotoList.get(i);
                    if (recordPhoto.getUuid().equals(uuid)) {
                        recordPhoto.setFailed(true);
                        try {
                            daoManager.updateUploadFailByUUID(uuid, true);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(LessonRefreshEvent event) {
        // Reloads only the content list. The detail and the buttons are not redrawn.
        refreshList();
    }

    /**
     * Same request and parsing as getList, but it leaves isList alone and never calls initView; it
     * only refreshes dataList and passes it to the list page.
     */
    private void refreshList() {
        HttpManager.get(String.format("/api/courseact/app/course/%1$d/content/", lessonModel.getId()), this, new HttpManager.OnResponse<List<ContentDetailModel>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public List<ContentDetailModel> analyseResult(String json) {
                List list = null;
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject.has("data")) {
                    list = new ArrayList<>();
                    ContentDetailModel[] models = JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), ContentDetailModel[].class);
                    list.addAll(Arrays.asList(models));
                }
                return list;
            }

            @Override
            public void onSuccess(List<ContentDetailModel> list) {
                dataList.clear();
                if (list != null) {
                    dataList.addAll(list);
                }
                // fragment2 is only set once the pager has created the list page. If this event
                // arrives before that, fragment2 is still null and only dataList is refreshed.
                if (fragment2 != null) {
                    fragment2.setDataList(dataList);
                }
            }

            @Override
            public void onFailed(int errorCode, String des, String errBody) {
                super.onFailed(errorCode, des, errBody);
                cancelLoadDialog();
            }
        });
    }


    /*===================上传图片===============================*/
    private boolean isShowProgress;
    /**
     * In-memory queue of pending uploads, unique by uuid. It is merged from the database on each
     * resume and emptied by success events.
     */
    private ArrayList<RecordUploadPhoto> waitingForUploadPhotoList = new ArrayList<>();
    /**
     * Total shown after the slash. It stays -1 until a query finds at least one pending photo,
     * then holds the queue size after the merge.
     */
    private int uploadNum = -1;
    /**
     * Successful uploads counted in the current batch; it returns to 0 when the queue empties.
     */
    private int current = 0;
    /**
     * Obtained while the activity is being constructed, with the activity passed as the argument.
     */
    private DAOManager daoManager = DAOManager.getInstance(this);

    @Override
    protected void onResume() {
        // Pending uploads are reloaded on every return to the foreground, not only on first
        // launch.
        super.onResume();
        //query data
        querySavedUploadPhoto();
    }

    private synchronized void querySavedUploadPhoto() {
        // Every onResume restarts the rotation handler, dropping any queued tick first, so each
        // message schedules its own successor and only one rotation loop runs.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        List<RecordUploadPhoto> resultList = null;
        try {
            // A database error is only printed, and resultList stays null, which is handled the
            // same as an empty result.
            resultList = daoManager.queryRecordPhotoUpload();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // With nothing stored, the strip is hidden and the method returns before the merge, so the
        // in-memory queue and uploadNum keep their earlier values.
        if (resultList == null || resultList.size() == 0) {
            linear_photo_list_upload.setVisibility(View.GONE);
            return;
        }
        for (RecordUploadPhoto recordPhoto : resultList) {
            // Records whose local file no longer exists are skipped, as are uuids already in the
            // queue. Example: the database holds A, B and C, B's file is gone and A is already
            // queued, so only C is added and uploadNum becomes 2.
            if (!new File(recordPhoto.getPhotoUri()).exists()) continue;
            boolean exist = false;
            for (RecordUploadPhoto recordPhoto1 : waitingForUploadPhotoList) {
                if (recordPhoto1.getUuid().equals(recordPhoto.getUuid())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                waitingForUploadPhotoList.add(recordPhoto);
            }
        }
        uploadNum = waitingForUploadPhotoList.size();
    }

    private Handler handler = new Handler() {
        // Starts at 45 and is raised before each step, so the first tick turns the icon to 90
        // degrees.
        private int degree = 45;

        @Override
        public void handleMessage(Message msg) {
            degree += 45;
            // Both pivot coordinates use half the width, which is the icon's centre when it is
            // square.
            imgPhotoListUploadAnim.setPivotX(imgPhotoListUploadAnim.getWidth() / 2);
            imgPhotoListUploadAnim.setPivotY(imgPhotoListUploadAnim.getWidth() / 2);
            ObjectAnimator animator = ObjectAnimator.ofFloat(imgPhotoListUploadAnim, "rotation", new float[]{degree});
            // The rotation is set as an absolute angle over 1 ms, so each tick is an immediate
            // 45-degree jump rather than a smooth turn.
            animator.setDuration(1);
            animator.start();
            // The loop runs until the activity is destroyed: each message posts the next one, so the icon
            // keeps turning by 45 degrees every 300 ms for as long as the handler has messages,
            // even while the progress bar is hidden.
            this.sendEmptyMessageDelayed(1, 300);
        }
    };

}
