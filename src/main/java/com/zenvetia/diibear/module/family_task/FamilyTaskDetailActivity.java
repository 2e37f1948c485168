/*
 * Shows one family task for the current child: getFamilyTaskDetail fetches the task, initHead
 * fills the header with its title, text, publisher, date and up to nine media thumbnails or a
 * voice clip, and the task's submissions go into submissionBeanList. Handler message 107 turns
 * those submissions into MonentItem rows in monentItemList, the list the FamilyTaskDetailAdapter
 * renders, and sorts them newest first. Likes, comments and deletions each call the server and
 * then patch monentItemList in place and notify the adapter. When kind is 1, a horizontal strip of
 * days lets the user pick a date, and each pick refetches the detail for that day. A child-change
 * broadcast, a child-change event or a returned edit screen resets the paging state and refetches,
 * with isDoingRefresh telling message 107 to clear old rows before it rebuilds them.
 */
package com.zenvetia.diibear.module.family_task;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.event.CurrentChildChangeEvent;
import com.zenvetia.diibear.event.MonmentRefreshEvent;
import com.zenvetia.diibear.event.RecordListRefresh;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.ActivityItem;
import com.zenvetia.diibear.model.ClassComments;
import com.zenvetia.diibear.model.CommentSucessData;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.HandActivityRsp;
import com.zenvetia.diibear.model.InstructionAct;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.model.PraiseListData;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.model.RecordingItem;
import com.zenvetia.diibear.model.family_task.FamilyListResultsBean;
import com.zenvetia.diibear.model.family_task.FamilyTaskCommentsBean;
import com.zenvetia.diibear.model.family_task.FamilyTaskLikesBean;
import com.zenvetia.diibear.model.family_task.FamilyTaskMediasBean;
import com.zenvetia.diibear.model.family_task.FamilyTaskSubmissionBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.family_task.adapter.FamilyTaskDetailAdapter;
import com.zenvetia.diibear.module.family_task.adapter.SelectDayAdapter;
import com.zenvetia.diibear.module.family_task.fragment.PlaybackDialogFragment;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.instruction.PhotoActivity;
import com.zenvetia.diibear.module.moments.MomentCommentsActivity;
import com.zenvetia.diibear.module.moments.ParentPicDetailActivity;
import com.zenvetia.diibear.module.newestore.event.LessonRefreshEvent;
import com.zenvetia.diibear.module.photo.MediaToUploadActivity;
import com.zenvetia.diibear.module.portfolio.PortfolioPhotosActivity;
import com.zenvetia.diibear.module.record.CollectionActivity;
import com.zenvetia.diibear.module.record.UploadPhotoActivity;
import com.zenvetia.diibear.module.record.ValidatedActivity;
import com.zenvetia.diibear.module.record.VideoPlayActivity;
import com.zenvetia.diibear.module.record.adapter.TypeSelectorAdapter;
import com.zenvetia.diibear.module.record.service.RecordUploadService;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PermissionUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.CustomDialog;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.RatioValueImageView;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyTaskDetailActivity extends BaseActivity {

    /**
     * Handler message codes: START_REFRESH shows the loading dialog through UIShowThread, and
     * END_REFRESH cancels it. Every path that posts message 107 also posts END_REFRESH right after
     * it.
     */
    private static final int START_REFRESH = 1001;
    private static final int END_REFRESH = 1002;
    private static final int PAGE_SIZE = 30;
    /**
     * Posted by changChildStudentReceiver and handled in the same case as 1007, which resets the
     * paging state and refetches everything for the newly selected child.
     */
    private static final int UPDATE_BY_CHILD = 101;
    /**
     * Request code for ParentPicDetailActivity. On RESULT_OK, onActivityResult reads
     * "edit_position" from the result and removes that row from the list.
     */
    public static final int REQUEST_EDIT_PHOTO = 12;

    @BindView(R.id.linear_photo_list_upload)
    LinearLayout linear_photo_list_upload;
    @BindView(R.id.img_photo_list_upload_rotate)
    ImageView imgPhotoListUploadAnim;

    /**
     * Sent as page_size by fetchActivityItemList and as limit by getInstructionData, so both
     * sources ask for the same number of items per page.
     */
    private final int pageSize = 30;

    /**
     * Both permissions are checked before any voice clip plays on API 23 and above. If either is
     * missing, the tap only requests them with request code 1088 and plays nothing, so the user
     * has to tap again after granting.
     */
    private String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Boolean extra set to true when the comments screen is opened from goToCommentsActivity.
     */
    public final static String TAG_COMMON_ALL = "monent_common_all";
    /**
     * Request codes that onActivityResult matches: 4 merges a returned comment list into its row,
     * and 5 triggers a full refresh of the current type.
     */
    public final static int REQUEST_COMMENTS = 4, REQUEST_CHANGES = 5;

    @BindView(R.id.choose_bar)
    RelativeLayout choose_bar;
    @BindView(R.id.relative_select)
    RelativeLayout relative_select;
    @BindView(R.id.tv_select_type)
    CustomerTextView tv_select_type;
    @BindView(R.id.text_no_data)
    TextView noDataText;
    @BindView(R.id.rv_moment)
    RecyclerView rvActivityList;
    @BindView(R.id.rv_task_all)
    RecyclerView rv_task_all;
    @BindView(R.id.iv_more)
    TextView ivMore;
    @BindView(R.id.iv_content)
    TextView ivContent;
    @BindView(R.id.iv_teacher)
    TextView ivTeacher;
    @BindView(R.id.iv_time)
    TextView ivTime;
    @BindView(R.id.text_activity_list_item_type)
    TextView textActivityListItemType;
    @BindView(R.id.text_upload_all)
    TextView textUploadAll;
    @BindView(R.id.text_upload_current)
    TextView textUploadCurrent;
    @BindView(R.id.rl_content_voice)
    RelativeLayout rl_content_voice;
    @BindView(R.id.ll_activity_list_item_photo_container)
    LinearLayout llActivityListItemPhotoContainer;
    @BindView(R.id.ll_activity_list_item_photo_container_middle)
    LinearLayout llActivityListItemPhotoContainerMiddle;
    @BindView(R.id.ll_activity_list_item_photo_container_bottom)
    LinearLayout llActivityListItemPhotoContainerBottom;
    @BindView(R.id.photo_one)
    RatioValueImageView photoOne;
    @BindView(R.id.photo_two)
    RatioValueImageView photoTwo;
    @BindView(R.id.photo_three)
    RatioValueImageView photoThree;
    @BindView(R.id.photo_four)
    RatioValueImageView photoFour;
    @BindView(R.id.photo_five)
    RatioValueImageView photoFive;
    @BindView(R.id.photo_six)
    RatioValueImageView photoSix;
    @BindView(R.id.photo_seven)
    RatioValueImageView photoSeven;
    @BindView(R.id.photo_eight)
    RatioValueImageView photoEight;
    @BindView(R.id.photo_nine)
    RatioValueImageView photoNine;
    /**
     * Paging cursor for the activity list: the id of the last ActivityItem received. It is sent as
     * current_id when it is positive, and resetLocalActivityRecordStatus sets it back to -1.
     */
    private long lastActivityItemId = -1;
    /**
     * Filled from the "count" field of each listactivity response and reset to -1 on every reset.
     */
    private int totalActivityItemCount = -1;
    /**
     * Page number sent by every paged request. It starts at 1, and loadMoreData raises it only
     * from 1 to 2, so later loads keep asking for page 2 and rely on the current_id cursor to move
     * forward.
     */
    private int pageCount = 1;
    /**
     * Counts finished requests while "all" (type 4) is selected. Each counted completion
     * increments it, the one that brings it to 4 posts message 107, and message 107 sets it back
     * to 0.
     */
    private int numTag = 0;

    /**
     * The rows the adapter shows. The adapter is built over this same object, so the screen is
     * updated by changing this list in place and then calling notify; giving the field a new list
     * would disconnect it from the adapter.
     */
    private ArrayList<MonentItem> monentItemList = new ArrayList<>();
    /**
     * Collects the pages received by fetchActivityItemList; message 107 clears it at the end of
     * each rebuild.
     */
    private ArrayList<ActivityItem> activityItemList = new ArrayList<>();

    /**
     * Created at field initialisation over monentItemList, so the adapter and this activity share
     * one list instance from the start.
     */
    private FamilyTaskDetailAdapter activityListAdapter = new FamilyTaskDetailAdapter(monentItemList, act);
    /**
     * Sticky header decoration built over the adapter. It is invalidated on every full data change
     * and also given to the header touch listener, which needs it to find header clicks.
     */
    private StickyRecyclerHeadersDecoration headersDecor;
    private SelectDayAdapter selectDayAdapter;

    /**
     * The value 4 means "all": only in that mode are several sources fetched together, with numTag
     * gating the rebuild. The value 5 runs only getDataFromServer2, and 7 runs only
     * getInstructionData.
     */
    private int currentSelectedActivityType = 4; // 0-食物、1-午睡...7- 教学指导活动
    /**
     * String resource ids in the order the type popup lists them. The popup's click handler
     * switches on the resource id rather than the position, so the order can change as long as the
     * ids stay the same.
     */
    private ArrayList<Integer> activityTypeList = new ArrayList<>();
    private TypeSelectorAdapter adapter;
    /**
     * The single player owned by startPlay and releasePlayer. startPlay always releases the
     * previous player before creating a new one.
     */
    private MediaPlayer player;
    private PopupWindow popWindow;
    private List<HandActivityRsp.DateBean> mHandList = new ArrayList<>();
    private List<InstructionAct.DateBean> mInstructionList = new ArrayList<>();
    private PopupWindow popupWindow;
    private PopupWindow deletePopupWindow;
    /**
     * The voice icon view whose background shows the playing or idle state. releasePlayer clears
     * it, and every use checks it for null first.
     */
    private TextView text_bg;
    private boolean fromList = false;
    private EditText inputComment;
    private TextView btn_submit;
    /**
     * Taken from the launching intent. When it is 0 the day strip is hidden; when it is 1 the day
     * strip is shown, the detail request adds a date parameter, and initHead decides per day
     * whether the release button appears.
     */
    private int kind = 0;
    /**
     * The selected date. It comes from the intent extra and is replaced when a day chip is tapped.
     * It must use the same text form as DaysStatusBean.getDate(), because initHead matches the two
     * with equals.
     */
    private String day;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat longTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * Task id from the intent. The default 0 means no task, and then the release button is never
     * shown in onBindFinish.
     */
    private int task_id;
    private boolean has_submission;
    /**
     * Staging list for message 107. handleMomentsRsp2(FamilyListResultsBean) fills it, and message
     * 107 converts it into rows and then clears it, so the same submissions are not added twice.
     */
    private List<FamilyTaskSubmissionBean> submissionBeanList = new ArrayList<>();
    /**
     * The last detail response that was not null. initHead reads it, and the header photo click
     * handlers read its medias again at click time, so a tap always uses the latest fetch.
     */
    private FamilyListResultsBean familyListResultsBean;
    /**
     * Decides what the shared delete popup removes. The submission delete button sets it to true,
     * and a tap on one of the user's own comments sets it to false before the popup opens.
     */
    private boolean isDeleteSubmission = true;
    /**
     * Backing list of the day strip adapter. initHead clears and refills this same object so the
     * adapter keeps pointing at it.
     */
    private List<FamilyListResultsBean.DaysStatusBean> daysStatusBeanList = new ArrayList<>();
    private int lastClickVoicePosition = -1;
    /**
     * When true, the next message 107 clears monentItemList before rebuilding, and refills
     * submissionBeanList from familyListResultsBean if the staging list is empty. Message 107 sets
     * it back to false, so only one rebuild per refresh replaces the rows.
     */
    private boolean isDoingRefresh;
    /**
     * Row of the latest like or unlike tap. The success callbacks read it, together with the
     * position they captured, to update that row.
     */
    private int mCurrentPosition;
    /**
     * Handed to handleMomentsRsp2 by getDataFromServer2; that method returns at once while this
     * field is null.
     */
    private NetworkBean.Moment2 moment2;


    @BindView(R.id.sv_scroll)
    ScrollView svScroll;
    @BindView(R.id.btn_release)
    Button btnRelease;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    @BindView(R.id.img_video_play_one)
    ImageView imgVideoPlayOne;//视频播放

    /**
     * Cancels the loading dialog, shows a toast and frees the failed player. Returning true marks
     * the error as handled, so MediaPlayer does not go on to call the completion listener for this
     * failure.
     */
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            cancelLoadDialog();
            showToast(R.string.voice_load_failed);
            mp.reset();
            mp.release();
            return true;
        }
    };
    /**
     * When a clip finishes, switches the voice icon back to its idle picture, clears the
     * remembered position and releases the finished player.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (text_bg != null) {
                text_bg.setVisibility(View.VISIBLE);
                text_bg.setBackgroundResource(R.drawable.ic_voice_new_wait);
            }

            lastClickVoicePosition = -1;
            mp.reset();
            mp.release();
        }
    };

    @BindView(R.id.btn_collect)
    CustomerButton btn_collect;
    @BindView(R.id.tv_collection_num)
    CustomerTextView tv_collection_num;

    /**
     * Sets up the screen once views are bound. It reads the launch extras, wires the day strip,
     * starts the detail fetch, builds the type popup and wires the activity list, in that order.
     */
    @Override
    protected void onBindFinish() {
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired, or the receiver would leak or a second registration would deliver each broadcast
        // twice.
        IntentFilter filter = new IntentFilter();
        filter.addAction("chang_child");
        registerReceiver(changChildStudentReceiver, filter);
        fromList = getIntent().getBooleanExtra("fromList", false);
        task_id = getIntent().getIntExtra("task_id", 0);
        kind = getIntent().getIntExtra("kind", 0);
        day = getIntent().getStringExtra("day");
        has_submission = getIntent().getBooleanExtra("has_submission", false);
        // Shows the release button only for a real task with no submission yet and a kind other
        // than 1. For example, task_id 12, has_submission false and kind 0 shows it; with kind 1
        // the decision is left to initHead, per selected day.
        if (task_id != 0 && !has_submission && kind != 1) {
            btnRelease.setVisibility(View.VISIBLE);
            btnRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FamilyTaskDetailActivity.this, AddFamilyTaskActivity.class);
                    intent.putExtra("task_id", task_id);
                    intent.putExtra("kind", kind);
                    intent.putExtra("day", day);
                    startActivity(intent);
                    // Finishing removes this detail screen from the back stack, so leaving the add
                    // screen does not return to a detail view that no longer matches the data.
                    finish();
                }
            });
        }
        initRecycleView();
        getFamilyTaskDetail(task_id);
        initSelect();
        initWidgetProperty();

        // currentSelectedActivityType starts at 4, so on a normal first bind this block is
        // skipped. A typed list is fetched here only if the field was changed before binding.
        if (currentSelectedActivityType != 4) {
            if (currentSelectedActivityType == 5) {
                getDataFromServer2();
            } else {
                fetchActivityItemList(currentSelectedActivityType);
            }
        }
    }

    /**
     * Builds the horizontal day strip. Tapping a chip stores that chip's date in day and refetches
     * the detail; initHead then rebuilds the strip from the response and marks the chip whose date
     * matches.
     */
    private void initRecycleView() {
        rv_task_all.setLayoutManager(new LinearLayoutManager(act, RecyclerView.HORIZONTAL, false));
        selectDayAdapter = new SelectDayAdapter(R.layout.item_task_select, daysStatusBeanList, act);
        rv_task_all.setAdapter(selectDayAdapter);
        selectDayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                day = daysStatusBeanList.get(position).getDate();
                getFamilyTaskDetail(task_id);
            }
        });
        // Kind 0 has no per-day view, so the day area is hidden; any other kind shows it.
        if (kind == 0) {
            ll_layout.setVisibility(View.GONE);
        } else {
            ll_layout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Plays a clip through the shared player. It releases any earlier player first, shows the
     * loading dialog and prepares asynchronously. The caller's prepared listener has to start
     * playback; in this class only errorListener cancels the loading dialog.
     */
    private void startPlay(String path, MediaPlayer.OnPreparedListener onPreparedListener) throws IOException {
        releasePlayer();
        showLoadDialog();
        player = new MediaPlayer();
        player.setDataSource(path);
        player.prepareAsync();
        player.setOnPreparedListener(onPreparedListener);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
    }

    /**
     * Stops, resets and releases the shared player and clears text_bg. stop() throws
     * IllegalStateException when the player was never started or prepared, and reset() can also
     * fail; catching both lets release() and the null assignment still run.
     */
    private void releasePlayer() {
        text_bg = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            try {
                player.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }

    /**
     * Fills the task header from a detail response. For kind 1 it first rebuilds the day strip and
     * the release button for the selected day; after that it sets the text fields, hides all nine
     * photo slots and their rows, and shows as many as there are media.
     */
    protected void initHead(FamilyListResultsBean familyListResultsBean) {
        if (kind == 1) {
            daysStatusBeanList.clear();
            // Clearing and refilling keeps the list object the adapter holds. Because every
            // DaysStatusBean comes fresh from the response, the select flag from a previously
            // chosen day is not carried over.
            daysStatusBeanList.addAll(familyListResultsBean.getGuardian_days_status());
            for (FamilyListResultsBean.DaysStatusBean daysStatusBean : daysStatusBeanList) {
                if (day.equals(daysStatusBean.getDate())) {
                    daysStatusBean.setSelect(true);
                    // The release button appears only when the selected day is not complete and is
                    // today. For example, an incomplete day in the past hides the button, and so
                    // does today once it is complete.
                    if (!daysStatusBean.isComplete_ornot() && DateUtil.isToday(daysStatusBean.getDate())) {
                        btnRelease.setVisibility(View.VISIBLE);
                        btnRelease.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(FamilyTaskDetailActivity.this, AddFamilyTaskActivity.class);
                                intent.putExtra("task_id", task_id);
                                intent.putExtra("kind", kind);
                                intent.putExtra("day", day);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        btnRelease.setVisibility(View.GONE);
                    }
                }
            }
            selectDayAdapter.notifyDataSetChanged();
        }

        List<FamilyTaskMediasBean> photos = familyListResultsBean.getMedias();
        // The publisher's name is put into the family_task_publish format string.
        ivTeacher.setText(String.format(getResources().getString(R.string.family_task_publish), familyListResultsBean.getCreated_by().getName()));
        textActivityListItemType.setText(familyListResultsBean.getTitle());
        ivContent.setText(familyListResultsBean.getDescription());
        // Keeps the first 10 characters of the created time, the date part of an ISO timestamp;
        // the string must have at least 10 characters.
        ivTime.setText(familyListResultsBean.getCreated_time().substring(0, 10));

        // Every slot and row is hidden first, because initHead runs again on each day change and a
        // grid from an earlier response with more media would otherwise stay visible.
        photoOne.setVisibility(View.GONE);
        photoTwo.setVisibility(View.GONE);
        photoThree.setVisibility(View.GONE);
        photoFour.setVisibility(View.GONE);
        photoFive.setVisibility(View.GONE);
        photoSix.setVisibility(View.GONE);
        photoSeven.setVisibility(View.GONE);
        photoEight.setVisibility(View.GONE);
        photoNine.setVisibility(View.GONE);
        llActivityListItemPhotoContainer.setVisibility(View.GONE);
        llActivityListItemPhotoContainerMiddle.setVisibility(View.GONE);
        llActivityListItemPhotoContainerBottom.setVisibility(View.GONE);
        if (photos != null && photos.size() != 0) {
            int size;
            // More than eight media are capped at nine slots. For example, 12 media show the first
            // nine, while a tap still opens a preview built from all 12 media.
            if (photos.size() > 8) {
                size = 9;
            } else {
                size = photos.size();
            }
            switch (size) {
                case 1:
                    // A single media whose URL ends in ".aac" is shown as a voice row instead of
                    // an image. A tap prepares a separate player only to read the clip's duration,
                    // hands the path and length to PlaybackDialogFragment, and then frees that
                    // player.
                    if (!TextUtils.isEmpty(photos.get(0).getFile_url()) && photos.get(0).getFile_url().endsWith(".aac")) {
                        rl_content_voice.setVisibility(View.VISIBLE);
                        rl_content_voice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermission(perms, act)) {
                                    PermissionUtils.requestEachRxPermission(perms, act, 1088);
                                } else {
                                    if (text_bg != null) {
                                        text_bg.setVisibility(View.VISIBLE);
                                        text_bg.setBackgroundResource(R.drawable.ic_voice_new_wait);
                                    }
                                    final RecordingItem recordingItem = new RecordingItem();
                                    // A one-element array is used so that the prepared listener,
                                    // which can only capture effectively final variables, can
                                    // still set the player to null after releasing it.
                                    MediaPlayer[] player = {new MediaPlayer()};
                                    try {

                                        player[0].setDataSource(photos.get(0).getFile_url());
                                        player[0].prepareAsync();
                                        player[0].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mp) {
                                                recordingItem.setFilePath(photos.get(0).getFile_url());
                                                recordingItem.setLength(mp.getDuration());
                                                PlaybackDialogFragment fragment = PlaybackDialogFragment.newInstance(recordingItem);
                                                fragment.show(

                                                        FamilyTaskDetailActivity.this.getSupportFragmentManager(),

                                                        PlaybackDialogFragment.class.getSimpleName());
                                                if (player[0] != null) {
                                                    try {
                                                        player[0].stop();
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                    }
                                                    try {
                                                        player[0].reset();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    player[0].release();
                                                    player[0] = null;
                                                }
                                            }
                                        });

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    } else {
                        llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                        photoOne.setVisibility(View.VISIBLE);
                        // The video marker is shown only in the single-media case.
                        if (FileUtil.isVideo(photos.get(0).getFile_url())) {
                            imgVideoPlayOne.setVisibility(View.VISIBLE);
                        }
                        Glide.with(act).load(photos.get(0).getThumbnail())
                                .apply(new RequestOptions().centerCrop()).into(photoOne);

                        // setClick takes the slot's position as both tag and index; for the header
                        // the two are always equal.
                        setClick(photoOne, 0, 0);
                    }
                    break;
                case 2:
                    llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                    photoOne.setVisibility(View.VISIBLE);
                    photoTwo.setVisibility(View.VISIBLE);
                    Glide.with(act).load(photos.get(0).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoOne);
                    Glide.with(act).load(photos.get(1).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoTwo);
                    setClick(photoOne, 0, 0);
                    setClick(photoTwo, 1, 1);
                    break;
                case 3:
                    llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                    photoOne.setVisibility(View.VISIBLE);
                    photoTwo.setVisibility(View.VISIBLE);
                    photoThree.setVisibility(View.VISIBLE);

                    Glide.with(act).load(photos.get(0).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoOne);
                    Glide.with(act).load(photos.get(1).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoTwo);
                    Glide.with(act).load(photos.get(2).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoThree);

                    setClick(photoOne, 0, 0);
                    setClick(photoTwo, 1, 1);
                    setClick(photoThree, 2, 2);
                    break;
                case 4:
                    llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainerMiddle.setVisibility(View.VISIBLE);
                    photoOne.setVisibility(View.VISIBLE);
                    photoTwo.setVisibility(View.VISIBLE);
                    photoThree.setVisibility(View.VISIBLE);
                    photoFour.setVisibility(View.VISIBLE);

                    Glide.with(act).load(photos.get(0).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoOne);
                    Glide.with(act).load(photos.get(1).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoTwo);
                    Glide.with(act).load(photos.get(2).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoThree);
                    Glide.with(act).load(photos.get(3).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFour);
                    setClick(photoOne, 0, 0);
                    setClick(photoTwo, 1, 1);
                    setClick(photoThree, 2, 2);
                    setClick(photoFour, 3, 3);

                    break;
                case 5:
                    llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainerMiddle.setVisibility(View.VISIBLE);
                    photoOne.setVisibility(View.VISIBLE);
                    photoTwo.setVisibility(View.VISIBLE);
                    photoThree.setVisibility(View.VISIBLE);
                    photoFour.setVisibility(View.VISIBLE);
                    photoFive.setVisibility(View.VISIBLE);

                    Glide.with(act).load(photos.get(0).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoOne);
                    Glide.with(act).load(photos.get(1).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoTwo);
                    Glide.with(act).load(photos.get(2).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoThree);
                    Glide.with(act).load(photos.get(3).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFour);
                    Glide.with(act).load(photos.get(4).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFive);

                    setClick(photoOne, 0, 0);
                    setClick(photoTwo, 1, 1);
                    setClick(photoThree, 2, 2);
                    setClick(photoFour, 3, 3);
                    setClick(photoFive, 4, 4);

                    break;
                case 6:
                    llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainerMiddle.setVisibility(View.VISIBLE);
                    photoOne.setVisibility(View.VISIBLE);
                    photoTwo.setVisibility(View.VISIBLE);
                    photoThree.setVisibility(View.VISIBLE);
                    photoFour.setVisibility(View.VISIBLE);
                    photoFive.setVisibility(View.VISIBLE);
                    photoSix.setVisibility(View.VISIBLE);


                    Glide.with(act).load(photos.get(0).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoOne);
                    Glide.with(act).load(photos.get(1).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoTwo);
                    Glide.with(act).load(photos.get(2).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoThree);
                    Glide.with(act).load(photos.get(3).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFour);
                    Glide.with(act).load(photos.get(4).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFive);
                    Glide.with(act).load(photos.get(5).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoSix);
                    setClick(photoOne, 0, 0);
                    setClick(photoTwo, 1, 1);
                    setClick(photoThree, 2, 2);
                    setClick(photoFour, 3, 3);
                    setClick(photoFive, 4, 4);
                    setClick(photoSix, 5, 5);
                    break;
                case 7:
                    llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainerMiddle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainerBottom.setVisibility(View.VISIBLE);
                    photoOne.setVisibility(View.VISIBLE);
                    photoTwo.setVisibility(View.VISIBLE);
                    photoThree.setVisibility(View.VISIBLE);
                    photoFour.setVisibility(View.VISIBLE);
                    photoFive.setVisibility(View.VISIBLE);
                    photoSix.setVisibility(View.VISIBLE);
                    photoSeven.setVisibility(View.VISIBLE);
                    Glide.with(act).load(photos.get(0).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoOne);
                    Glide.with(act).load(photos.get(1).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoTwo);
                    Glide.with(act).load(photos.get(2).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoThree);
                    Glide.with(act).load(photos.get(3).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFour);
                    Glide.with(act).load(photos.get(4).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFive);
                    Glide.with(act).load(photos.get(5).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoSix);
                    Glide.with(act).load(photos.get(6).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoSeven);

                    setClick(photoOne, 0, 0);
                    setClick(photoTwo, 1, 1);
                    setClick(photoThree, 2, 2);
                    setClick(photoFour, 3, 3);
                    setClick(photoFive, 4, 4);
                    setClick(photoSix, 5, 5);
                    setClick(photoSeven, 6, 6);
                    break;
                case 8:
                    llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainerMiddle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainerBottom.setVisibility(View.VISIBLE);
                    photoOne.setVisibility(View.VISIBLE);
                    photoTwo.setVisibility(View.VISIBLE);
                    photoThree.setVisibility(View.VISIBLE);
                    photoFour.setVisibility(View.VISIBLE);
                    photoFive.setVisibility(View.VISIBLE);
                    photoSix.setVisibility(View.VISIBLE);
                    photoSeven.setVisibility(View.VISIBLE);
                    photoEight.setVisibility(View.VISIBLE);
                    Glide.with(act).load(photos.get(0).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoOne);
                    Glide.with(act).load(photos.get(1).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoTwo);
                    Glide.with(act).load(photos.get(2).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoThree);
                    Glide.with(act).load(photos.get(3).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFour);
                    Glide.with(act).load(photos.get(4).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFive);
                    Glide.with(act).load(photos.get(5).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoSix);
                    Glide.with(act).load(photos.get(6).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoSeven);
                    Glide.with(act).load(photos.get(7).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoEight);

                    setClick(photoOne, 0, 0);
                    setClick(photoTwo, 1, 1);
                    setClick(photoThree, 2, 2);
                    setClick(photoFour, 3, 3);
                    setClick(photoFive, 4, 4);
                    setClick(photoSix, 5, 5);
                    setClick(photoSeven, 6, 6);
                    setClick(photoEight, 7, 7);

                    break;
                case 9:
                    llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainerMiddle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainerBottom.setVisibility(View.VISIBLE);
                    photoOne.setVisibility(View.VISIBLE);
                    photoTwo.setVisibility(View.VISIBLE);
                    photoThree.setVisibility(View.VISIBLE);
                    photoFour.setVisibility(View.VISIBLE);
                    photoFive.setVisibility(View.VISIBLE);
                    photoSix.setVisibility(View.VISIBLE);
                    photoSeven.setVisibility(View.VISIBLE);
                    photoEight.setVisibility(View.VISIBLE);
                    photoNine.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_placeholder)
                            .fitCenter();
                    Glide.with(act).load(photos.get(0).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoOne);
                    Glide.with(act).load(photos.get(1).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoTwo);
                    Glide.with(act).load(photos.get(2).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoThree);
                    Glide.with(act).load(photos.get(3).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFour);
                    Glide.with(act).load(photos.get(4).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoFive);
                    Glide.with(act).load(photos.get(5).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoSix);
                    Glide.with(act).load(photos.get(6).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoSeven);
                    Glide.with(act).load(photos.get(7).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoEight);
                    Glide.with(act).load(photos.get(8).getThumbnail())
                            .apply(new RequestOptions().centerCrop()).into(photoNine);

                    setClick(photoOne, 0, 0);
                    setClick(photoTwo, 1, 1);
                    setClick(photoThree, 2, 2);
                    setClick(photoFour, 3, 3);
                    setClick(photoFive, 4, 4);
                    setClick(photoSix, 5, 5);
                    setClick(photoSeven, 6, 6);
                    setClick(photoEight, 7, 7);
                    setClick(photoNine, 8, 8);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the slot's position and index as view tags and installs a click handler that reads
     * them back at click time. The handler rebuilds the preview list from familyListResultsBean's
     * current medias on each tap, so it follows the latest fetch and not the one that was current
     * when the tags were set.
     */
    private void setClick(ImageView photo, int tag, int index) {
        if (photo != null) {
            photo.setTag(R.id.tag_position, tag);
            photo.setTag(R.id.tag_index, index);
            photo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Object tagObj = v.getTag(R.id.tag_position);
                    Object tagIndex = v.getTag(R.id.tag_index);
                    if (tagObj == null || tagIndex == null || (!(tagObj instanceof Integer) || !(tagIndex instanceof Integer))) {
                        return;
                    }
                    int position = (Integer) tagObj;
                    int index = (Integer) tagIndex;
                    List<FamilyTaskMediasBean> familyTaskMediasBeanList = familyListResultsBean.getMedias();
                    ArrayList<MomentPhotos> momentPhotos = new ArrayList<>();
                    for (FamilyTaskMediasBean bean : familyTaskMediasBeanList
                    ) {
                        MomentPhotos photos = new MomentPhotos();
                        photos.setCaption(familyListResultsBean.getTitle());
                        photos.setThumb(bean.getThumbnail());
                        photos.setPhoto(bean.getFile_url());
                        photos.setId(bean.getId());
                        photos.setTakendate(familyListResultsBean.getCreated_time());
                        photos.setComments(familyListResultsBean.getDescription());
                        momentPhotos.add(photos);
                    }
                    // This bounds check runs after the preview list is built. If a refetch now
                    // returns fewer media than the tapped slot's position, for example position 5
                    // with three media, the tap does nothing.
                    if (position > familyTaskMediasBeanList.size() - 1 || position <= -1) {
                        return;
                    }

                    FamilyTaskMediasBean momentPhotosList = familyTaskMediasBeanList.get(position);
                    if (momentPhotosList == null) {
                        return;
                    }
                    // Whether to play video depends only on the first media's URL containing
                    // "mp4", whatever slot was tapped, and then the first media is played with the
                    // task's title and description.
                    if (familyTaskMediasBeanList.get(0).getFile_url().contains("mp4")) {  //展示视频
                        Intent intent = new Intent(act, VideoPlayActivity.class);
                        intent.putExtra("videoPath", familyTaskMediasBeanList.get(0).getFile_url());
                        intent.putExtra("thumePath", familyTaskMediasBeanList.get(0).getThumbnail());
                        intent.putExtra("theme", familyListResultsBean.getTitle());
                        intent.putExtra("desc", familyListResultsBean.getDescription());
                        intent.putExtra("family_task_hide_share", true);
                        // The tapped view is passed as the shared element named "sharedView" for
                        // the transition into the video screen.
                        act.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(act, v, "sharedView").toBundle());
                    } else {
                        Intent intent = new Intent(act,
                                PhotoAndVideoPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        // The tapped index becomes the starting page of the preview, and hide_text
                        // together with family_task_hide_share tell the preview screen to hide its
                        // text and share option.
                        bundle.putInt("position", index);
                        bundle.putParcelableArrayList("photos", momentPhotos);
                        bundle.putBoolean("hide_text", true);
                        bundle.putBoolean("family_task_hide_share", true);
                        intent.putExtras(bundle);
                        act.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Builds the type popup and sets the label to "all", which matches the initial type 4.
     */
    private void initSelect() {
        initTypeSelectPopWindow();
        tv_select_type.setText(R.string.txt_activity_type_all);
    }

    /**
     * Resets paging so the next fetch starts again at page 1 with no cursors, and empties both
     * moment lists. monentItemList is left as it is; callers that want the rows replaced set
     * isDoingRefresh first, so message 107 clears the rows when it runs.
     */
    private void resetLocalActivityRecordStatus() {
        totalActivityItemCount = -1;
        lastActivityItemId = -1;
        previousTotal = 0;
        mCurrentId = -1;
        mList.clear();
        mList2.clear();
        activityListAdapter.notifyDataSetChanged();
        pageCount = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_task_detail;
    }

    /**
     * Wires the activity list: the layout manager, the adapter, the sticky header refresh and
     * every row callback (edit, album, comment, like, delete, photo, voice and header report). It
     * also takes the DAOManager that querySavedUploadPhoto uses.
     */
    protected void initWidgetProperty() {
        daoManager = DAOManager.getInstance(act);
        rvActivityList.setLayoutManager(new WrapContentLinearLayoutManager(act, RecyclerView.VERTICAL, false));
        // With nested scrolling turned off, the RecyclerView does not take part in nested
        // scrolling, so scroll gestures are left to an enclosing scrolling parent.
        rvActivityList.setNestedScrollingEnabled(false);
        rvActivityList.setAdapter(activityListAdapter);
        headersDecor = new StickyRecyclerHeadersDecoration(activityListAdapter);
        // Every full data change, such as a sort or a rebuild, invalidates the cached sticky
        // headers, so headers never show dates from rows that have moved or gone.
        activityListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        LinearLayoutManager layoutManager = ((LinearLayoutManager) rvActivityList.getLayoutManager());
        activityListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // When the adapter reports that an edit removed a row, that row is taken out at the
        // reported position and the whole list is redrawn.
        activityListAdapter.setOnEditItemClick(new FamilyTaskDetailAdapter.SubClickListener() {
            @Override
            public void OnClickListener(RecordListRefresh recordListRefresh) {
                if (recordListRefresh.isRefresh()) {
                    monentItemList.remove(recordListRefresh.getRemovePosition());
                    activityListAdapter.notifyDataSetChanged();
                }
            }
        });
        // The album tag holds the row position, and the handler opens that row's album with getAll
        // set to true. Tags that are missing or not integers are ignored.
        activityListAdapter.setAlbumInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tagObj = v.getTag(R.id.tag_position_album);
                if (tagObj == null) {
                    return;
                }
                if (!(tagObj instanceof Integer)) {
                    return;
                }
                int position = (Integer) tagObj;
                Intent intent = new Intent(act,
                        PortfolioPhotosActivity.class);
                intent.putExtra("albumid", monentItemList.get(position).getAlbum_info().getId());
                intent.putExtra("albumName", monentItemList.get(position).getAlbum_info().getName());
                intent.putExtra("getAll", true);
                startActivity(intent);
            }
        });
        activityListAdapter.setOnCommentItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tagObj = v.getTag(R.id.tag_position_comment);
                if (tagObj == null) {
                    return;
                }
                if (!(tagObj instanceof Integer)) {
                    return;
                }
                int position = (Integer) tagObj;
                LogUtils.d("zkf comment click :" + position);
                // The index and the position are the same row, and comment position -1 means a new
                // comment rather than a reply, so the plain comment hint is shown.
                showPopupCommnet(position, position, -1);
            }
        });
        activityListAdapter.setOnPriseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prise tag must hold an Integer; unlike the album and comment handlers, it is
                // unboxed here without a null or type check.
                int position = (int) v.getTag(R.id.tag_prise);
                LogUtils.d("zkf position:" + position);
                praiseOrUnPraise(position);
            }
        });
        activityListAdapter.setOnDeleteSubmissionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.tag_delete_submission);
                LogUtils.d("zkf position:" + position);
                // The flag sends the shared popup down the submission path. That path reads only
                // the item position, so the other arguments passed here are not read.
                isDeleteSubmission = true;
                showPopupDeleteCommnet(1, position, 1, 1);
            }
        });
        activityListAdapter.setOnCommentsListItemClick(new FamilyTaskDetailAdapter.CommentsClickListener() {
            @Override
            public void OnClickListener(int item_position, int comment_position) {
                isDeleteSubmission = false;
                LogUtils.d("zkf item_position :" + item_position + " comment_position:" + comment_position);
                // Only comments written by the current user open the delete popup. The popup gets
                // the comment id, the row, the comment's index and the row's banchid, which holds
                // the submission id used in the delete URL.
                if (monentItemList.get(item_position).getClassCommentsList().get(comment_position).getPeopleId() == GlobalParams.currentUser.getUserId()) {
                    showPopupDeleteCommnet(monentItemList.get(item_position).getClassCommentsList().get(comment_position).getId(), item_position, comment_position, monentItemList.get(item_position).getBanchid());
                }
            }
        });
        // Photo taps on a row: instruction rows (type 7) open every illustration image of the row
        // in PhotoActivity; other rows go to an album detail, a video player or the photo preview,
        // depending on the checks below.
        activityListAdapter.setOnPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tagObj = v.getTag(R.id.tag_position);
                Object tagIndex = v.getTag(R.id.tag_index);
                if (tagObj == null || tagIndex == null || (!(tagObj instanceof Integer) || !(tagIndex instanceof Integer))) {
                    return;
                }
                int position = (Integer) tagObj;
                int index = (Integer) tagIndex;
                if (position > monentItemList.size() - 1 || position <= -1) {
                    return;
                }

                MonentItem monentItem = monentItemList.get(position);
                if (monentItem == null) {
                    return;
                }
                // type 7: instruction activity
                if (7 == monentItem.getType()) {
                    ArrayList<String> urlList = new ArrayList<>();
                    for (InstructionAct.DateBean.IllustrationsBean illustrationsBean : monentItem.getIllustrations()
                    ) {
                        List<InstructionAct.DateBean.IllustrationsBean.IllustrationPhotosBean> illustrationPhotosBeans = illustrationsBean.getIllustration_photos();
                        for (InstructionAct.DateBean.IllustrationsBean.IllustrationPhotosBean illustrationPhotosBean : illustrationPhotosBeans
                        ) {
                            urlList.add(illustrationPhotosBean.getImg());
                        }
                    }
                    Intent intent = new Intent(act, PhotoActivity.class);
                    intent.putExtra("index", index);
                    intent.putStringArrayListExtra("photos", urlList);
                    startActivity(intent);

                } else {
                    List<MomentPhotos> momentPhotosList = new ArrayList<>();
                    momentPhotosList.addAll(monentItem.getMonentPhotos());
                    if (index > momentPhotosList.size() - 1 || index <= -1) {
                        return;
                    }
                    //这里跳到大图带着日历图片
                    if (momentPhotosList.size() > 9 && index == 8 && monentItem.getAlbum_info() != null && monentItem.getAlbum_info().getName() != null) {
                        Intent intent = new Intent(act, ParentPicDetailActivity.class);
                        MonentItem infantPhoto = monentItemList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("INFANT_PHOTO", infantPhoto);
                        intent.putExtra("edit_position", position);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_EDIT_PHOTO);
                    } else if (momentPhotosList.get(0).getPhoto().contains("mp4")) {  //展示视频
                        Intent intent = new Intent(act, VideoPlayActivity.class);
                        intent.putExtra("videoPath", momentPhotosList.get(0).getPhoto());
                        intent.putExtra("thumePath", momentPhotosList.get(0).getThumb());
                        intent.putExtra("theme", monentItem.getTheme_name());
                        intent.putExtra("desc", momentPhotosList.get(0).getComments());
                        intent.putExtra("family_task_hide_share", true);
                        act.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(act, v, "sharedView").toBundle());
                    } else {
                        Intent intent = new Intent(act,
                                PhotoAndVideoPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", index);
                        // The cast is valid because momentPhotosList was created as an ArrayList
                        // just above.
                        bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) momentPhotosList);
                        bundle.putBoolean("hide_text", true);
                        bundle.putBoolean("family_task_hide_share", true);
                        intent.putExtras(bundle);
                        act.startActivity(intent);
                    }

                }
            }
        });

        // A voice tap checks both tag values and the bounds first, then the permissions. It
        // prepares a separate player only to read the clip's duration and shows
        // PlaybackDialogFragment for the first media of the row; the index is used only in the
        // bounds check.
        activityListAdapter.setOnVoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tagObj = v.getTag(R.id.tag_position);
                Object tagIndex = v.getTag(R.id.tag_index);
                if (tagObj == null || tagIndex == null || (!(tagObj instanceof Integer) || !(tagIndex instanceof Integer))) {
                    return;
                }
                int position = (Integer) tagObj;
                int index = (Integer) tagIndex;
                if (position > monentItemList.size() - 1 || position <= -1) {
                    return;
                }

                final MonentItem monentItem = monentItemList.get(position);
                if (monentItem == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermission(perms, act)) {
                    PermissionUtils.requestEachRxPermission(perms, act, 1088);
                } else {
                    if (text_bg != null) {
                        text_bg.setBackgroundResource(R.drawable.ic_voice_new_wait);
                    }
                    final List<MomentPhotos> momentPhotosList = new ArrayList<>();
                    momentPhotosList.addAll(monentItem.getMonentPhotos());
                    if (index > momentPhotosList.size() - 1 || index <= -1) {
                        return;
                    }

                    RecordingItem recordingItem = new RecordingItem();
                    MediaPlayer[] player = {new MediaPlayer()};
                    try {

                        player[0].setDataSource(momentPhotosList.get(0).getPhoto());
                        player[0].prepareAsync();

                        player[0].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                recordingItem.setFilePath(momentPhotosList.get(0).getPhoto());
                                recordingItem.setLength(mp.getDuration());
                                PlaybackDialogFragment fragment = PlaybackDialogFragment.newInstance(recordingItem);
                                fragment.show(

                                        FamilyTaskDetailActivity.this.getSupportFragmentManager(),

                                        PlaybackDialogFragment.class.getSimpleName());
                                if (player[0] != null) {
                                    try {
                                        player[0].stop();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        player[0].reset();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    player[0].release();
                                    player[0] = null;
                                }
                            }
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // A tap on a sticky header builds a daily report dialog for the date of the tapped row.
        // The report gathers the food, nap and potty rows that share that date.
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(rvActivityList, headersDecor);
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                        int selectPosition;
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) rvActivityList.getLayoutManager());
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        selectPosition = firstVisibleItem;
                        // Position 0 falls back to the first visible row, so a header pinned at
                        // the top reports the date of the rows under it.
                        if (position != 0) {
                            selectPosition = position;
                        }

                        CustomDialog.Builder builder = new CustomDialog.Builder(act);
                        builder.setTitle(getResources().getString(R.string.txt_infant_report));
                        int napFlag = 1, pottyFlag = 1, hasFood = 0, hasNap = 0, hasPotty = 0,
                                dipter_num = 0, dipter_yellow_num = 0, potty_num = 0, accident_num = 0;

                        int dipter_wet = 0, dipter_yellow = 0, potty_pee = 0, potty_yellow = 0, accident_pee = 0, accident_yellow = 0;
                        String lastWakeup = null;
                        long everytoatalTime = 0;
                        StringBuffer potty = new StringBuffer();
                        // foodDate is the first 10 characters of the chosen row's date, its day
                        // part. Every row whose date contains that string is included in the
                        // report.
                        String foodDate = monentItemList.get(selectPosition).getDate().substring(0, 10);
                        StringBuffer foodbuffer = new StringBuffer();
                        StringBuffer napbuffer = new StringBuffer();
                        StringBuffer pottybuffer = new StringBuffer();
                        StringBuffer potty_toilet = new StringBuffer();
                        for (MonentItem monentItem : monentItemList) {

                            if (monentItem.getDate().contains(foodDate)) {
                                LogUtils.d("compare:" + monentItem.getDate() + "。。。" + foodDate);
                                // 0: food, 1: nap, 2: potty
                                switch (monentItem.getType()) {
                                    case 0:
                                        // Amount type 0 is a meal whose food amount level, 0 to 3,
                                        // picks a text; any other amount type is a bottle. The
                                        // bottle amount is cut at its first dot, so "120.00"
                                        // becomes "120ml", and the amount string must contain a
                                        // dot.
                                        if (monentItem.getAmountType() == 0) {
                                            // Characters 11 to 16 of an ISO date such as
                                            // "YYYY-MM-DDTHH:MM:SS" are the HH:MM time.
                                            foodbuffer.append(monentItem.getDate().substring(11, 16));
                                            foodbuffer.append(getString(R.string.txt_infant_food_single_choice_food) + ":");
                                            switch (monentItem.getFoodAmount()) {
                                                case 0:
                                                    foodbuffer.append(getString(R.string.txt_infant_food_choice_all));
                                                    foodbuffer.append("\n");
                                                    break;
                                                case 1:
                                                    foodbuffer.append(getString(R.string.txt_infant_food_choice_most));
                                                    foodbuffer.append("\n");
                                                    break;
                                                case 2:
                                                    foodbuffer.append(getString(R.string.txt_infant_food_choice_some));
                                                    foodbuffer.append("\n");
                                                    break;
                                                case 3:
                                                    foodbuffer.append(getString(R.string.txt_infant_food_choice_none));
                                                    foodbuffer.append("\n");
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else {
                                            foodbuffer.append(monentItem.getDate().substring(11, 16));
                                            foodbuffer.append(getString(R.string.txt_infant_food_single_choice_bottle) + ":");
                                            foodbuffer.append(monentItem.getBottleAmount().substring(0, monentItem.getBottleAmount().indexOf(".")) + "ml");
                                            foodbuffer.append("\n");
                                        }
                                        hasFood = 1;
                                        break;

                                    case 1:
                                        String startDate = monentItem.getDate();
                                        String endDate = monentItem.getEndTime();
                                        // napFlag lets only the first nap row with an end time of
                                        // at least 16 characters set lastWakeup. Because message
                                        // 107 sorts rows newest first, that is the latest nap in
                                        // the list order.
                                        if (napFlag == 1 && endDate != null && endDate.length() >= 16) {
                                            lastWakeup = endDate.substring(11, 16);
                                            napFlag = 0;
                                        }
                                        if (startDate != null && endDate != null && endDate.length() >= 16) {
                                            // Both ends become "YYYY-MM-DD HH:MM" before they are
                                            // compared, and the gap is added to the total in
                                            // milliseconds. For example, a nap from 13:00 to 14:30
                                            // adds 5,400,000.
                                            everytoatalTime += comPareDate(startDate.replace("T", " ").substring(0, 16)
                                                    , endDate.replace("T", " ").substring(0, 16));
                                        }

                                        hasNap = 1;
                                        break;
                                    case 2:
                                        // pottybuffer is recreated for every potty row; the
                                        // summary counts are written into it only after the loop,
                                        // so these early resets do not affect the result.
                                        pottybuffer = new StringBuffer();
                                        StringBuffer potty0 = new StringBuffer();
                                        builder.setTitle(getResources().getString(R.string.txt_infant_list_header_item));
                                        // pottyFlag limits the "last" text to the first potty row
                                        // met, which is the latest one. Every potty row still
                                        // counts toward the totals below.
                                        if (pottyFlag == 1) {
                                            int type = monentItem.getPottyType();
                                            switch (type) {
                                                case 0:
                                                    for (Integer stubType : monentItem.getPottyStubList()) {
                                                        if (stubType == 0) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                                            potty0.append(",");
                                                        } else if (stubType == 1) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                                            potty0.append(",");
                                                        } else if (stubType == 2) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                                            potty0.append(",");
                                                        } else if (stubType == 3) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                                            potty0.append(",");
                                                        } else if (stubType == 4) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                                            potty0.append(",");
                                                        }
                                                    }
                                                    // The trailing comma is cut off, so "wet,bm,"
                                                    // becomes "wet,bm". A row with no recognised stub
                                                    // types shows the plain diaper label instead.
                                                    if (potty0.toString() != null && !potty0.toString().equals("")) {
                                                        potty.append(getResources().getString(R.string.txt_infant_report_last));
                                                        potty.append("'");
                                                        potty.append(potty0.toString().substring(0, potty0.lastIndexOf(",")));
                                                        potty.append("'");
                                                        potty.append(monentItem.getDate().substring(11, 16));
                                                    } else {
                                                        potty.append(getResources().getString(R.string.txt_infant_report_last));
                                                        potty.append("'");
                                                        potty.append(getResources().getString(R.string.txt_infant_toilet_diaper));
                                                        potty.append("'");
                                                        potty.append(monentItem.getDate().substring(11, 16));
                                                    }
                                                    break;
                                                case 1:
                                                    for (Integer stubType : monentItem.getPottyStubList()) {
                                                        if (stubType == 0) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                                            potty0.append(",");
                                                        } else if (stubType == 1) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                                            potty0.append(",");
                                                        } else if (stubType == 2) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                                            potty0.append(",");
                                                        } else if (stubType == 3) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                                            potty0.append(",");
                                                        } else if (stubType == 4) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                                            potty0.append(",");
                                                        }
                                                    }
                                                    if (potty0.toString() != null && !potty0.toString().equals("")) {
                                                        potty.append(getResources().getString(R.string.txt_infant_report_last));
                                                        potty.append("'");
                                                        potty.append(potty0.toString().substring(0, potty0.lastIndexOf(",")));
                                                        potty.append("'");
                                                        potty.append(monentItem.getDate().substring(11, 16));
                                                    } else {
                                                        potty.append(getResources().getString(R.string.txt_infant_report_last));
                                                        potty.append("'");
                                                        potty.append(getResources().getString(R.string.txt_infant_toilet_diaper));
                                                        potty.append("'");
                                                        potty.append(monentItem.getDate().substring(11, 16));
                                                    }
                                                    break;
                                                case 2:
                                                    for (Integer stubType : monentItem.getPottyStubList()) {
                                                        if (stubType == 0) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                                            potty0.append(",");
                                                        } else if (stubType == 1) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                                                            potty0.append(",");
                                                        } else if (stubType == 2) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                                                            potty0.append(",");
                                                        } else if (stubType == 3) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                                            potty0.append(",");
                                                        } else if (stubType == 4) {
                                                            potty0.append(getResources().getString(R.string.txt_infant_toilet_potty_accident));
                                                            potty0.append(",");
                                                        }
                                                    }
                                                    if (potty0.toString() != null && !potty0.toString().equals("")) {
                                                        potty.append(getResources().getString(R.string.txt_infant_report_last));
                                                        potty.append("'");
                                                        potty.append(potty0.toString().substring(0, potty0.lastIndexOf(",")));
                                                        potty.append("'");
                                                        potty.append(monentItem.getDate().substring(11, 16));
                                                    } else {
                                                        potty.append(getResources().getString(R.string.txt_infant_report_last));
                                                        potty.append("'");
                                                        potty.append(getResources().getString(R.string.txt_infant_toilet_diaper));
                                                        potty.append("'");
                                                        potty.append(monentItem.getDate().substring(11, 16));
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            pottyFlag = 0;
                                        }
                                        int type = monentItem.getPottyType();
                                        // Counts per potty type: diaper rows count stub 0 as wet,
                                        // 1 as bm and 3 as pee (dipter_yellow_num). Potty and
                                        // accident rows count stub 3 as pee and stub 1 as bm.
                                        switch (type) {

                                            case 0:
                                                dipter_num++;
                                                for (Integer stubType : monentItem.getPottyStubList()) {
                                                    if (stubType == 0) {
                                                        dipter_wet++;
                                                    }
                                                    if (1 == stubType) {
                                                        dipter_yellow++;
                                                    }
                                                    if (3 == stubType) {
                                                        dipter_yellow_num++;
                                                    }
                                                }
                                                break;
                                            case 1:
                                                potty_num++;
                                                for (Integer stubType : monentItem.getPottyStubList()) {
                                                    if (3 == stubType) {
                                                        potty_pee++;
                                                    }
                                                    if (1 == stubType) {
                                                        potty_yellow++;
                                                    }
                                                }
                                                break;
                                            case 2:
                                                accident_num++;
                                                for (Integer stubType : monentItem.getPottyStubList()) {
                                                    if (3 == stubType) {
                                                        accident_pee++;
                                                    }
                                                    if (1 == stubType) {
                                                        accident_yellow++;
                                                    }
                                                }
                                                break;
                                            default:
                                                break;
                                        }

                                        hasPotty = 1;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The total milliseconds are split into whole hours and leftover minutes.
                        // For example, 5,400,000 ms gives hour 1 and minute 90 - 60 = 30.
                        long hour = everytoatalTime / ((1000 * 60) * 60);
                        long minute = (everytoatalTime / (1000 * 60)) - 60 * hour;

                        if (hasFood == 1) {
                            builder.setFoodMessage(foodbuffer.toString());
                        }
                        // The nap line appears only when some nap had a usable end time, because
                        // lastWakeup stays null otherwise.
                        if (hasNap == 1 && lastWakeup != null) {
                            builder.setNapMessage(napbuffer.append(getString(R.string.txt_infant_total))
                                    .append(String.valueOf(hour))
                                    .append(getResources().getString(R.string.txt_infant_report_hour))
                                    .append(String.valueOf(minute))
                                    .append(getResources().getString(R.string.txt_infant_report_min))
                                    .append("\n")
                                    .append(getResources().getString(R.string.txt_infant_report_lastwakeup))
                                    .append(String.valueOf(lastWakeup)).toString());
                        }
                        if (hasPotty == 1) {
                            // A diaper line lists wet and bm counts when either is present. When
                            // neither is, it falls back to the pee count from stub 3 and the wet
                            // count, and in both cases it ends with a newline.
                            if (dipter_num > 0 && (dipter_yellow > 0 || dipter_wet > 0)) {
                                pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_diaper) + ":");

                                if (dipter_wet > 0) {
                                    pottybuffer.append(String.valueOf(dipter_wet));
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_total));
                                    pottybuffer.append(" ");
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                    if (dipter_yellow > 0) {
                                        pottybuffer.append(",");
                                    }
                                }
                                if (dipter_yellow > 0) {
                                    pottybuffer.append(String.valueOf(dipter_yellow));
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_total));
                                    pottybuffer.append(" ");
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_potty_bm));
                                    pottybuffer.append("\n");
                                } else {
                                    pottybuffer.append("\n");
                                }
                            } else if (dipter_num > 0 && dipter_yellow <= 0 && dipter_wet <= 0) {
                                pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_diaper) + ":");
                                if (dipter_yellow_num > 0) {
                                    pottybuffer.append(String.valueOf(dipter_yellow_num));
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_total));
                                    pottybuffer.append(" ");
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                    if (dipter_wet > 0) {
                                        pottybuffer.append(",");
                                    }
                                }
                                if (dipter_wet > 0) {
                                    pottybuffer.append(String.valueOf(dipter_wet));
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_total));
                                    pottybuffer.append("   ");
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                                    pottybuffer.append("\n");
                                } else {
                                    pottybuffer.append("\n");
                                }
                            }
                            if (potty_num > 0 && (potty_pee > 0 || potty_yellow > 0)) {
                                pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_potty) + ":");
                                if (potty_pee > 0) {
                                    pottybuffer.append(String.valueOf(potty_pee));
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_total));
                                    pottybuffer.append(" ");
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                    if (potty_yellow > 0) {
                                        pottybuffer.append(",");
                                    }
                                }
                                if (potty_yellow > 0) {
                                    pottybuffer.append(String.valueOf(potty_yellow));
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_total));
                                    pottybuffer.append(" ");
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_potty_bm));
                                    pottybuffer.append("\n");
                                } else {
                                    pottybuffer.append("\n");
                                }
                            }
                            if (accident_num > 0 && (accident_pee > 0 || accident_yellow > 0)) {
                                pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_accident) + ":");
                                if (accident_pee > 0) {
                                    pottybuffer.append(String.valueOf(accident_pee));
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_total));
                                    pottybuffer.append(" ");
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_potty_pee));
                                    if (accident_yellow > 0) {
                                        pottybuffer.append(",");
                                    }
                                }
                                if (accident_yellow > 0) {
                                    pottybuffer.append(String.valueOf(accident_yellow));
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_total));
                                    pottybuffer.append(" ");
                                    pottybuffer.append(getResources().getString(R.string.txt_infant_toilet_potty_bm));
                                    pottybuffer.append("\n");
                                } else {
                                    pottybuffer.append("\n");
                                }
                            }
                            // The per-type counts come first and the "last event" text from the
                            // latest potty row is appended after them.
                            builder.setPottyMessage(pottybuffer.append(potty).toString());
                        }

                        builder.setNegativeButton(R.string.close,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                        switch (header.getId()) {
                            case R.id.child_report:
                                Toast.makeText(act,
                                        "click," + (selectPosition),
                                        Toast.LENGTH_SHORT);
                                break;
                            case R.id.textview_report:
                                Toast.makeText(act,
                                        "click1" + (selectPosition),
                                        Toast.LENGTH_SHORT);
                                break;
                            default:
                                break;
                        }
                    }
                }
        );

        // Adding the touch listener is what makes the header clicks above reach onHeaderClick.
        rvActivityList.addOnItemTouchListener(touchListener);
    }

    /**
     * The type bar opens or closes the popup, and the adapter is notified before showing so the
     * list reflects current state. The other two buttons open the upload and collection screens.
     */
    @OnClick({R.id.choose_bar, R.id.img_upload_photo, R.id.btn_collect})
    void onClick(View view) {
        switch (view.getId()) {
            //显示下拉框
            case R.id.choose_bar:
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    adapter.notifyDataSetChanged();
                    popWindow.showAsDropDown(choose_bar);
                }
                break;
            case R.id.img_upload_photo:
                startActivity(new Intent(act, MediaToUploadActivity.class));
                break;
            case R.id.btn_collect:
                startActivity(new Intent(act, CollectionActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * While a move gesture is in progress, checks whether the scrolled view has reached the bottom
     * of the ScrollView content, that is scrollY plus height equals the first child's measured
     * height, and if so shows the loading dialog and loads the next page. It returns false so the
     * view still scrolls normally.
     */
    private class TouchListenerImpl implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if ((v.getScrollY() + v.getHeight() == svScroll.getChildAt(0).getMeasuredHeight())) {
                        mHandler.sendEmptyMessage(START_REFRESH);
                        loadMoreData();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Fetches the task detail for the current child; when kind is 1 it also sends the selected day
     * as "date". On success it fills the header and moves the submissions into the staging list,
     * and the loading dialog is cancelled on both completion and failure.
     */
    private void getFamilyTaskDetail(int task_id) {
        showLoadDialog();
        String path = String.format("/api/familytask/task/%1$d/", task_id);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("student", "" + GlobalParams.currentChild.getId());
        if (kind == 1) {
            params.put("date", day);
        }
        HttpManager.get(path, params, this, new HttpManager.OnResponse<FamilyListResultsBean>() {
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String msg, String rawData) {
                super.onFailed(code, msg, rawData);

                cancelLoadDialog();
            }

            @Override
            public FamilyListResultsBean analyseResult(String jsonStr) {

                return JsonUtils.fromJson(jsonStr, FamilyListResultsBean.class);
            }

            @Override
            public void onSuccess(FamilyListResultsBean result) {
                if (result != null) {
                    familyListResultsBean = result;
                    initHead(familyListResultsBean);
                }
                // The flag is set before the rebuild is posted, so message 107 clears the old rows
                // instead of adding the submissions a second time below them.
                isDoingRefresh = true;
                handleMomentsRsp2(result);
            }
        });
    }

    /**
     * Requests one page of activity records for the current child. The page number and page size
     * go both in the URL query and in the JSON body. activity_type is left out for 4, which means
     * all types, and current_id is added as the cursor when the page is not the first or when
     * lastActivityItemId is positive.
     */
    private void fetchActivityItemList(final int activityType) {
        StringBuffer sUrlBuf = new StringBuffer("/api/infanttracking/activity/listactivity/");

        sUrlBuf.append("?page=").append(pageCount).append("&page_size=").append(pageSize);

        JsonObject jsonObject = new JsonObject();

        if (1 != pageCount) {
            jsonObject.addProperty("current_id", String.valueOf(lastActivityItemId));
        }
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(GlobalParams.currentChild.getId());
        jsonObject.add("studentid", jsonArray);
        if (activityType != 4) {
            jsonObject.addProperty("activity_type", String.valueOf(activityType));
        }
        jsonObject.addProperty("page", String.valueOf(pageCount));
        jsonObject.addProperty("page_size", String.valueOf(pageSize));

        if (lastActivityItemId > 0) {
            jsonObject.addProperty("current_id", String.valueOf(lastActivityItemId));
        }

        HttpManager.post(sUrlBuf.toString(), jsonObject, this, new HttpManager.OnResponse<ArrayList<ActivityItem>>() {
            @Override
            public void onCompleted() {
                // In "all" mode this completion counts toward numTag, and the one that brings it
                // to 4 posts the rebuild. For the single-record types 0 to 3 the rebuild is posted
                // at once.
                if (currentSelectedActivityType == 4) {
                    numTag++;
                    if (numTag == 4) {
                        mHandler.sendEmptyMessage(107);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    }
                } else if (currentSelectedActivityType != 5 && currentSelectedActivityType != 4) {
                    mHandler.sendEmptyMessage(107);
                    mHandler.sendEmptyMessage(END_REFRESH);
                }

            }

            @Override
            public ArrayList<ActivityItem> analyseResult(String jsonStr) {
                List<ActivityItem> list = null;

                // Reads "count" into totalActivityItemCount and maps "results" into ActivityItems.
                // The result is copied into an ArrayList because Arrays.asList returns a
                // fixed-size list; a missing "results" field or a parse exception gives null.
                JsonObject jobj1 = new JsonParser().parse(jsonStr).getAsJsonObject();
                if (jobj1.has("count")) {
                    totalActivityItemCount = jobj1.get("count").getAsInt();
                }
                try {
                    if (jobj1.has("results")) {
                        JsonArray jsonArray = jobj1.get("results").getAsJsonArray();
                        list = Arrays.asList(JsonUtils.fromJson(jsonArray, ActivityItem[].class));
                        ArrayList<ActivityItem> newList = new ArrayList<>(list);
                        return newList;
                    }


                } catch (Exception e) {
                    e.getStackTrace();
                }

                return null;

            }

            @Override
            public void onSuccess(ArrayList<ActivityItem> supdata) {
                // An empty or null page changes nothing, so the no-data text and the cursor stay
                // as they were.
                if (supdata == null || 0 == supdata.size()) {

                } else {
                    noDataText.setVisibility(View.GONE);
                    activityItemList.addAll(supdata);
                    if (supdata.size() > 0) {
                        // The last item's id becomes the cursor for the next page.
                        lastActivityItemId = supdata.get(supdata.size() - 1).getId();
                    }

                }

            }

            @Override
            public void onFailed(int code, String msg, String rawData) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Loads the next page for the selected type: "all" runs four requests, type 5 only the moments
     * hand-off, type 7 only instructions, and every other type only the activity list.
     */
    private void loadMoreData() {
        //上拉加载开始
        if (pageCount == 1) {
            pageCount++;
        }
        if (currentSelectedActivityType == 4) {
            getDataFromServer2();
            fetchActivityItemList(currentSelectedActivityType);
            getHandData();
            getInstructionData();
        } else if (currentSelectedActivityType == 5) {
            getDataFromServer2();
        } else if (currentSelectedActivityType == 7) {
            getInstructionData();
        } else {
            fetchActivityItemList(currentSelectedActivityType);
        }
    }

    /**
     * Parses two "yyyy-MM-dd HH:mm" strings and returns the end time minus the start time in
     * milliseconds, or 0 when either fails to parse. For example, 08:15 to 09:00 on the same day
     * gives 2,700,000.
     */
    private long comPareDate(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date startTime = format.parse(startDate);
            Date endTime = format.parse(endDate);
            return endTime.getTime() - startTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sorts the rows newest first. Each date has its separators removed and its first 12 digits,
     * YYYYMMDDHHMM, read as a long. A date that is empty or shorter than 12 digits counts as 0 and
     * sorts last.
     */
    private synchronized void sortActivityListByTime(final int page) {
        Collections.sort(monentItemList, new Comparator<MonentItem>() {
            @Override
            public int compare(MonentItem o1, MonentItem o2) {
                long time1 = 0, time2 = 0;
                String t1 = null, t2 = null;
                if (!TextUtils.isEmpty(o1.getDate())) {
                    t1 = o1.getDate().replace("-", "").replace(":", "").replace("T", "").replace("Z", "").replace(" ", "");
                    if (t1 != null && t1.length() >= 12) {
                        t1 = t1.substring(0, 12);
                        time1 = Long.parseLong(t1);
                    }
                }
                if (!TextUtils.isEmpty(o2.getDate())) {
                    t2 = o2.getDate().replace("-", "").replace(" ", "").replace(":", "").replace("T", "").replace("Z", "");
                    if (t2 != null && t2.length() >= 12) {
                        t2 = t2.substring(0, 12);
                        time2 = Long.parseLong(t2);
                    }
                }
                if (time1 > time2) {
                    return -1;
                }
                if (time1 < time2) {
                    return 1;
                }

                return 0;
            }
        });
        activityListAdapter.notifyDataSetChanged();
        mHandler.sendEmptyMessage(SHOW_NODATA);

    }

    private static final int SHOW_NODATA = 1011;
    /**
     * Runs all the UI steps of this screen. Requests and receivers post their message codes here
     * instead of touching views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_REFRESH:
                    // run() is called directly, so showLoadDialog runs on the handler's own thread
                    // and no new thread is started.
                    new UIShowThread().run();
                    break;
                case END_REFRESH:
                    cancelLoadDialog();
                    break;
                case SHOW_NODATA:
                    // Both branches hide the no-data text; a non-empty list also makes the
                    // RecyclerView visible.
                    if (monentItemList.size() == 0) {
                        noDataText.setVisibility(View.GONE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                        rvActivityList.setVisibility(View.VISIBLE);
                    }

                    break;
                // Rebuild step: on a refresh it clears the rows and refills the staging list from
                // the cached detail if needed. It then turns each submission into a type 8 row
                // with its likes, comments and media, sorts the rows, and empties all staging
                // lists so a later 107 without a refresh adds nothing twice.
                case 107:
                    if (isDoingRefresh) {
                        monentItemList.clear();
                        isDoingRefresh = false;
                        if (submissionBeanList.isEmpty() && familyListResultsBean != null) {
                            submissionBeanList.addAll(familyListResultsBean.getSubmission());
                        }
                    }
                    for (FamilyTaskSubmissionBean familyTaskSubmissionBean : submissionBeanList
                    ) {
                        MonentItem monentItem = new MonentItem();
                        monentItem.setType(8);
                        // The first 16 characters keep the date and the time to the minute, which
                        // is what the sort and the header report parse.
                        monentItem.setDate(familyTaskSubmissionBean.getCreated_time().substring(0, 16));
                        monentItem.setAvator(familyTaskSubmissionBean.getCreated_by().getAvatar());
                        monentItem.setTeachername(familyTaskSubmissionBean.getCreated_by().getName());
                        // A row counts as liked by the current user when like_submission is 1.
                        monentItem.setPraised(familyTaskSubmissionBean.getLike_submission() == 1);
                        ArrayList<PraiseListData> praiseListData = new ArrayList<>();
                        for (FamilyTaskLikesBean familyTaskLikesBean : familyTaskSubmissionBean.getLikes()
                        ) {
                            int id = familyTaskLikesBean.getId();
                            String name = familyTaskLikesBean.getCreated_by().getName();
                            int peopleId = familyTaskLikesBean.getCreated_by().getId();
                            PraiseListData praiseListDataObj = new PraiseListData(id, name, peopleId);
                            praiseListData.add(praiseListDataObj);
                        }
                        monentItem.setPraiseLists(praiseListData);
                        ArrayList<ClassComments> classCommentsList = new ArrayList<>();
                        for (FamilyTaskCommentsBean familyTaskCommentsBean : familyTaskSubmissionBean.getComments()
                        ) {
                            ClassComments classComments = new ClassComments();
                            classComments.setId(familyTaskCommentsBean.getId());
                            classComments.setComment_by_name(familyTaskCommentsBean.getCreated_by().getName());
                            classComments.setComment_text(familyTaskCommentsBean.getContent());
                            classComments.setPeopleId(familyTaskCommentsBean.getCreated_by().getId());
                            classCommentsList.add(classComments);
                        }
                        monentItem.setClassCommentsList(classCommentsList);
                        List<MomentPhotos> momentPhotosList = new ArrayList<>();
                        if (familyTaskSubmissionBean.getMedias() != null && familyTaskSubmissionBean.getMedias().size() > 0) {
                            for (FamilyTaskMediasBean familyTaskMediasBean : familyTaskSubmissionBean.getMedias()
                            ) {
                                MomentPhotos momentPhotos = new MomentPhotos();
                                momentPhotos.setThumb(familyTaskMediasBean.getThumbnail());
                                momentPhotos.setPhoto(familyTaskMediasBean.getFile_url());
                                momentPhotos.setId(familyTaskMediasBean.getId());
                                momentPhotosList.add(momentPhotos);
                            }
                        }
                        monentItem.setStudent_name(familyTaskSubmissionBean.getStudent().getFullname());
                        monentItem.setStudent_avatar(familyTaskSubmissionBean.getStudent().getAvatar());
                        monentItem.setComments_and_observations(familyTaskSubmissionBean.getTitle());
                        // The submission id is stored as banchid; the like, unlike, comment and
                        // delete requests all read it from there.
                        monentItem.setBanchid(familyTaskSubmissionBean.getId());
                        monentItem.setMonentPhotos(momentPhotosList);
                        monentItem.setCan_delete(familyTaskSubmissionBean.getCan_delete());
                        monentItemList.add(monentItem);
                    }

                    sortActivityListByTime(monentItemList.size());
                    // Resets the completion counter so the next "all" round again waits for four
                    // completions.
                    numTag = 0;
                    activityItemList.clear();
                    submissionBeanList.clear();
                    mList.clear();
                    mList2.clear();
                    mHandList.clear();
                    mInstructionList.clear();
                    break;
                case 1006:
                    showLoadDialog();
                    break;
                case UPDATE_BY_CHILD:
                // A child change or a refresh message resets paging, refetches for the current
                // type, updates the collection badge and reloads the task detail.
                case 1007:
                    resetLocalActivityRecordStatus();
                    if (currentSelectedActivityType == 4) {
                        getDataFromServer2();
                        fetchActivityItemList(currentSelectedActivityType);
                        getHandData();
                        getInstructionData();
                    } else if (currentSelectedActivityType == 5) {
                        getDataFromServer2();
                    } else {
                        fetchActivityItemList(currentSelectedActivityType);
                    }
                    getCollectionNum();
                    getFamilyTaskDetail(task_id);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 加载进度条（线程）
     */
    private class UIShowThread extends Thread {

        @Override
        public void run() {
            try {
                showLoadDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Unregisters the receiver registered in onBindFinish and releases the player before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(changChildStudentReceiver);
        releasePlayer();
        lastClickVoicePosition = -1;
        super.onDestroy();
    }

    /**
     * Requests moments for the current child, 30 at a time, with mCurrentId as the cursor once it
     * is set. It stores the reply and share permissions from the response and hands the moments to
     * handleMomentsRsp.
     */
    private void getDataFromServer() {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        if (mCurrentId != -1) {
            params.put("currentid", String.valueOf(mCurrentId));
        }
        params.put("number", "30");
        params.put("order", String.valueOf(mOrder));
        params.put("praise_details", "1");
        params.put("show_comments", "1");

        HttpManager.get(String.format("/api/student/%1$d/moments_video_v2/",
                GlobalParams.currentChild.getId()), params, this, new HttpManager.OnResponse<NetworkBean.GetMomentRsp>() {
            @Override
            public void onCompleted() {
                if (currentSelectedActivityType == 4) {
                    numTag++;
                    if (numTag == 4) {
                        mHandler.sendEmptyMessage(107);
                        mHandler.sendEmptyMessage(END_REFRESH);
                    }
                } else if (currentSelectedActivityType == 5) {
                    mHandler.sendEmptyMessage(107);
                    mHandler.sendEmptyMessage(END_REFRESH);
                }

            }

            @Override
            public NetworkBean.GetMomentRsp analyseResult(String jsonStr) {
                NetworkBean.GetMomentRsp rsp = JsonUtils.fromJson(jsonStr, NetworkBean.GetMomentRsp.class);
                // With status 1, the canReply and canShare values are saved to preferences and
                // read back into GlobalParams, so both places hold the same values.
                if (rsp != null && rsp.status == 1) {
                    SharePrefUtils.saveBoolean("Properties_Canreply", rsp.canReply == 1);
                    SharePrefUtils.saveBoolean("Properties_Canshare", rsp.canShare == 1);
                    GlobalParams.canReply = SharePrefUtils.getBoolean("Properties_Canreply");
                    GlobalParams.canShare = SharePrefUtils.getBoolean("Properties_Canshare");
                }
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetMomentRsp rsp) {
                handleMomentsRsp(rsp);
            }
        });
    }

    /**
     * Turns the moments in a response into Moments objects in mList, replacing what mList held
     * before. The batch id of the last moment becomes mCurrentId, the cursor for the next request.
     */
    private void handleMomentsRsp(NetworkBean.GetMomentRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (mList.size() > 0) {
            mList.clear();
        }

        if (rsp.status == 1 && rsp.photos != null && rsp.photos.length != 0) {
            ArrayList<Moments> tempList = new ArrayList<>();
            Moments moments;
            ArrayList<MomentPhotos> pList;
            MomentPhotos mpBean;
            ArrayList<Integer> students;
            for (NetworkBean.Moment moment : rsp.photos) {
                moments = new Moments();
                moments.setApproved_date(moment.approved_date);
                moments.setAvatar(moment.avatar);
                moments.setBack_date(moment.back_date);
                moments.setBatchId(moment.batch_id);
                moments.setParents_type(moment.parents_type);

                pList = new ArrayList<>();

                students = new ArrayList<>();
                for (NetworkBean.MomentPhoto photo : moment.uploaded_photos) {
                    mpBean = new MomentPhotos();
                    mpBean.setCaption(photo.caption);
                    mpBean.setComments(photo.comments);
                    mpBean.setLocation(photo.location);
                    mpBean.setPhoto(photo.photo);
                    mpBean.setTakendate(photo.location);
                    mpBean.setThumb(photo.thumb);
                    mpBean.setId(photo.id);
                    mpBean.setName_en(photo.center_tag.name_en);
                    mpBean.setName_other(photo.center_tag.name_other);

                    // A photo is marked as record-selected when its id appears in the moment's
                    // selected_photos.
                    for (Integer s : moment.selected_photos) {
                        if (s == photo.id) {
                            mpBean.setRecord_selected(true);
                        }
                    }

                    pList.add(mpBean);

                    students.add(photo.id);

                    // The theme name is set again for every photo, so the last photo's subject
                    // wins.
                    moments.setTheme_name(photo.assessment_subject.name);
                }

                moments.setStudents(students);
                moments.setBatch_id(moment.batch_id);
                moments.setValidated_by_parent(moment.validated_by_parent);
                moments.setBatch_number(moment.batch_number);
                moments.setpList(pList);
                moments.setComAndObse(moment.comments_and_observations);
                moments.setOwnerName(moment.owner_name);
                moments.setPublishAt(moment.publish_at);

                moments.setCommentsCount(moment.comments_count);
                moments.setTimestamp(moment.timestamp);

                moments.setPraised(moment.is_praised == 1);
                moments.setPraisesCount(moment.praise_count);

                moments.setHumanizeEn(moment.publish_at_humanize_en);
                moments.setHumanizeZh(moment.publish_at_humanize_zh);

                moments.setVersion(moment.version);
                moments.setTagsArrays(Arrays.asList(moment.tags_array));

                moments.setAdditional_status(moment.additional_status);

                moments.setComments_and_observations(moment.comments_and_observations);

                if (moment.comments != null) {
                    moments.setClassCommentsList(Arrays.asList(moment.comments));
                }


                if (moment.is_praised == 0) {
                    moments.setPraised(false);
                } else {
                    moments.setPraised(true);
                }
                if (moment.praise_list != null) {
                    moments.setPraiseLists(Arrays.asList(moment.praise_list));
                }
                tempList.add(moments);
            }

            mList.addAll(tempList);

            mCurrentId = mList.get(mList.size() - 1).getBatchId();

        }
    }

    /**
     * Passes the whole row to the comments screen and waits for the updated comment list in
     * onActivityResult.
     */
    public void goToCommentsActivity(int position) {
        Bundle bundle = new Bundle();
        MonentItem item = monentItemList.get(position);
        bundle.putSerializable("moment_comment", item);
        Intent intent = new Intent(act, MomentCommentsActivity.class);
        intent.putExtra(TAG_COMMON_ALL, true);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_COMMENTS);
    }

    /**
     * Builds a Common object from the row, with its submitter, batch id, photos and photo ids, and
     * opens the validation screen for a result. A returned RESULT_OK triggers a full refresh.
     */
    private void goToChangesActivity(int position) {
        Bundle bundle = new Bundle();
        MonentItem item = monentItemList.get(position);
        Common common = new Common();
        common.setSubmitByUrl(item.getAvator());
        common.setId(item.getBanchid());
        common.setType("moment");
        common.setHumanizeZh(item.getHumanizeZh());
        common.setHumanizeEn(item.getHumanizeEn());
        ArrayList<MomentPhotos> pList = new ArrayList<>();
        ArrayList<Integer> students = new ArrayList<>();
        pList.addAll(item.getMonentPhotos());
        for (MomentPhotos p : item.getMonentPhotos()) {
            students.add(p.getId());
        }
        common.setStudents(students);
        common.setBatch_id((int) item.getBanchid());
        common.setBatch_number(item.getBatch_number());
        common.setpList(pList);
        common.setSubmitBy(item.getTeachername());
        common.setParents_type(item.getParents_type());

        bundle.putSerializable("moment_data", common);
        Intent intent = new Intent(act, ValidatedActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("theme", item.getTheme_name());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CHANGES);
    }

    /**
     * Only RESULT_OK results are handled. Comments are matched to a row by comparing the returned
     * "moment_id" with banchid, changes trigger a full refresh of the current type, and an album
     * edit removes the row at the returned position.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_COMMENTS) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int position = (int) bundle.getLong("moment_id");
                    ArrayList<ClassComments> clist = (ArrayList<ClassComments>) bundle
                            .getSerializable("comments_list");
                    for (int i = 0; i < monentItemList.size(); i++) {
                        MonentItem item = monentItemList.get(i);
                        if (item.getBanchid() == position) {
                            item.setClassCommentsList(clist);
                            item.setCommentsCount(clist.size());
                            notifyDataChanged(i);
                            break;
                        }
                    }
                }
            } else if (requestCode == REQUEST_CHANGES) {
                isDoingRefresh = true;
                resetLocalActivityRecordStatus();
                if (currentSelectedActivityType == 4) {
                    getDataFromServer2();
                    fetchActivityItemList(currentSelectedActivityType);
                    getHandData();
                    getInstructionData();
                } else if (currentSelectedActivityType == 5) {
                    getDataFromServer2();
                } else if (currentSelectedActivityType == 7) {
                    getInstructionData();
                } else {
                    fetchActivityItemList(currentSelectedActivityType);
                }
                getCollectionNum();
            } else if (requestCode == REQUEST_EDIT_PHOTO) {
                int position = data.getIntExtra("edit_position", -1);
                if (position >= 0) {
                    monentItemList.remove(position);
                    activityListAdapter.notifyItemRemoved(position);
                    // The range change makes every row after the removed one rebind, because the
                    // row views keep their positions in tags and those positions have shifted by
                    // one.
                    activityListAdapter.notifyItemRangeChanged(position, monentItemList.size());
                }
            }
        }
    }

    /**
     * A negative position redraws the whole list; any other position redraws only that row.
     */
    private void notifyDataChanged(int position) {
        if (position < 0) {
            activityListAdapter.notifyDataSetChanged();
        } else {
            activityListAdapter.notifyItemChanged(position);
        }
        if (monentItemList != null) {
            mList.size();
        }
    }

    /**
     * Deletes the submission in the given row. When the response's status is 1 it posts a
     * LessonRefreshEvent and closes this screen instead of removing the row.
     */
    private void deleteTask(int position) {
        String path = String.format("/api/familytask/submission/%1$d/", monentItemList.get(position).getBanchid());
        HttpManager.delete(path, this, new HttpManager.OnResponse<Boolean>() {

            @Override
            public Boolean analyseResult(String jsonStr) {
                Boolean rspValue = false;
                JsonObject jobj = new JsonParser().parse(jsonStr).getAsJsonObject();
                if (jobj.has("status") && 1 == jobj.get("status").getAsInt()) {
                    rspValue = true;
                }
                return rspValue;
            }

            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    EventBus.getDefault().post(new LessonRefreshEvent());
                    finish();
                }
            }
        });
    }

    /**
     * Moment paging cursor: the batch id of the last moment received, or -1 before the first page
     * and after each reset.
     */
    private long mCurrentId = -1;
    private int mOrder = -1;
    private ArrayList<Moments> mList = new ArrayList<>();

    private int totalCount = 0;

    /**
     * Stores reply and share as allowed, reads them back into GlobalParams, and passes the stored
     * moment2 to handleMomentsRsp2.
     */
    private void getDataFromServer2() {
        //数据内容拉取
        SharePrefUtils.saveBoolean("Properties_Canreply", true);
        SharePrefUtils.saveBoolean("Properties_Canshare", true);
        GlobalParams.canReply = SharePrefUtils.getBoolean("Properties_Canreply");
        GlobalParams.canShare = SharePrefUtils.getBoolean("Properties_Canshare");
        handleMomentsRsp2(moment2);
    }

    /**
     * Turns the sub-batches of a Moment2 into Moments in mList2 and moves mCurrentId to the last
     * batch id. Whenever rsp is not null it posts the rebuild and END_REFRESH, even when the
     * sub-batch list is empty.
     */
    private void handleMomentsRsp2(NetworkBean.Moment2 rsp) {
        if (rsp == null) {
            return;
        }
        if (mList2.size() > 0) {
            mList2.clear();
        }

        if (rsp.sub_batch_list != null && rsp.sub_batch_list.size() != 0) {
            ArrayList<Moments> tempList = new ArrayList<>();
            Moments moments;
            ArrayList<MomentPhotos> pList;
            MomentPhotos mpBean;
            ArrayList<Integer> students;
            for (NetworkBean.Moment2 moment : rsp.sub_batch_list) {
                moments = new Moments();
                moments.setAlbumInfo(moment.album_info);
                moments.setApproved_date(moment.approved_date);
                moments.setAvatar(moment.avatar);
                moments.setBack_date(moment.back_date);
                moments.setBatchId(moment.batch_id);
                moments.setParents_type(moment.parents_type);

                pList = new ArrayList<>();

                students = new ArrayList<>();
                for (NetworkBean.MomentPhoto photo : moment.uploaded_photos) {
                    mpBean = new MomentPhotos();
                    mpBean.setCaption(photo.caption);
                    mpBean.setComments(photo.comments);
                    mpBean.setLocation(photo.location);
                    mpBean.setPhoto(photo.photo);
                    mpBean.setTakendate(photo.location);
                    mpBean.setThumb(photo.thumb);
                    mpBean.setId(photo.id);
                    mpBean.setName_en(photo.center_tag.name_en);
                    mpBean.setName_other(photo.center_tag.name_other);
                    mpBean.setStudent_avatar(photo.student_avatar);
                    mpBean.setStudent_name(photo.student_name);

                    for (Integer s : moment.selected_photos) {
                        if (s == photo.id) {
                            mpBean.setRecord_selected(true);
                        }
                    }

                    pList.add(mpBean);

                    students.add(photo.id);

                    moments.setTheme_name(photo.assessment_subject.name);
                }

                moments.setStudents(students);
                moments.setBatch_id(moment.batch_id);
                moments.setValidated_by_parent(moment.validated_by_parent);
                moments.setBatch_number(moment.batch_number);
                moments.setpList(pList);
                moments.setComAndObse(moment.comments_and_observations);
                moments.setOwnerName(moment.owner_name);
                moments.setPublishAt(moment.publish_at);

                moments.setCommentsCount(moment.comments_count);
                moments.setTimestamp(moment.timestamp);

                moments.setPraised(moment.is_praised == 1);
                moments.setPraisesCount(moment.praise_count);

                moments.setHumanizeEn(moment.publish_at_humanize_en);
                moments.setHumanizeZh(moment.publish_at_humanize_zh);

                moments.setVersion(moment.version);
                moments.setTagsArrays(Arrays.asList(moment.tags_array));

                moments.setAdditional_status(moment.additional_status);

                moments.setComments_and_observations(moment.comments_and_observations);
                moments.setOwner_id(moment.owner_id);
                if (moment.comments != null) {
                    moments.setClassCommentsList(Arrays.asList(moment.comments));
                }


                if (moment.is_praised == 0) {
                    moments.setPraised(false);
                } else {
                    moments.setPraised(true);
                }
                if (moment.praise_list != null) {
                    moments.setPraiseLists(Arrays.asList(moment.praise_list));
                }
                tempList.add(moments);
            }

            mList2.addAll(tempList);

            mCurrentId = mList2.get(mList2.size() - 1).getBatchId();
        }
        mHandler.sendEmptyMessage(107);
        mHandler.sendEmptyMessage(END_REFRESH);
    }

    /**
     * This overload is chosen by the call in getFamilyTaskDetail, whose result is a
     * FamilyListResultsBean. It replaces the staging submissions with the response's and posts the
     * rebuild.
     */
    private void handleMomentsRsp2(FamilyListResultsBean rsp) {
        if (rsp == null) {
            return;
        }
        submissionBeanList.clear();
        submissionBeanList.addAll(rsp.getSubmission());
        mHandler.sendEmptyMessage(107);
        mHandler.sendEmptyMessage(END_REFRESH);
    }

    /**
     * Same conversion as the Moment2 overload, but it reads rsp.photos, requires status 1, and
     * posts no handler messages.
     */
    private void handleMomentsRsp2(NetworkBean.GetMomentRsp2 rsp) {
        if (rsp == null) {
            return;
        }
        if (mList2.size() > 0) {
            mList2.clear();
        }

        if (rsp.status == 1 && rsp.photos != null && rsp.photos.length != 0) {
            ArrayList<Moments> tempList = new ArrayList<>();
            Moments moments;
            ArrayList<MomentPhotos> pList;
            MomentPhotos mpBean;
            ArrayList<Integer> students;
            for (NetworkBean.Moment2 moment : rsp.photos) {
                moments = new Moments();
                moments.setAlbumInfo(moment.album_info);
                moments.setApproved_date(moment.approved_date);
                moments.setAvatar(moment.avatar);
                moments.setBack_date(moment.back_date);
                moments.setBatchId(moment.batch_id);
                moments.setParents_type(moment.parents_type);

                pList = new ArrayList<>();

                students = new ArrayList<>();
                for (NetworkBean.MomentPhoto photo : moment.uploaded_photos) {
                    mpBean = new MomentPhotos();
                    mpBean.setCaption(photo.caption);
                    mpBean.setComments(photo.comments);
                    mpBean.setLocation(photo.location);
                    mpBean.setPhoto(photo.photo);
                    mpBean.setTakendate(photo.location);
                    mpBean.setThumb(photo.thumb);
                    mpBean.setId(photo.id);
                    mpBean.setName_en(photo.center_tag.name_en);
                    mpBean.setName_other(photo.center_tag.name_other);

                    for (Integer s : moment.selected_photos) {
                        if (s == photo.id) {
                            mpBean.setRecord_selected(true);
                        }
                    }

                    pList.add(mpBean);

                    students.add(photo.id);

                    moments.setTheme_name(photo.assessment_subject.name);
                }

                moments.setStudents(students);
                moments.setBatch_id(moment.batch_id);
                moments.setValidated_by_parent(moment.validated_by_parent);
                moments.setBatch_number(moment.batch_number);
                moments.setpList(pList);
                moments.setComAndObse(moment.comments_and_observations);
                moments.setOwnerName(moment.owner_name);
                moments.setPublishAt(moment.publish_at);

                moments.setCommentsCount(moment.comments_count);
                moments.setTimestamp(moment.timestamp);

                moments.setPraised(moment.is_praised == 1);
                moments.setPraisesCount(moment.praise_count);

                moments.setHumanizeEn(moment.publish_at_humanize_en);
                moments.setHumanizeZh(moment.publish_at_humanize_zh);

                moments.setVersion(moment.version);
                moments.setTagsArrays(Arrays.asList(moment.tags_array));

                moments.setAdditional_status(moment.additional_status);

                moments.setComments_and_observations(moment.comments_and_observations);
                moments.setOwner_id(moment.owner_id);
                if (moment.comments != null) {
                    moments.setClassCommentsList(Arrays.asList(moment.comments));
                }


                if (moment.is_praised == 0) {
                    moments.setPraised(false);
                } else {
                    moments.setPraised(true);
                }
                if (moment.praise_list != null) {
                    moments.setPraiseLists(Arrays.asList(moment.praise_list));
                }
                tempList.add(moments);
            }

            mList2.addAll(tempList);

            mCurrentId = mList2.get(mList2.size() - 1).getBatchId();
        }
    }

    private ArrayList<Moments> mList2 = new ArrayList<>();

    /**
     * Builds the type drop-down. Focusable and outside-touchable together let a tap outside close
     * it. The instruction entry is added only when the current user's center id equals 379.
     */
    private void initTypeSelectPopWindow() {
        View viewContent = LayoutInflater.from(act).inflate(R.layout.layout_child_selector, null);

        popWindow = new PopupWindow(viewContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.ChildSelectPopAnim);

        activityTypeList.add(R.string.txt_activity_type_all);
        activityTypeList.add(R.string.txt_infant_menu_camera);
        activityTypeList.add(R.string.txt_activity_type_food);
        activityTypeList.add(R.string.txt_activity_type_nap);
        activityTypeList.add(R.string.txt_activity_type_potty);
        activityTypeList.add(R.string.txt_activity_type_medication);
        if (GlobalParams.currentUser.getCenterId() == 379L) {
            activityTypeList.add(R.string.txt_activity_type_instruction);
        }

        ListView listView = (ListView) viewContent.findViewById(R.id.list_child_selector);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0 && position > activityTypeList.size() - 1) {
                    return;
                }
                final int typeResId = activityTypeList.get(position);
                final int previousActivityType = currentSelectedActivityType;
                tv_select_type.setText(typeResId);
                // The switch runs on the resource id. Choosing the type that is already selected
                // breaks out at once, so nothing is refetched; otherwise the handler resets,
                // fetches and then records the new type.
                switch (typeResId) {
                    case R.string.txt_activity_type_all:
                        if (currentSelectedActivityType == 4) break;
                        isDoingRefresh = true;

                        resetLocalActivityRecordStatus();
                        fetchActivityItemList(4);
                        getDataFromServer2();
                        getHandData();
                        getInstructionData();
                        currentSelectedActivityType = 4;
                        break;
                    case R.string.txt_infant_menu_camera:
                        if (currentSelectedActivityType == 5) break;
                        isDoingRefresh = true;
                        resetLocalActivityRecordStatus();
                        getDataFromServer2();
                        mHandler.sendEmptyMessage(1010);
                        currentSelectedActivityType = 5;
                        break;
                    case R.string.txt_activity_type_food:
                        if (currentSelectedActivityType == 0) break;
                        isDoingRefresh = true;
                        resetLocalActivityRecordStatus();
                        fetchActivityItemList(0);
                        currentSelectedActivityType = 0;
                        break;
                    case R.string.txt_activity_type_nap:
                        if (currentSelectedActivityType == 1) break;
                        isDoingRefresh = true;
                        resetLocalActivityRecordStatus();
                        fetchActivityItemList(1);
                        currentSelectedActivityType = 1;
                        break;
                    case R.string.txt_activity_type_potty:
                        if (currentSelectedActivityType == 2) break;
                        isDoingRefresh = true;
                        resetLocalActivityRecordStatus();
                        fetchActivityItemList(2);
                        currentSelectedActivityType = 2;
                        break;
                    case R.string.txt_activity_type_medication:
                        if (currentSelectedActivityType == 3) break;
                        isDoingRefresh = true;
                        resetLocalActivityRecordStatus();

                        fetchActivityItemList(3);
                        mHandler.sendEmptyMessage(1010);
                        currentSelectedActivityType = 3;
                        break;
                    case R.string.txt_activity_type_instruction:
                        if (currentSelectedActivityType == 7) break;
                        isDoingRefresh = true;
                        resetLocalActivityRecordStatus();
                        getInstructionData();
                        mHandler.sendEmptyMessage(1010);
                        currentSelectedActivityType = 7;
                        break;
                    default:
                        break;
                }

                popWindow.dismiss();
            }
        });


        adapter = new TypeSelectorAdapter(activityTypeList);
        listView.setAdapter(adapter);
    }

    /**
     * Shows the collection badge with the server's "amounts" when it is positive. A count of 0
     * leaves the badge and the button as they were.
     */
    private void getCollectionNum() {
        String furl = String.format("/api/student/%1$d/not_validate_by_parents_amounts/",
                GlobalParams.currentChild.getId());
        HttpManager.get(furl, this, new HttpManager.OnResponse<Integer>() {
            @Override
            public Integer analyseResult(String jsonStr) {
                int validatedCount = 0;
                JsonObject jobj1 = new JsonParser().parse(jsonStr).getAsJsonObject();
                if (jobj1.has("amounts")) {
                    validatedCount = jobj1.get("amounts").getAsInt();
                }
                return validatedCount;
            }

            @Override
            public void onSuccess(Integer validatedCount) {
                if (validatedCount > 0) {
                    tv_collection_num.setVisibility(View.VISIBLE);
                    btn_collect.setVisibility(View.VISIBLE);
                    tv_collection_num.setText(String.format(getResources().getString(R.string.collection_num), validatedCount));
                }

            }
        });
    }

    /**
     * Fetches bracelet records for the current child and pageCount. A response with status 1 maps
     * its "date" array; any other response gives null.
     */
    private void getHandData() {
        String path = String.format("/api/braceletrecord/record_list/student_history_bracelet_record?id=%1$d&page=%2$d", GlobalParams.currentChild.getId(), pageCount);
        HttpManager.get(path, this, new HttpManager.OnResponse<List<HandActivityRsp.DateBean>>() {
            @Override
            public List<HandActivityRsp.DateBean> analyseResult(String jsonStr) {
                JsonObject jobj = new JsonParser().parse(jsonStr).getAsJsonObject();
                if (jobj.has("status") && jobj.get("status").getAsInt() == 1) {
                    JsonArray array = jobj.get("date").getAsJsonArray();
                    List<HandActivityRsp.DateBean> handActivityRspList = Arrays.asList(JsonUtils.fromJson(array, HandActivityRsp.DateBean[].class));
                    return handActivityRspList;
                }
                return null;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // This completion counts toward numTag whatever the selected type.
                numTag++;
                if (numTag == 4) {
                    mHandler.sendEmptyMessage(107);
                    mHandler.sendEmptyMessage(END_REFRESH);
                }
            }

            @Override
            public void onSuccess(List<HandActivityRsp.DateBean> handActivityRspList) {
                // Records are kept only while "all" is selected.
                if (currentSelectedActivityType == 4 && handActivityRspList != null && handActivityRspList.size() > 0) {
                    mHandList.addAll(handActivityRspList);

                }
            }
        });
    }

    /**
     * Fetches instruction activities for the current child and page, limited to pageSize. A status
     * 1 response maps its "date" array into mInstructionList.
     */
    private void getInstructionData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("student_id", String.valueOf(GlobalParams.currentChild.getId()));
        params.put("page", String.valueOf(pageCount));
        params.put("limit", String.valueOf(pageSize));
        HttpManager.get("/api/instructionguide/activity/iga_view/",
                params, this, new HttpManager.OnResponse<List<InstructionAct.DateBean>>() {
                    @Override
                    public List<InstructionAct.DateBean> analyseResult(String jsonStr) {
                        JsonObject jobj = new JsonParser().parse(jsonStr).getAsJsonObject();
                        if (jobj.has("status") && jobj.get("status").getAsInt() == 1) {
                            JsonArray array = jobj.get("date").getAsJsonArray();
                            List<InstructionAct.DateBean> instructionActs = Arrays.asList(JsonUtils.fromJson(array, InstructionAct.DateBean[].class));
                            return instructionActs;
                        }
                        return null;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // In "all" mode the completion counts toward the four; in instruction mode
                        // it posts the rebuild at once.
                        if (currentSelectedActivityType == 4) {
                            numTag++;
                            if (numTag == 4) {
                                mHandler.sendEmptyMessage(107);
                                mHandler.sendEmptyMessage(END_REFRESH);
                            }
                        } else if (currentSelectedActivityType == 7) {
                            mHandler.sendEmptyMessage(107);
                            mHandler.sendEmptyMessage(END_REFRESH);

                        }
                    }

                    @Override
                    public void onSuccess(List<InstructionAct.DateBean> instructionActs) {
                        if (instructionActs != null && instructionActs.size() > 0) {
                            mInstructionList.addAll(instructionActs);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, String rawData) {
                    }
                });
    }

    /**
     * Shows a bottom popup with delete and cancel. Delete uses isDeleteSubmission to choose
     * between removing the whole submission in item_position and removing one comment; a touch
     * outside the popup closes it.
     */
    private void showPopupDeleteCommnet(final long id, final long item_position, final long comment_position, final long submission_id) {
        View contentView = LayoutInflater.from(act).inflate(R.layout.layout_delete_comments, null);
        TextView tv_delete = (TextView) contentView.findViewById(R.id.tv_delete);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        deletePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        deletePopupWindow.setTouchable(true);
        deletePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    deletePopupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
        deletePopupWindow.setFocusable(true);
        deletePopupWindow.setOutsideTouchable(true);
        // The fully transparent background lets the popup receive outside touches, which
        // setOutsideTouchable and the interceptor need in order to close it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        deletePopupWindow.setBackgroundDrawable(dw);
        deletePopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        deletePopupWindow.update();
        deletePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deletePopupWindow.dismiss();

            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeleteSubmission) {
                    deleteTask((int) item_position);
                } else {
                    deleteComments(id, item_position, comment_position, submission_id);
                }
                deletePopupWindow.dismiss();
            }
        });
    }

    /**
     * Deletes one comment from a submission; the comment id goes in the JSON body. When the
     * response's status is 1, the row's comments are copied into a new ArrayList, the entry at
     * comment_position is removed and only that row is redrawn.
     */
    private void deleteComments(final long id, final long item_position, final long comment_position, final long submission_id) {
        String path1 = String.format("/api/familytask/submission/%1$d/comment/", submission_id);
        JsonObject params = new JsonObject();
        params.addProperty("comment", id);
        HttpManager.delete(path1, params, this, new HttpManager.OnResponse<Boolean>() {

            @Override
            public Boolean analyseResult(String jsonStr) {
                Boolean rspValue = false;
                JsonObject jobj = new JsonParser().parse(jsonStr).getAsJsonObject();
                if (jobj.has("status") && 1 == jobj.get("status").getAsInt()) {
                    rspValue = true;
                }
                return rspValue;
            }

            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    List<ClassComments> classCommentsList = new ArrayList<>();
                    classCommentsList.addAll(monentItemList.get((int) item_position).getClassCommentsList());
                    // The cast to int makes this remove by index rather than by object.
                    classCommentsList.remove((int) comment_position);
                    monentItemList.get((int) item_position).setClassCommentsList(classCommentsList);
                    activityListAdapter.notifyItemChanged((int) item_position);
                }
            }
        });
    }

    /**
     * Opens the bottom comment box. A non-negative comment_position sets a reply hint with the
     * author's name, and the keyboard is requested after the popup is shown.
     */
    private void showPopupCommnet(final int index, final int position, final int comment_position) {
        View contentView = LayoutInflater.from(act).inflate(R.layout.layout_comment_popupwindow, null);
        inputComment = (EditText) contentView.findViewById(R.id.et_discuss);
        inputComment.getText().clear();
        btn_submit = (TextView) contentView.findViewById(R.id.tv_confirm);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
        if (comment_position >= 0) {
            if (!TextUtils.isEmpty(monentItemList.get(index).getClassCommentsList().get(comment_position).getComment_by_name())) {
                inputComment.setHint("回复" + monentItemList.get(index).getClassCommentsList().get(comment_position).getComment_by_name());
            } else {
                inputComment.setHint(R.string.text_comments);
            }
        } else {
            inputComment.setHint(R.string.text_comments);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = inputComment.getText().toString().trim();
                // Input that is blank after trimming is rejected with a toast; otherwise the
                // untrimmed text is sent to the row's submission.
                if (s == null || "".equals(s)) {
                    Toast.makeText(act, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sendComment(inputComment.getText().toString(), (int) monentItemList.get(index).getBanchid(), index);
                    popupWindow.dismiss();
                }

            }
        });
        showSoft();
    }

    /**
     * Posts a comment to a submission after checking the network connection. On success the new
     * comment is added to the row's existing comment list in place and only that row is redrawn;
     * rows built by message 107 hold an ArrayList, which accepts the add.
     */
    public void sendComment(String content, int submission_id, final int position) {
        if (!Utils.isNetworkConnected()) {
            showToast(R.string.open_network);
            return;
        }
        showLoadDialog();
        String path = String.format("/api/familytask/submission/%1$d/comment/", submission_id);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content);
        HttpManager.post(path, jsonObject, this, new HttpManager.OnResponse<FamilyTaskCommentsBean>() {

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public FamilyTaskCommentsBean analyseResult(String jsonStr) {
                LogUtils.d("zkf comment result:" + jsonStr);
                FamilyTaskCommentsBean rspValue = JsonUtils.fromJson(jsonStr, FamilyTaskCommentsBean.class);

                return rspValue;
            }

            @Override
            public void onSuccess(FamilyTaskCommentsBean commentSucessData) {
                ClassComments classComments = new ClassComments();
                classComments.setId(commentSucessData.getId());
                classComments.setComment_by_name(commentSucessData.getCreated_by().getName());
                classComments.setComment_text(commentSucessData.getContent());
                classComments.setPeopleId(commentSucessData.getCreated_by().getId());
                monentItemList.get(position).getClassCommentsList().add(classComments);
                activityListAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Posts a comment on a moment batch for the current child, adding be_comment_to only when
     * replyToId is positive. On a status 1 response it copies the returned comment into a
     * ClassComments, appends it to a copy of the row's list, redraws the row and posts a
     * LessonRefreshEvent.
     */
    private void commentPic(final int index, final int itemPosition, int replyToId, String commemName) {
        if (TextUtils.isEmpty(inputComment.getText().toString())) {
            return;
        }

        String furl = String.format("/api/student/%1$d/postcomment/", GlobalParams.currentChild.getId());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("batch_number_id", monentItemList.get(index).getBanchid());
        jsonObject.addProperty("comment_text", inputComment.getText().toString());
        if (replyToId > 0) {
            jsonObject.addProperty("be_comment_to", replyToId);
        }
        LogUtils.d("zkf comment params:" + jsonObject.toString());
        HttpManager.post(furl, jsonObject, this, new HttpManager.OnResponse<CommentSucessData.CommentBean>() {
            @Override
            public CommentSucessData.CommentBean analyseResult(String json) {
                CommentSucessData.CommentBean commentBean = null;
                JsonObject jobj = new JsonParser().parse(json).getAsJsonObject();
                if (jobj.has("status") && 1 == jobj.get("status").getAsInt()) {
                    commentBean = JsonUtils.fromJson(jobj.get("comment").getAsJsonObject(), CommentSucessData.CommentBean.class);
                }
                return commentBean;
            }

            @Override
            public void onSuccess(CommentSucessData.CommentBean commentSucessData) {
                if (commentSucessData != null) {
                    ClassComments classComments = new ClassComments();
                    classComments.setAvatar(commentSucessData.getAvatar());
                    classComments.setBatch_number(commentSucessData.getBatch_number());
                    classComments.setComment_by_id(commentSucessData.getComment_by_id());
                    classComments.setComment_by_name(commentSucessData.getComment_by_name());
                    classComments.setComment_date(commentSucessData.getComment_date());
                    classComments.setId(commentSucessData.getId());
                    classComments.setReply_to(commemName);
                    classComments.setComment_text(commentSucessData.getComment_text());
                    classComments.setComment_from(commentSucessData.getComment_from());
                    classComments.setHumanize_en(commentSucessData.getHumanize_en());
                    classComments.setHumanize_zh(commentSucessData.getHumanize_zh());
                    List<ClassComments> lists = new ArrayList<>();
                    lists.addAll(monentItemList.get(itemPosition).getClassCommentsList());
                    lists.add(classComments);
                    monentItemList.get(itemPosition).setClassCommentsList(lists);

                    activityListAdapter.notifyItemChanged(itemPosition);
                    EventBus.getDefault().post(new LessonRefreshEvent());

                }
            }
        });
    }

    /**
     * Requests the soft keyboard for the comment field 600 ms later, after the popup has been
     * shown.
     */
    private void showSoft() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) inputComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(inputComment, 0);
            }
        }, 600);
    }

    /**
     * When an event asks for a refresh, sets isDoingRefresh, resets paging, refetches for the
     * current type and updates the collection badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonmentRefresh(MonmentRefreshEvent event) {
        if (event.isRefresh()) {
            isDoingRefresh = true;
            resetLocalActivityRecordStatus();
            if (currentSelectedActivityType == 4) {
                getDataFromServer2();
                fetchActivityItemList(currentSelectedActivityType);
                getHandData();
                getInstructionData();
            } else if (currentSelectedActivityType == 5) {
                getDataFromServer2();
            } else {
                fetchActivityItemList(currentSelectedActivityType);
            }
            getCollectionNum();
        }
    }

    /**
     * Toggles the like on a submission. A liked row is unliked and the current user's entries are
     * dropped from its like list; an unliked row is liked, takes the count from the response and
     * gets the current user appended to its list. The loading dialog closes on completion either
     * way.
     */
    public void praiseOrUnPraise(final int position) {
        mCurrentPosition = position;
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        showLoadDialog();
        final MonentItem item = monentItemList.get(position);
        if (item.isPraised()) {
            String fmt = String.format("/api/familytask/submission/%1$d/unlike/", item.getBanchid());
            HttpManager.post(fmt, this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String jsonStr) {
                    return JsonUtils.fromJson(jsonStr, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp rsp) {
                    if (rsp.status == 1) {
                        monentItemList.get(mCurrentPosition).setPraised(false);
                        List<PraiseListData> lists = new ArrayList<>();
                        for (PraiseListData d : monentItemList.get(position).getPraiseLists()) {
                            if (d.peopleId != GlobalParams.currentUser.getUserId()) {
                                lists.add(d);
                            }
                        }
                        monentItemList.get(position).setPraiseLists(lists);
                        notifyDataChanged(position);
                    }
                }
            });
        } else {
            MobclickAgentHelper.postLikeMoments();
            String fmt = String.format("/api/familytask/submission/%1$d/like/", item.getBanchid());
            HttpManager.post(fmt, this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String jsonStr) {
                    return JsonUtils.fromJson(jsonStr, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp rsp) {
                    if (rsp.status == 1) {
                        monentItemList.get(mCurrentPosition).setPraised(true);
                        monentItemList.get(mCurrentPosition).setPraisesCount(rsp.praise_count);
                        // The four-argument entry uses the user id as both id and peopleId. When
                        // the row has no list yet, a new list is started with the three-argument
                        // constructor.
                        if (monentItemList.get(position).getPraiseLists() != null) {
                            List<PraiseListData> lists = new ArrayList<>();
                            lists.addAll(monentItemList.get(position).getPraiseLists());
                            lists.add(new PraiseListData((int) GlobalParams.currentUser.getUserId(), GlobalParams.currentUser.getFullName(), (int) GlobalParams.currentUser.getUserId()));
                            monentItemList.get(position).setPraiseLists(lists);
                        } else {
                            List<PraiseListData> lists = new ArrayList<>();
                            lists.add(new PraiseListData((int) GlobalParams.currentUser.getUserId(), GlobalParams.currentUser.getFullName()));
                            monentItemList.get(position).setPraiseLists(lists);
                        }

                        notifyDataChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Shows a bottom dialog to pick photo or video upload. The first time, it stores a quarter of
     * the screen width as "phoneWidth". The window is as wide as the screen and as tall as the
     * content measured with unspecified size limits.
     */
    private void showAddMediaAlert() {
        final Dialog mEventDialog = new Dialog(act, R.style.AlertPopDialog);
        LinearLayout mEventViewTop = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.layout_show_select_media, null);
        if (SharePrefUtils.getInt("phoneWidth") == 0) {
            int width = ViewUtils.getScreenWidth(act) / 4;
            SharePrefUtils.saveInt("phoneWidth", ViewUtils.getScreenWidth(act) / 4);
        }

        final ImageView iv_select_pic = (ImageView) mEventViewTop.findViewById(R.id.iv_select_pic);
        final ImageView iv_select_video = (ImageView) mEventViewTop.findViewById(R.id.iv_select_video);
        iv_select_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, UploadPhotoActivity.class);
                intent.putExtra("isShowVideo", false);
                startActivity(intent);
                mEventDialog.dismiss();
            }
        });

        iv_select_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, UploadPhotoActivity.class);
                intent.putExtra("isShowVideo", true);
                startActivity(intent);
                mEventDialog.dismiss();
            }
        });

        mEventDialog.setContentView(mEventViewTop);
        Window mEventWindow = mEventDialog.getWindow();

        WindowManager.LayoutParams lp;

        mEventWindow.setGravity(Gravity.BOTTOM);
        lp = mEventWindow.getAttributes();
        lp.x = 0;
        int h = getResources().getDisplayMetrics().widthPixels;
        lp.y = 0;
        lp.width = h;
        mEventViewTop.measure(0, 0);
        lp.height = mEventViewTop.getMeasuredHeight();
        lp.alpha = 9f;
        mEventWindow.setAttributes(lp);
        mEventDialog.show();
    }

    /**
     * Starts the upload spinner, then loads saved upload records from the database. Records whose
     * file is gone are skipped, and records whose uuid is already queued are not added again; any
     * remaining records are handed to RecordUploadService. uploadNum then holds the queue size,
     * and 0 stops the spinner.
     */
    private synchronized void querySavedUploadPhoto() {
        handler.sendEmptyMessage(1);
        List<RecordUploadPhoto> recordUploadPhotos = null;
        try {
            recordUploadPhotos = daoManager.queryRecordPhotoUpload();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (recordUploadPhotos == null || recordUploadPhotos.size() == 0) {
            linear_photo_list_upload.setVisibility(View.GONE);
            return;
        }
        for (RecordUploadPhoto recordUploadPhoto : recordUploadPhotos) {
            File file = new File(recordUploadPhoto.getPhotoUri());
            if (!file.exists()) {
                continue;
            }
            boolean isExist = false;
            for (RecordUploadPhoto item : waitingForUploadPhotoList) {
                if (item.getUuid().equals(recordUploadPhoto.getUuid())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                waitingForUploadPhotoList.add(recordUploadPhoto);
            }
        }

        if (waitingForUploadPhotoList.size() > 0) {
            linear_photo_list_upload.setVisibility(View.GONE);
            Intent uploadPhoto = new Intent(act, RecordUploadService.class);
            uploadPhoto.putParcelableArrayListExtra("uploadRecordPhotoList", waitingForUploadPhotoList);
            act.startService(uploadPhoto);
        } else {
            linear_photo_list_upload.setVisibility(View.GONE);
        }
        uploadNum = waitingForUploadPhotoList.size();
    }


    /**
     * Turns the "chang_child" broadcast into UPDATE_BY_CHILD on mHandler, which resets and
     * refetches for the new child.
     */
    private BroadcastReceiver changChildStudentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("chang_child".equals(intent.getAction())) {
                mHandler.sendEmptyMessage(UPDATE_BY_CHILD);
            }
        }
    };
    /**
     * Set in initWidgetProperty; querySavedUploadPhoto reads upload records through it.
     */
    protected DAOManager daoManager;

    private ArrayList<RecordUploadPhoto> waitingForUploadPhotoList = new ArrayList<>();

    /**
     * Scroll listener that asks for the next page near the end of the list. For example, with 30
     * items, 8 visible and the first visible at 22, 30 - 8 = 22 is not more than 22, so onLoadMore
     * runs; loading stays true until the item count rises above previousTotal.
     */
    public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

        private boolean loading = true;
        private int visibleItemCount, totalItemCount, firstVisibleItem;

        private LinearLayoutManager mLinearLayoutManager;

        public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
            this.mLinearLayoutManager = linearLayoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = mLinearLayoutManager.getItemCount();
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
                onLoadMore(pageCount);
                loading = true;
            }
        }

        public abstract void onLoadMore(int currentPage);
    }

    /**
     * Number of photos waiting to upload; -1 until querySavedUploadPhoto has run. The spinner
     * handler hides the upload bar and stops when it reaches 0.
     */
    private int uploadNum = -1;
    private int current = 0;
    /**
     * Spinner: each message turns the upload icon 45 more degrees around its centre and schedules
     * the next message 300 ms later. The first turn goes to 90 degrees, and the 1 ms animation
     * makes each step a jump.
     */
    private Handler handler = new Handler() {
        private int degree = 45;

        @Override
        public void handleMessage(Message msg) {
            if (uploadNum == 0) {
                linear_photo_list_upload.setVisibility(View.GONE);
                return;
            }

            degree += 45;
            imgPhotoListUploadAnim.setPivotX(imgPhotoListUploadAnim.getWidth() / 2);
            imgPhotoListUploadAnim.setPivotY(imgPhotoListUploadAnim.getWidth() / 2);
            ObjectAnimator animator = ObjectAnimator.ofFloat(imgPhotoListUploadAnim, "rotation", degree);
            animator.setDuration(1);
            animator.start();
            sendEmptyMessageDelayed(1, 300);
        }
    };

    /**
     * Marks the next rebuild as a refresh so old rows are cleared, then posts 1007 to reset and
     * refetch for the new child.
     */
    @Override
    public void onChildChangedEvent(CurrentChildChangeEvent event) {
        super.onChildChangedEvent(event);
        isDoingRefresh = true;
        mHandler.sendEmptyMessage(1007);
    }

    /**
     * Item count at the last load; EndLessOnScrollListener compares against it, and
     * resetLocalActivityRecordStatus sets it back to 0.
     */
    private int previousTotal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.diibear.teacher.send_student_id");
        filter.addAction("com.diibear.teacher.refresh");
    }

    /**
     * Releases the player when the screen leaves the foreground, so no clip keeps playing, and
     * clears the remembered voice position.
     */
    @Override
    public void onPause() {
        releasePlayer();
        lastClickVoicePosition = -1;
        if (text_bg != null) text_bg.setBackgroundResource(R.drawable.ic_voice_new_wait);
        super.onPause();
    }

}
