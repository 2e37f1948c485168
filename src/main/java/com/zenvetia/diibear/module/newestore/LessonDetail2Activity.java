/*
 * Shows one course's detail page. It requests the course summary and its content list at the same
 * time, and builds the three-tab pager and the header once both have arrived. The header plays the
 * current item's video, links to a viewer for other item types, or shows a purchase prompt when
 * the course has a price and is not bought. Buying goes through a pay popup: the server is asked
 * for payment data, which PayUtils then uses for Alipay or WeChat, and a PaySuccessEvent reloads
 * the page. Two mHadler polls seek to the saved position and report completion, and saveProgress
 * also posts the position on pause and on item change. EventBus events from other screens switch
 * items, refresh the list and drive a photo-upload progress bar whose queue is read from
 * DAOManager on each resume.
 */
package com.zenvetia.diibear.module.newestore;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.utils.StringUtils;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.event.PhotoUploadProgressEvent;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.MaxLengthEvent;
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
import com.zenvetia.diibear.module.newestore.fragment.LessonCommentFragment;
import com.zenvetia.diibear.module.newestore.fragment.LessonDetailFragment;
import com.zenvetia.diibear.module.newestore.fragment.LessonListFragment;
import com.zenvetia.diibear.module.newestore.jzplayer.JZMediaExo;
import com.zenvetia.diibear.module.swEstore.VIPBuyActivity;
import com.zenvetia.diibear.util.AppManager2;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PayUtils;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.PointsShowDialog;
import com.zenvetia.diibear.view.MyJzvdstd;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情页
 */
public class LessonDetail2Activity extends BaseActivity implements PayUtils.PayResultListener , PlatformActionListener {
    public static final String EXTRA_UPLOAD_PHOTO_LIST = "uploadRecordPhotoList";
    /**
     * Overlay over the cover for document-like items (types 2 and 6); refreshView fills its texts
     * and sets a click handler that opens the matching viewer for that item.
     */
    @BindView(R.id.rl_gray)
    RelativeLayout rlGray;
    /**
     * Purchase overlay, shown only while the course has a price above 0 and getBuy_ornot() is 0;
     * its tv_buy button opens the same pay popup as tvButton.
     */
    @BindView(R.id.rl_gray2)
    RelativeLayout rlGray2;
    @BindView(R.id.rl_gray3)
    RelativeLayout rlGray3;
    @BindView(R.id.rl_gray4)
    RelativeLayout rlGray4;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.videoController1)
    MyJzvdstd videoController1;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_person_count)
    TextView tvPersonCount;
    @BindView(R.id.collection)
    ImageView collection;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.tv_buy_vip)
    TextView tvBuyVip;
    @BindView(R.id.tv_buy_vip_description)
    TextView tvBuyVipDescription;
    @BindView(R.id.tv_vip_test_description)
    TextView tvVipTestDescription;
    @BindView(R.id.tv_vip_begin_test_look)
    TextView tvVipBeginTestLook;
    /**
     * Upload progress bar; shown on any PhotoUploadProgressEvent and hidden again when the waiting
     * queue becomes empty, or when querySavedUploadPhoto finds nothing stored.
     */
    @BindView(R.id.linear_photo_list_upload)
    LinearLayout linear_photo_list_upload;
    @BindView(R.id.text_upload_current)
    TextView textUploadCurrent;
    @BindView(R.id.text_upload_all)
    TextView textUploadAll;
    @BindView(R.id.img_photo_list_upload_rotate)
    ImageView imgPhotoListUploadAnim;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.tv_bottom_buy_course)
    TextView tv_bottom_buy_course;
    @BindView(R.id.tv_bottom_buy_vip)
    TextView tv_bottom_buy_vip;
    /**
     * Read from the "lesson" intent extra; only its id (to build request paths) and its course
     * name (as the first title) are used here.
     */
    private LessonModel lessonModel;
    /**
     * Null until getDetail succeeds; initView, refreshView, refreshView2 and the pay requests
     * dereference it, so they may run only after the detail has loaded.
     */
    private LessonDetailModel lessonDetailModel;
    private AlertDialog addCourseDialog;
    /**
     * Set by myPagerAdapter.getItem when the pager creates the list and comment tabs; until then
     * they stay null, which is why every push of fresh data checks them first.
     */
    private LessonListFragment fragment2;
    private LessonCommentFragment fragment3;
    private TranslateAnimation animation;
    private PopupWindow popupWindow;
    /**
     * Filled by the first successful purchase-order POST in createOrder and then kept, so a second
     * createOrder skips the POST and only asks for credentials again for the same order id.
     */
    private OrderModel orderModel;
    private PayUtils payUtils;
    private MyIndicatorAdapter2 indicatorAdapter;
    /**
     * Tab titles; initView clears it first because a reload after payment calls initView again and
     * would otherwise add the three titles a second time.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Content items shared with the tabs through getDataList; it is always cleared and refilled in
     * place, never replaced, so anyone holding the reference sees each reload.
     */
    private List<ContentDetailModel> dataList = new ArrayList<>();
    /**
     * Readiness flags for the two start-up requests; whichever response arrives second finds both
     * true and builds the page. refreshPay clears both so a reload waits for both responses again.
     */
    private boolean isDetail = false;
    private boolean isList = false;
    /**
     * Number of credential retries made by startOCBCPay; 0 marks the first request, the only one
     * that shows the loading dialog, and RESET_COUNT sets it back to 0 after giving up.
     */
    private int count = 0;
    /**
     * Message codes for mHadler; the VIDEO_ codes start polls that check the player once a second.
     */
    private static final int REQUEST_AGAIN = 1;
    private static final int RESET_COUNT = 2;
    private static final int SHOW_TOAST = 3;
    private static final int CANCEL_DIALOG = 4;
    private static final int SHOW_DIALOG = 5;
    private static final int VIDEO_STATUS = 21;
    private static final int VIDEO_JUMP_LOCATION = 22;
    private static final int VIDEO_COMPLETE = 23;
    private View popupView;
    /**
     * Duration in milliseconds, read when the player first reaches state 5; VIDEO_COMPLETE saves
     * only while this is above 0, so completion is never sent before a duration has been read.
     */
    private long videoLength = 0;
    /**
     * Created with the no-argument Handler constructor while the activity is built, so messages
     * run on that thread's looper, the main one, and can touch views directly.
     */
    private Handler mHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Scheduled 3 s after a status-2 credentials reply; counting before the request is
                // what lets startOCBCPay stop after four retries.
                case REQUEST_AGAIN:
                    count = count + 1;
                    startOCBCPay();
                    break;
                case RESET_COUNT:
                    count = 0;
                    break;
                case SHOW_TOAST:
                    Toast.makeText(act, "1234", Toast.LENGTH_SHORT).show();
                    break;
                case CANCEL_DIALOG:
                    // The cancel is posted through runOnUiThread, although this handler already
                    // runs on the main thread.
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
                // Waits for the player to reach state 5, then reads the duration. For an
                // unfinished item it locks the seek bar and jumps to the saved position, which is
                // in seconds: getMax_length() of 75 gives seekTo(75000). A finished item keeps the
                // seek bar free and stays where it starts.
                case VIDEO_JUMP_LOCATION:
                    if (videoController1 != null) {
                        if (videoController1.state == 5 && currentLesson != null) {
                            videoLength = videoController1.mediaInterface.getDuration();
                            if (currentLesson.isIs_finished()) {
                                videoController1.progressBar.setEnabled(true);
                            } else {
                                videoController1.progressBar.setEnabled(false);
                                videoController1.mediaInterface.seekTo(1000 * currentLesson.getMax_length());
                            }
                            // Removing pending copies here ends the poll; it only starts again
                            // from onResume, onBindFinish or an item change.
                            mHadler.removeMessages(VIDEO_JUMP_LOCATION);
                        } else {
                            // Dropping queued copies before re-posting keeps a single pending
                            // message, even when onBindFinish, onResume and item changes each
                            // start the poll.
                            mHadler.removeMessages(VIDEO_JUMP_LOCATION);
                            mHadler.sendEmptyMessageDelayed(VIDEO_JUMP_LOCATION, 1000);
                        }
                    }
                    break;
                // Waits for player state 7. If the item is not yet marked finished and a duration
                // is known, it marks the item finished and saves a position of videoLength / 1000
                // + 1 with type 1, so the points dialog may show. For example, 125400 ms gives 125
                // + 1 = 126 s, just past the truncated length. When the item was already finished,
                // nothing is re-posted and the poll stops.
                case VIDEO_COMPLETE:
                    if (videoController1 != null) {
                        if (videoController1.state == 7) {
                            if (!currentLesson.isIs_finished() && videoLength > 0) {
                                currentLesson.setIs_finished(true);
                                saveProgress((videoLength / 1000 + 1), 1);
                                mHadler.removeMessages(VIDEO_COMPLETE);
                            }
                        } else {
                            mHadler.removeMessages(VIDEO_COMPLETE);
                            mHadler.sendEmptyMessageDelayed(VIDEO_COMPLETE, 1000);
                        }
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Starts true and is set true again on every touch of the start button; saves made on pause
     * and on item change happen only while it is true.
     */
    private boolean isSaveVideoProgress = true;
    /**
     * Uploads still pending, limited to entries whose file exists and kept unique by uuid; success
     * events remove their entry, failure events only mark it as failed.
     */
    private ArrayList<RecordUploadPhoto> waitingForUploadPhotoList = new ArrayList<>();
    /**
     * Total shown after the slash; -1 until querySavedUploadPhoto first fills the queue, after
     * which it holds the queue size at that moment.
     */
    private int uploadNum = -1;
    /**
     * Successful uploads counted since the queue last emptied; it goes back to 0 when the last
     * entry is removed.
     */
    private int current = 0;
    private boolean isShowProgress;
    private DAOManager daoManager = DAOManager.getInstance(this);
    /**
     * Spins the upload indicator by 45 degrees every 300 ms while this activity is resumed.
     * Each message schedules the next one, and each call to querySavedUploadPhoto restarts the
     * chain.
     */
    private Handler handler = new Handler() {
        // The angle keeps growing without wrapping, so message n rotates the image to an absolute
        // 45 + 45n degrees; a 1 ms animation makes each step an instant jump.
        private int degree = 45;

        @Override
        public void handleMessage(Message msg) {
            degree = degree + 45;
            // Both pivots use the width, which puts the centre of rotation in the middle of a
            // square image.
            imgPhotoListUploadAnim.setPivotX(imgPhotoListUploadAnim.getWidth() / 2);
            imgPhotoListUploadAnim.setPivotY(imgPhotoListUploadAnim.getWidth() / 2);
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgPhotoListUploadAnim,
                    "rotation", degree);
            mAnimator.setDuration(1);
            mAnimator.start();
            handler.sendEmptyMessageDelayed(1, 300);
        }
    };

    public LessonDetailModel getLessonDetailModel() {
        return lessonDetailModel;
    }

    public LessonModel getLessonModel() {
        return lessonModel;
    }

    /**
     * Returns the live list itself, not a copy, so readers see the clear-and-refill done later by
     * getList and refreshList.
     */
    public List<ContentDetailModel> getDataList() {
        return dataList;
    }

    /**
     * Sets up sharing and the pay helper, reads the lesson extra, starts both video polls and
     * requests the page data. Without a "lesson" extra it returns before any request, so only the
     * back button does anything.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ShareSDK.initSDK(act);
        // The WeChat API object is registered with the app id before PayUtils receives it, so a
        // later payByWechat call uses a registered instance.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, PayUtils.WECHAT_APP_ID);
        iwxapi.registerApp(PayUtils.WECHAT_APP_ID);
        payUtils = new PayUtils(iwxapi, this);
        payUtils.setResultListener(this);
        AppManager2.addActivity(this);
        bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        lessonModel = intent.getParcelableExtra("lesson");
        // Everything after this point dereferences lessonModel, including the request paths built
        // in getDetail and getList.
        if (lessonModel == null) {
            return;
        }

        // Both polls are started here and again in onResume and on item changes; each poll ends
        // after its own condition is met or when the screen pauses.
        mHadler.sendEmptyMessage(VIDEO_JUMP_LOCATION);

        mHadler.sendEmptyMessage(VIDEO_COMPLETE);

        // Returning false leaves the touch to the button's normal handling; the listener only
        // turns progress saving back on.
        videoController1.startButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isSaveVideoProgress = true;
                return false;
            }
        });
        setDefaultView();
        initData();
    }

    private void setDefaultView() {
        // The title shows the intent's course name until initView replaces it with the detail's
        // name.
        tService.setText(R.string.string_lesson_detail_name);
        tvTitle.setText(lessonModel.getCourse_name());
    }

    private void initData() {
        getDetail();
        getList();
    }

    /**
     * Asks for the course summary. A response without a "data" key parses to null, which leaves
     * isDetail false, so the page is never built from that response. On a later reload the new
     * detail is also handed to any tab fragments that already exist.
     */
    private void getDetail() {
        HttpManager.get(String.format("/api/courseact/app/course/%1$d/", lessonModel.getId()), this, new HttpManager.OnResponse<LessonDetailModel>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public LessonDetailModel analyseResult(String data) {
                JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                if (jsonObject.has("data")) {
                    return JsonUtils.fromJson(jsonObject.get("data"), LessonDetailModel.class);
                }
                return null;
            }

            @Override
            public void onSuccess(LessonDetailModel result) {
                lessonDetailModel = result;
                if (fragment2 != null) {
                    fragment2.setLessonDetail(lessonDetailModel);
                }

                if (fragment3 != null) {
                    fragment3.setLessonDetail(lessonDetailModel);
                }
                // Null detail means not ready, even though the request itself succeeded.
                isDetail = lessonDetailModel != null;
                if (isDetail && isList) {
                    cancelLoadDialog();
                    initView();
                }
            // Only a value of 1 changes the icon to the filled one here; any other value leaves
            // the icon as the layout set it.
            if (lessonDetailModel!=null) {
                if (lessonDetailModel.getIs_fav()==1){
                    collection.setImageResource(R.drawable.collection);
                }
            }
            }

            @Override
            public void onFailed(int code, String error, String description) {
                super.onFailed(code, error, description);
                cancelLoadDialog();
            }
        });
    }

    /**
     * Asks for the course content. A response without "data" yields null, which leaves dataList
     * empty but still sets isList, so the page can be built and falls back to refreshView2.
     */
    private void getList() {
        HttpManager.get(String.format("/api/courseact/app/course/%1$d/content/", lessonModel.getId()), this, new HttpManager.OnResponse<List<ContentDetailModel>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public List<ContentDetailModel> analyseResult(String data) {
                List<ContentDetailModel> list = new ArrayList<>();
                JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                if (jsonObject.has("data")) {
                    // Arrays.asList is copied into the new ArrayList, so the result can be changed
                    // later by clear and addAll.
                    list.addAll(Arrays.asList(JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(),
                            ContentDetailModel[].class)));
                    return list;
                }
                return null;
            }

            @Override
            public void onSuccess(List<ContentDetailModel> result) {
                dataList.clear();
                if (result != null) {
                    dataList.addAll(result);
                }

                isList = true;
                if (isDetail && isList) {
                    cancelLoadDialog();
                    initView();
                }
            }

            @Override
            public void onFailed(int code, String error, String description) {
                super.onFailed(code, error, description);
                cancelLoadDialog();
            }
        });
    }

    /**
     * Builds the page once both responses are in: cover image, header for the first item, bottom
     * buy button, title, learner count and the three tabs. It runs again after each payment
     * reload, so every step has to be repeatable.
     */
    private void initView() {
        list.clear();
        RequestOptions options = new RequestOptions().centerCrop()
                .error(R.drawable.icon_default_school).placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide is given the application context, so the load is not tied to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(lessonDetailModel.getImg()).apply(options).into(ivCover);
        // With at least one item, the header shows the first one; with none it only shows the
        // cover or the purchase prompt.
        if (dataList != null && dataList.size() > 0) {
            refreshView(dataList.get(0));
        } else {
            refreshView2();
        }
        // The bottom buy button opens the pay popup and dims the window; both buttons stay
        // disabled until the popup is dismissed.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payByAliOrWechat();
                lightoff();
            }
        });
        viewPager.setScrollable(false);
        tvTitle.setText(lessonDetailModel.getName());
        // The learner count is put into the localized template, so the text comes from the string
        // resource.
        tvPersonCount.setText(String.format(getResources().getString(R.string.string_lesson_person2), lessonDetailModel.getLearning_num()));
        list.add(getResources().getString(R.string.string_estore_detail));
        list.add(getResources().getString(R.string.string_estore_list));
        list.add(getResources().getString(R.string.string_estore_comment));
        indicatorAdapter = new MyIndicatorAdapter2(act, list, viewPager);
        CommonNavigator commonNavigator = new CommonNavigator(act);
        commonNavigator.setAdapter(indicatorAdapter);
        indicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind ties the indicator to the pager, so page changes move the
        // indicator.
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
     * Header for a course with no content items. The rule is the same as in refreshView: a price
     * above 0 with getBuy_ornot() of 0 shows the purchase overlay and the priced button, and
     * anything else shows only the cover. For example, a price of 0 always takes the else branch,
     * whatever getBuy_ornot() returns.
     */
    private void refreshView2() {
        if (lessonDetailModel.getPrice() > 0 && lessonDetailModel.getBuy_ornot() == 0) {
            videoController1.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            rlGray.setVisibility(View.GONE);
            rlGray2.setVisibility(View.VISIBLE);
            tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payByAliOrWechat();
                    lightoff();
                }
            });
            tvButton.setVisibility(View.VISIBLE);
            // The button reads the buy title, a yuan sign and the raw price, for example title +
            // "￥ 99.0" if getPrice() returns 99.0.
            tvButton.setText(getResources().getString(R.string.estore_lesson_buy_title) + "￥ " + lessonDetailModel.getPrice());
            tvButton.setEnabled(true);
        } else {
            tvButton.setVisibility(View.GONE);
            rlGray.setVisibility(View.GONE);
            rlGray2.setVisibility(View.GONE);
            videoController1.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
        }
    }

    private ContentDetailModel currentLesson;

    /**
     * Shows one content item in the header and records it as currentLesson, which the polls,
     * saveProgress and onCurrentEvent all read. A locked course always gets the purchase prompt.
     * Otherwise type 1 plays a video, types 2 and 6 show an overlay that opens LessonLookActivity
     * or PdfLessonActivity, and any other type shows only the cover.
     */
    private void refreshView(final ContentDetailModel contentDetailModel) {
        // Resetting the purchase overlay and the start button first keeps state from the previous
        // item from carrying over to this one.
        rlGray2.setVisibility(View.GONE);
        videoController1.startButton.setEnabled(true);
        currentLesson = contentDetailModel;
        if (lessonDetailModel.getPrice() > 0 && lessonDetailModel.getBuy_ornot() == 0) {
            videoController1.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            rlGray.setVisibility(View.GONE);
            rlGray2.setVisibility(View.VISIBLE);
            tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payByAliOrWechat();
                    lightoff();
                }
            });

            tvButton.setVisibility(View.VISIBLE);
            tvButton.setText(getResources().getString(R.string.estore_lesson_buy_title) + "￥ " + lessonDetailModel.getPrice());
            tvButton.setEnabled(true);
        } else {
            tvButton.setVisibility(View.GONE);
            if (contentDetailModel.getType() == 1) {
                videoController1.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the cover's space in the layout while the video
                // is shown.
                ivCover.setVisibility(View.INVISIBLE);
                rlGray.setVisibility(View.GONE);
                // A null or empty URL means there is nothing to play, so the cover comes back
                // instead of the player.
                if (contentDetailModel.getUrl() != null && !"".equals(contentDetailModel.getUrl())) {
                    videoController1.setVisibility(View.VISIBLE);
                    initPlayVideo(contentDetailModel.getUrl());
                } else {
                    ivCover.setVisibility(View.VISIBLE);
                }
            } else if (contentDetailModel.getType() == 2) {
                videoController1.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
                rlGray.setVisibility(View.VISIBLE);
                tvName.setText(contentDetailModel.getName());
                tvLook.setText(getResources().getString(R.string.estore_hint));
                rlGray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The viewer receives the item under "contentDetail" and the course id
                        // under "Course_id".
                        bundle.putParcelable("contentDetail", contentDetailModel);
                        bundle.putInt("Course_id", lessonDetailModel.getId());
                        openActivity(LessonLookActivity.class, bundle);
                    }
                });
            } else if (contentDetailModel.getType() == 6) {
                videoController1.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
                rlGray.setVisibility(View.VISIBLE);
                tvName.setText(contentDetailModel.getName());
                tvLook.setText(getResources().getString(R.string.estore_hint_wendang));
                rlGray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("contentDetail", contentDetailModel);
                        bundle.putInt("Course_id", lessonDetailModel.getId());
                        openActivity(PdfLessonActivity.class, bundle);
                    }
                });
            } else {
                rlGray.setVisibility(View.GONE);
                rlGray2.setVisibility(View.GONE);
                videoController1.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds and shows a dialog that cannot be cancelled, so only its two buttons close it. The
     * positive label is the string resource id passed as end. A pay_type of 2 sends the user to
     * VIPBuyActivity, and any other value opens the pay popup.
     */
    private void initAddCourseDialog(int end) {
        addCourseDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.string_begin_test_look_end)
                .setNegativeButton(R.string.txt_hint_cancel, null)
                .setPositiveButton(end, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (lessonDetailModel.getPay_type() == 2) {
                            Intent intent = new Intent(act,
                                    VIPBuyActivity.class);
                            act.startActivity(intent);
                        } else {
                            payByAliOrWechat();
                            lightoff();
                        }
                    }
                }).setCancelable(false).create();
        addCourseDialog.show();
    }

    /**
     * Copies the saved position and finished flag from the event into the current item, so the
     * next VIDEO_JUMP_LOCATION poll seeks to that position. currentLesson must already be set when
     * this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentEvent(MaxLengthEvent event) {
        currentLesson.setMax_length(event.getMaxLength());
        currentLesson.setIs_finished(event.isFinish());
    }

    /**
     * Both buy buttons are disabled before the popup opens, so a second tap cannot open another
     * popup; the popup's dismiss listener enables them again.
     */
    private void payByAliOrWechat() {
        tv_buy.setEnabled(false);
        tvButton.setEnabled(false);
        showPayPop();
    }

    /**
     * Inflates and shows a new pay popup at the bottom of rlMain, with the price and three
     * choices: close, Alipay and WeChat. The popup is focusable and closes on an outside touch.
     * Its dismiss listener is replaced further down, so the one that takes effect both restores
     * the window brightness and enables the buy buttons again.
     */
    private void showPayPop() {
        popupView = View.inflate(this, R.layout.layout_pop_pay, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup slides up from one full parent height below to its place, over 200 ms and
        // speeding up as it goes.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        TextView tv_price = popupView.findViewById(R.id.tv_price);
        tv_price.setText("￥" + lessonDetailModel.getPrice());
        popupView.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                lighton();
                tv_buy.setEnabled(true);
                tvButton.setEnabled(true);
            }
        });
        // The payment request is started before the popup is dismissed; dismissing enables the buy
        // buttons again right away, while the request is still running.
        popupView.findViewById(R.id.rl_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAlipay();
                popupWindow.dismiss();
                lighton();
            }
        });
        popupView.findViewById(R.id.rl_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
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
        // This second listener replaces the one set above, so dismissing the popup also enables
        // both buy buttons again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
                tv_buy.setEnabled(true);
                tvButton.setEnabled(true);
            }
        });
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Window alpha 0.3 dims the whole activity while the popup is shown; lighton sets it back to
     * 1.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Sends the course id, price and name, with quantity 1 and order_type "1", to the server's
     * Alipay endpoint. The "data" object of the reply is serialized back to text and passed to
     * payByAliPay. A reply without "data" gives null, and then nothing further happens.
     */
    private void payAlipay() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", PayUtils.Ali_APP_ID);
        jsonObject.addProperty("order_type", "1");
        jsonObject.addProperty("id", lessonDetailModel.getId());
        jsonObject.addProperty("quantity", 1);
        jsonObject.addProperty("unit_price", lessonDetailModel.getPrice());
        jsonObject.addProperty("desc", lessonDetailModel.getName());

        Log.e("mcl", new Gson().toJson(jsonObject));
        HttpManager.post("/api/estore/ali/app_pay/",
                jsonObject, this, new HttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String data) {
                        Log.e("mcl", data);
                        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();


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
     * Does the same as payAlipay but uses the WeChat app id and endpoint; the returned data goes
     * to payByWeChat.
     */
    private void payWechat() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appid", PayUtils.WECHAT_APP_ID);
        jsonObject.addProperty("order_type", "1");
        jsonObject.addProperty("id", lessonDetailModel.getId());
        jsonObject.addProperty("quantity", 1);
        jsonObject.addProperty("unit_price", lessonDetailModel.getPrice());
        jsonObject.addProperty("desc", lessonDetailModel.getName());
        HttpManager.post("/api/estore/we_chat/app_pay/",
                jsonObject, this, new HttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String data) {
                        Log.e("mcl", data);
                        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();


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
     * Turns the server's data into AlipayEntity and hands it to PayUtils, which reports the
     * outcome through aliPayCallBack or aliPayCancle.
     */
    private void payByAliPay(String json) {
        AlipayEntity alipay = JsonUtils.fromJson(json, AlipayEntity.class);
        payUtils.payByAliPay(alipay);
    }

    private void payByWeChat(String data) {
        if (data == null) {
            return;
        }
        WxPayEntity wxPayEntity = JsonUtils.fromJson(data, WxPayEntity.class);

        payUtils.payByWechat(wxPayEntity);
    }

    /**
     * A WeChat cancel ends in the same toast as an Alipay cancel.
     */
    public void wxPayCancle() {
        aliPayCancle();
    }

    /**
     * A WeChat success takes the same path as an Alipay success: it posts PaySuccessEvent, which
     * reloads the page.
     */
    public void wxPaySuccess(PayResp resp) {
        aliPayCallBack();
    }

    /**
     * Disables the buy buttons, then creates a purchase order once and starts polling for
     * credentials. Once orderModel is set, later calls reset the retry count and poll again with
     * the same order. A failed POST cancels the loading dialog and enables the buttons again.
     */
    private void createOrder() {
        tv_buy.setEnabled(false);
        tvButton.setEnabled(false);
        if (orderModel == null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("order_type", 1);
            // GlobalParams.currentUser must be set by this point, since its full name is read for
            // the order's contact person.
            jsonObject.addProperty("contact_person", GlobalParams.currentUser.getFullName());
            jsonObject.addProperty("course", lessonModel.getId());
            HttpManager.post("/api/estore/purchase-order/", jsonObject, act, new HttpManager.OnResponse<OrderModel>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoadDialog();
                }

                @Override
                public OrderModel analyseResult(String data) {
                    return JsonUtils.fromJson(data, OrderModel.class);
                }

                @Override
                public void onSuccess(OrderModel result) {
                    if (result != null) {
                        orderModel = result;
                        startOCBCPay();
                    }
                }

                @Override
                public void onFailed(int code, String error, String description) {
                    super.onFailed(code, error, description);
                    cancelLoadDialog();
                    tv_buy.setEnabled(true);
                    tvButton.setEnabled(true);
                }
            });
        } else {
            count = 0;
            startOCBCPay();
        }
    }

    /**
     * Asks for credentials for orderModel, which must already be set. Status 1 opens OCBCActivity
     * with the returned data. Status 2 retries after 3 s while count is below 4. Tracing from
     * count 0: requests run with count 0, 1, 2, 3 and 4, and the fifth status 2 gives up, so there
     * are at most five requests.
     */
    private void startOCBCPay() {
        String url = String.format("/api/estore/purchase-order/%1$d/ocbc-paynow-credentials/", orderModel.getId());
        // Only the first request shows the loading dialog; the retries run while it is still in
        // place.
        if (count == 0) {
            mHadler.sendEmptyMessage(SHOW_DIALOG);
        }
        LogUtils.d("zkf url:" + url);
        HttpManager.get(url, this, new HttpManager.OnResponse<OcbcPay>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String error, String description) {
                super.onFailed(code, error, description);
            }

            // After every credentials response the dialog is cancelled and both buy buttons are
            // enabled again.
            @Override
            public void onCompleted() {
                cancelLoadDialog();
                tv_buy.setEnabled(true);
                tvButton.setEnabled(true);
            }

            @Override
            public OcbcPay analyseResult(String data) {
                JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                return JsonUtils.fromJson(jsonObject, OcbcPay.class);
            }

            @Override
            public void onSuccess(OcbcPay result) {
                LogUtils.d("zkf count:" + count);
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
                    if (count < 4) {
                        mHadler.sendEmptyMessageDelayed(REQUEST_AGAIN, 3000);
                    } else {
                        mHadler.sendEmptyMessage(CANCEL_DIALOG);
                        mHadler.sendEmptyMessage(RESET_COUNT);
                    }
                }
            }
        });

    }

    /**
     * Points the player at the URL with an empty title and the JZMediaExo engine, and uses the
     * course image, fitted inside the frame, as the poster shown before playback starts.
     */
    private void initPlayVideo(String url) {
        videoController1.setUrl(url);
        videoController1.setUp(url, "",
                0, JZMediaExo.class);
        videoController1.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(act).load(lessonDetailModel.getImg()).into(videoController1.posterImageView);
    }

    /**
     * Posts PaySuccessEvent; refreshPay receives it and reloads the page so that the bought state
     * shows.
     */
    @Override
    public void aliPayCallBack() {
        postEvent(new PaySuccessEvent());
    }

    @Override
    public void aliPayCancle() {
        showToast(getResources().getString(R.string.pay_cancel));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_detail1;
    }

    /**
     * Stops both polls and the upload spinner. It then saves the position with type 0, so no
     * points dialog, when a player exists, the item is unfinished, saving is on and at least one
     * whole second has played. For example, 4700 ms saves 4, while 800 ms gives 0 and saves
     * nothing. Finally it releases the player. currentLesson must be set whenever mediaInterface
     * exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mHadler.removeMessages(VIDEO_JUMP_LOCATION);
        mHadler.removeMessages(VIDEO_COMPLETE);
        handler.removeMessages(1);

        if (videoController1.mediaInterface != null && !currentLesson.isIs_finished()) {
            long currentDuration = videoController1.mediaInterface.getCurrentPosition();
            long seconds = currentDuration / 1000;

            if (isSaveVideoProgress && seconds > 0) {
                saveProgress(seconds, 0);
            }
        }
        // Releasing every player stops playback while the screen is not visible; onResume does not
        // rebuild the player, only restarts the polls.
        Jzvd.releaseAllVideos();
    }


    /**
     * Share results are not handled: the cancel, complete and error callbacks are all empty.
     */
    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    /**
     * Switches the header to another item. It is ignored while the base activity's pause flag is
     * set. The order matters: the old item's position is saved with type 1 while currentLesson is
     * still the old item, and only then does refreshView replace it. Saving after refreshView
     * would send the new item's content_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChangedEvent(ItemEvent event) {
        if (pause){
            return;
        }
        if (mHadler != null) {
            mHadler.sendEmptyMessage(VIDEO_JUMP_LOCATION);
            mHadler.sendEmptyMessage(VIDEO_COMPLETE);
        }
        //只有当视频还没完成的时候才进行保存
        if (videoController1.mediaInterface != null && !currentLesson.isIs_finished()) {
            long currentDuration = videoController1.mediaInterface.getCurrentPosition();
            long seconds = currentDuration / 1000;
            if (isSaveVideoProgress && seconds > 0) {
                saveProgress(seconds, 1);
            }
        }
        Jzvd.releaseAllVideos();
        refreshView(event.getContentDetailModel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPay(PaySuccessEvent event) {
        // Clearing both flags means initView runs again only after both new responses have
        // arrived.
        isList = false;
        isDetail = false;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPayCancel(PayCancelEvent event) {
        aliPayCancle();
    }

    /**
     * Updates the upload bar from events. Type 1 counts a success and removes the matching entry
     * and its stored row. When the queue becomes empty it deletes all stored uploads, hides the
     * bar and resets current. Type 3 only marks the matching entry and its row as failed. For
     * example, with uploadNum 3, two successes show "2" and "/3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUploadProgressChanged(PhotoUploadProgressEvent event) {
        String uuid = event.getUuid();
        isShowProgress = true;
        linear_photo_list_upload.setVisibility(View.VISIBLE);
        switch (event.getType()) {
            case 1://success
            {
                current++;
                textUploadCurrent.setText(String.valueOf(current));
                textUploadAll.setText("/" + String.valueOf(uploadNum));
                // The loop walks backwards, and also breaks after the first match, so removing by
                // index does not skip an entry.
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto photo = waitingForUploadPhotoList.get(i);
                    if (photo.getUuid().equals(uuid)) {//匹配到的相关的
                        photo.setFailed(false);
                        waitingForUploadPhotoList.remove(i);
                        try {
                            daoManager.deleteUploadByUUID(uuid);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        if (waitingForUploadPhotoList.size() <= 0) {
                            daoManager.deleteAllUploadPhotos();
                        }
                        break;
                    }
                }
                // The bar hides only once the queue is empty; until then it keeps showing current
                // against uploadNum.
                if (waitingForUploadPhotoList.size() == 0) {
                    linear_photo_list_upload.setVisibility(View.GONE);
                    isShowProgress = false;
                    current = 0;
                }
            }
            break;
            case 2://total  progress
                textUploadCurrent.setText(String.valueOf(current));
                textUploadAll.setText("/" + String.valueOf(uploadNum));
                break;
            case 3://failed
            {
                // A failed entry stays in the queue, so the bar does not hide until it later
                // succeeds.
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto photo = waitingForUploadPhotoList.get(i);
                    if (photo.getUuid().equals(uuid)) {//匹配到的相关的
                        photo.setFailed(true);
                        try {
                            daoManager.updateUploadFailByUUID(uuid, true);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }

            }
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(LessonRefreshEvent event) {
        // Only the list is fetched again; the header and the tabs are not rebuilt.
        refreshList();
    }

    /**
     * Reloads only the content list, for example after LessonRefreshEvent, and hands it to the
     * list tab without rebuilding the page. fragment2 exists only once the pager has created the
     * list tab.
     */
    private void refreshList() {
        HttpManager.get(String.format("/api/courseact/app/course/%1$d/content/", lessonModel.getId()), this, new HttpManager.OnResponse<List<ContentDetailModel>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public List<ContentDetailModel> analyseResult(String data) {
                List<ContentDetailModel> list = new ArrayList<>();
                JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                if (jsonObject.has("data")) {
                    list.addAll(Arrays.asList(JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(),
                            ContentDetailModel[].class)));
                    return list;
                }
                return null;
            }

            @Override
            public void onSuccess(List<ContentDetailModel> result) {
                dataList.clear();
                if (result != null) {
                    dataList.addAll(result);
                }
                // The refreshed list is passed to the list tab only if the pager has already
                // created it.
                if (fragment2 != null) {
                    fragment2.setDataList(dataList);
                }
            }

            @Override
            public void onFailed(int code, String error, String description) {
                super.onFailed(code, error, description);
                cancelLoadDialog();
            }
        });
    }

    /**
     * Restarts both video polls and reloads the upload queue, which also restarts the spinner that
     * onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mHadler != null) {
            mHadler.sendEmptyMessage(VIDEO_JUMP_LOCATION);
            mHadler.sendEmptyMessage(VIDEO_COMPLETE);
        }
        querySavedUploadPhoto();
    }

    /**
     * Restarts the spinner, then merges stored uploads into the queue. A database error leaves the
     * list null and is treated like an empty store: the bar hides and uploadNum is left as it was.
     * Entries whose file no longer exists are skipped, as are uuids already queued, so calling
     * this again does not add duplicates.
     */
    private synchronized void querySavedUploadPhoto() {
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        List<RecordUploadPhoto> list = null;
        try {
            list = daoManager.queryPhotoUpload();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (list == null || list.size() == 0) {
            linear_photo_list_upload.setVisibility(View.GONE);
            return;
        } else {
            for (RecordUploadPhoto photo : list) {
                File file = new File(photo.getPhotoUri());
                if (file.exists()) {

                    boolean isExist = false;
                    for (RecordUploadPhoto p : waitingForUploadPhotoList) {
                        if (p.getUuid().equals(photo.getUuid())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist)
                        waitingForUploadPhotoList.add(photo);
                }
            }
        }
        // uploadNum counts the merged queue, including entries kept from earlier calls.
        uploadNum = waitingForUploadPhotoList.size();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back key itself, for example by leaving full screen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * 保存视频播放进度
     */
    private void saveProgress(final long seconds, int type) {
        final JsonObject params = new JsonObject();
        if (lessonDetailModel != null) {
            params.addProperty("course_id", lessonDetailModel.getId());
        }
        if (currentLesson != null) {
            params.addProperty("content_id", currentLesson.getId());
        }
        params.addProperty("location", seconds);
        ArrayMap<String, String> headMap = new ArrayMap<>();
        try {
            headMap.put("Cookie", HttpManager.cookieHeader(act,
                    ApiContainer.API_HOST + "/api/courseact/app/content_progress/"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.post("/api/courseact/app/content_progress/", headMap, params,
                this, new HttpManager.OnResponse<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public String analyseResult(String data) {
                        return data;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onFailed(int code, String error, String description) {
                        super.onFailed(code, error, description);
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {

                            //status==1的时候说明保存进度成功
                            if (result.contains("\"status\": 1")) {
                                //改变本地的数据状态
                                for (ContentDetailModel model : dataList) {
                                    // The matching item in dataList gets the saved seconds as its
                                    // max_length, so choosing it again seeks to this position.
                                    if (model.getId() == params.get("content_id").getAsInt()) {
                                        model.setMax_length((int) seconds);
                                    }
                                }
                                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();

                                // The points array is read as [title, points]. The dialog appears
                                // only for type 1, exactly two elements and points above 0, for
                                // example a second element of 10 shows a dialog for 10 points with
                                // the first element as its title.
                                if (jsonObject.has("points") && type == 1) {
                                    JsonArray jsonArray = jsonObject.get("points").getAsJsonArray();
                                    if (jsonArray.size() == 2 && jsonArray.get(1).getAsInt() > 0) {
                                        showCompleteDialog(jsonArray.get(1).getAsInt(), jsonArray.get(0).getAsString());
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Shows the points reward dialog with the formatted count and the given title; either bottom
     * button just dismisses it.
     */
    private void showCompleteDialog(int points, String title) {
        final PointsShowDialog dialog = new PointsShowDialog(act);
        dialog.setMessage(String.format(getResources().getString(R.string.teacher_point_get_num), points)).setImageResId(R.drawable.reward_points)
                .setTitle(title)
                .setNative("")
                .setPositive("")
                .setSingle(false).setOnClickBottomListener(new PointsShowDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Click handler bound by ButterKnife for the favourite icon and the share button.
     */
    @OnClick({R.id.collection, R.id.tv_share})
    void click(View v) {
        switch (v.getId()) {
            case R.id.collection:
                collection();
                break;
            case R.id.tv_share:
                showShareMenu();
                break;
        }
    }

    /**
     * Opens a bottom dialog, as wide as the screen, with only the two WeChat options; Facebook and
     * WhatsApp are hidden and have empty handlers. Each option shares a web page built from the
     * course name, the description without tags, the image URL or a default bitmap, and the course
     * URL. It does nothing until the detail has loaded.
     */
    private void showShareMenu() {
        final Dialog mEventDialog = new Dialog(act, R.style.AlertPopDialog);
        LinearLayout event = (LinearLayout) LayoutInflater
                .from(act).inflate(R.layout.layout_share, null);
        // Screen width / 4 is stored under "phoneWidth" only while no value has been saved yet;
        // later calls keep the first value.
        if (SharePrefUtils.getInt("phoneWidth") == 0) {
            int halfWidth = ViewUtils.getScreenWidth(act) / 4;
            SharePrefUtils.saveInt("phoneWidth", ViewUtils.getScreenWidth(act) / 4);
        }
        LinearLayout linear_wechat = event.findViewById(R.id.linear_wechat);
        LinearLayout linear_wechat_friend = event.findViewById(R.id.linear_wechat_friend);
        LinearLayout linear_facebook = event.findViewById(R.id.linear_facebook);
        linear_facebook.setVisibility(View.GONE);
        LinearLayout linear_whatsapp = event.findViewById(R.id.linear_whatsapp);
        linear_whatsapp.setVisibility(View.GONE);
        linear_wechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lessonDetailModel == null) {
                    return;
                }
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(lessonDetailModel.getName());
                sp.setText(StripHT(lessonDetailModel.getDesc()));
                if (TextUtils.isEmpty(lessonDetailModel.getImg())) {
                    // Without an image URL, the default school drawable is sent as bitmap data,
                    // which requires that drawable to be a BitmapDrawable.
                    sp.setImageData(((BitmapDrawable) (act.getResources().getDrawable(R.drawable.icon_default_school))).getBitmap());
                } else {
                    sp.setImageUrl(lessonDetailModel.getImg());
                }
                sp.setUrl(lessonDetailModel.getUrl());

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(LessonDetail2Activity.this);
                wechat.share(sp);
                mEventDialog.dismiss();
            }
        });
        linear_wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lessonDetailModel == null) {
                    return;
                }
                Platform.ShareParams platformInfo = new Platform.ShareParams();
                platformInfo.setShareType(Platform.SHARE_WEBPAGE);
                platformInfo.setTitle(lessonDetailModel.getName());
                platformInfo.setText(StripHT(lessonDetailModel.getDesc()));
                if (TextUtils.isEmpty(lessonDetailModel.getImg())) {
                    platformInfo.setImageData(((BitmapDrawable) (act.getResources().getDrawable(R.drawable.icon_default_school))).getBitmap());
                } else {
                    platformInfo.setImageUrl(lessonDetailModel.getImg());
                }
                platformInfo.setUrl(lessonDetailModel.getUrl());

                // Uses the same fields as the option above, but the platform is WechatMoments
                // instead of Wechat.
                Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
                wechat.setPlatformActionListener(LessonDetail2Activity.this);
                wechat.share(platformInfo);
                mEventDialog.dismiss();
            }
        });
        linear_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        linear_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mEventDialog.setContentView(event);

        Window dialogWindow = mEventDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) measures with both specs unspecified, so the dialog height is the layout's
        // natural height.
        event.measure(0, 0);
        lp.height = event.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        mEventDialog.show();

    }

    /**
     * Turns HTML into plain text for the share message; a null or blank input gives "". The first
     * pattern removes anything shaped like a tag, so "<p>Hi <b>all</b></p>" becomes "Hi all". The
     * second pattern also removes every tab and carriage return.
     */
    public String StripHT(String strHtml) {
        if (StringUtils.isBlank(strHtml)) {
            return "";
        }
        String txtcontent = strHtml.replaceAll("</?[^>]+>", ""); //剔出<html>的标签
        txtcontent = txtcontent.replaceAll("<a>\\s*|\t|\r|\n</a>", "");//去除制表符、回车等
        return txtcontent;
    }

    /**
     * Sends the course id as a string to the favourite endpoint and sets the icon from the
     * returned status: 1 gives the filled icon, any other number the empty one. A reply without
     * "status" leaves the icon unchanged. The loading dialog covers the request.
     */
    private void collection() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("course_id", lessonModel.getId() + "");
        HttpManager.post("/api/courseact/app/add_fav/", jsonObject, this, new HttpManager.OnResponse<Integer>() {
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
            public Integer analyseResult(String data) {
                JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                if (jsonObject.has("status")) {
                    return jsonObject.get("status").getAsInt();
                }
                return null;
            }

            @Override
            public void onSuccess(Integer result) {
                if (result == null) {
                    return;
                }
                if (result == 1) {
                    collection.setImageResource(R.drawable.collection);
                } else {
                    collection.setImageResource(R.drawable.un_collection);
                }
            }

            @Override
            public void onFailed(int code, String error, String description) {
                super.onFailed(code, error, description);
                cancelLoadDialog();
            }
        });
    }

    /**
     * Supplies the three fixed tabs (detail, list, comments). getItem stores each new fragment in
     * an activity field so data loaded later can be pushed to it. FragmentPagerAdapter calls
     * getItem only when the fragment manager has no fragment for that position, so the fields are
     * set only when a fragment is first created.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        LessonDetailFragment fragment1;

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The titles match the ones initView adds to list, and the array's length is the page
         * count.
         */
        private String[] title = {getResources().getString(R.string.string_estore_detail), getResources().getString(R.string.string_estore_list),
                getResources().getString(R.string.string_estore_comment)};

        @Override
        public long getItemId(int position) {
            // The default item id is the position, so each of the three tabs keeps one stable
            // fragment.
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    fragment1 = LessonDetailFragment.newInstance();
                    return fragment1;
                case 1:
                    fragment2 = LessonListFragment.newInstance();
                    return fragment2;
                case 2:
                    fragment3 = LessonCommentFragment.newInstance();
                    return fragment3;
            }
            // Only positions 0 to 2 exist, because getCount returns 3.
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
}
