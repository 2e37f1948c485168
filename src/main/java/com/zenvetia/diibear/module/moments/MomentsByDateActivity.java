/*
 * Shows a child's photos and videos, fetched page by page from the server and grouped into
 * sections by upload day, with a tag filter popup and a batch download mode. getDataFromServer
 * sends the page, page size, student id, tag id and a video support flag; handleMomentsRsp turns
 * the results into MomentPhotos, adds them to the day groups in mList and advances mCurrentPage.
 * Pull-to-refresh, picking a tag and scrolling down past the last item all lead back into that
 * request. In batch mode the adapter's item callback adds or removes photo URLs in downloadList;
 * the download button posts MSG_START_DOWNLOAD to mHandler, which queues one ThreadPool task per
 * URL, and the completion that brings downloadCount up to the list size posts MSG_DOWNLOAD_SUCCESS
 * to reset the screen. The download flag together with a non-empty downloadList marks a batch in
 * progress, which makes back, cancel and refresh ask for confirmation first.
 */
package com.zenvetia.diibear.module.moments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.RecordTag;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.moments.adapter.MomentsByDateAdapter;
import com.zenvetia.diibear.module.moments.adapter.RecordSelectorAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyDownloadPicItemClickListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * act, showLoadDialog and cancelLoadDialog are not declared here and are inherited from
 * BaseActivity.
 */
public class MomentsByDateActivity extends BaseActivity {

    @BindView(R.id.rv_moments)
    RecyclerView mRecyclerView;

    @BindView(R.id.t_func)
    CustomerTextView t_func;

    @BindView(R.id.tv_download)
    TextView tv_download;

    @BindView(R.id.t_service)
    CustomerTextView tService;

    @BindView(R.id.text_no_data)
    TextView noDataText;

    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPullToRefreshFrame;

    @BindView(R.id.rl_rooter)
    RelativeLayout rl_rooter;

    @BindView(R.id.title_bar)
    RelativeLayout rl_title_main;

    /**
     * tvExit is shared by the cancel and exit dialogs: whichever dialog was built last owns it,
     * and download callbacks write progress into it through post.
     */
    private AlertDialog alertExitDialog;
    private TextView tvExit;

    /**
     * Day groups shown by the adapter; this instance is handed to the adapter once at construction
     * and is then cleared and refilled in place, never replaced.
     */
    private ArrayList<MomentsByDateAdapter.DateMoment> mList = new ArrayList<>();
    /**
     * Raw results of every page loaded since the last restart at page 1; callers clear it before
     * resetting mCurrentPage to 1 so that page 1 regroups only fresh data.
     */
    private ArrayList<NetworkBean.MomentPhoto> mPhotoRspArray = new ArrayList<>();

    private RecyclerView.LayoutManager mLayoutManager;
    private MomentsByDateAdapter mAdapter;

    /**
     * True from the moment a request is sent until its onCompleted runs; refresh and load-more do
     * nothing while it is set.
     */
    private boolean isQuerying = false;
    /**
     * Set by onScrolled when the last item is visible and the list moves down, and consumed when
     * scrolling comes to rest.
     */
    private boolean isScrollDown = false;

    /**
     * Next 1-based page to request; only handleMomentsRsp advances it, so a request that yields no
     * response leaves the same page for the next attempt.
     */
    private int mCurrentPage = 1;
    private static final int PAGE_SIZE = 30;
    /**
     * True when the last response carried a non-empty next field; it gates load-more.
     */
    private boolean hasNext = false;

    private PopupWindow popWindow;
    private RecordTag mCurrentTag;//当前所选项
    private RecordSelectorAdapter adapter;
    /**
     * Read from the intent; when true, requests send videosupport 0 and the adapter receives the
     * flag.
     */
    private boolean isPortfolioChoose = false;
    private List<RecordTag> mTagsList = new ArrayList<>();

    /**
     * Whether selection mode is on; the adapter gets the same value through setBatchDownload.
     */
    private boolean batchDownload;
    /**
     * Set when a batch starts and cleared on success or cancel; only together with a non-empty
     * downloadList does it count as a running download.
     */
    private boolean download;
    /**
     * Selected photo URLs, with duplicates removed after each change; a URL's index here becomes
     * part of its saved file name.
     */
    private List<String> downloadList = new ArrayList<>();
    private Dialog downloadDialog;
    private AlertDialog cancelDialog;
    public static final int OTHER_PRIORITY = 5;
    /**
     * Completed downloads of the current batch; reset to 0 when the batch starts and incremented
     * under a lock on the activity because completions arrive from pool threads.
     */
    private int downloadCount = 0;
    private boolean isShowingCancelDialog;


    /**
     * Message codes handled by mHandler on the main thread.
     */
    private static final int MSG_SHOW_DIALOG_EXIT = 1;
    private static final int MSG_SHOW_DIALOG_CANCEL = 2;
    private static final int MSG_START_DOWNLOAD = 3;
    private static final int MSG_DOWNLOAD_SUCCESS = 4;

    //------------------------------------页面逻辑处理--------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moment_by_date;
    }

    @Override
    protected void onBindFinish() {
        // The flag is read before initWidgetProperty because the adapter built there needs it, and
        // initTagsFromServer runs before getDataFromServer so the first request already carries
        // center_tag_id 0.
        isPortfolioChoose = getIntent().getBooleanExtra("isPortfolioChoose", false);
        t_func.setVisibility(View.VISIBLE);
        t_func.setText(getString(R.string.batch_download));
        initWidgetProperty();
        initTagsFromServer();
        getDataFromServer();
    }

    @OnClick({R.id.b_back, R.id.t_func, R.id.t_service, R.id.tv_download})
    void click(View view) {
        switch (view.getId()) {
            // Back asks for confirmation only while a selected batch is actually downloading;
            // otherwise it just finishes.
            case R.id.b_back:
                LogUtils.d("zkf batchDownload:" + batchDownload + " downloadList.size():" + downloadList.size());
                if (batchDownload && downloadList.size() > 0 && download) {
                    showExitlDialog();
                } else {
                    finish();
                }
                break;
            case R.id.t_func:
                // Entering selection mode shows the download button and turns this label into a
                // cancel action.
                if (!batchDownload) {
                    t_func.setText(getString(R.string.cancel));
                    batchDownload = true;
                    tv_download.setVisibility(View.VISIBLE);
                } else {
                    // Leaving while a batch runs opens the cancel dialog instead, returning early
                    // so the adapter stays in selection mode.
                    if (downloadList.size() > 0 && download) {
                        mHandler.sendEmptyMessage(MSG_SHOW_DIALOG_CANCEL);
                        return;
                    }
                    // Otherwise the selection is dropped and the download button goes back to its
                    // grey idle look before being hidden.
                    downloadList.clear();
                    tv_download.setTextColor(Color.parseColor("#cccccc"));
                    tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                    tv_download.setText(getString(R.string.txt_download));
                    t_func.setText(getString(R.string.batch_download));
                    batchDownload = false;
                    tv_download.setVisibility(View.GONE);
                }
                // The adapter is switched to the new mode and fully redrawn so every item shows or
                // hides its selection state.
                mAdapter.setBatchDownload(batchDownload);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.t_service:
                //标签少于两个时不弹出选择框
                if (mTagsList.size() < 2) {
                    return;
                }
                // With the five tags added in initTagsFromServer the size check passes, and
                // popWindow has been built there, so it is non-null here.
                if (popWindow.isShowing()) {
                    dismiss();
                } else {
                    show();
                }
                break;
            case R.id.tv_download:
                // An empty selection ignores the press.
                if (downloadList.size() == 0) {
                    return;
                }
                // The button stays unclickable until success or the cancel dialog re-enables it,
                // so the same batch cannot be started twice; with 3 URLs selected the label starts
                // as the download_start text filled with "0/3".
                tv_download.setClickable(false);
                downloadCount = 0;
                tv_download.setText(String.format(getString(R.string.download_start),
                        downloadCount + "/" + downloadList.size()));
                LogUtils.d("zkf click v");
                mHandler.sendEmptyMessage(MSG_START_DOWNLOAD);
                break;
        }
    }

    public void dismiss() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    /**
     * The list adapter is refreshed before the popup opens, anchored just below the title bar.
     */
    public void show() {
        if (popWindow != null && !popWindow.isShowing()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            popWindow.showAsDropDown(rl_title_main);
        }
    }

    private void initWidgetProperty() {
        // This title is replaced right after by initTagsFromServer with the first tag's name,
        // since that runs later in onBindFinish.
        tService.setText(R.string.title_moments);
        MaterialHeader header = new MaterialHeader(act);
        header.setPadding(0, 20, 0, 20);
        header.setPtrFrameLayout(mPullToRefreshFrame);
        // The refresh header stays visible for at least 1000 ms and takes 300 ms to close.
        mPullToRefreshFrame.setLoadingMinTime(1000);
        mPullToRefreshFrame.setDurationToCloseHeader(300);
        mPullToRefreshFrame.setHeaderView(header);
        mPullToRefreshFrame.addPtrUIHandler(header);
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull made while a request is running starts no new query.
                if (!isQuerying) {
                    if (CommonUtils.isNetworkConnected()) {
                        // Restarts from page 1; mList itself is only cleared when that page
                        // arrives, so the old groups remain visible until then.
                        mCurrentPage = 1;
                        mPhotoRspArray.clear();
                        // A running batch brings up the cancel dialog, but the reload below still
                        // goes ahead; with no running batch, selection mode is left at once.
                        if (downloadList.size() > 0 && download) {
                            mHandler.sendEmptyMessage(MSG_SHOW_DIALOG_CANCEL);
                        } else {
                            downloadList.clear();
                            tv_download.setTextColor(Color.parseColor("#cccccc"));
                            tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                            tv_download.setText(getString(R.string.txt_download));
                            t_func.setText(getString(R.string.batch_download));
                            batchDownload = false;
                            tv_download.setVisibility(View.GONE);
                            mAdapter.setBatchDownload(batchDownload);
                            mAdapter.notifyDataSetChanged();
                        }
                        getDataFromServer();
                    } else {
                        // Offline, the header is closed straight away because no request will call
                        // refreshComplete.
                        PromptManager.showToast(R.string.open_network);
                        frame.refreshComplete();
                    }
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mAdapter = new MomentsByDateAdapter(act, mList, isPortfolioChoose);
        mLayoutManager = new LinearLayoutManager(act);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Load-more takes two steps: onScrolled notes a downward move while the last item is
        // visible, and when scrolling then stops the next page is fetched if none is in flight and
        // hasNext is set; the flag is reset either way, so another downward scroll is needed.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollDown) {
                    if (!isQuerying) {
                        if (hasNext) {
                            getDataFromServer();
                        }
                    }
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because mLayoutManager was created as a LinearLayoutManager just
                // above.
                if (((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                    if (dy > 0) {
                        isScrollDown = true;
                    }
                }
            }
        });
        // positionY is the day group index in mList and position the photo index within that
        // group; "add" appends its URL and anything else removes the first equal entry.
        mAdapter.setMyDownloadPicItemClickListener(new MyDownloadPicItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String type, int positionY) {
                if (type.equals("add")) {
                    downloadList.add(mList.get(positionY).list.get(position).getPhoto());
                } else {
                    downloadList.remove(mList.get(positionY).list.get(position).getPhoto());
                }
                LogUtils.d("zkf download size:" + downloadList.size());
                // Duplicates are stripped after each change, so selecting the same photo twice
                // leaves one entry and the count below stays 1.
                removeDuplicateWithOrder(downloadList);
                // The button shows the count, e.g. 2 selected URLs fill download_count with "2";
                // an empty selection returns it to the grey idle look.
                if (downloadList.size() > 0) {
                    tv_download.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));
                    tv_download.setBackgroundColor(getResources().getColor(R.color.main_green_color));
                    tv_download.setText(String.format(getString(R.string.download_count), String.valueOf(downloadList.size())));
                } else {
                    tv_download.setTextColor(Color.parseColor("#cccccc"));
                    tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                    tv_download.setText(getString(R.string.txt_download));
                }
            }
        });
    }

    private void getDataFromServer() {
        // When offline, this returns without setting isQuerying or touching the refresh header.
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        showLoadDialog();
        isQuerying = true;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", String.valueOf(mCurrentPage));
        map.put("page_size", String.valueOf(PAGE_SIZE));
        // GlobalParams.currentChild must be set before this screen queries.
        map.put("student", String.valueOf(GlobalParams.currentChild.getId()));
        // mCurrentTag is only ever assigned entries of mTagsList, so after onBindFinish the tag id
        // is sent with each request.
        if (mCurrentTag != null) {
            map.put("center_tag_id", String.valueOf(mCurrentTag.getId()));
        }
        if (isPortfolioChoose) {
            map.put("videosupport", "0");
        } else {
            map.put("videosupport", "1");
        }

        // The response JSON is parsed into GetMomentSortedByDateRsp, passed to handleMomentsRsp on
        // success, and onCompleted then clears the loading state.
        HttpManager.get("/api/photo/", map, this, new HttpManager.OnResponse<NetworkBean.GetMomentSortedByDateRsp>() {
            @Override
            public NetworkBean.GetMomentSortedByDateRsp analyseResult(String result) {
                return JsonUtils.fromJson(result, NetworkBean.GetMomentSortedByDateRsp.class);
            }

            @Override
            public void onSuccess(NetworkBean.GetMomentSortedByDateRsp rsp) {
                handleMomentsRsp(rsp);
            }

            @Override
            public void onCompleted() {
                // Clears the loading dialog and query flag, closes a running refresh header,
                // redraws the list and shows the empty text when no group exists.
                cancelLoadDialog();
                isQuerying = false;
                if (mPullToRefreshFrame.isRefreshing()) {
                    mPullToRefreshFrame.refreshComplete();
                }

                mAdapter.notifyDataSetChanged();
                if (mList == null || mList.size() <= 0) {
                    noDataText.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Page 1 clears mList and regroups all of mPhotoRspArray; later pages add only the new results
     * to the existing groups. Each photo is keyed by year and "MMM dd" of its upload_date and
     * joins the first group with both equal, else opens a new group at the end. So two photos
     * uploaded on the same day share one section, and a photo on page 2 from a day already shown
     * joins that earlier section instead of starting a new one.
     */
    private void handleMomentsRsp(NetworkBean.GetMomentSortedByDateRsp rsp) {
        if (mCurrentPage == 1) {
            mList.clear();
            // rsp.results must not be null, since Arrays.asList rejects a null array.
            hasNext = !TextUtils.isEmpty(rsp.next);
            mPhotoRspArray.addAll(Arrays.asList(rsp.results));
            for (int i = 0, end = mPhotoRspArray.size(); i < end; ++i) {
                NetworkBean.MomentPhoto item = mPhotoRspArray.get(i);
                MomentPhotos tempItem = new MomentPhotos();
                tempItem.setCaption(item.caption);
                tempItem.setComments(item.comments);
                tempItem.setLocation(item.location);
                tempItem.setPhoto(item.photo_url);
                tempItem.setTakendate(item.takendate);
                tempItem.setThumb(item.thumb);
                // Sections follow upload_date, not takendate, even though takendate is copied onto
                // the item.
                String year = DateUtil.formatDate(DateUtil.getGMTDate(item.upload_date), "yyyy");
                String day = DateUtil.formatDate(DateUtil.getGMTDate(item.upload_date), "MMM dd");
                boolean isHaveDate = false;
                for (MomentsByDateAdapter.DateMoment dateMoment : mList) {
                    if (day.equals(dateMoment.day) && year.equals(dateMoment.year)) {
                        dateMoment.list.add(tempItem);
                        isHaveDate = true;
                        break;
                    }
                }
                if (!isHaveDate) {
                    MomentsByDateAdapter.DateMoment tmepDate = new MomentsByDateAdapter.DateMoment();
                    tmepDate.year = year;
                    tmepDate.day = day;
                    ArrayList<MomentPhotos> tempList = new ArrayList<>();
                    tempList.add(tempItem);
                    tmepDate.list = tempList;
                    mList.add(tmepDate);
                }
            }
        } else {
            hasNext = !TextUtils.isEmpty(rsp.next);
            mPhotoRspArray.addAll(Arrays.asList(rsp.results));
            ArrayList<NetworkBean.MomentPhoto> tempMomentPhotoList = new ArrayList<>();
            tempMomentPhotoList.addAll(Arrays.asList(rsp.results));
            for (int i = 0, end = tempMomentPhotoList.size(); i < end; ++i) {
                NetworkBean.MomentPhoto item = tempMomentPhotoList.get(i);
                MomentPhotos tempItem = new MomentPhotos();
                tempItem.setCaption(item.caption);
                tempItem.setComments(item.comments);
                tempItem.setLocation(item.location);
                tempItem.setPhoto(item.photo_url);
                tempItem.setTakendate(item.takendate);
                tempItem.setThumb(item.thumb);
                String year = DateUtil.formatDate(DateUtil.getGMTDate(item.upload_date), "yyyy");
                String day = DateUtil.formatDate(DateUtil.getGMTDate(item.upload_date), "MMM dd");
                boolean isHaveDate = false;
                for (MomentsByDateAdapter.DateMoment dateMoment : mList) {
                    if (day.equals(dateMoment.day) && year.equals(dateMoment.year)) {
                        dateMoment.list.add(tempItem);
                        isHaveDate = true;
                        break;
                    }
                }
                if (!isHaveDate) {
                    MomentsByDateAdapter.DateMoment tmepDate = new MomentsByDateAdapter.DateMoment();
                    tmepDate.day = day;
                    tmepDate.year = year;
                    ArrayList<MomentPhotos> tempList = new ArrayList<>();
                    tempList.add(tempItem);
                    tmepDate.list = tempList;
                    mList.add(tmepDate);
                }
            }
        }
        // Runs after either branch, so after page 1 arrives the next load-more asks for page 2.
        mCurrentPage += 1;

    }

    private void initTagsFromServer() {
        // A fixed list of five tags with ids 0 to 4 is built locally, and the one with id 0 is
        // selected first.
        mTagsList.add(0, new RecordTag("全部", 0));
        mTagsList.add(1, new RecordTag("特色活动", 1));
        mTagsList.add(2, new RecordTag("精彩活动", 2));
        mTagsList.add(3, new RecordTag("我的作品", 3));
        mTagsList.add(4, new RecordTag("亲子互动", 4));

        Drawable nav_up = getResources().getDrawable(com.luck.picture.lib.R.drawable.arrow_down);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set from its
        // minimum size first.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tService.setCompoundDrawables(null, null, nav_up, null);
        tService.setText(mTagsList.get(0).getName());
        mCurrentTag = mTagsList.get(0);
        // The popup is created here, so this must run before the title can be clicked.
        initClassSelectPopWindow();
    }

    private void initClassSelectPopWindow() {
        View popView = LayoutInflater.from(act).inflate(R.layout.layout_child_selector, null);
        // Focusable and outside-touchable with a background drawable, so a tap outside the popup
        // closes it.
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.ChildSelectPopAnim);
        ListView listView = (ListView) popView.findViewById(R.id.list_child_selector);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0 && position > mTagsList.size() - 1) {
                    return;
                }
                // Picking a tag changes the title and mCurrentTag even when offline, so the next
                // refresh uses it; when online it reloads from page 1.
                tService.setText(mTagsList.get(position).getName());
                mCurrentTag = mTagsList.get(position);
                if (CommonUtils.isNetworkConnected()) {
                    mCurrentPage = 1;
                    mPhotoRspArray.clear();
                    getDataFromServer();
                } else {
                    PromptManager.showToast(R.string.open_network);
                }
                popWindow.dismiss();
            }
        });
        adapter = new RecordSelectorAdapter(mTagsList);
        listView.setAdapter(adapter);
    }

    //------------------------------------其他方法--------------------------------------------

    private Handler mHandler = new Handler() {
        // The handler was made with the no-argument constructor during activity construction, so
        // messages are handled on the main thread, which is what lets the download callbacks touch
        // views through it.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_DIALOG_EXIT:
                    break;
                case MSG_SHOW_DIALOG_CANCEL:
                    showCancelDialog();
                    break;
                case MSG_START_DOWNLOAD:
                    // download is set before the tasks are queued so progress text updates from
                    // their callbacks are shown; one task is queued per selected URL.
                    download = true;
                    for (String image : downloadList) {
                        downloadVideo(image);
                    }
                    break;
                // Ends a finished batch: clears the selection, re-enables the button, shows the
                // finish dialog for 1500 ms and leaves selection mode.
                case MSG_DOWNLOAD_SUCCESS:
                    LogUtils.d("zkf MSG_DOWNLOAD_SUCCESS");
                    downloadList.clear();
                    tv_download.setClickable(true);
                    showDownloadSuccess();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // showDownloadSuccess above has just created or shown downloadDialog,
                            // so it is non-null when this runs.
                            downloadDialog.dismiss();
                        }
                    }, 1500);
                    t_func.setText(getString(R.string.batch_download));
                    batchDownload = false;
                    download = false;

                    tv_download.setClickable(true);
                    t_func.setText(getString(R.string.batch_download));
                    batchDownload = false;
                    tv_download.setTextColor(Color.parseColor("#cccccc"));
                    tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                    tv_download.setText(getString(R.string.txt_download));
                    tv_download.setVisibility(View.GONE);
                    tv_download.setVisibility(View.GONE);
                    mAdapter.setBatchDownload(batchDownload);
                    mAdapter.notifyDataSetChanged();

                    break;
            }
        }
    };

    /**
     * Used for images as well as videos. The extension is taken from the last dot, e.g.
     * ".../b.jpg" gives ".jpg"; a URL without a dot makes substring(-1) throw before any task is
     * queued.
     */
    private void downloadVideo(final String url) {

        String substring = url.substring(url.lastIndexOf("."));
        final String path = ConstantValues.DOWNLOAD_PATH;
        // File names are current milliseconds, the URL's position in downloadList and the
        // extension, so files started in the same millisecond still get distinct names.
        final String name = System.currentTimeMillis() + "_" + downloadList.indexOf(url) + substring;//文件的名称
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL is encoded before download; an exception thrown here shows a failure
                    // toast, posted to the main thread.
                    FileDownloader.downLoad(CommonUtils.encodeUrl(url), path, name, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(File file) {
                            // The count is taken under the lock and kept in a local, so one
                            // completion sees the final value; with 3 URLs the third completion
                            // gets done 3, equals the size and sends MSG_DOWNLOAD_SUCCESS.
                            final int done;
                            synchronized (MomentsByDateActivity.this) {
                                done = ++downloadCount;
                            }
                            // The label update runs on the main thread via post and is skipped
                            // once download has been cleared by success or cancel.
                            tv_download.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (download) {
                                        tv_download.setText(String.format(getString(R.string.download_start), downloadCount + "/" + downloadList.size()));
                                    }
                                }
                            });

                            // Whichever confirmation dialog is open gets the same progress text,
                            // e.g. "2/3".
                            if (cancelDialog != null && cancelDialog.isShowing() && tvExit != null) {
                                tvExit.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvExit.setText(String.format(getString(R.string.dialog_cancel_hint), downloadCount + "/" + downloadList.size()));

                                    }
                                });
                            }

                            if (alertExitDialog != null && alertExitDialog.isShowing() && tvExit != null) {
                                tvExit.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvExit.setText(String.format(getString(R.string.dialog_exit_hint), downloadCount + "/" + downloadList.size()));
                                    }
                                });
                            }

                            if (done == downloadList.size()) {
                                if (alertExitDialog != null && alertExitDialog.isShowing()) {
                                    alertExitDialog.dismiss();
                                }
                                if (cancelDialog != null && cancelDialog.isShowing()) {
                                    cancelDialog.dismiss();
                                }
                                mHandler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
                            }

                            // The saved file is registered with MediaStore, videos through
                            // getVideoContentValues and other files as image/jpeg, and a media
                            // scan broadcast is sent for it.
                            File file1 = new File(path + name);
                            if (file1.exists()) {
                                if (FileUtil.isVideo(file1.getAbsolutePath())) {
                                    ContentResolver mContentResolver = getContentResolver();
                                    ContentValues values = getVideoContentValues(act, file1, System.currentTimeMillis());
                                    mContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                                } else {
                                    ContentValues values = new ContentValues();
                                    values.put(MediaStore.Images.Media.DATA, file1.getAbsolutePath());
                                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                    act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                }
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.parse("file://" + file1.getAbsolutePath())));
                            }
                        }
                    });
                } catch (Exception e) {
                    rl_rooter.post(new Runnable() {
                        @Override
                        public void run() {
                            PromptManager.showToast(R.string.toast_download_fail);
                        }
                    });
                }
            }
        });
    }

    /**
     * Built lazily once and reused: the finish layout is shown and the progress bar hidden. It
     * cannot be cancelled by the user and closes through the delayed dismiss or onDestroy.
     */
    private void showDownloadSuccess() {
        if (downloadDialog == null) {
            downloadDialog = new Dialog(this, R.style.LoadingDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_download_progress, null, false);
            BGAProgressBar pb = (BGAProgressBar) view.findViewById(R.id.pb);
            LinearLayout linear_finish = (LinearLayout) view.findViewById(R.id.linear_finish);
            linear_finish.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
            downloadDialog.setContentView(view);
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
        }
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /**
     * The same time value fills the taken, modified and added columns, and the MIME type is fixed
     * as video/3gp whatever the file is.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time);
        values.put(MediaStore.Video.Media.DATE_ADDED, time);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * A new dialog is built on each call and takes over tvExit, starting at the current progress.
     * The negative button only closes it; the positive one stops the batch.
     */
    private void showCancelDialog() {
        View inflate = View.inflate(getApplicationContext(), R.layout.layout_download_disminss, null);
        tvExit = (TextView) inflate.findViewById(R.id.tv_dialog);
        tvExit.setText(String.format(getString(R.string.dialog_cancel_hint), downloadCount + "/" + downloadList.size()));
        cancelDialog = new AlertDialog.Builder(act)
                .setCancelable(false)
                .setView(inflate)
                .setNegativeButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("取消下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With nothing left selected the dialog just closes.
                        if (downloadList.size() == 0) {
                            dialog.dismiss();
                            return;
                        }
                        // Stopping clears download and the selection, calls ThreadPool.shutdown
                        // and returns the screen to normal mode.
                        download = false;
                        downloadList.clear();
                        ThreadPool.shutdown();
                        tv_download.setClickable(true);
                        t_func.setText(getString(R.string.batch_download));
                        batchDownload = false;
                        tv_download.setTextColor(Color.parseColor("#cccccc"));
                        tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                        tv_download.setText(getString(R.string.txt_download));
                        tv_download.setVisibility(View.GONE);
                        mAdapter.setBatchDownload(batchDownload);
                        mAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).create();

        cancelDialog.show();
    }

    /**
     * Works like showCancelDialog, except the positive button clears the selection, calls
     * ThreadPool.shutdown and finishes the activity.
     */
    private void showExitlDialog() {
        View inflate = View.inflate(getApplicationContext(), R.layout.layout_download_disminss, null);
        tvExit = (TextView) inflate.findViewById(R.id.tv_dialog);
        tvExit.setText(String.format(getString(R.string.dialog_exit_hint), downloadCount + "/" + downloadList.size()));
        alertExitDialog = new AlertDialog.Builder(act)
                .setCancelable(false)
                .setView(inflate)
                .setNegativeButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (downloadList.size() == 0) {
                            finish();
                            return;
                        }
                        downloadList.clear();
                        ThreadPool.shutdown();
                        finish();
                    }
                }).create();

        alertExitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Keeps the first copy of each element, in its original order, and rewrites the given list in
     * place so callers keep the same reference; e.g. [a, b, a, c] becomes [a, b, c], with equality
     * judged by equals and hashCode.
     */
    private void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
    }
}
