/*
 * Shows a course that is unlocked with points. Two requests, the course detail and its content
 * list, run side by side, and the screen (cover, three-tab pager and player area for the first
 * item) is built only after both succeed. Selecting an item through ItemEvent swaps the player
 * area. The mHadler loops seek an unfinished video back to its saved position, lock its seek bar,
 * and post progress to the server when playback ends, when the item changes or when the screen
 * pauses. Paying with points raises PaySuccessEvent, which reloads both requests. A second handler
 * spins an icon while pending photo uploads, read from the local DAO, are tracked through
 * PhotoUploadProgressEvent.
 */
package com.zenvetia.diibear.module.newestore;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.zenvetia.diibear.module.newestore.fragment.LessonCommentPointFragment;
import com.zenvetia.diibear.module.newestore.fragment.LessonDetailPointFragment;
import com.zenvetia.diibear.module.newestore.fragment.LessonListPointFragment;
import com.zenvetia.diibear.module.newestore.jzplayer.JZMediaExo;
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
 * Payment outcomes come back through aliPayCallBack and aliPayCancle (the PayUtils listener), and
 * share outcomes come back through the three PlatformActionListener callbacks, which are empty.
 */
public class LessonDetail2PointActivity extends BaseActivity implements
        PayUtils.PayResultListener, PlatformActionListener {

    public static final String EXTRA_UPLOAD_PHOTO_LIST = "uploadRecordPhotoList";
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    CustomerTextView tService;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.videoController1)
    MyJzvdstd videoController1;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_gray)
    RelativeLayout rlGray;
    @BindView(R.id.rl_gray2)
    RelativeLayout rlGray2;
    @BindView(R.id.tv_person_count)
    TextView tvPersonCount;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.collection)
    ImageView collection;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.linear_photo_list_upload)
    LinearLayout linear_photo_list_upload;
    @BindView(R.id.text_upload_all)
    TextView textUploadAll;
    @BindView(R.id.text_upload_current)
    TextView textUploadCurrent;
    /**
     * Icon that the second handler rotates in 45-degree steps while the upload bar is visible.
     */
    @BindView(R.id.img_photo_list_upload_rotate)
    ImageView imgPhotoListUploadAnim;
    private PopupWindow popupWindow;
    /**
     * Read from the "lesson" extra in onBindFinish. Its id is placed into every course URL, and
     * its point price both decides the locked state and overrides the detail's own point value.
     */
    private LessonModel lessonModel; //上一页传进来的course
    /**
     * Set only in getDetail's onSuccess and null before that. initView, the payment methods and
     * the share taps read it, so they depend on that request having arrived.
     */
    private LessonDetailModel lessonDetailModel;
    private ContentDetailModel currentLesson;//正在播放的content
    /**
     * Tab titles for the indicator. initView clears the list first, so a reload after payment does
     * not append the three titles a second time.
     */
    private List<String> list = new ArrayList();
    private MyIndicatorAdapter2 indicatorAdapter;
    /**
     * Assigned by myPagerAdapter.getItem, so these stay null until the pager has created those
     * pages. getDetail and refreshList forward data to them only when present.
     */
    private LessonListPointFragment fragment2;
    private LessonCommentPointFragment fragment3;
    private TranslateAnimation animation;
    private List<ContentDetailModel> dataList = new ArrayList<>();
    /**
     * The two load flags are joined so that initView runs exactly when the second of getDetail and
     * getList succeeds, in either order. refreshPay clears both before reloading.
     */
    private boolean isDetail = false;
    private boolean isList = false;
    /**
     * Cached by createOrder. A later purchase attempt then skips order creation, resets count and
     * goes straight to polling for credentials.
     */
    private OrderModel orderModel;
    private PayUtils payUtils;
    /**
     * Set to true on every upload event and cleared when the pending upload list empties.
     */
    private boolean isShowProgress = false;
    /**
     * Message codes for mHadler. REQUEST_AGAIN to SHOW_DIALOG drive the credential polling and its
     * dialog. The three VIDEO_ codes drive the position-restore and completion loops.
     */
    private static final int REQUEST_AGAIN = 0x01;
    private static final int RESET_COUNT = 0x02;
    private static final int SHOW_TOAST = 0x03;
    private static final int CANCEL_DIALOG = 0x04;
    private static final int SHOW_DIALOG = 0x05;
    private static final int VIDEO_STATUS = 0x15;
    private static final int VIDEO_JUMP_LOCATION = 0x16;
    private static final int VIDEO_COMPLETE = 0x17;
    /**
     * Retry counter for startOCBCPay. The wait dialog is shown only when it is 0, and polling
     * stops once a status-2 reply arrives with count at 4.
     */
    private int count = 0;
    /**
     * Video duration in milliseconds, captured once the player reaches the playing state. It stays
     * 0 until then, and the completion save is skipped while it is 0.
     */
    private long videoLength = 0;
    /**
     * Runs on the main thread, because the no-argument Handler binds to the looper of the thread
     * that creates the activity. Each case either finishes its work or re-posts itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_AGAIN:
                    // The counter is incremented before the retry, so startOCBCPay does not show
                    // the dialog again and the four-retry limit moves forward.
                    count++;
                    startOCBCPay();
                    break;
                case SHOW_DIALOG:
                    showLoadDialog();
                    break;
                case CANCEL_DIALOG:
                    // This handler already runs on the main thread, so runOnUiThread runs the
                    // cancel at once rather than queueing it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDialog.cancel();
                        }
                    });
                    break;
                case SHOW_TOAST:
                    Toast.makeText(act, "1234", Toast.LENGTH_SHORT).show();
                    break;
                case RESET_COUNT:
                    count = 0;
                    break;
                // Polls once a second until the player is in state 5 and an item is selected. It
                // then restores the position a single time. Example: for an unfinished item with
                // max_length 42, it disables the seek bar and seeks to 42 * 1000 = 42000 ms.
                case VIDEO_JUMP_LOCATION:
                    // A missing view ends the loop without re-posting.
                    if (videoController1 == null) {
                        return;
                    }
                    if (videoController1.state != 5 || currentLesson == null) {//5：播放中
                        mHadler.removeMessages(VIDEO_JUMP_LOCATION);
                        mHadler.sendEmptyMessageDelayed(VIDEO_JUMP_LOCATION,1000);
                        return;
                    }

                    // The duration is stored here because the VIDEO_COMPLETE branch needs it to
                    // compute the final saved position.
                    videoLength = videoController1.mediaInterface.getDuration();

                    // A finished item can be scrubbed freely. An unfinished one has its seek bar
                    // disabled, so the viewer cannot skip past the saved point.
                    if(currentLesson.isIs_finished()){
                        videoController1.progressBar.setEnabled(true);
                    }else{
                        videoController1.progressBar.setEnabled(false);
                        videoController1.mediaInterface.seekTo(currentLesson.getMax_length()*1000);//转换毫秒
                    }
                    // Clears any duplicate jump messages queued by onResume or an item change, so
                    // the seek happens once per trigger.
                    mHadler.removeMessages(VIDEO_JUMP_LOCATION);
                    break;
                case VIDEO_COMPLETE:
                    if (videoController1 == null) {
                        return;
                    }
                    if (videoController1.state == 7) {//7：播放完毕
                        // is_finished is flipped before saving, so a later trigger that finds the
                        // player still in state 7 does not post the same completion again. After
                        // state 7 this branch does not re-post, which ends the loop.
                        if (!currentLesson.isIs_finished() && videoLength > 0) {
                            currentLesson.setIs_finished(true);
                            // Converts milliseconds to whole seconds and adds one. Example: 125400
                            // / 1000 = 125, plus 1 gives 126. Passing i = 1 lets the response show
                            // the points dialog.
                            saveProgress(videoLength/1000 + 1, 1);
                            mHadler.removeMessages(VIDEO_COMPLETE);
                        }
                    } else {
                        // This re-posts itself every second until the player reaches state 7.
                        // Queued duplicates are removed first, so only one loop keeps running.
                        mHadler.removeMessages(VIDEO_COMPLETE);
                        mHadler.sendEmptyMessageDelayed(VIDEO_COMPLETE, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * Gate for saving the position on item change and on pause. Touches on the player's start
     * button set it to true.
     */
    private boolean isSaveVideoProgress = true;

    /**
     * Accessors for the loaded course detail, the passed-in lesson and the live content list.
     * getDataList returns the same list object that getList and refreshList clear and refill.
     */
    public LessonDetailModel getLessonDetailModel() {
        return lessonDetailModel;
    }

    public LessonModel getLessonModel() {
        return lessonModel;
    }

    public List<ContentDetailModel> getDataList() {
        return dataList;
    }

    /**
     * ShareSDK and the WeChat API are set up before PayUtils is built, because PayUtils receives
     * the registered IWXAPI. Without a "lesson" extra the method returns after wiring the back
     * button, so no loops or requests start.
     */
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ShareSDK.initSDK(act);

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
        lessonModel = getIntent().getParcelableExtra("lesson");
        if (lessonModel == null) {
            return;
        }
        // Both video loops start at once. They idle, re-posting every second, until a video plays
        // or ends.
        mHadler.sendEmptyMessage(VIDEO_JUMP_LOCATION);
        mHadler.sendEmptyMessage(VIDEO_COMPLETE);

        // Returns false so the touch is not consumed and the button's own play or pause handling
        // still runs.
        videoController1.startButton.setOnTouchListener(new View.OnTouchListener() {//视屏暂停，播放，需保存当前条目播放进度
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isSaveVideoProgress = true;
                return false;
            }
        });

        // Shows the passed-in course name as the title until initView replaces it with the name
        // from the loaded detail.
        setDefaultView();

        initData();
    }

    private void setDefaultView() {
        tService.setText(R.string.string_lesson_detail_name);
        tvTitle.setText(lessonModel.getCourse_name());
    }

    /*获取数据*/
    private void initData() {
        // Starts both requests without waiting. Whichever finishes second triggers initView.
        getDetail();

        getList();
    }

    private void getDetail() {
        // GET with the lesson id substituted for %1$d. Example: id 57 becomes
        // /api/courseact/app/course/57/. A response without a "data" key parses to null, and
        // onSuccess then only closes the dialog, so isDetail stays false and initView never runs.
        HttpManager.get(String.format("/api/courseact/app/course/%1$d/", lessonModel.getId()), this, new HttpManager.OnResponse<LessonDetailModel>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public LessonDetailModel analyseResult(String s) {
                JsonObject mObject = new JsonParser().parse(s).getAsJsonObject();
                if (mObject.has("data")) {
                    return JsonUtils.fromJson(mObject.get("data"), LessonDetailModel.class);
                }
                return null;
            }

            @Override
            public void onSuccess(LessonDetailModel lessonDetailModel) {
                if (lessonDetailModel == null) {
                    cancelLoadDialog();
                    return;
                }
                LessonDetail2PointActivity.this.lessonDetailModel = lessonDetailModel;
                // Copies the point price from the passed-in lesson, so the detail carries the
                // value this screen uses for the lock check.
                LessonDetail2PointActivity.this.lessonDetailModel.setPoint(lessonModel.getPoint());
                // On the first load the pager is not built yet and both fields are null. After a
                // reload triggered by payment, the existing fragments receive the fresh detail.
                if (fragment2 != null) {
                    fragment2.setLessonDetail(lessonDetailModel);
                }
                if (fragment3 != null) {
                    fragment3.setLessonDetail(lessonDetailModel);
                }
                isDetail = true;
                if (isDetail && isList) {
                    cancelLoadDialog();
                    initView();
                }
                // Only switches to the filled icon when is_fav is 1. Otherwise the icon is left as
                // the layout set it.
                if (LessonDetail2PointActivity.this.lessonDetailModel != null && LessonDetail2PointActivity.this.lessonDetailModel.getIs_fav() == 1) {
                    collection.setImageResource(R.drawable.collection);
                }
            }

            @Override
            public void onFailed(int code, String msg, String parameter) {
                super.onFailed(code, msg, parameter);
                cancelLoadDialog();
            }
        });
    }

    private void getList() {
        // Same course URL with /content/ appended. Unlike getDetail, a missing "data" key still
        // marks isList as done, and the screen is built with an empty list.
        HttpManager.get(String.format("/api/courseact/app/course/%1$d/content/", lessonModel.getId()), this, new HttpManager.OnResponse<List<ContentDetailModel>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public List<ContentDetailModel> analyseResult(String s) {
                List<ContentDetailModel> list = new ArrayList<>();
                JsonObject mObject = new JsonParser().parse(s).getAsJsonObject();
                if (mObject.has("data")) {
                    ContentDetailModel[] data = JsonUtils.fromJson(mObject.get("data").getAsJsonArray(), ContentDetailModel[].class);
                    list.addAll(Arrays.asList(data));
                } else {
                    return null;
                }
                return list;
            }

            @Override
            public void onSuccess(List<ContentDetailModel> contentDetailModels) {
                // Cleared before refilling, so repeated loads do not duplicate items.
                dataList.clear();
                if (contentDetailModels != null) {
                    dataList.addAll(contentDetailModels);
                }
                isList = true;
                if (isDetail && isList) {
                    cancelLoadDialog();
                    initView();
                }
            }

            @Override
            public void onFailed(int code, String msg, String parameter) {
                super.onFailed(code, msg, parameter);
                cancelLoadDialog();
            }
        });
    }

    /*初始化界面*/
    private void initView() {
        // Called again on every reload, so the tab list is reset before three titles are added and
        // a new pager adapter is set.
        list.clear();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.icon_default_school)
                .placeholder(R.drawable.icon_default_school)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getApplicationContext())
                .load(lessonDetailModel.getImg())
                .apply(options)
                .into(ivCover);//封面
        // The first content item is shown by default. With no items, refreshView2 shows only the
        // cover or the points lock.
        if (dataList != null && dataList.size() > 0) {
            refreshView(dataList.get(0));
        } else {
            refreshView2();
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usePointBuy();
            }
        });
        // Swiping is disabled. Pages change only through the indicator, which ViewPagerHelper
        // binds to this pager.
        viewPager.setScrollable(false);
        tvTitle.setText(lessonDetailModel.getName());
        // Inserts learning_num into the localized format string, for example a count of 12 into
        // the "learners" pattern.
        tvPersonCount.setText(String.format(getResources().getString(R.string.string_lesson_person2), lessonDetailModel.getLearning_num()));

        list.add(getResources().getString(R.string.string_estore_detail));
        list.add(getResources().getString(R.string.string_estore_list));
        list.add(getResources().getString(R.string.string_estore_comment));
        indicatorAdapter = new MyIndicatorAdapter2(act, list, viewPager);
        CommonNavigator commonNavigator = new CommonNavigator(act);
        commonNavigator.setAdapter(indicatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void usePointBuy() {
        // Both buy buttons are disabled and the dialog is shown, so repeated taps do not send
        // duplicate exchanges. onCompleted re-enables them whatever the outcome.
        tv_buy.setEnabled(false);
        tvButton.setEnabled(false);
        showLoadDialog();

        JsonObject params = new JsonObject();
        params.addProperty("id", lessonModel.getId());
        params.addProperty("point", lessonModel.getPoint());
        // Posts the lesson id and its point price. analyseResult reads "status" without a presence
        // check. Status 1 goes through aliPayCallBack to PaySuccessEvent and a reload, and any
        // other status shows the not-enough-points toast.
        HttpManager.post("/api/courseact/app/exchange/", params, act, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String s) {
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                return jsonObject.get("status").getAsInt();
            }

            @Override
            public void onSuccess(Integer integer) {
                if (integer == 1) {
                    LessonDetail2PointActivity.this.aliPayCallBack();
                } else {
                    Toast.makeText(LessonDetail2PointActivity.this, R.string.string_point_cannot, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                tv_buy.setEnabled(true);
                tvButton.setEnabled(true);
                cancelLoadDialog();
            }
        });
    }

    private void refreshView2() {
        // Locked means the course costs points (point > 0) and buy_ornot is 0. Then the player is
        // hidden, the cover and the rlGray2 buy overlay are shown, and both buttons lead to
        // usePointBuy. Otherwise only the cover is shown, because there is no item to play.
        if (lessonModel.getPoint() > 0 && lessonDetailModel.getBuy_ornot() == 0) {
            videoController1.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            rlGray.setVisibility(View.GONE);
            rlGray2.setVisibility(View.VISIBLE);
            tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usePointBuy();
                }
            });
            tvButton.setVisibility(View.VISIBLE);
            tvButton.setText(getResources().getString(R.string.string_point_format_use) + lessonModel.getPoint());
            tvButton.setEnabled(true);
        } else {
            tvButton.setVisibility(View.GONE);
            rlGray.setVisibility(View.GONE);
            rlGray2.setVisibility(View.GONE);
            videoController1.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
        }
    }

    /*刷新播放页面：视屏还是图片*/
    private void refreshView(final ContentDetailModel contentDetailModel) {
        // The lock overlay is hidden first, so an unlocked item does not keep the overlay from an
        // earlier state. currentLesson is set even when locked, which gives the handler loops a
        // target.
        rlGray2.setVisibility(View.GONE);
        currentLesson = contentDetailModel;
        // Same lock rule as refreshView2. While locked, the item type is ignored and no content is
        // shown.
        if (lessonModel.getPoint() > 0 && lessonDetailModel.getBuy_ornot() == 0) {
            videoController1.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            rlGray.setVisibility(View.GONE);
            rlGray2.setVisibility(View.VISIBLE);
            tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usePointBuy();
                }
            });
            tvButton.setVisibility(View.VISIBLE);
            tvButton.setText(getResources().getString(R.string.string_point_format_use) + lessonModel.getPoint());
            tvButton.setEnabled(true);
        } else {
            tvButton.setVisibility(View.GONE);
            // Type 1 is video. The player stays hidden until the URL is known to be non-empty, and
            // a null or empty URL falls back to the cover image.
            if (contentDetailModel.getType() == 1) {//视屏
                videoController1.setVisibility(View.GONE);
                ivCover.setVisibility(View.INVISIBLE);
                rlGray.setVisibility(View.GONE);
                if (contentDetailModel.getUrl() != null && !"".equals(contentDetailModel.getUrl())) {
                    videoController1.setVisibility(View.VISIBLE);
                    initPlayVideo(contentDetailModel.getUrl());
                } else {
                    ivCover.setVisibility(View.VISIBLE);
                }
            } else if (contentDetailModel.getType() == 2) {//相册
                videoController1.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
                rlGray.setVisibility(View.VISIBLE);
                tvName.setText(contentDetailModel.getName());
                tvLook.setText(getResources().getString(R.string.estore_hint));
                // The listener captures this item and passes it, with the course id, to
                // LessonLookActivity. Type 6 follows the same pattern with PdfLessonActivity.
                rlGray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("contentDetail", contentDetailModel);
                        bundle.putInt("Course_id", lessonDetailModel.getId());
                        openActivity(LessonLookActivity.class, bundle);
                    }
                });
            } else if (contentDetailModel.getType() == 6) {//文档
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
                ivCover.setVisibility(View.VISIBLE);//直接显示图片即可
            }
        }
    }

    /**
     * Updates the playing item's saved length and finished flag from MaxLengthEvent. The next
     * VIDEO_JUMP_LOCATION pass uses these to seek and to lock or unlock the seek bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentEvent(MaxLengthEvent event) {
        currentLesson.setMax_length(event.getMaxLength());
        currentLesson.setIs_finished(event.isFinish());
    }

    /*点击购买*/
    private void payByAliOrWechat() {

        // Disables both buy buttons while the payment popup is open. The popup's dismiss listener
        // enables them again.
        tv_buy.setEnabled(false);
        tvButton.setEnabled(false);

        showPayPop();
    }

    private View popupView;

    /**
     * Builds a bottom popup showing the price and close, Alipay and WeChat rows. A payment row
     * starts its request and then dismisses the popup. The second dismiss listener replaces the
     * first, so any dismissal, including an outside touch, restores full window alpha and
     * re-enables the buttons.
     */
    private void showPayPop() {
        //设置contentView
        popupView = View.inflate(this, R.layout.layout_pop_pay, null);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });

        // A background drawable is set so that focus and outside-touch dismissal take effect for
        // this PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Slides the popup up from one full parent height below its final place, over 200 ms, with
        // an accelerating curve.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        ((TextView) popupView.findViewById(R.id.tv_price)).setText("￥" + lessonDetailModel.getPrice());

        popupView.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                lighton();
                tv_buy.setEnabled(true);
                tvButton.setEnabled(true);
            }
        });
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

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
                tv_buy.setEnabled(true);
                tvButton.setEnabled(true);
            }
        });

        // Anchored to the bottom centre of rlMain. The slide animation is started on the content
        // view after the popup is shown.
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Dims the whole activity window to alpha 0.3. lighton restores alpha 1.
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

    private void payAlipay() {
        // Order body for Alipay: app id, order_type "1", one unit at the detail's price, and the
        // course name as description. The "data" object is passed on as a JSON string, and a reply
        // without it is dropped in onSuccess.
        JsonObject params = new JsonObject();
        params.addProperty("appid", PayUtils.Ali_APP_ID);
        params.addProperty("order_type", "1");
        params.addProperty("id", lessonDetailModel.getId());
        params.addProperty("quantity", 1);
        params.addProperty("unit_price", lessonDetailModel.getPrice());
        params.addProperty("desc", lessonDetailModel.getName());
        Log.e("mcl", new Gson().toJson(params));
        HttpManager.post("/api/estore/ali/app_pay/", params, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String s) {
                Log.e("mcl", s);
                JsonObject mObject = new JsonParser().parse(s).getAsJsonObject();

                if (mObject.has("data")) {
                    return mObject.get("data").getAsJsonObject().toString();
                }
                return null;
            }

            @Override
            public void onSuccess(String s) {
                if (s == null) {
                    return;
                }
                Log.e("mcl", s);
                payByAliPay(s);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    private void payWechat() {
        // Same order body and flow as payAlipay, but with the WeChat app id and endpoint. The
        // returned data is parsed into WxPayEntity.
        JsonObject params = new JsonObject();
        params.addProperty("appid", PayUtils.WECHAT_APP_ID);
        params.addProperty("order_type", "1");
        params.addProperty("id", lessonDetailModel.getId());
        params.addProperty("quantity", 1);
        params.addProperty("unit_price", lessonDetailModel.getPrice());
        params.addProperty("desc", lessonDetailModel.getName());
        HttpManager.post("/api/estore/we_chat/app_pay/", params, this, new HttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String s) {
                Log.e("mcl", s);
                JsonObject mObject = new JsonParser().parse(s).getAsJsonObject();

                if (mObject.has("data")) {
                    return mObject.get("data").getAsJsonObject().toString();
                }
                return null;
            }

            @Override
            public void onSuccess(String s) {
                if (s == null) {
                    return;
                }
                Log.e("mcl", s);
                payByWeChat(s);
            }
        });
    }


    /**
     * Parses the server's order JSON into AlipayEntity and hands it to PayUtils, which reports
     * back through aliPayCallBack or aliPayCancle.
     */
    private void payByAliPay(String json) {
        AlipayEntity payEntity = JsonUtils.fromJson(json, AlipayEntity.class);
        payUtils.payByAliPay(payEntity);
    }

    private void payByWeChat(String json) {
        if (json == null) {
            return;
        }
        WxPayEntity wxPayEntity = JsonUtils.fromJson(json, WxPayEntity.class);
        payUtils.payByWechat(wxPayEntity);
    }

    /**
     * WeChat outcomes are routed to the Alipay handlers, so both channels show the same cancel
     * toast or post the same PaySuccessEvent. The PayResp is not read.
     */
    public void wxPayCancle() {
        aliPayCancle();
    }

    public void wxPaySuccess(PayResp resp) {
        aliPayCallBack();
    }

    /**
     * On the first call, posts a purchase order (order_type 1, the current user's full name, the
     * course id), caches the result and starts polling. When an order is already cached, count is
     * reset and polling starts directly. A failed order request re-enables the buttons.
     */
    private void createOrder() {
        tv_buy.setEnabled(false);
        tvButton.setEnabled(false);

        if (orderModel == null) {
            JsonObject params = new JsonObject();
            params.addProperty("order_type", 1);
            params.addProperty("contact_person", GlobalParams.currentUser.getFullName());
            params.addProperty("course", lessonModel.getId());
            HttpManager.post("/api/estore/purchase-order/", params, act, new HttpManager.OnResponse<OrderModel>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoadDialog();
                }

                @Override
                public OrderModel analyseResult(String s) {
                    return JsonUtils.fromJson(s, OrderModel.class);
                }

                @Override
                public void onSuccess(OrderModel orderModel) {
                    if (orderModel != null) {
                        LessonDetail2PointActivity.this.orderModel = orderModel;
                        startOCBCPay();
                    }
                }

                @Override
                public void onFailed(int code, String msg, String parameter) {
                    super.onFailed(code, msg, parameter);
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
     * Polls for payment credentials on the cached order. Status 1 opens OCBCActivity with the
     * data. Status 2 retries after 3 s. Any other status or a null reply ends the attempt.
     * onCompleted closes the dialog and re-enables the buttons after every response.
     */
    private void startOCBCPay() {
        final String url = String.format("/api/estore/purchase-order/%1$d/ocbc-paynow-credentials/", orderModel.getId());
        // Only the first request of an attempt shows the dialog. Retries, which run with count
        // above 0, do not show it again.
        if (count == 0) {
            mHadler.sendEmptyMessage(SHOW_DIALOG);//初次进来显示等待框
        }
        LogUtils.d("zkf url:" + url);
        HttpManager.get(url, this, new HttpManager.OnResponse<OcbcPay>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String msg, String parameter) {
                super.onFailed(code, msg, parameter);
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
                tv_buy.setEnabled(true);
                tvButton.setEnabled(true);
            }

            @Override
            public OcbcPay analyseResult(String s) {
                JsonObject mObject = new JsonParser().parse(s).getAsJsonObject();
                return JsonUtils.fromJson(mObject, OcbcPay.class);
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
                    // Trace: count goes 0, then 1 through 4 on the REQUEST_AGAIN retries. The
                    // reply received at count 4 stops the loop and resets the counter, so one
                    // attempt makes at most five requests, about 12 s apart in total.
                    if (count < 4) {//继续请求
                        mHadler.sendEmptyMessageDelayed(REQUEST_AGAIN, 3000);//三秒后再次接口
                    } else {
                        mHadler.sendEmptyMessage(CANCEL_DIALOG);
                        mHadler.sendEmptyMessage(RESET_COUNT);//重置count条件
                    }
                }
            }
        });

    }

    /**
     * Sets up the player with the JZMediaExo engine and no title, starting at position 0. The
     * detail's cover image is used as the poster, fitted to the centre. The saved position is
     * applied later by VIDEO_JUMP_LOCATION.
     */
    private void initPlayVideo(String url) {//初始化播放器

        videoController1.setUrl(url);
        videoController1.setUp(url, "", 0, JZMediaExo.class);
        videoController1.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        //视频封面
        Glide.with(act)
                .load(lessonDetailModel.getImg())
                .into(videoController1.posterImageView);
    }

    /**
     * Posts PaySuccessEvent. refreshPay in this class subscribes to it and reloads both the detail
     * and the list.
     */
    @Override
    public void aliPayCallBack() {
        postEvent(new PaySuccessEvent());
    }

    /**
     * The share result callbacks are empty, so success, failure and cancellation of a share are
     * not reported to the user.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /*分享*/
    private void showShareMenu() {
        // Builds a bottom dialog offering WeChat chat and Moments. The Facebook and WhatsApp rows
        // are hidden. The first time, when the stored "phoneWidth" is 0, a quarter of the screen
        // width is saved under that key.
        final Dialog mEventDialog = new Dialog(act, R.style.AlertPopDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.layout_share, null);
        if (SharePrefUtils.getInt("phoneWidth") == 0) {
            int LeWidht = ViewUtils.getScreenWidth(act) / 4;
            SharePrefUtils.saveInt("phoneWidth", ViewUtils.getScreenWidth(act) / 4);
        }

        LinearLayout hScrollView = (LinearLayout) root.findViewById(R.id.linear_wechat);
        LinearLayout pengyouquan = (LinearLayout) root.findViewById(R.id.linear_wechat_friend);
        LinearLayout facebook = (LinearLayout) root.findViewById(R.id.linear_facebook);
        facebook.setVisibility(View.GONE);
        LinearLayout whatsapp = (LinearLayout) root.findViewById(R.id.linear_whatsapp);
        whatsapp.setVisibility(View.GONE);

        // Shares the course as a web page: name as title, description with HTML removed as text,
        // and the course URL. When the image URL is empty, the default school drawable is sent as
        // bitmap data. A tap before the detail has loaded does nothing and leaves the dialog open.
        hScrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lessonDetailModel == null) {
                    return;
                }
                Platform.ShareParams wechat = new Platform.ShareParams();
                wechat.setShareType(Platform.SHARE_WEBPAGE);
                wechat.setTitle(lessonDetailModel.getName());//标题
                wechat.setText(StripHT(lessonDetailModel.getDesc()));//内容
                if (TextUtils.isEmpty(lessonDetailModel.getImg())) {
                    Bitmap  bitmap = ((BitmapDrawable) act.getResources().getDrawable(R.drawable.icon_default_school)).getBitmap();
                    wechat.setImageData(bitmap);//图片
                } else {
                    wechat.setImageUrl(lessonDetailModel.getImg());//图片
                }
                wechat.setUrl(lessonDetailModel.getUrl());
                Platform moments = ShareSDK.getPlatform(Wechat.NAME);
                moments.setPlatformActionListener(LessonDetail2PointActivity.this);
                moments.share(wechat);
                mEventDialog.dismiss();
            }
        });
        // Same share content as the chat row, sent to WeChat Moments instead.
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lessonDetailModel == null) {
                    return;
                }
                Platform.ShareParams pyq = new Platform.ShareParams();
                pyq.setShareType(Platform.SHARE_WEBPAGE);
                pyq.setTitle(lessonDetailModel.getName());//标题
                pyq.setText(StripHT(lessonDetailModel.getDesc()));//内容
                if (TextUtils.isEmpty(lessonDetailModel.getImg())) {
                    Bitmap  bitmap = ((BitmapDrawable) act.getResources().getDrawable(R.drawable.icon_default_school)).getBitmap();
                    pyq.setImageData(bitmap);//图片
                } else {
                    pyq.setImageUrl(lessonDetailModel.getImg());//图片
                }
                pyq.setUrl(lessonDetailModel.getUrl());
                Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
                moments.setPlatformActionListener(LessonDetail2PointActivity.this);
                moments.share(pyq);
                mEventDialog.dismiss();
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mEventDialog.setContentView(root);
        Window dlgWindow = mEventDialog.getWindow();
        dlgWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full screen width. The height comes from measuring the root with an unspecified size
        // (0), so the dialog fits its content.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dlgWindow.setAttributes(lp);
        mEventDialog.show();
    }

    public String StripHT(String strHtml) {
        // Blank input returns an empty string. Otherwise every tag-like span is removed first.
        // Example: "<p>Hi</p>\tthere" becomes "Hi\tthere".
        if (StringUtils.isBlank(strHtml)) {
            return "";
        }
        String txtcontent = strHtml.replaceAll("</?[^>]+>", ""); //剔出<html>的标签
        // Second pass. Among its alternatives it removes single tab and carriage-return
        // characters, so "Hi\tthere\r" becomes "Hithere".
        txtcontent = txtcontent.replaceAll("<a>\\s*|\t|\r|\n</a>", "");//去除制表符和回车符
        return txtcontent;
    }

    /**
     * Shared cancel path for Alipay, WeChat and PayCancelEvent. It only shows a toast and leaves
     * the screen as it was.
     */
    @Override
    public void aliPayCancle() {
        showToast(getResources().getString(R.string.pay_cancel));
    }

    /**
     * Three fixed pages: detail, list and comments. getItem runs only when FragmentPagerAdapter
     * has no fragment for that position yet, so the outer fragment fields hold the instances
     * created through this adapter.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        String[] title = new String[]{
                getResources().getString(R.string.string_estore_detail),
                getResources().getString(R.string.string_estore_list),
                getResources().getString(R.string.string_estore_comment)};
        LessonDetailPointFragment fragment1;

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Creates a new fragment for each position and stores the list and comment pages in outer
         * fields, so later detail and list updates can reach them. Positions beyond 2 return null,
         * but getCount limits the pager to three pages.
         */
        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    fragment1 = LessonDetailPointFragment.newInstance();
                    return fragment1;
                case 1:
                    fragment2 = LessonListPointFragment.newInstance();
                    return fragment2;
                case 2:
                    fragment3 = LessonCommentPointFragment.newInstance();
                    return fragment3;
                default:
                    break;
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_detail1_point;
    }

    /**
     * Ignored while paused. Otherwise both video loops restart for the new item, and the outgoing
     * item's position is saved before refreshView replaces currentLesson, an order that matters
     * because the save reads currentLesson. Example: a position of 73900 ms saves 73 seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemChangedEvent(ItemEvent event) {
        if (pause) {
            return;
        }
        //当Item改变时
        if (mHadler != null) {
            mHadler.sendEmptyMessage(VIDEO_JUMP_LOCATION);
            mHadler.sendEmptyMessage(VIDEO_COMPLETE);
        }

        if (videoController1.mediaInterface != null && !currentLesson.isIs_finished()) {//如果已经播放一段视频后横竖屏切换，则videoController1.mediaInterface存在，所以暂停和退出都需要保存一次播放位置
            long currentPosition = videoController1.mediaInterface.getCurrentPosition();
            long location = currentPosition / 1000;
            if (isSaveVideoProgress && location > 0) {
                // Called with i = 1, so if the server grants points the reward dialog can appear
                // on an item change as well.
                saveProgress(location,1);//需要把上一个currentLesson的max_length,is_finished先保存到本地集合和联网上传
            }
        }
        // All players are released before the new item is shown, so the outgoing video stops
        // before initPlayVideo sets up the next one.
        Jzvd.releaseAllVideos();

        refreshView(event.getContentDetailModel());
    }

    /**
     * Clears both load flags, so initView waits for two fresh responses, then refetches. The new
     * detail carries the updated buy_ornot that unlocks the content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPay(PaySuccessEvent event) {
        isList = false;
        isDetail = false;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPayCancel(PayCancelEvent event) {
        aliPayCancle();
    }

    /**
     * Pending uploads merged from the DAO and deduplicated by uuid. current counts the successes
     * shown in the bar. uploadNum is the pending total from the last query, -1 until a query finds
     * at least one record.
     */
    private ArrayList<RecordUploadPhoto> waitingForUploadPhotoList = new ArrayList<>();
    private int current = 0;
    private int uploadNum = -1;
    private DAOManager daoManager = DAOManager.getInstance(this);

    /**
     * Uses the same main-thread binding as mHadler. querySavedUploadPhoto starts it and onPause
     * stops it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Starts at 45 and is raised before each rotation, so the icon turns to 90, 135, 180 and
        // onwards with each tick.
        private int degree = 45;

        @Override
        public void handleMessage(Message msg) {
            // Each tick rotates the icon a further 45 degrees with a 1 ms animation and then
            // re-posts itself 300 ms later. The result is a stepped spinner that keeps running
            // until the screen pauses.
            degree += 45;
            // Both pivots use the width, which places the rotation centre in the middle of a
            // square icon.
            imgPhotoListUploadAnim.setPivotX(imgPhotoListUploadAnim.getWidth() / 2);
            imgPhotoListUploadAnim.setPivotY(imgPhotoListUploadAnim.getWidth() / 2);
            ObjectAnimator animator = ObjectAnimator.ofFloat(imgPhotoListUploadAnim, "rotation", (float) degree);
            animator.setDuration(1l);
            animator.start();
            handler.sendEmptyMessageDelayed(1, 300);
        }
    };

    /**
     * Any event shows the upload bar. Type 1 is success, type 2 is progress and type 3 is failure.
     * A success that empties the pending list also clears every stored upload photo, hides the bar
     * and resets current to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//课程列表上传的事件
    public void onPhotoUploadProgressChanged(PhotoUploadProgressEvent event) {
        String uuid = event.getUuid();
        isShowProgress = true;
        linear_photo_list_upload.setVisibility(View.VISIBLE);
        switch (event.getType()) {
            case 1://上传成功
                current++;
                textUploadCurrent.setText(String.valueOf(current));
                textUploadAll.setText("/" + String.valueOf(uploadNum));
                // Walks backwards, so removing index i does not shift the entries still to be
                // visited. It stops at the first uuid match, since the list holds each uuid once.
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto photo = waitingForUploadPhotoList.get(i);
                    if (photo.getUuid().equals(uuid)) {
                        photo.setFailed(false);
                        waitingForUploadPhotoList.remove(i);
                        try {
                            daoManager.deleteUploadByUUID(uuid);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        if (waitingForUploadPhotoList.size() <= 0) {
                            //删除已经上传的图片缓存
                            daoManager.deleteAllUploadPhotos();
                        }
                        break;
                    }
                }
                if (waitingForUploadPhotoList.size() == 0) {
                    linear_photo_list_upload.setVisibility(View.GONE);
                    isShowProgress = false;
                    current = 0;
                }
                break;
            // Only refreshes the labels. Example: with current 2 and uploadNum 5 they read "2" and
            // "/5".
            case 2://上传中
                textUploadCurrent.setText(String.valueOf(current));
                textUploadAll.setText("/" + String.valueOf(uploadNum));
                break;
            // A failure keeps the photo in the pending list, marks it failed in memory and in the
            // DAO, and does not change the counter.
            case 3://上传失败
                for (int i = waitingForUploadPhotoList.size() - 1; i >= 0; i--) {
                    RecordUploadPhoto photo = waitingForUploadPhotoList.get(i);
                    if (photo.getUuid().equals(uuid)) {
                        photo.setFailed(true);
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

    /**
     * Reloads the content list without touching the load flags or the player. Only the list
     * fragment receives the new items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoEvent(LessonRefreshEvent event) {
        refreshList();
    }

    /**
     * Same request and parsing as getList. The refreshed dataList, the same object, is handed to
     * fragment2 when it exists.
     */
    private void refreshList() {
        HttpManager.get(String.format("/api/courseact/app/course/%1$d/content/", lessonModel.getId()), this, new HttpManager.OnResponse<List<ContentDetailModel>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public List<ContentDetailModel> analyseResult(String s) {
                List<ContentDetailModel> list = new ArrayList<>();
                JsonObject mObject = new JsonParser().parse(s).getAsJsonObject();
                if (mObject.has("data")) {
                    ContentDetailModel[] data = JsonUtils.fromJson(mObject.get("data").getAsJsonArray(), ContentDetailModel[].class);
                    list.addAll(Arrays.asList(data));
                } else {
                    return null;
                }
                return list;
            }

            @Override
            public void onSuccess(List<ContentDetailModel> contentDetailModels) {
                dataList.clear();
                if (contentDetailModels != null) {
                    dataList.addAll(contentDetailModels);
                }
                if (fragment2 != null) {
                    fragment2.setDataList(dataList);
                }
            }

            @Override
            public void onFailed(int code, String msg, String parameter) {
                super.onFailed(code, msg, parameter);
                cancelLoadDialog();
            }
        });

    }

    /**
     * Restarts both video loops and reloads the pending uploads, which also restarts the spinner.
     * onPause stops these.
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
     * Restarts the spinner, then merges stored upload records into the pending list. Records whose
     * file is missing on disk are skipped, and uuids already present are not added again. An empty
     * or failed query hides the bar and leaves uploadNum unchanged.
     */
    private synchronized void querySavedUploadPhoto() {
        // The spinner is restarted on every resume, replacing any queued tick, and each
        // message re-posts itself.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        List<RecordUploadPhoto> recordUploadPhotos = null;
        try {
            recordUploadPhotos = daoManager.queryPhotoUpload();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (recordUploadPhotos == null || recordUploadPhotos.size() == 0) {
            linear_photo_list_upload.setVisibility(View.GONE);
            return;
        }
        // Example: three stored records, one with a missing file and one already in the list, add
        // a single entry. uploadNum then becomes the new list size.
        for (RecordUploadPhoto photo1 : recordUploadPhotos) {
            File file = new File(photo1.getPhotoUri());
            if(!file.exists()){
                continue;//当文件不存在时，不去管它。
            }
            boolean has = false;
            for (RecordUploadPhoto photo2 : waitingForUploadPhotoList) {
                if (photo2.getUuid().equals(photo1.getUuid())) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                waitingForUploadPhotoList.add(photo1);
            }
        }
        uploadNum = waitingForUploadPhotoList.size();
    }

    /**
     * Jzvd.backPress() returns true when the player handled back itself, for example by leaving
     * fullscreen. In that case the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stops all three loops, saves the unfinished item's position with i = 0, so no reward dialog
     * appears, and releases the players. onResume restarts the loops, which seek back to the saved
     * max_length.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mHadler.removeMessages(VIDEO_JUMP_LOCATION);
        mHadler.removeMessages(VIDEO_COMPLETE);
        handler.removeMessages(1);
        if (videoController1.mediaInterface != null && !currentLesson.isIs_finished()) {
            long currentPosition = videoController1.mediaInterface.getCurrentPosition();
            long location = currentPosition / 1000;
            if (isSaveVideoProgress && location > 0) {
                saveProgress(location, 0);//暂停
            }
        }
        Jzvd.releaseAllVideos();
    }


    /**
     * @param location 当前进度
     * @param i        播放完毕加1
     */
    private void saveProgress(final long location, final int i) {
        // Body fields: course_id, content_id and location in seconds. Ids are added only when
        // their models exist, and a missing model's id is left out of the body.
        final JsonObject params = new JsonObject();
        if (lessonDetailModel != null) {
            params.addProperty("course_id", lessonDetailModel.getId());
        }
        if (currentLesson != null) {
            params.addProperty("content_id", currentLesson.getId());
        }
        params.addProperty("location", location);//保存到本地集合
        final ArrayMap<String, String> headers = new ArrayMap<>();
        try {
            // The Cookie header is built for the full progress URL. If building it throws, the
            // request is still sent without that header.
            String cookies = HttpManager.cookieHeader(act, ApiContainer.API_HOST + "/api/courseact/app/content_progress/");
            headers.put("Cookie", cookies);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.post("/api/courseact/app/content_progress/", headers, params, this, new HttpManager.OnResponse<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onFailed(int code, String msg, String parameter) {
                super.onFailed(code, msg, parameter);
            }

            @Override
            public String analyseResult(String s) {
                return s;
            }

            @Override
            public void onSuccess(final String s) {
                // The success check is a plain text match, so it passes only when the reply
                // contains "status" followed by a colon, a space and 1. On success, the item in
                // dataList with the same content_id gets max_length set to the saved seconds.
                if (s != null && s.contains("\"status\": 1")) {
                    for (ContentDetailModel m : dataList) {
                        if (m.getId() == params.get("content_id").getAsInt()) {
                            m.setMax_length((int) location);
                        }
                    }
                    JsonObject mObject = new JsonParser().parse(s).getAsJsonObject();
                    // The reward dialog appears only for completion saves (i = 1) and a
                    // two-element "points" array whose second value is positive. Example: ["Lesson
                    // done", 5] shows the title "Lesson done" with 5 points.
                    if (mObject.has("points") && i == 1) {
                        JsonArray points = mObject.get("points").getAsJsonArray();
                        if (points.size() == 2) {
                            if (points.get(1).getAsInt() > 0) {//判断用户分数变化大于0
                                showCompleteDialog(points.get(1).getAsInt(), points.get(0).getAsString());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Points dialog with empty button labels. Either button only dismisses it.
     */
    private void showCompleteDialog(int point, String message) {
        final PointsShowDialog dialog1 = new PointsShowDialog(act);
        dialog1.setMessage(String.format(getResources().getString(R.string.teacher_point_get_num), point))
                .setImageResId(R.drawable.reward_points)
                .setTitle(message)
                .setNative("")
                .setPositive("")
                .setSingle(false)
                .setOnClickBottomListener(new PointsShowDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog1.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog1.dismiss();
                    }
                }).show();
    }

    /**
     * ButterKnife click binding for the favourite icon and the share button.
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
     * Posts the course id as a string. A reply status of 1 shows the filled icon, any other status
     * shows the empty one, and a reply without "status" parses to null and leaves the icon
     * unchanged.
     */
    private void collection() {
        JsonObject params = new JsonObject();
        params.addProperty("course_id", "" + lessonModel.getId());
        HttpManager.post("/api/courseact/app/add_fav/", params, this, new HttpManager.OnResponse<Integer>() {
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
            public Integer analyseResult(String s) {
                JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                if (jsonObject.has("status")) {
                    return jsonObject.get("status").getAsInt();
                }
                return null;
            }

            @Override
            public void onSuccess(Integer status) {
                if (status == null) {
                    return;
                }
                if (status == 1) {
                    collection.setImageResource(R.drawable.collection);
                } else {
                    collection.setImageResource(R.drawable.un_collection);
                }
            }

            @Override
            public void onFailed(int code, String msg, String parameter) {
                super.onFailed(code, msg, parameter);
                cancelLoadDialog();
            }
        });
    }
}
