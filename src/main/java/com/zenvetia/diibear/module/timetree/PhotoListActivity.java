/*
 * Shows a gallery of photos from the server, grouped into year-month sections in a pull-to-refresh
 * list, and lets the user filter it by tags and children (tag popup) or by one month at a time
 * (timeline popup). Three query paths share the photos list and the paging fields: loadPhotos
 * pages through the default listing, searchPhotoWithTag pages through a tag search, and
 * searchPhotosWithMonth adds one month per request. Each path merges its results into month groups
 * sorted newest first. Pull gestures pick a path by checking selectTag first, then
 * selectYearMonth. In multi-select mode the items in selectPhoto can be shared, downloaded with a
 * progress dialog, or deleted, and currentUploadInfo broadcasts drive an upload indicator and a
 * full reload when an upload ends.
 */
package com.zenvetia.diibear.module.timetree;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.event.ChildAddOrEditEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.PhotoListGroup;
import com.zenvetia.diibear.model.PhotoListItem;
import com.zenvetia.diibear.model.TimeLine;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.timetree.adapter.ChildAdapter;
import com.zenvetia.diibear.module.timetree.adapter.PhotoListAdapter;
import com.zenvetia.diibear.module.timetree.adapter.ShareChildListAdapter;
import com.zenvetia.diibear.module.timetree.adapter.TimeLineAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.RecyclerOnItemTouchListener;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.MyGridView;
import com.zenvetia.diibear.view.TitleBar;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Uses members it does not declare, such as act, dbManager, showLoadDialog, cancelLoadDialog and
 * the onBindFinish and onChildAddOrEditEvent hooks, so it depends on BaseActivity for them.
 * onBindFinish is where every listener, adapter and the first load are set up.
 */
public class PhotoListActivity extends BaseActivity {
    /**
     * Intent extra key under which the tapped PhotoListItem is passed to PhotoDetailActivity when
     * multi-select is off.
     */
    public static final String EXTRA_UPLOAD_PHOTO = "uploadPhoto";
    /**
     * Request code for the detail screen. onActivityResult reacts only to this code, and only to
     * RESULT_DELETE.
     */
    public static final int REQUEST_CODE_DETAIL = 1;
    /**
     * Boolean intent extra. When it is true, onBindFinish opens MediaSelectActivity straight away,
     * on top of this screen.
     */
    public static final String OPEN_MEDIA_SELECT_PAGE = "openMediaSelectPage";
    /**
     * Intent extra key carrying the file path of a generated pictorial image to PictorialActivity
     * for preview.
     */
    public static final String PICTORIAL_PATH = "pictorialPath";
    
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rel_header_menu)
    RelativeLayout relHeadMenu;
    @BindView(R.id.ptr_photo_list)
    PullToRefreshListView ptrPhotoList;
    @BindView(R.id.img_upload_photo)
    ImageView imgUploadPhoto;
    @BindView(R.id.img_photo_list_upload_rotate)
    ImageView imgPhotoListUploadAnim;
    @BindView(R.id.text_header_desc)
    TextView textHeaderDesc;
    @BindView(R.id.linear_modify_menu)
    LinearLayout linearModifyMenu;
    /**
     * Upload indicator panel, moved only through its x position: it is parked at x equal to the
     * screen width (off the right edge) and slid in while an upload broadcast reports progress.
     */
    @BindView(R.id.linear_photo_list_upload)
    LinearLayout linearPhotoListUpload;
    @BindView(R.id.text_upload_current)
    TextView textUploadCurrent;
    @BindView(R.id.text_upload_all)
    TextView textUploadAll;
    @BindView(R.id.text_download_learn_more)
    TextView textMore;
    /**
     * Hidden share card (tags, children grid, date, typed text and the stacked photo image) that
     * generatedPictorial draws into a bitmap file.
     */
    @BindView(R.id.linear_share_pictorial)
    LinearLayout linearSharePictorial;
    @BindView(R.id.img_pictorial)
    ImageView imgPictorial;
    @BindView(R.id.grid_child)
    MyGridView gridChild;
    @BindView(R.id.flow_tags)
    FlowLayout flowTags;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.scroll_pictorial)
    ScrollView scrollPictorial;
    /**
     * Opens the timeline popup. It is hidden while a tag subset is selected, because tag mode and
     * month mode are not combined.
     */
    @BindView(R.id.img_time_line)
    ImageView imgTimeLine;
    /**
     * Header copy of the selected-tag chips. It is mirrored by linearSelectTags inside the popup,
     * and both are cleared together.
     */
    @BindView(R.id.linear_select_tags)
    LinearLayout linearSelectedTags;
    @BindView(R.id.text_all_tags)
    TextView textAllTags;
    @BindView(R.id.linear_photo_list_no_photo)
    LinearLayout linearNoPhoto;
    
    /**
     * Chip row inside the tag popup. It stays null until initTagsSelectPop first runs, which is
     * why refreshAllPhotos checks it before clearing it.
     */
    private LinearLayout linearSelectTags;
    /**
     * Singular and plural unit words used by the scroll header when it writes a child's age in
     * months or years.
     */
    @BindString(R.string.year)
    String year;
    @BindString(R.string.years)
    String years;
    @BindString(R.string.month)
    String month;
    @BindString(R.string.months)
    String months;
    private PhotoListAdapter photoListAdapter;
    /**
     * Multi-select state. changeModifyMode flips it and also sets each item's modify flag, the
     * title text and the bottom menu, so other code leaves it through that method rather than by
     * assigning it directly.
     */
    private boolean modifyMode = false;
    /**
     * Month groups backing photoListAdapter. The adapter shares this same instance, so each
     * structural change is followed by notifyDataSetChanged, and groups are re-sorted by yearMonth
     * descending after every merge.
     */
    private LinkedList<PhotoListGroup> photos;
    /**
     * Group index and item index of the last tapped photo, read from the view tags.
     * onActivityResult uses them to remove that item after a delete in the detail screen.
     */
    private int currentPosition = -1;
    private int currentIndex = -1;
    
    /**
     * Years, each with its months, shown by the expandable timeline. They are rebuilt only when
     * loadPhotos fetches page 0.
     */
    private ArrayList<TimeLine> timeLines;
    private TimeLineAdapter timeAdapter;
    
    /**
     * Known tag names: the union of tags saved in SharedPreferences under "tags" and tags returned
     * by the server. Entries are only added, never removed, so chips for old tags persist.
     */
    private ArrayList<String> tagList;
    private BroadcastReceiver receiver;
    
    /**
     * Currently selected tag names. Empty means no tag filter. When every tag is chosen it holds a
     * full copy of tagList, and the "All" chip is checked.
     */
    private ArrayList<String> selectTag = new ArrayList<>();
    /**
     * Items picked in multi-select mode, capped at ten by the item click handler. Share, download
     * and delete all read from it, and checkDeleteCount removes entries as it finds them in
     * groups.
     */
    private ArrayList<PhotoListItem> selectPhoto = new ArrayList<>();
    /**
     * Year-month string of the month being viewed, in the same form as the timeLineStrList
     * entries. Empty means month mode is off.
     */
    private String selectYearMonth = "";
    /**
     * Zero-based page of the default listing, with ten items per request. pageSize also sets the
     * page size of tag searches.
     */
    private int currentPage = 0;
    private int pageSize = 10;
    /**
     * Indexes in timeLineStrList (sorted newest first) of the newest and oldest months loaded in
     * month mode. Pull-down moves First toward 0 to add a newer month, pull-up moves Last toward
     * the end to add an older one, and -1 means no month is anchored.
     */
    private int selectYearMonthFirst = -1;
    private int selectYearMonthLast = -1;
    /**
     * Distinct year-month strings from the server's timeline, sorted descending; index 0 is the
     * newest month.
     */
    private ArrayList<String> timeLineStrList = new ArrayList<>();
    /**
     * Server total for the default listing, read from hits.total. Pull-up stops once
     * calcPhotoCount reaches it.
     */
    int totalCount = 0;
    
    /**
     * Page index and server total for tag searches. getData resets tagTotal to 0 on every month
     * search, so the two modes do not share a stale total.
     */
    private int tagPage = 0;
    private int tagTotal = 0;
    /**
     * Path of the most recent pictorial file. The worker thread in generatedPictorial assigns it,
     * and the onBuild callbacks read it once the file has been written.
     */
    private String pictorialPath = "";
    /**
     * Distinct children across all selected photos, looked up by id and shown in the pictorial's
     * grid.
     */
    private ArrayList<ChildBean> shareChild = new ArrayList<>();
    /**
     * Every child from the local database, each flagged with selectForUploadPhoto. The flagged ids
     * become the "childrens" search parameter and are also the children named in the scroll
     * header.
     */
    private ArrayList<ChildBean> childList;
    private ChildAdapter childAdapter;
    private LinearLayoutManager childListLayoutManager;
    /**
     * Both popups are created lazily on their first click and then reused.
     */
    private PopupWindow timeLinePop, tagsSelectPop;
    /**
     * Width of the timeline popup, read from a dimension resource. Its height fills the parent.
     */
    @BindDimen(R.dimen.dp120)
    int timeLinePopWidth;
    /**
     * Shared ShareSDK callback for the WeChat, Moments and Twitter shares: it toasts on completion
     * and on error, and only logs a cancel.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.d("share complete");
            PromptManager.showToast(R.string.share_completed);
        }
        
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.d("share error");
            PromptManager.showToast(R.string.share_error);
        }
        
        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.d("share cancel");
        }
    };
    /**
     * Copies the text typed in the share board into the pictorial card's textContent, so the
     * captured image includes the message.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
        }
        
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
        }
        
        @Override
        public void afterTextChanged(Editable editable) {
            String content = editable.toString();
            textContent.setText(content);
        }
    };
    
    /**
     * Message codes for progressHandler. They are negative and are used only by the download flow.
     */
    public static final int INIT_DIALOG = -1;
    public static final int CANCEL_DIALOG = -2;
    public static final int UPDATE_PROGRESS = -3;
    public static final int SET_TITLE = -4;
    public static final int SHOW_SUCCESS = -5;
    /**
     * Count of finished delete requests. It is reset in deleteSelectPhotos and incremented under
     * the lock in checkDeleteCount.
     */
    volatile int deleteCount = 0;
    /**
     * Orders items newest first by comparing createDate strings in reverse. This is chronological
     * only when every date string has the same fixed-width year-first layout.
     */
    private Comparator<PhotoListItem> comparator = new Comparator<PhotoListItem>() {
        @Override
        public int compare(PhotoListItem o1, PhotoListItem o2) {
            PhotoListItem.Source s1 = o1.getSource();
            PhotoListItem.Source s2 = o2.getSource();
            
            String d1 = s1.getCreateDate();
            String d2 = s2.getCreateDate();
            return d2.compareTo(d1);
        }
    };
    /**
     * Content view of the tag popup, inflated once. The upload receiver also uses it to click the
     * "All" chip when an upload finishes.
     */
    View popView = null;
    
    /**
     * Runs when the tag popup closes. It clears the list and any month selection and resets tag
     * paging, then reloads. Any non-empty tag selection, partial or full, goes through
     * searchPhotoWithTag, and only an empty selection reloads the default listing.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // The list is emptied before the search starts, because tag page 0 merges into
            // whatever groups already exist.
            photos.clear();
            photoListAdapter.notifyDataSetChanged();
            
            selectYearMonth = "";
            timeAdapter.setSelectMonth(-1);
            timeAdapter.setSelectYear(-1);
            selectYearMonthFirst = -1;
            selectYearMonthLast = -1;
            tagPage = 0;
            tagTotal = 0;
            //search
            if (selectTag.size() > 0 && selectTag.size() < tagList.size()) {
                searchPhotoWithTag();
            } else if (selectTag.size() == 0) {
                refreshAllPhotos();
            } else {
                searchPhotoWithTag();
            }
        }
    };
    
    /**
     * Listener for each tag chip in the popup's flow layout, where child 0 is the "All" chip.
     * Checking or unchecking a tag ends month mode, updates selectTag, and keeps the popup and
     * header chip rows in step with it.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            selectYearMonthFirst = -1;
            selectYearMonthLast = -1;
            selectYearMonth = "";
            timeAdapter.setSelectYear(-1);
            timeAdapter.setSelectMonth(-1);
            // The checkbox sits inside a tag item view whose parent is the flow layout, so two
            // getParent calls reach the row that holds every chip.
            ViewGroup pViewGroup = (ViewGroup) compoundButton.getParent().getParent();
            // Index stored by addTags (tagList index + 1). It identifies this tag's chips in both
            // chip rows when the tag is unchecked.
            int position = (int) compoundButton.getTag(R.id.tag_int);
            String tag = compoundButton.getText().toString();
            CheckBox allCheckBox = (CheckBox) pViewGroup.getChildAt(0).findViewById(androidx.appcompat.R.id.checkbox);
            if (b) {//选中
                // If "All" was checked, selectTag held every tag, so it is cleared and the newly
                // checked tag starts a narrowed selection.
                if (allCheckBox.isChecked()) {//选中all
                    selectTag.clear();
                }
                
                if (!selectTag.contains(tag)) {
                    selectTag.add(tag);
                }
                
                // The child count includes the "All" chip. With 4 tags there are 5 children, so
                // checking the fourth tag gives 4 + 1 == 5, and the selection collapses back to
                // the "All" state.
                if (selectTag.size() + 1 == pViewGroup.getChildCount()) {//已选所有
                    linearSelectedTags.removeAllViews();
                    linearSelectTags.removeAllViews();
                    selectTag.clear();
                    selectTag.addAll(tagList);
                    allCheckBox.setChecked(true);
                    allCheckBox.setEnabled(false);
                    // selectAllTags unchecks every real tag chip with its listener detached, so
                    // this call does not re-enter checkListener.
                    selectAllTags(pViewGroup);
                } else {
                    // Two disabled chips are built, one for the popup row and one for the header
                    // row. Both carry the same index so unchecking removes both.
                    View item = ViewUtils.obtainTagView(act, tag, true);
                    CheckBox cb = (CheckBox) ViewUtils.findView(item, androidx.appcompat.R.id.checkbox);
                    cb.setEnabled(false);
                    item.setTag(R.id.tag_int, position);
                    linearSelectTags.addView(item);
                    imgTimeLine.setVisibility(View.GONE);
                    
                    View item1 = ViewUtils.obtainTagView(act, tag, true);
                    CheckBox cb1 = (CheckBox) ViewUtils.findView(item1, androidx.appcompat.R.id.checkbox);
                    cb1.setEnabled(false);
                    item1.setTag(R.id.tag_int, position);
                    linearSelectedTags.addView(item1);
                    
                    allCheckBox.setEnabled(true);
                    allCheckBox.setChecked(false);
                    
                    hideAllText();
                }
            } else {//取消选中
                // Walks backward so that removing a view does not shift the indexes still to be
                // visited.
                selectTag.remove(tag);
                for (int i = linearSelectTags.getChildCount() - 1; i >= 0; i--) {
                    View cv = linearSelectTags.getChildAt(i);
                    int p = (int) cv.getTag(R.id.tag_int);
                    if (p == position)
                        linearSelectTags.removeView(cv);
                }
                
                for (int i = linearSelectedTags.getChildCount() - 1; i >= 0; i--) {
                    View cv = linearSelectedTags.getChildAt(i);
                    int p = (int) cv.getTag(R.id.tag_int);
                    if (p == position)
                        linearSelectedTags.removeView(cv);
                }
                
                // Unchecking the last tag returns to the unfiltered state: "All" is checked and
                // disabled, and the timeline button is shown again.
                if (selectTag.size() <= 0) {
                    allCheckBox.setChecked(true);
                    allCheckBox.setEnabled(false);
                    selectAllTags(pViewGroup);
                    imgTimeLine.setVisibility(View.VISIBLE);
                    
                    showAllText();
                } else {
                    allCheckBox.setChecked(false);
                    allCheckBox.setEnabled(true);
                    imgTimeLine.setVisibility(View.GONE);
                    
                    hideAllText();
                }
            }
        }
    };
    
    /**
     * Handles a month tap in the timeline popup. It clears the list, marks the year and month in
     * the adapter, builds the year-month string and finds its index, so pull gestures can later
     * extend to neighbouring months. Then it searches and closes the popup, and returning true
     * consumes the click.
     */
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
            // Resetting first leaves First and Last at -1 if the string is not found. In that case
            // pull-down falls back to refreshAllPhotos and pull-up just completes.
            resetSelectYearMonth();
            photos.clear();
            photoListAdapter.notifyDataSetChanged();
            timeAdapter.setSelectYear(i);
            timeAdapter.setSelectMonth(i1);
            String year = timeLines.get(i).getYear();
            String month = timeLines.get(i).getMonth().get(i1);
            timeAdapter.notifyDataSetChanged();
            selectYearMonth = year + "-" + month;
            for (int j = 0; j < timeLineStrList.size(); j++) {
                if (selectYearMonth.equals(timeLineStrList.get(j))) {
                    selectYearMonthFirst = j;
                    selectYearMonthLast = j;
                    break;
                }
            }
            
            searchPhotosWithMonth();
            
            if (timeLinePop != null && timeLinePop.isShowing()) {
                timeLinePop.dismiss();
            }
            return true;
        }
    };
    
    /**
     * Wires the screen after view binding. photoListAdapter and timeAdapter must exist before
     * loadPhotos runs, because its callbacks notify them, and childList must be filled before any
     * search builds the "childrens" parameter.
     */
    @Override
    protected void onBindFinish() {
        textMore.setText(getResources().getString(R.string.download_app, getResources().getString(R.string.app_name)));
        boolean openMediaSelect = getIntent().getBooleanExtra(OPEN_MEDIA_SELECT_PAGE, false);
        if (openMediaSelect) {
            IntentBuilder.startActivity(this, MediaSelectActivity.class);
        }
        // A 1 ms animation moves the upload panel to x equal to the screen width, just past the
        // right edge, so it stays hidden until an upload broadcast slides it in.
        ObjectAnimator oa = ObjectAnimator.ofFloat(linearPhotoListUpload, "x", Resources.getSystem().getDisplayMetrics().widthPixels);
        oa.setDuration(1);
        oa.start();
        // Registered before the first load, so upload progress broadcast during startup still
        // updates the indicator.
        registerReceiver();
        
        // childAdapter is created here but attached to a RecyclerView only in initTagsSelectPop.
        // fillChildList marks every child selected, so the first searches cover all children.
        childList = new ArrayList<>();
        childAdapter = new ChildAdapter(childList, false);
        fillChildList();
        getLocalTags();
        // Each pull direction branches on the active mode: tag search if selectTag is non-empty,
        // month mode if selectYearMonth is set, otherwise the default listing.
        ptrPhotoList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down in tag mode restarts the tag search from page 0 with an empty list.
                if (selectTag.size() > 0) {//search tag
                    resetSelectYearMonth();
                    tagPage = 0;
                    photos.clear();
                    tagTotal = 0;
                    searchPhotoWithTag();
                } else if (!TextUtils.isEmpty(selectYearMonth)) {//search month
                    // Month mode adds the next newer month. Example: timeLineStrList [A, B, C]
                    // while viewing B (First = 1): pull-down sets First = 0 and appends A. Pulling
                    // again at First = 0 falls through to refreshAllPhotos.
                    if (selectYearMonthFirst > 0) {
                        selectYearMonthFirst--;
                        selectYearMonth = timeLineStrList.get(selectYearMonthFirst);
                        searchPhotosWithMonth();
                    } else {
                        refreshAllPhotos();
                    }
                } else {
                    refreshAllPhotos();
                }
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (selectTag.size() > 0) {//search tag
                    // Stops once the loaded item count reaches the tag search's total.
                    // calcPhotoCount also prunes empty groups here.
                    if (tagTotal <= calcPhotoCount()) {
                        refreshComplete();
                        return;
                    } else {
                        tagPage++;
                        searchPhotoWithTag();
                    }
                } else if (!TextUtils.isEmpty(selectYearMonth)) {//search month
                    // Stops when no month is anchored (Last < 0) or the oldest month is already
                    // loaded. Otherwise it appends the next older month, so months accumulate in
                    // the list.
                    if (selectYearMonthLast < 0 || selectYearMonthLast >= timeLineStrList.size() - 1) {
                        refreshComplete();
                        return;
                    } else {
                        selectYearMonthLast++;
                        selectYearMonth = timeLineStrList.get(selectYearMonthLast);
                        searchPhotosWithMonth();
                    }
                } else {//search all
                    // Default listing: stops once every item is loaded, otherwise it clears any
                    // filter and requests the next page.
                    if (totalCount <= calcPhotoCount()) {
                        refreshComplete();
                        return;
                    }
                    resetSelectYearMonth();
                    selectTag.clear();
                    currentPage++;
                    loadPhotos();
                }
            }
        });
        titleBar.setTitle(R.string.tree_of_time);
        titleBar.setCanSelectChild(false);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        titleBar.setRightAction(R.string.multi_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeModifyMode();
            }
        });
        
        timeLines = new ArrayList<>();
        timeAdapter = new TimeLineAdapter(timeLines);
        
        photos = new LinkedList<>();
        
        // The adapter's click callback reads the group index from tag_int and the item index from
        // tag on the tapped view.
        photoListAdapter = new PhotoListAdapter(photos, (v) -> {
            currentPosition = (int) v.getTag(R.id.tag_int);
            currentIndex = (int) v.getTag(R.id.tag);
            PhotoListItem item = photos.get(currentPosition).getList().get(currentIndex);
            if (modifyMode) {
                boolean isSelect = item.isSelect();
                // Refuses a new selection when ten items are already selected, so at most ten can
                // be chosen.
                if (!isSelect && selectPhoto.size() > 9) {
                    PromptManager.showToast(R.string.can_select_max);
                    return;
                }
                // The item's flag and selectPhoto are updated together. They must stay in step,
                // because share, download and delete read only selectPhoto.
                item.setSelect(!isSelect);
                if (item.isSelect()) {
                    selectPhoto.add(item);
                } else {
                    selectPhoto.remove(item);
                }
                photoListAdapter.notifyDataSetChanged();
            } else {
                // Outside multi-select, the detail screen opens for a result. A delete there comes
                // back through onActivityResult.
                new IntentBuilder.Builder(act)
                        .target(PhotoDetailActivity.class)
                        .addParam(EXTRA_UPLOAD_PHOTO, item)
                        .requestCode(REQUEST_CODE_DETAIL)
                        .build().start();
            }
        });
        ptrPhotoList.setAdapter(photoListAdapter);
        // While the list scrolls, the header shows the selected children's ages in the month of
        // the first visible group. It is hidden again when scrolling stops.
        ptrPhotoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_IDLE)
                    textHeaderDesc.setVisibility(View.GONE);
                else
                    textHeaderDesc.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                int position = absListView.getFirstVisiblePosition();
                // The first visible position can fall outside photos (for example, an empty list
                // or an extra list row), so such positions are ignored.
                if (position >= photos.size() || position < 0) {
                    return;
                }
                PhotoListGroup dateBean = photos.get(position);
                String date = dateBean.getYearMonth();
                StringBuilder builder = new StringBuilder();
                String[] splitYearMonth = date.split("-");
                for (int j = 0; j < childList.size(); j++) {
                    ChildBean bean = childList.get(j);
                    if (!bean.isSelectForUploadPhoto()) {
                        LogUtils.d("isSelectForUploadPhoto error");
                        continue;
                    }
                    String childDate = bean.getDate_of_birth();
                    String[] splitDate = childDate.split("-");
                    // 0-year,1-month
                    int yearInt = Integer.parseInt(splitYearMonth[0]);
                    int monthInt = Integer.parseInt(splitYearMonth[1]);
                    int childYearInt = Integer.parseInt(splitDate[0]);
                    int childMonthInt = Integer.parseInt(splitDate[1]);
                    // Only children born in or before the group's year are included, and the age
                    // is counted in whole months. Example: group month 3 of year Y, child born
                    // month 11 of Y-1, gives 12 + (3 - 11) = 4.
                    if (yearInt >= childYearInt) {
                        int month = (yearInt - childYearInt) * 12 + (monthInt - childMonthInt);
                        if (month < 0) {
                            LogUtils.d("month < 0");
                            // A child born later in the same year gives a negative count and is
                            // skipped.
                            continue;
                        }
                        //至少显示1个月
                        month = Math.max(month, 1);
                        if (builder.length() > 0) {
                            builder.append("|");
                        }
                        String nickName = bean.getNickName();
                        if (TextUtils.isEmpty(nickName)) {
                            builder.append(bean.getFullname());
                        } else {
                            builder.append(nickName);
                        }
                        // Under 60 months the age is written in months. From 60 up it is written
                        // in years rounded up: 60 gives 5 years, and 61 gives 60 / 12 = 5 plus 1
                        // for the remainder, so 6 years.
                        if (month < 60) {
                            builder.append(month).append(month > 1 ? months : PhotoListActivity.this.month);
                        } else {
                            int year = month / 12;
                            if (month % 12 != 0)
                                year++;
                            builder.append(year).append((year > 1) ? years : PhotoListActivity.this.year);
                        }
                        // Set inside the loop, so the text grows with each qualifying child. If no
                        // child qualifies, the header keeps its previous text.
                        textHeaderDesc.setText(builder.toString());
                    }
                }
            }
        });
        // Loads page 0, which also builds the timeline, then merges the server's tags into
        // tagList.
        loadPhotos();
        getAllTags();
    }
    
    /**
     * Merges the JSON string list saved under "tags" into tagList, skipping duplicates. It runs
     * again each time the tag popup opens, so newly saved tags appear there.
     */
    private void getLocalTags() {
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        String tagsStr = SharePrefUtils.getString("tags");
        if (!TextUtils.isEmpty(tagsStr)) {
            ArrayList<String> localTag = JsonUtils.fromJson(tagsStr, (new TypeToken<ArrayList<String>>() {
            }).getType());
            if (localTag != null) {
                for (String lt : localTag) {
                    if (!tagList.contains(lt)) {
                        tagList.add(lt);
                    }
                }
            }
        }
        
    }
    
    /**
     * Toggles multi-select. The selection is always cleared first. With an empty list this can
     * only leave multi-select, never enter it. Entering sets the modify flag only on items whose
     * source media type is 0.
     */
    private void changeModifyMode() {
        selectPhoto.clear();
        if (photos.size() <= 0) {
            if (modifyMode) {
                modifyMode = !modifyMode;
                setTitleBarMode(modifyMode);
                setImgUploadAndModifyMenu(modifyMode);
            }
            return;
        }
        modifyMode = !modifyMode;
        for (PhotoListGroup group : photos) {
            for (PhotoListItem item : group.getList()) {
                item.setModify(item.getSource().getMediaType() == 0 && modifyMode);
            }
        }
        photoListAdapter.notifyDataSetChanged();
        setTitleBarMode(modifyMode);
        setImgUploadAndModifyMenu(modifyMode);
    }
    
    /**
     * Updates the title bar's right action text and swaps the upload button for the multi-select
     * menu. setImgUploadAndModifyMenu sets the same two views again right after.
     */
    private void setTitleBarMode(boolean modifyMode) {
        if (modifyMode) {
            titleBar.setRightText(R.string.cancel);
            imgUploadPhoto.setVisibility(View.GONE);
            linearModifyMenu.setVisibility(View.VISIBLE);
        } else {
            titleBar.setRightText(R.string.multi_select);
            imgUploadPhoto.setVisibility(View.VISIBLE);
            linearModifyMenu.setVisibility(View.GONE);
        }
    }
    
    private void setImgUploadAndModifyMenu(boolean modifyMode) {
        if (modifyMode) {
            imgUploadPhoto.setVisibility(View.GONE);
            linearModifyMenu.setVisibility(View.VISIBLE);
        } else {
            imgUploadPhoto.setVisibility(View.VISIBLE);
            linearModifyMenu.setVisibility(View.GONE);
        }
    }
    
    /**
     * Returns to the unfiltered default listing: leaves multi-select, clears the month and tag
     * filters, the list and the chip rows, and reloads page 0, which also rebuilds the timeline.
     */
    private void refreshAllPhotos() {
        if (modifyMode) {
            changeModifyMode();
        }
        resetSelectYearMonth();
        selectTag.clear();
        photos.clear();
        currentPage = 0;
        totalCount = 0;
        linearSelectedTags.removeAllViews();
        if (linearSelectTags != null)
            linearSelectTags.removeAllViews();
        imgTimeLine.setVisibility(View.VISIBLE);
        loadPhotos();
    }
    
    /**
     * Marks the year and month matching yearMonthStr in the timeline adapter. The break only
     * leaves the inner loop, but each year-month appears at most once, so at most one entry is
     * marked.
     */
    private void makeTimeLineSelectViaYearMonthStr(String yearMonthStr) {
        for (int i = 0; i < timeLines.size(); i++) {
            TimeLine timeLine = timeLines.get(i);
            for (int j = 0; j < timeLine.getMonth().size(); j++) {
                String yearMonth = timeLine.getYear() + "-" + timeLine.getMonth().get(j);
                if (yearMonth.equals(yearMonthStr)) {
                    timeAdapter.setSelectYear(i);
                    timeAdapter.setSelectMonth(j);
                    timeAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    
    /**
     * Fetches every tag name. The "tags" array is merged into tagList inside analyseResult, which
     * returns null, so onSuccess has nothing left to do and failures are ignored.
     */
    private void getAllTags() {
        HttpManager.get("/api/parentgallery/tags/", this, new HttpManager.OnResponse<ArrayList<String>>() {
            @Override
            public ArrayList<String> analyseResult(String str) {
                //只追加新标签，不清空已有标签
                JsonParser parser = new JsonParser();
                JsonObject dataObject = (JsonObject) parser.parse(str);
                JsonArray tags = dataObject.get("tags").getAsJsonArray();
                for (JsonElement element : tags) {
                    String tag = element.getAsString();
                    if (!tagList.contains(tag)) {
                        tagList.add(tag);
                    }
                }
                return null;
            }
            
            @Override
            public void onSuccess(ArrayList<String> tags) {
            
            }
            
            @Override
            public void onFailed(int code, String err, String jsonStr) {
            
            }
        });
    }
    
    /**
     * Counts items across all groups, but first removes any group whose list is empty, so callers
     * also rely on it to prune. Example: group sizes [3, 0, 2] leave two groups and return 5.
     */
    private int calcPhotoCount() {
        int count = 0;
        if (photos != null && photos.size() > 0) {
            for (int i = photos.size() - 1; i >= 0; i--) {
                if (photos.get(i).getList().size() <= 0)
                    photos.remove(i);
            }
            for (PhotoListGroup group : photos) {
                count += group.getList().size();
            }
        }
        
        return count;
    }
    
    /**
     * Ends month mode, clears the timeline highlight, and redraws the timeline.
     */
    private void resetSelectYearMonth() {
        selectYearMonth = "";
        selectYearMonthFirst = -1;
        selectYearMonthLast = -1;
        timeAdapter.setSelectMonth(-1);
        timeAdapter.setSelectYear(-1);
        timeAdapter.notifyDataSetChanged();
    }
    
    /**
     * Requests one page of the default listing. analyseResult rebuilds the timeline on page 0 and
     * records the total, and onSuccess merges the items into month groups. onCompleted stops both
     * spinners whatever the outcome.
     */
    private void loadPhotos() {
        showLoadDialog();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", String.valueOf(currentPage));
        map.put("size", String.valueOf(pageSize));
        HttpManager.get("/api/parentgallery/default/", map, this, new HttpManager.OnResponse<LinkedList<PhotoListItem>>() {
            @Override
            public LinkedList<PhotoListItem> analyseResult(String str) {
                JsonParser parser = new JsonParser();
                JsonObject dataObject = (JsonObject) parser.parse(str);
                // Page 0 clears the list here, before onSuccess merges, so a fresh load never
                // mixes with earlier results.
                if (currentPage == 0) {
                    photos.clear();
                    LinkedList<String> times = JsonUtils.fromJson(dataObject.get("timeline").getAsJsonArray(), (new TypeToken<LinkedList<String>>() {
                    }).getType());
                    if (times != null && times.size() > 0) {
                        timeLineStrList.clear();
                        for (String time : times) {
                            if (!timeLineStrList.contains(time)) {
                                timeLineStrList.add(time);
                            }
                        }
                        // Reverse string order puts the newest year-month first. Pull gestures
                        // depend on this order when they step First and Last.
                        Collections.sort(timeLineStrList, new Comparator<String>() {
                            @Override
                            public int compare(String s1, String s2) {
                                return s2.compareTo(s1);
                            }
                        });
                        
                        // Groups months under their year, in timeLineStrList order, so months
                        // within a year also run newest first. Entries without a "-" are skipped.
                        timeLines.clear();
                        for (String tl : timeLineStrList) {
                            String[] yearMonth = tl.split("-");
                            if (yearMonth.length < 2)
                                continue;
                            String year = yearMonth[0];
                            String month = yearMonth[1];
                            boolean yearIsExist = false;
                            for (TimeLine timeLine : timeLines) {
                                if (timeLine.getYear().equals(year)) {
                                    timeLine.getMonth().add(month);
                                    yearIsExist = true;
                                    break;
                                }
                            }
                            if (!yearIsExist) {
                                TimeLine tl1 = new TimeLine();
                                tl1.setYear(year);
                                ArrayList<String> months = new ArrayList<>();
                                months.add(month);
                                tl1.setMonth(months);
                                timeLines.add(tl1);
                            }
                        }
                    }
                    
                    Collections.sort(timeLines, new Comparator<TimeLine>() {
                        @Override
                        public int compare(TimeLine t1, TimeLine t2) {
                            return t2.getYear().compareTo(t1.getYear());
                        }
                    });
                }
                // The response nests the total and the items as hits.total and hits.hits.
                // totalCount is updated on every page.
                JsonObject hitsObject = dataObject.get("hits").getAsJsonObject();
                totalCount = hitsObject.get("total").getAsInt();
                JsonArray dataArray = hitsObject.get("hits").getAsJsonArray();
                LinkedList<PhotoListItem> items = JsonUtils.fromJson(dataArray, (new TypeToken<LinkedList<PhotoListItem>>() {
                }).getType());
                return items;
            }
            
            @Override
            public void onSuccess(LinkedList<PhotoListItem> items) {
                if (items != null && items.size() > 0) {
                    Collections.sort(items, comparator);
                    for (PhotoListItem item : items) {
                        PhotoListItem.Source s = item.getSource();
                        item.setModify(s.getMediaType() == 0 && modifyMode);
                        boolean isFound = false;
                        String createDate = s.getCreateDate();
                        // The first seven characters of createDate are used as the group key and
                        // must match the group's yearMonth exactly. A createDate shorter than
                        // seven characters would throw here.
                        String yearMonth = createDate.substring(0, 7);
                        for (PhotoListGroup group : photos) {
                            if (group.getYearMonth().equals(yearMonth)) {
                                isFound = true;
                                group.getList().add(item);
                                break;
                            }
                        }
                        
                        if (!isFound) {
                            PhotoListGroup newGroup = new PhotoListGroup();
                            newGroup.setYearMonth(yearMonth);
                            LinkedList<PhotoListItem> groupList = new LinkedList<>();
                            groupList.add(item);
                            newGroup.setList(groupList);
                            photos.add(newGroup);
                        }
                    }
                } else {
                    // An empty page moves currentPage back one, so the next pull-up asks for the
                    // same page again.
                    if (currentPage > 0)
                        currentPage--;
                }
                Collections.sort(photos, new Comparator<PhotoListGroup>() {
                    @Override
                    public int compare(PhotoListGroup t1, PhotoListGroup t2) {
                        return t2.getYearMonth().compareTo(t1.getYearMonth());
                    }
                });
                photoListAdapter.notifyDataSetChanged();
                // Compares totalCount with the number of month groups in photos. When it is not
                // larger, pull-up is disabled and only pull-down stays active.
                if (totalCount <= photos.size())
                    ptrPhotoList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                else
                    ptrPhotoList.setMode(PullToRefreshBase.Mode.BOTH);
                
                // calcPhotoCount prunes empty groups first. With no items left, the screen leaves
                // multi-select, shows the empty-state view, and hides the multi-select action.
                if (calcPhotoCount() <= 0) {
                    if (modifyMode) {
                        changeModifyMode();
                    }
                    relHeadMenu.setVisibility(View.GONE);
                    ptrPhotoList.setVisibility(View.GONE);
                    linearNoPhoto.setVisibility(View.VISIBLE);
                    titleBar.setRightActionVisible(View.GONE);
                } else {
                    ptrPhotoList.setVisibility(View.VISIBLE);
                    relHeadMenu.setVisibility(View.VISIBLE);
                    linearNoPhoto.setVisibility(View.GONE);
                    titleBar.setRightActionVisible(View.VISIBLE);
                }
            }
            
            @Override
            public void onCompleted() {
                refreshComplete();
                cancelLoadDialog();
            }
        });
    }
    
    /**
     * Starts a tag search page. Clearing selectYearMonth keeps pull gestures in tag mode, and the
     * children and tags are sent as comma-separated lists.
     */
    private void searchPhotoWithTag() {
        LogUtils.d("searchTag");
        showLoadDialog();
        selectYearMonth = "";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("childrens", getSelectChildId());
        map.put("tags", getSelectTag());
        map.put("page", String.valueOf(tagPage));
        map.put("size", String.valueOf(pageSize));
        
        getData(map, true);
    }
    
    /**
     * Requests every photo of selectYearMonth for the selected children. There is no paging, and
     * each call adds one whole month.
     */
    private void searchPhotosWithMonth() {
        LogUtils.d("searchMonth");
        showLoadDialog();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("childrens", getSelectChildId());
        map.put("yearmonth", selectYearMonth);
        
        getData(map, false);
    }
    
    /**
     * Shared response handling for tag and month searches. isTag decides whether the server total
     * is kept in tagTotal and whether the timeline is highlighted afterwards.
     */
    private void getData(ArrayMap<String, String> map, boolean isTag) {
        HttpManager.get("/api/parentgallery/search/", map, this,
                new HttpManager.OnResponse<LinkedList<PhotoListItem>>() {
                    @Override
                    public LinkedList<PhotoListItem> analyseResult(String str) {
                        LogUtils.d(str);
                        JsonParser parser = new JsonParser();
                        JsonObject dataObject = (JsonObject) parser.parse(str);
                        dataObject = dataObject.get("hits").getAsJsonObject();
                        JsonArray dataArray = dataObject.get("hits").getAsJsonArray();
                        if (isTag)
                            tagTotal = dataObject.get("total").getAsInt();
                        else
                            tagTotal = 0;
                        LinkedList<PhotoListItem> items = JsonUtils.fromJson(dataArray, (new TypeToken<LinkedList<PhotoListItem>>() {
                        }).getType());
                        return items;
                    }
                    
                    @Override
                    public void onSuccess(LinkedList<PhotoListItem> items) {
                        // Merges when items arrived, or when the list already holds photos.
                        // Otherwise multi-select is turned off. calcPhotoCount in this test also
                        // prunes empty groups.
                        if (items != null && (items.size() > 0 || calcPhotoCount() > 0)) {
                            Collections.sort(items, comparator);
                            
                            // The first tag page empties every existing group, so its results
                            // replace earlier ones. Groups left empty stay in photos until the
                            // next calcPhotoCount prunes them.
                            if (isTag && tagPage == 0) {
                                for (PhotoListGroup group : photos) {
                                    group.getList().clear();
                                }
                            }
                            for (PhotoListItem item : items) {
                                PhotoListItem.Source s = item.getSource();
                                item.setModify(s.getMediaType() == 0 && modifyMode);
                                boolean isFound = false;
                                String createDate = s.getCreateDate();
                                String yearMonth = createDate.substring(0, 7);
                                
                                for (PhotoListGroup group : photos) {
                                    if (group.getYearMonth().equals(yearMonth)) {
                                        isFound = true;
                                        group.getList().add(item);
                                        break;
                                    }
                                }
                                
                                if (!isFound) {
                                    PhotoListGroup newGroup = new PhotoListGroup();
                                    newGroup.setYearMonth(yearMonth);
                                    LinkedList<PhotoListItem> groupList = new LinkedList<>();
                                    groupList.add(item);
                                    newGroup.setList(groupList);
                                    photos.add(newGroup);
                                }
                            }
                            Collections.sort(photos, new Comparator<PhotoListGroup>() {
                                @Override
                                public int compare(PhotoListGroup t1, PhotoListGroup t2) {
                                    return t2.getYearMonth().compareTo(t1.getYearMonth());
                                }
                            });
                            
                            photoListAdapter.notifyDataSetChanged();
                            if (modifyMode && photos.size() <= 0) {
                                changeModifyMode();
                            }
                            // After a month search, the newly loaded month is highlighted in the
                            // timeline adapter.
                            if (!isTag) {
                                makeTimeLineSelectViaYearMonthStr(selectYearMonth);
                            }
                        } else {
                            // Setting the flag to true before the toggle makes changeModifyMode
                            // always end with multi-select off and the title and menu reset.
                            modifyMode = true;
                            changeModifyMode();
                        }
                    }
                    
                    @Override
                    public void onCompleted() {
                        refreshComplete();
                        cancelLoadDialog();
                    }
                });
    }
    
    /**
     * Joins the ids of children flagged for upload with commas. Example: only ids 3 and 7 flagged
     * gives "3,7".
     */
    private String getSelectChildId() {
        StringBuilder builder = new StringBuilder();
        for (ChildBean bean : childList) {
            if (!bean.isSelectForUploadPhoto())
                continue;
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(bean.getId());
        }
        return builder.toString();
    }
    
    /**
     * Joins the selected tags with commas in selection order. Example: ["a", "b"] gives "a,b".
     */
    private String getSelectTag() {
        StringBuilder builder = new StringBuilder();
        for (String tag : selectTag) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(tag);
        }
        return builder.toString();
    }
    
    /**
     * Posted to the list's queue, so the refresh spinner is stopped on the main thread after the
     * current work. That also covers calls made from inside the refresh listener itself.
     */
    private void refreshComplete() {
        ptrPhotoList.post(new Runnable() {
            @Override
            public void run() {
                ptrPhotoList.onRefreshComplete();
            }
        });
    }
    
    /**
     * Listens for "currentUploadInfo" broadcasts carrying the extras finish (default true), all
     * and current. A broadcast without "finish" is therefore treated as a finished upload.
     */
    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            // Makes the slide-in and the spinner start happen once per upload run. It is set back
            // to true when a finish broadcast arrives.
            boolean needShowIndicator = true;
            
            @Override
            public void onReceive(Context context, Intent intent) {
                int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                boolean isFinished = intent.getBooleanExtra("finish", true);
                int allCount = intent.getIntExtra("all", 0);
                int currentItem = intent.getIntExtra("current", 0);
                // Progress is shown as two labels. Example: current 2 of all 5 displays "2" and
                // "/5".
                textUploadCurrent.setText(String.valueOf(currentItem));
                textUploadAll.setText("/" + allCount);
                // When the upload finishes, the panel slides off the right edge over 300 ms, the
                // spinner stops because its queued messages are dropped, tags are fetched again,
                // the tag filter is reset through the "All" chip, and the full list reloads.
                if (isFinished) {
                    ObjectAnimator oa = ObjectAnimator.ofFloat(linearPhotoListUpload, "x", widthPixels);
                    oa.setDuration(300);
                    oa.start();
                    needShowIndicator = true;
                    handler.removeCallbacksAndMessages(null);
                    photos.clear();
                    needShowIndicator = true;
                    getAllTags();
                    if (popView != null)
                        popView.findViewById(R.id.flow_tags).findViewById(androidx.appcompat.R.id.checkbox).performClick();
                    refreshAllPhotos();
                } else {
                    if (needShowIndicator) {
                        // Slides in only when the panel is parked off-screen. The target x of
                        // screen width minus panel width puts its right edge at the screen's right
                        // edge.
                        if (linearPhotoListUpload.getX() >= widthPixels) {
                            ObjectAnimator oa = ObjectAnimator.ofFloat(linearPhotoListUpload, "x", widthPixels - linearPhotoListUpload.getWidth());
                            oa.setDuration(300);
                            oa.start();
                        }
                        // Starts the rotation loop. The handler keeps re-sending message 1 to
                        // itself every 300 ms.
                        handler.sendEmptyMessage(1);
                    }
                    needShowIndicator = false;
                }
            }
        };
        registerReceiver(receiver, new IntentFilter("currentUploadInfo"));
    }
    
    /**
     * Loads every child from the local database and marks each one selected, so searches start
     * with all children included.
     */
    private void fillChildList() {
        List<ChildBean> children = dbManager.queryAllChild();
        childList.clear();
        for (ChildBean bean : children) {
            bean.setSelectForUploadPhoto(true);
            childList.add(bean);
        }
        childAdapter.notifyDataSetChanged();
    }
    
    /**
     * Keeps childList in step with child edits. An add appends only children whose id is not
     * already listed. An edit copies the new fields onto the existing bean, so its selection flag
     * is kept.
     */
    @Override
    public void onChildAddOrEditEvent(ChildAddOrEditEvent event) {
        if (event.add) {
            List<ChildBean> newList = dbManager.queryAllChild();
            for (ChildBean bean : newList) {
                boolean isExist = false;
                for (ChildBean bean1 : childList) {
                    if (bean1.getId() == bean.getId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    childList.add(bean);
                }
            }
            if (childAdapter != null) {
                childAdapter.notifyDataSetChanged();
            }
        } else {
            for (ChildBean bean : childList) {
                if (bean.getId() == event.id) {
                    ChildBean eventBean = event.childBean;
                    bean.setAvatar(eventBean.getAvatar());
                    bean.setDate_of_birth(eventBean.getDate_of_birth());
                    bean.setFullname(eventBean.getFullname());
                    bean.setEnter_date(eventBean.getEnter_date());
                    bean.setGender(eventBean.getGender());
                    bean.setNickName(eventBean.getNickName());
                    if (childAdapter != null) {
                        childAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Refreshes views after a photo is removed from the detail screen. The list is shown while
     * groups remain, otherwise only the upload button and title text are reset, and then all three
     * adapters are notified.
     */
    private void notifyDataChanged() {
        if (photos != null && photos.size() > 0) {
            ptrPhotoList.setVisibility(View.VISIBLE);
            relHeadMenu.setVisibility(View.VISIBLE);
            linearNoPhoto.setVisibility(View.GONE);
        } else {
            imgUploadPhoto.setVisibility(View.VISIBLE);
            titleBar.setRightText(R.string.multi_select);
        }
        photoListAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
    }
    
    /**
     * Header button clicks are ignored in multi-select. The popups are built lazily. Before each
     * tag popup opens, saved tags are merged into tagList and any missing chips are added.
     */
    @OnClick({R.id.img_time_line, R.id.img_upload_photo, R.id.text_all_tags})
    void click(View view) {
        if (modifyMode)
            return;
        switch (view.getId()) {
            case R.id.img_time_line:
                if (timeLinePop == null)
                    initTimeLinePop();
                timeLinePop.showAsDropDown(titleBar);
                break;
            case R.id.img_upload_photo:
                IntentBuilder.startActivity(this, MediaSelectActivity.class);
                break;
            case R.id.text_all_tags:
                if (tagsSelectPop == null)
                    initTagsSelectPop();
                getLocalTags();
                // addTags adds chips only for tags not already shown, so reopening the popup does
                // not duplicate chips.
                addTags(popView.findViewById(R.id.flow_tags));
                tagsSelectPop.showAsDropDown(titleBar);
                childAdapter.notifyDataSetChanged();
                break;
        }
    }
    
    /**
     * Does nothing when no photo is selected. Share accepts at most 9 photos and download at most
     * 20, with a toast otherwise.
     */
    @OnClick({R.id.text_modify_menu_share, R.id.text_modify_menu_download, R.id.text_modify_menu_delete})
    void modifyMenuClick(View view) {
        if (selectPhoto.size() <= 0)
            return;
        switch (view.getId()) {
            case R.id.text_modify_menu_share:
                if (selectPhoto.size() > 9) {
                    PromptManager.showToast(R.string.share_max);
                    return;
                }
                showShareMenu();
                break;
            case R.id.text_modify_menu_download:
                if (selectPhoto.size() > 20) {
                    PromptManager.showToast(R.string.download_max);
                    return;
                }
                downloadSelectPhotos();
                break;
            case R.id.text_modify_menu_delete:
                deleteSelectPhotos();
                break;
        }
    }
    
    /**
     * Bottom sheet offering a pictorial share, a share of the original files, or cancel. Every
     * button closes the sheet before acting.
     */
    private void showShareMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share_menu, null);
        DialogPlus dialogPlus = DialogPlus.newDialog(act)
                .setExpanded(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHolder(new ViewHolder(view))
                .create();
        dialogPlus.show();
        
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                switch (view.getId()) {
                    case R.id.text_pictorial:
                        showShareBoard();
                        break;
                    case R.id.text_original:
                        showLoadDialog();
                        // Glide's blocking get must run off the main thread, so each selected
                        // photo is fetched on the thread pool at its source width and height,
                        // saved under IMAGE_COMPRESS_DIR, and collected as a Uri.
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<Uri> fileList = new ArrayList<>();
                                try {
                                    for (PhotoListItem item : selectPhoto) {
                                        PhotoListItem.Source s = item.getSource();
                                        Bitmap bm = Glide.with(act)
                                                .asBitmap()
                                                .load(s.getQiniuKey())
                                                .into(s.getWidth(), s.getHeight())
                                                .get();
                                        // The file name is the part of the key after its last "/".
                                        // A key with no "/" is used whole, because lastIndexOf
                                        // gives -1 and substring starts at 0.
                                        String fileName = s.getQiniuKey().substring(s.getQiniuKey().lastIndexOf("/") + 1);
                                        BitmapUtils.saveBitmap2File(bm, ConstantValues.IMAGE_COMPRESS_DIR, fileName);
                                        fileList.add(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ?
                                                Uri.fromFile(new File(ConstantValues.IMAGE_COMPRESS_DIR, fileName)) :
                                                FileProvider.getUriForFile(act,
                                                        String.format("%s.avatar.provider", "com.zenvetia.diibear.china.shiwai"),
                                                        new File(ConstantValues.IMAGE_COMPRESS_DIR, fileName)));
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                // Posted through the list view so that the dialog is dismissed and
                                // the chooser opens on the main thread.
                                ptrPhotoList.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cancelLoadDialog();
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                        shareIntent.setType("image/*");
                                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);
                                        Intent shareChooser = Intent.createChooser(shareIntent, "Share photo");
                                        act.startActivity(shareChooser);
                                    }
                                });
                            }
                        });
                        break;
                    case R.id.text_cancel:
                        break;
                }
            }
        };
        TextView textCancel = (TextView) view.findViewById(R.id.text_cancel);
        TextView textPictorial = (TextView) view.findViewById(R.id.text_pictorial);
        TextView textOriginal = (TextView) view.findViewById(R.id.text_original);
        
        textCancel.setOnClickListener(listener);
        textPictorial.setOnClickListener(listener);
        textOriginal.setOnClickListener(listener);
    }
    
    /**
     * Full-width bottom dialog for the pictorial share. The text typed in it goes both to the
     * card, through the watcher, and to the platform share. Each platform button closes the dialog
     * and shares the generated pictorial, while preview only generates it and opens
     * PictorialActivity.
     */
    private void showShareBoard() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_photo_list_share, null);
        Dialog dialog = new Dialog(act, R.style.Theme_Light_Dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.setContentView(view);
        dialog.show();
        
        LinearLayout linearWechat = (LinearLayout) view.findViewById(R.id.linear_wechat);
        LinearLayout linearCircle = (LinearLayout) view.findViewById(R.id.linear_circle);
        LinearLayout linearFacebook = (LinearLayout) view.findViewById(R.id.linear_facebook);
        LinearLayout linearTwitter = (LinearLayout) view.findViewById(R.id.linear_twitter);
        TextView textPreview = (TextView) view.findViewById(R.id.text_preview);
        EditText editContent = (EditText) view.findViewById(R.id.edit_share_content);
        editContent.addTextChangedListener(watcher);
        
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = editContent.getText().toString();
                // ShareSDK is initialised on every click, before any platform is requested.
                ShareSDK.initSDK(act);
                switch (view.getId()) {
                    case R.id.linear_wechat:
                        dialog.dismiss();
                        shareToWeChat(content, true);
                        break;
                    case R.id.linear_circle:
                        dialog.dismiss();
                        shareToMoments(content, true);
                        break;
                    case R.id.linear_facebook:
                        dialog.dismiss();
                        shareToFaceBook(content, true);
                        break;
                    case R.id.linear_twitter:
                        dialog.dismiss();
                        shareToTwitter(content, true);
                        break;
                    case R.id.text_preview:
                        generatedPictorial(new OnCaptureBuildListener() {
                            @Override
                            public void onBuild() {
                                // Preview opens only if the file was actually written.
                                File file = new File(pictorialPath);
                                if (file.exists()) {
                                    new IntentBuilder.Builder(act)
                                            .target(PictorialActivity.class)
                                            .addParam(PICTORIAL_PATH, pictorialPath)
                                            .build().start();
                                }
                            }
                        });
                        break;
                    
                }
            }
        };
        linearWechat.setOnClickListener(listener);
        linearCircle.setOnClickListener(listener);
        linearFacebook.setOnClickListener(listener);
        linearTwitter.setOnClickListener(listener);
        textPreview.setOnClickListener(listener);
    }
    
    /**
     * Fills the share card on the main thread: the union of tags across the selected photos, the
     * distinct children found by id in the local database (ids that are missing or fail to load
     * are skipped), and today's date.
     */
    private void fillPictorialBaseInfo() {
        ArrayList<String> allTags = new ArrayList<>();
        shareChild.clear();
        for (PhotoListItem item : selectPhoto) {
            PhotoListItem.Source s = item.getSource();
            ArrayList<String> tags = s.getTags();
            for (String tag : tags) {
                if (!allTags.contains(tag)) {
                    allTags.add(tag);
                }
            }
            String[] childrens = s.getChildrens();
            for (String children : childrens) {
                ChildBean bean = null;
                try {
                    bean = dbManager.queryChildById(Long.parseLong(children));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    continue;
                }
                boolean isHasChild = false;
                for (ChildBean bean1 : shareChild) {
                    if (bean1.getId() == bean.getId()) {
                        isHasChild = true;
                        break;
                    }
                }
                if (!isHasChild) {
                    shareChild.add(bean);
                }
            }
        }
        flowTags.removeAllViews();
        for (String tag : allTags) {
            View tagView = ViewUtils.obtainTagView(this, tag);
            flowTags.addView(tagView);
        }
        // Uses at most four columns. Example: 2 children give 2 columns, and 6 children give 4
        // columns over two rows.
        gridChild.setNumColumns(shareChild.size() < 4 ? shareChild.size() : 4);
        ShareChildListAdapter adapter = new ShareChildListAdapter(shareChild);
        gridChild.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        textDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }
    
    /**
     * Builds the pictorial in three stages. The card is filled on the main thread, the photos are
     * fetched and stacked on the thread pool, and then the card is laid out and drawn to a file
     * back on the main thread. The listener runs only after that file is written.
     */
    private void generatedPictorial(OnCaptureBuildListener listener) {
        showLoadDialog();
        fillPictorialBaseInfo();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A timestamp file name gives each build its own file. The directory constant is
                // joined directly to the name, so it must end with a path separator.
                pictorialPath = ConstantValues.IMAGE_PICTORIAL_DIR + System.currentTimeMillis() + ".jpg";
                int minWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                ArrayList<Bitmap> bitmapList = new ArrayList<>();
                int totalHeight = 0;
                // Each photo is scaled to the screen width, with a 5% gap under it. Example: width
                // 1080 gives a 54 px gap, and a 2160x1440 source scales by 0.5 to 1080x720, adding
                // 720 + 54 to totalHeight.
                int margin = (int) (minWidth * 0.05f);
                for (PhotoListItem item : selectPhoto) {
                    String url = item.getSource().getQiniuKey();
                    float ratio = minWidth * 1.f / item.getSource().getWidth();
                    int width = (int) (item.getSource().getWidth() * ratio);
                    int height = (int) (item.getSource().getHeight() * ratio);
                    totalHeight += (height + margin);
                    try {//scaled bitmap
                        FutureTarget<Bitmap> target = Glide.with(act)
                                .asBitmap()
                                .load(url)
                                .apply(new RequestOptions().override(width, height))
                                .into(width, height);
                        Bitmap bitmap = target.get();
                        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, minWidth, height, true);
                        // createScaledBitmap can return the same object when no scaling is needed.
                        // The copy keeps the listed bitmap from being released when the Glide
                        // target is cleared below.
                        if (bitmap1 == bitmap)
                            bitmap1 = bitmap.copy(bitmap.getConfig(), false);
                        bitmapList.add(bitmap1);
                        Glide.with(act).clear(target);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
                // ARGB_4444 uses two bytes per pixel, half of ARGB_8888, which matters for tall
                // stacks of full-width photos.
                Bitmap resultBm = Bitmap.createBitmap(minWidth, totalHeight, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(resultBm);
                Paint paint = new Paint();
                int top = 0;
                for (Bitmap bitmap : bitmapList) {
                    int bitmapHeight = bitmap.getHeight();
                    canvas.drawBitmap(bitmap, 0, top, paint);
                    top += (bitmapHeight + margin);
                    // The canvas has already copied the pixels, so each source bitmap is recycled
                    // right after it is drawn.
                    bitmap.recycle();
                }
                bitmapList.clear();
                linearSharePictorial.post(new Runnable() {
                    @Override
                    public void run() {
                        // The one-shot layout listener is added before the image is set, so the
                        // capture runs only after the card has been laid out again with the new
                        // image height.
                        linearSharePictorial.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                linearSharePictorial.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Bitmap scrollBitmap;
                                // If the allocation runs out of memory, collection is requested
                                // and the allocation is tried once more. A second failure is not
                                // caught.
                                try {
                                    scrollBitmap = Bitmap.createBitmap(minWidth, linearSharePictorial.getHeight(), Bitmap.Config.ARGB_4444);
                                } catch (OutOfMemoryError e) {
                                    gc();
                                    scrollBitmap = Bitmap.createBitmap(minWidth, linearSharePictorial.getHeight(), Bitmap.Config.ARGB_4444);
                                }
                                Canvas canvas1 = new Canvas(scrollBitmap);
                                // Drawing the view renders the whole card at its laid-out height,
                                // not just the part visible inside the scroll view.
                                linearSharePictorial.draw(canvas1);
                                BitmapUtils.saveBitmap2File(scrollBitmap, pictorialPath);
                                scrollBitmap.recycle();
                                cancelLoadDialog();
                                if (listener != null)
                                    listener.onBuild();
                            }
                        });
                        imgPictorial.setImageBitmap(resultBm);
                        imgPictorial.requestLayout();
                    }
                });
            }
        });
        
    }
    
    /**
     * Asks the runtime to collect garbage and run pending finalizers before the allocation is
     * retried.
     */
    private static void gc() {
        System.gc();
        System.runFinalization();
    }
    
    /**
     * Shares one image to Twitter with the typed text: either the pictorial, or the first selected
     * photo saved through getSelectImage.
     */
    private void shareToTwitter(String content, boolean isPictorial) {
        Twitter.ShareParams shareParams = new Twitter.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setText(content);
        Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
        twitter.setPlatformActionListener(platformActionListener);
        if (isPictorial) {
            generatedPictorial(new OnCaptureBuildListener() {
                @Override
                public void onBuild() {
                    shareParams.setImagePath(pictorialPath);
                    twitter.share(shareParams);
                }
            });
        } else {
            getSelectImage(new OnBitmapObtainListener() {
                @Override
                public void onObtain(String path) {
                    shareParams.setImagePath(path);
                    twitter.share(shareParams);
                }
            });
        }
    }
    
    /**
     * Fetches only the first selected photo at its source size on the thread pool, saves it under
     * IMAGE_SHARE_DIR, and passes its path back on the main thread. Errors dismiss the dialog and
     * show a share-error toast.
     */
    private void getSelectImage(OnBitmapObtainListener listener) {
        showLoadDialog();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                PhotoListItem.Source s = selectPhoto.get(0).getSource();
                String fileName = s.getQiniuKey().substring(s.getQiniuKey().lastIndexOf("/") + 1);
                try {
                    Bitmap bm = Glide.with(act)
                            .asBitmap()
                            .load(s.getQiniuKey())
                            .into(s.getWidth(), s.getHeight())
                            .get();
                    BitmapUtils.saveBitmap2File(bm, ConstantValues.IMAGE_SHARE_DIR, fileName);
                    if (listener != null) {
                        linearSharePictorial.post(new Runnable() {
                            @Override
                            public void run() {
                                cancelLoadDialog();
                                // The path joins the directory constant and the file name
                                // directly, so IMAGE_SHARE_DIR must end with a path separator.
                                listener.onObtain(ConstantValues.IMAGE_SHARE_DIR + fileName);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    linearSharePictorial.post(() -> {
                        cancelLoadDialog();
                        PromptManager.showToast(R.string.share_error);
                    });
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    linearSharePictorial.post(() -> {
                        cancelLoadDialog();
                        PromptManager.showToast(R.string.share_error);
                    });
                }
            }
        });
    }
    
    /**
     * Initialises the Facebook SDK if needed, then decodes the chosen image file into a bitmap and
     * opens the share dialog in automatic mode.
     */
    private void shareToFaceBook(String content, boolean isPictorial) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        if (isPictorial) {
            generatedPictorial(new OnCaptureBuildListener() {
                @Override
                public void onBuild() {
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(BitmapFactory.decodeFile(pictorialPath)).build();
                    ShareMediaContent shareContent = new ShareMediaContent.Builder().addMedium(photo).build();
                    new ShareDialog(act).show(shareContent, ShareDialog.Mode.AUTOMATIC);
                }
            });
        } else {
            getSelectImage(new OnBitmapObtainListener() {
                @Override
                public void onObtain(String path) {
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(BitmapFactory.decodeFile(path)).build();
                    ShareMediaContent shareContent = new ShareMediaContent.Builder().addMedium(photo).build();
                    new ShareDialog(act).show(shareContent, ShareDialog.Mode.AUTOMATIC);
                }
            });
        }
    }
    
    /**
     * Shares to WeChat Moments the same way as to Twitter: the typed text goes into the text
     * field, and the image is either the pictorial or the first selected photo.
     */
    private void shareToMoments(String content, boolean isPictorial) {
        WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setText(content);
        Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        LogUtils.d("zkf shareToMoments");
        wxMoments.setPlatformActionListener(platformActionListener);
        if (isPictorial) {//pictorial
            generatedPictorial(new OnCaptureBuildListener() {
                @Override
                public void onBuild() {
                    LogUtils.d("zkf shareToMoments1" + pictorialPath);
                    shareParams.setImagePath(pictorialPath);
                    wxMoments.share(shareParams);
                }
            });
        } else {//cover
            getSelectImage(new OnBitmapObtainListener() {
                @Override
                public void onObtain(String path) {
                    LogUtils.d("zkf shareToMoments2" + path);
                    shareParams.setImagePath(path);
                    wxMoments.share(shareParams);
                }
            });
        }
    }
    
    /**
     * Shares to a WeChat chat. Here the typed content goes into the title field rather than the
     * text.
     */
    private void shareToWeChat(String content, boolean isPictorial) {
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setTitle(content);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(platformActionListener);
        LogUtils.d("zkf shareToWeChat...");
        if (isPictorial) {//pictorial
            generatedPictorial(new OnCaptureBuildListener() {
                @Override
                public void onBuild() {
                    LogUtils.d("zkf shareToWeChat 1..." + pictorialPath);
                    shareParams.setImagePath(pictorialPath);
                    wechat.share(shareParams);
                }
            });
        } else {//cover
            getSelectImage(new OnBitmapObtainListener() {
                @Override
                public void onObtain(String path) {
                    LogUtils.d("zkf shareToWeChat 2...");
                    shareParams.setImagePath(path);
                    wechat.share(shareParams);
                }
            });
        }
    }
    
    /**
     * Downloads each selected photo on the thread pool into IMAGE_DOWNLOAD_DIR, named by the last
     * path segment of its key. The dialog is changed only through progressHandler, because this
     * loop runs off the main thread.
     */
    private void downloadSelectPhotos() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                progressHandler.sendEmptyMessage(INIT_DIALOG);
                for (int i = 0; i < selectPhoto.size(); i++) {
                    Message message = Message.obtain();
                    message.what = SET_TITLE;
                    // The index is zero-based, so the first file's title reads "download 0".
                    message.arg1 = i;
                    progressHandler.sendMessage(message);
                    String fileUrl = selectPhoto.get(i).getSource().getQiniuKey();
                    // Effectively final copy of i, needed by the listener to know whether this is
                    // the last file.
                    int current = i;
                    HttpManager.downloadSync(fileUrl, act, ConstantValues.IMAGE_DOWNLOAD_DIR,
                            fileUrl.substring(fileUrl.lastIndexOf("/") + 1),
                            new HttpManager.DownloaderListener() {
                                @Override
                                public void onFail(Exception e) {
                                    if (current == selectPhoto.size() - 1) {
                                        progressHandler.sendEmptyMessage(CANCEL_DIALOG);
                                    }
                                    progressHandler.post(() -> PromptManager.showToast(R.string.toast_download_fail));
                                }
                                
                                @Override
                                public void update(long downloadSize, long totalSize, double speed, boolean isFinished) {
                                    Message msg = Message.obtain();
                                    msg.what = UPDATE_PROGRESS;
                                    // The cast binds before the division, so the byte count is
                                    // narrowed to int and then divided by 1000. Example: 250000
                                    // bytes becomes 250, matching the dialog's "kb" format.
                                    msg.arg1 = (int) downloadSize / 1000;
                                    msg.arg2 = (int) totalSize / 1000;
                                    progressHandler.sendMessage(msg);
                                    // The dialog closes only when the last file finishes; a
                                    // failure there closes it in onFail.
                                    if (current == selectPhoto.size() - 1 && isFinished) {
                                        progressHandler.sendEmptyMessage(CANCEL_DIALOG);
                                        progressHandler.sendEmptyMessage(SHOW_SUCCESS);
                                    }
                                }
                            });
                }
            }
        });
    }
    
    /**
     * Sends one delete request per selected item. The list is changed only in checkDeleteCount,
     * once the number of completed requests matches the size of the selection.
     */
    private void deleteSelectPhotos() {
        showLoadDialog();
        deleteCount = 0;
        for (PhotoListItem item : selectPhoto) {
            HttpManager.delete(String.format("/api/parentgallery/delete/%1$s/", item.getId()), this, new HttpManager.OnResponse<String>() {
                @Override
                public String analyseResult(String s) {
                    return null;
                }
                
                @Override
                public void onSuccess(String s) {
                
                }
                
                @Override
                public void onCompleted() {
                    checkDeleteCount(item);
                }
            });
        }
    }
    
    /**
     * Synchronized so that completions are counted one at a time. The removal runs once the count
     * equals the selection size, because onCompleted fires for each request.
     */
    private synchronized void checkDeleteCount(PhotoListItem deleteItem) {
        deleteCount++;
        if (deleteCount == selectPhoto.size()) {
            // Walks groups and selected items backward, removing each selected item from the group
            // holding it and from selectPhoto. It stops early once the selection is empty.
            for (int i = photos.size() - 1; i >= 0; i--) {
                if (selectPhoto.size() <= 0)
                    break;
                for (int j = selectPhoto.size() - 1; j >= 0; j--) {
                    LinkedList<PhotoListItem> group = photos.get(i).getList();
                    PhotoListItem photo = selectPhoto.get(j);
                    if (group.contains(photo)) {
                        group.remove(photo);
                        selectPhoto.remove(photo);
                    }
                }
            }
            
        }
        // With the selection emptied, the dialog is dismissed, empty groups are pruned through
        // calcPhotoCount, and the list is redrawn.
        if (selectPhoto.size() <= 0) {
            cancelLoadDialog();
            calcPhotoCount();
            photoListAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL) {
            switch (resultCode) {
                case PhotoDetailActivity.RESULT_DELETE:
                    try {
                        // Uses the indexes saved at tap time. If the list changed meanwhile, the
                        // resulting exception is caught and printed, and nothing is removed.
                        LinkedList<PhotoListItem> group = photos.get(currentPosition).getList();
                        group.remove(currentIndex);
                        if (group.size() <= 0)
                            photos.remove(currentPosition);
                        notifyDataChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Creates the tag popup's view and window once, then rebuilds its flow layout: the "All" chip
     * goes at index 0, which checkListener and selectAllTags rely on, followed by one chip per
     * tag. It also sets up the child picker and the dismiss handling.
     */
    private void initTagsSelectPop() {
        if (popView == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.layout_photo_list_tag_drop, null);
            tagsSelectPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearSelectTags = popView.findViewById(R.id.linear_tags);
        }
        ImageView img = popView.findViewById(R.id.img_tags_up);
        RecyclerView childListView = popView.findViewById(R.id.recycler_child_list);
        FlowLayout flowLayoutTag = popView.findViewById(R.id.flow_tags);
        
        if (childListLayoutManager == null) {
            childListLayoutManager = new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            childListView.setLayoutManager(childListLayoutManager);
        }
        View itemView = ViewUtils.obtainTagView(act, getResources().getString(R.string.all), true);
        CheckBox cb = (CheckBox) itemView.findViewById(androidx.appcompat.R.id.checkbox);
        flowLayoutTag.removeAllViews();
        flowLayoutTag.addView(itemView, 0);
        // Clicking "All" checks it and disables it so it cannot be unchecked directly. It unchecks
        // every tag chip and then clears selectTag.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb.setChecked(true);
                cb.setEnabled(false);
                selectAllTags(flowLayoutTag);
                selectTag.clear();
            }
        });
        addTags(flowLayoutTag);
        
        childListView.setAdapter(childAdapter);
        // Toggles a child's inclusion, but refuses to deselect the last selected child. Example:
        // two selected, tapping one leaves one, and tapping that one is ignored, so "childrens" is
        // never empty.
        childListView.addOnItemTouchListener(new RecyclerOnItemTouchListener(childListView, new RecyclerOnItemTouchListener.OnTouchListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= childList.size()) {
                    return;
                }
                int selectCount = 0;
                for (ChildBean bean : childList) {
                    if (bean.isSelectForUploadPhoto())
                        selectCount++;
                }
                ChildBean bean = childList.get(position);
                boolean currentSelectState = bean.isSelectForUploadPhoto();
                if (selectCount <= 1 && currentSelectState) {
                    return;
                }
                bean.setSelectForUploadPhoto(!currentSelectState);
                childAdapter.notifyDataSetChanged();
            }
        }));
        
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagsSelectPop.dismiss();
            }
        });
        
        // Focusable and outside-touchable with a background, so a tap outside closes the popup and
        // triggers dismissListener's reload.
        tagsSelectPop.setOutsideTouchable(true);
        tagsSelectPop.setFocusable(true);
        tagsSelectPop.setTouchable(true);
        tagsSelectPop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#dcdcdc")));
        tagsSelectPop.setAnimationStyle(R.style.PopTagsSelectAnim);
        tagsSelectPop.setOnDismissListener(dismissListener);
        
    }
    
    /**
     * Unchecks every chip after index 0 (the "All" chip) with the listener detached, so
     * checkListener does not run, then clears both chip rows and restores the timeline button and
     * "All" label. selectTag is left for the caller to set.
     */
    private void selectAllTags(ViewGroup pViewGroup) {
        int childCount = pViewGroup.getChildCount();
        for (int i = 1; i < childCount; i++) {
            View cView = pViewGroup.getChildAt(i);
            CheckBox cb = (CheckBox) cView.findViewById(androidx.appcompat.R.id.checkbox);
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(false);
            cb.setOnCheckedChangeListener(checkListener);
        }
        linearSelectedTags.removeAllViews();
        linearSelectTags.removeAllViews();
        imgTimeLine.setVisibility(View.VISIBLE);
        showAllText();
    }
    
    /**
     * Adds a chip for each tagList entry whose text no chip shows yet, and stores index + 1 on it
     * so both chip rows can find it later.
     */
    private void addTags(FlowLayout flowLayoutTag) {
        for (int i = 0; i < tagList.size(); i++) {
            String st = tagList.get(i);
            //增加tag
            boolean isExist = false;
            // The child count is read again on each outer pass, so chips added earlier in this
            // loop count as shown.
            int size = flowLayoutTag.getChildCount();
            for (int j = 0; j < size; j++) {
                View cView = flowLayoutTag.getChildAt(j);
                CheckBox checkBox = (CheckBox) cView.findViewById(androidx.appcompat.R.id.checkbox);
                String text = checkBox.getText().toString();
                if (text.equals(st)) {
                    isExist = true;
                    break;
                }
            }
            
            if (!isExist) {
                View item = ViewUtils.obtainTagView(this, st, false);
                CheckBox cb = (CheckBox) ViewUtils.findView(item, androidx.appcompat.R.id.checkbox);
                cb.setTag(R.id.tag_int, i + 1);
                cb.setOnCheckedChangeListener(checkListener);
                flowLayoutTag.addView(item);
            }
        }
    }
    
    /**
     * With a tag subset active, the header "All" control becomes a bare drop-down icon on a
     * transparent background.
     */
    private void hideAllText() {
        textAllTags.setText("");
        textAllTags.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_photo_list_drop_down1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textAllTags.setCompoundDrawables(null, null, drawable, null);
    }
    
    /**
     * Restores the "All" label, the other drop-down icon, and the tag background for the
     * unfiltered state.
     */
    private void showAllText() {
        textAllTags.setText(R.string.all);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_photo_list_drop_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textAllTags.setCompoundDrawables(null, null, drawable, null);
        textAllTags.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tag));
    }
    
    /**
     * Builds the timeline popup once, at a fixed width and full height. Year groups are expanded
     * only here, when it is created.
     */
    private void initTimeLinePop() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_time_line, null);
        ExpandableListView expandableListView = (ExpandableListView) v.findViewById(R.id.expand_time_line);
        expandableListView.setAdapter(timeAdapter);
        for (int i = 0; i < timeLines.size(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnChildClickListener(childClickListener);
        timeLinePop = new PopupWindow(v, timeLinePopWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        timeLinePop.setOutsideTouchable(true);
        timeLinePop.setFocusable(true);
        timeLinePop.setTouchable(true);
        timeLinePop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        timeLinePop.setAnimationStyle(R.style.TimeLinePopAnim);
    }
    
    /**
     * Main-thread handler that owns the download ProgressDialog. INIT_DIALOG creates it, and the
     * other codes act on the dialog from the last INIT_DIALOG.
     */
    private Handler progressHandler = new Handler() {
        ProgressDialog dialog;
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DIALOG:
                    dialog = new ProgressDialog(act);
                    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    dialog.setCancelable(false);
                    // The dialog's max and progress hold kilobyte values from UPDATE_PROGRESS,
                    // shown as downloaded/total.
                    dialog.setProgressNumberFormat("%1dkb/%2dkb");
                    dialog.show();
                    break;
                case CANCEL_DIALOG:
                    dialog.cancel();
                    break;
                case UPDATE_PROGRESS:
                    int downloaded = msg.arg1;
                    int total = msg.arg2;
                    // The max is set on every update, so the bar follows the current file, not the
                    // whole batch.
                    dialog.setMax(total);
                    dialog.setProgress(downloaded);
                    break;
                case SET_TITLE:
                    int index = msg.arg1;
                    dialog.setTitle("download " + index);
                    break;
                case SHOW_SUCCESS:
                    PromptManager.showToast(R.string.download_success);
                    break;
            }
        }
    };
    /**
     * Rotation angle of the upload icon. It starts at 45 and grows by 45 on each tick.
     */
    private int degree = 45;
    /**
     * Each message turns the upload icon 45 degrees at once and schedules the next message after
     * 300 ms, so the icon spins in steps until removeCallbacksAndMessages(null) clears the queue.
     * The pivot uses the width for both axes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            degree += 45;
            imgPhotoListUploadAnim.setPivotX(imgPhotoListUploadAnim.getWidth() / 2);
            imgPhotoListUploadAnim.setPivotY(imgPhotoListUploadAnim.getWidth() / 2);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imgPhotoListUploadAnim, "rotation", degree);
            objectAnimator.setDuration(1);
            objectAnimator.start();
            sendEmptyMessageDelayed(1, 300);
        }
    };
    
    /**
     * Stops the rotation loop, asks the progress handler to close its dialog and drops its queued
     * messages, then unregisters the upload receiver before the base class teardown.
     */
    @Override
    protected void onDestroy() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (progressHandler != null) {
            progressHandler.sendEmptyMessage(CANCEL_DIALOG);
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_list;
    }
    
    /**
     * Called on the main thread once the pictorial file at pictorialPath has been written.
     */
    interface OnCaptureBuildListener {
        void onBuild();
    }
    
    /**
     * Receives the saved file path of the first selected photo, on the main thread.
     */
    interface OnBitmapObtainListener {
        void onObtain(String path);
    }
}
