/*
 * Shows the photos and videos of one album for the current child, loaded from the server in pages
 * of 30 and grouped into day buckets for NewMomentsByDateAdapter. A pull on the list, or a tap on
 * a creator filter tab, resets to page 1 and reloads. Scrolling past the last item and letting the
 * list settle fetches the next page while hasNext holds. A batch mode, toggled by t_func, lets the
 * user pick items into two lists kept side by side: downloadList holds URLs and idList holds ids.
 * Picked items can then be downloaded on ThreadPool and registered with MediaStore, or deleted by
 * id on the server. Background download callbacks report back through mHandler and view posts, and
 * MSG_DOWNLOAD_SUCCESS resets the batch UI.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.moments.adapter.NewMomentsByDateAdapter;
import com.zenvetia.diibear.module.moments.event.DeletePhotoEvent;
import com.zenvetia.diibear.module.photo.MediaToUploadActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.FileDownloader;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.ThreadPool;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.Dialog.DeleteDialog;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumPhotoListActivity extends BaseActivity {

    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPullToRefreshFrame;
    @BindView(R.id.rv_moments)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_no_data)
    TextView noDataText;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.t_service)
    CustomerTextView t_service;
    /**
     * Toggle for batch mode; its label switches between batch_manager and cancel as the mode
     * changes.
     */
    @BindView(R.id.t_func)
    CustomerTextView t_func;

    /**
     * Bottom bar holding the download and delete buttons; it is visible only while batch mode is
     * on.
     */
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    /**
     * Used only as a view to post the download-failure toast onto the main thread.
     */
    @BindView(R.id.rl_rooter)
    RelativeLayout rl_rooter;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_parent)
    TextView tvParent;
    public static final int OTHER_PRIORITY = 5;
    private NewMomentsByDateAdapter mAdapter;

    private AlbumModel albumModel;
    /**
     * Day buckets that the adapter draws. The list is changed in place by handleMomentsRsp, and
     * notifyDataSetChanged follows; parentPosition in the selection listener indexes into it.
     */
    private ArrayList<NewMomentsByDateAdapter.DateMoment> mList = new ArrayList<>();
    /**
     * Raw photos from every page loaded since the last refresh. onRefreshBegin clears it, so a
     * page-1 rebuild sees only fresh data.
     */
    private ArrayList<NetworkBean.MomentPhoto> mPhotoRspArray = new ArrayList<>();
    /**
     * Set before a request and cleared in its onCompleted. While set, pull-to-refresh and scroll
     * paging do not start another request.
     */
    private boolean isQuerying = false;
    /**
     * Set by onScrolled when the last item is visible and the list moved down.
     * onScrollStateChanged consumes and resets it once scrolling goes idle.
     */
    private boolean isScrollDown = false;
    /**
     * 1-based page number for the next request; handleMomentsRsp advances it after each response.
     */
    private int mCurrentPage = 1;
    /**
     * True when the last page returned at least PAGE_SIZE items, for example 30 of 30. A page of
     * 12 makes it false and stops scroll paging.
     */
    private boolean hasNext = false;
    private static final int PAGE_SIZE = 30;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Selection mode flag, mirrored into the adapter through setBatchDownload before each redraw.
     */
    private boolean batchDownload;
    /**
     * True from MSG_START_DOWNLOAD until the batch finishes or is cancelled. It decides whether
     * back, refresh and t_func ask for confirmation, and whether progress text is written.
     */
    private boolean download;
    /**
     * Built lazily the first time showDownloadSuccess runs, then reused; onDestroy dismisses it.
     */
    private Dialog downloadDialog;
    /**
     * Picked photo URLs in pick order. A URL's index here becomes part of its saved file name, and
     * the size is the total shown in progress text such as 2/5.
     */
    private List<String> downloadList = new ArrayList<>();
    /**
     * Picked photo ids as strings, added and removed together with downloadList. deleteAlbumPhoto
     * parses them back to integers.
     */
    private List<String> idList = new ArrayList<>();
    /**
     * Count of finished downloads in the current batch. Pool threads increment it while holding
     * the activity's monitor.
     */
    private int downloadCount = 0;

    /**
     * Message codes for mHandler. Start runs the downloads, cancel shows the cancel dialog,
     * success resets the batch UI, and exit only re-enables selection in the adapter.
     */
    private static final int MSG_SHOW_DIALOG_EXIT = 1;
    private static final int MSG_SHOW_DIALOG_CANCEL = 2;
    private static final int MSG_START_DOWNLOAD = 3;
    private static final int MSG_DOWNLOAD_SUCCESS = 4;
    private boolean isShowingCancelDialog;
    /**
     * Each show method builds a fresh dialog and stores it here. Download callbacks check
     * isShowing on these to update progress text or dismiss them when the batch ends.
     */
    private AlertDialog cancelDialog, alertExitDialog;
    /**
     * Text view of whichever confirmation dialog was built last; both dialogs write their progress
     * hint into it.
     */
    private TextView tvExit;
    /**
     * Sent to the server as owner_by. Only the value 2 shows the delete button.
     */
    private int creator_type=0;//0-all 1-teacher 2-parent

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_photo_list;
    }

    @Override
    protected void onBindFinish() {

        t_func.setVisibility(View.VISIBLE);
        t_func.setText(getString(R.string.batch_manager));
        initWidgetProperty();
        // The album comes from the "albumModel" parcelable extra. When it is null, no request is
        // made and the title is left unset.
        albumModel = getIntent().getExtras().getParcelable("albumModel");
        if (albumModel != null) {
            t_service.setText(albumModel.getName());
            getDataFromServer();
        }
        // This runs after the first request has already built its params, but creator_type starts
        // at 0 and this also sets 0, so that request uses the same filter.
        setCreatorType(R.id.tv_all);
    }

    /**
     * Sets creator_type and the bottom bar buttons for one filter tab, without changing tab colors
     * (setCurrentType does that). Only the parent tab shows delete and the divider. An id outside
     * the three cases changes nothing.
     */
    private void setCreatorType(@IdRes int id){
        switch (id) {
            case R.id.tv_teacher:
                tv_download.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                creator_type = 1;
                break;
            case R.id.tv_parent:
                tv_download.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                divider.setBackgroundColor(getResources().getColor(R.color.color_999999));
                creator_type = 2;
                break;

            case R.id.tv_all:
                tv_download.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                creator_type = 0;
                break;
        }
    }
    /**
     * Wires the pull-to-refresh header and handler, the RecyclerView with its adapter, two-step
     * scroll paging, and the item selection listener that fills downloadList and idList.
     */
    private void initWidgetProperty() {

        final MaterialHeader header = new MaterialHeader(act);
        {
            header.setPadding(0, 20, 0, 20);
            header.setPtrFrameLayout(mPullToRefreshFrame);
        }
        {
            // The header stays at least 1000 ms while loading and takes 300 ms to close
            // afterwards.
            mPullToRefreshFrame.setLoadingMinTime(1000);
            mPullToRefreshFrame.setDurationToCloseHeader(300);
            mPullToRefreshFrame.setHeaderView(header);
            mPullToRefreshFrame.addPtrUIHandler(header);
        }
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start a refresh only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A query already in flight finishes with refreshComplete in its own onCompleted,
                // so no second request is started here.
                if (isQuerying) {
                    return;
                }
                if (CommonUtils.isNetworkConnected()) {
                    // Back to page 1, with raw photos dropped, so handleMomentsRsp rebuilds the
                    // buckets from the fresh response alone.
                    mCurrentPage = 1;
                    mPhotoRspArray.clear();
                    // While a batch download with picked items is running, the refresh does not
                    // leave batch mode; it asks through the cancel dialog instead, and the data
                    // still reloads below.
                    if(downloadList.size()>0 && download){
                        mHandler.sendEmptyMessage(MSG_SHOW_DIALOG_CANCEL);
                    }else {
                        // Resets the bottom bar to its idle colors and labels for the current
                        // filter; only case 2 keeps delete and the divider visible.
                        switch (creator_type){
                            case 1:
                                ll_btn.setVisibility(View.GONE);
                                tv_delete.setTextColor(Color.parseColor("#cccccc"));
                                tv_delete.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_delete.setVisibility(View.GONE);
                                divider.setVisibility(View.GONE);
                                tv_download.setTextColor(Color.parseColor("#cccccc"));
                                tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_download.setText(getString(R.string.txt_download));
                                t_func.setText(getString(R.string.batch_manager));
                                break;
                            case 2:
                                ll_btn.setVisibility(View.GONE);
                                tv_delete.setTextColor(Color.parseColor("#cccccc"));
                                tv_delete.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_delete.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.VISIBLE);
                                divider.setBackgroundColor(getResources().getColor(R.color.color_999999));
                                tv_download.setTextColor(Color.parseColor("#cccccc"));
                                tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_download.setText(getString(R.string.txt_download));
                                t_func.setText(getString(R.string.batch_manager));
                                break;
                            case 0:
                                ll_btn.setVisibility(View.GONE);
                                tv_delete.setTextColor(Color.parseColor("#cccccc"));
                                tv_delete.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_delete.setVisibility(View.GONE);
                                divider.setVisibility(View.GONE);
                                tv_download.setTextColor(Color.parseColor("#cccccc"));
                                tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_download.setText(getString(R.string.txt_download));
                                t_func.setText(getString(R.string.batch_manager));
                                break;
                        }
                        // Leaving batch mode here also clears downloadList and idList.
                        downloadList.clear();
                        idList.clear();
                        batchDownload = false;
                        // The adapter must be told selection mode is off before the redraw, or it
                        // keeps showing selection state.
                        mAdapter.setBatchDownload(batchDownload);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Reached from both branches above, so the list reloads even while the cancel
                    // dialog is open.
                    getDataFromServer();
                } else {
                    PromptManager.showToast(R.string.open_network);
                    // With no network no request runs, so no onCompleted would stop the header; it
                    // is stopped here.
                    frame.refreshComplete();
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new NewMomentsByDateAdapter(act, mList, false);
        mLayoutManager = new LinearLayoutManager(act);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off on the list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // Paging takes two steps: onScrolled notes that the end was reached while moving down, and
        // the fetch waits for the list to go idle so one fling yields one request.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrollDown) {
                        // The next page loads only when no query is running and the last page was
                        // full.
                        if (!isQuerying && hasNext) {
                            getDataFromServer();
                        }
                        isScrollDown = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;
                // The end is reached when the last visible position is the last adapter index; for
                // example, with 10 items, position 9 must be on screen.
                if (layoutManager.findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                    if (dy > 0) {
                        isScrollDown = true;
                    }
                }
            }
        });
        // The adapter reports picks as "add" or any other action for removal. position indexes the
        // photos of bucket parentPosition in mList, and the URL and id lists are changed together.
        mAdapter.setMyDownloadPicItemClickListener(new MyDownloadPicItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String action, int parentPosition) {
                LogUtils.d("zkf " + action + "position:" + position + " parentPosition：" + parentPosition);
                LogUtils.d("zkf data url :" + mList.get(parentPosition).list.get(position).getPhoto());
                if (action.equals("add")) {
                    downloadList.add(mList.get(parentPosition).list.get(position).getPhoto());
                    idList.add(mList.get(parentPosition).list.get(position).getId() + "");
                } else {
                    // remove(Object) drops only the first equal element; a missing element leaves
                    // the list unchanged.
                    downloadList.remove(mList.get(parentPosition).list.get(position).getPhoto());
                    idList.remove(mList.get(parentPosition).list.get(position).getId() + "");
                }
                LogUtils.d("zkf download size:" + downloadList.size());
                // Dedupe keeps the first occurrence, so tapping the same item twice as "add" still
                // counts once.
                removeDuplicateWithOrder(downloadList);
                removeDuplicateWithOrder(idList);
                // With picks, both buttons switch to their active green-on-white style, and the
                // download label shows the count; for example, 3 picks put "3" into the
                // download_count format. With none, they return to the idle style.
                if (downloadList.size() > 0) {
                    tv_download.setTextColor(getResources().getColor(R.color.main_green_color));
                    tv_download.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_download.setText(String.format(getString(R.string.download_count), String.valueOf(downloadList.size())));
                    divider.setBackgroundColor(getResources().getColor(R.color.main_green_color));
                    tv_delete.setTextColor(getResources().getColor(R.color.main_green_color));
                    tv_delete.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_delete.setText(getResources().getString(R.string.delete));
                } else {
                    tv_download.setTextColor(Color.parseColor("#cccccc"));
                    tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                    tv_download.setText(getString(R.string.txt_download));
                    divider.setBackgroundColor(getResources().getColor(R.color.color_999999));
                    tv_delete.setTextColor(Color.parseColor("#cccccc"));
                    tv_delete.setBackgroundColor(Color.parseColor("#ebebeb"));
                    tv_delete.setText(getResources().getString(R.string.delete));
                }
            }
        });
    }

    /**
     * Needs albumModel and GlobalParams.currentChild to be non-null. It requests page mCurrentPage
     * of PAGE_SIZE items, filtered by creator_type, and hands the parsed body to handleMomentsRsp.
     * onCompleted ends the loading state and redraws from mList.
     */
    private void getDataFromServer() {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        // The loading dialog and isQuerying are set here and both undone in onCompleted.
        showLoadDialog();
        isQuerying = true;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("album_id", String.valueOf(albumModel.getId()));
        params.put("student_id", String.valueOf(GlobalParams.currentChild.getId()));
        params.put("owner_by", String.valueOf(creator_type));
        params.put("page", String.valueOf(mCurrentPage));
        params.put("size", String.valueOf(PAGE_SIZE));

        HttpManager.get("/api/portfoliov5/select/photos_or_videos/", params, AlbumPhotoListActivity.this, new HttpManager.OnResponse<NetworkBean.GetAlbumListSortedByDateRsp>() {
            @Override
            public NetworkBean.GetAlbumListSortedByDateRsp analyseResult(String rawResult) {
                // The raw JSON body is parsed into the response type through JsonUtils.
                return JsonUtils.fromJson(rawResult, NetworkBean.GetAlbumListSortedByDateRsp.class);
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
                isQuerying = false;
                // Only a load started by a pull or by autoRefresh leaves the header refreshing;
                // page loads from scrolling skip this.
                if (mPullToRefreshFrame.isRefreshing()) {
                    mPullToRefreshFrame.refreshComplete();
                }
                mAdapter.notifyDataSetChanged();
                // The empty-state text appears when there is no bucket at all.
                if (mList != null && mList.size() > 0) {
                    noDataText.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(NetworkBean.GetAlbumListSortedByDateRsp data) {
                handleMomentsRsp(data);
            }
        });
    }

    /**
     * ButterKnife routes clicks from all the listed ids here.
     */
    @OnClick({R.id.b_back, R.id.img_upload_photo, R.id.t_func, R.id.tv_download,R.id.tv_all, R.id.tv_teacher, R.id.tv_parent,R.id.tv_delete})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                showDeleteDialog();
                return;
            case R.id.img_upload_photo:
                // The upload screen receives this album together with the isFromAlbum flag.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromAlbum", true);
                bundle.putParcelable("album", albumModel);
                openActivity(MediaToUploadActivity.class, bundle);
                break;
            case R.id.b_back:
                LogUtils.d("zkf batchDownload:"+batchDownload+" downloadList.size():"+downloadList.size());
                // Leaving asks for confirmation only during a running batch download with picked
                // items; otherwise the activity just finishes.
                if(batchDownload && downloadList.size()>0 && download){
                    showExitlDialog();
                }else {
                    act.finish();
                }
                break;
            case R.id.t_func:
                //批量下载
                if (!batchDownload) {
                    // Entering batch mode shows the bottom bar, relabels t_func to cancel, and
                    // makes the adapter offer selection.
                    t_func.setText(getString(R.string.cancel));
                    batchDownload = true;
                    ll_btn.setVisibility(View.VISIBLE);
                    mAdapter.setBatchDownload(batchDownload);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Leaving batch mode during a running download goes through the cancel dialog
                    // rather than resetting at once.
                    if(downloadList.size()>0 && download){
                        mHandler.sendEmptyMessage(MSG_SHOW_DIALOG_CANCEL);
                    }else {
                        // Picks are cleared first, then the bar is reset for the current filter,
                        // as onRefreshBegin does.
                        downloadList.clear();
                        idList.clear();
                        switch (creator_type){
                            case 1:
                                ll_btn.setVisibility(View.GONE);
                                tv_delete.setTextColor(Color.parseColor("#cccccc"));
                                tv_delete.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_delete.setVisibility(View.GONE);
                                divider.setVisibility(View.GONE);
                                tv_download.setTextColor(Color.parseColor("#cccccc"));
                                tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_download.setText(getString(R.string.txt_download));
                                t_func.setText(getString(R.string.batch_manager));
                                break;
                            case 2:
                                ll_btn.setVisibility(View.GONE);
                                tv_delete.setTextColor(Color.parseColor("#cccccc"));
                                tv_delete.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_delete.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.VISIBLE);
                                divider.setBackgroundColor(getResources().getColor(R.color.color_999999));
                                tv_download.setTextColor(Color.parseColor("#cccccc"));
                                tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_download.setText(getString(R.string.txt_download));
                                t_func.setText(getString(R.string.batch_manager));
                                break;
                            case 0:
                                ll_btn.setVisibility(View.GONE);
                                tv_delete.setTextColor(Color.parseColor("#cccccc"));
                                tv_delete.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_delete.setVisibility(View.GONE);
                                divider.setVisibility(View.GONE);
                                tv_download.setTextColor(Color.parseColor("#cccccc"));
                                tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                                tv_download.setText(getString(R.string.txt_download));
                                t_func.setText(getString(R.string.batch_manager));
                                break;
                        }
                        t_func.setText(getString(R.string.batch_manager));
                        batchDownload = false;
                        mAdapter.setBatchDownload(batchDownload);
                        mAdapter.notifyDataSetChanged();
                    }
                }


                break;
            case R.id.tv_download:
                // With nothing picked, the tap does nothing.
                if(downloadList.size()== 0){
                    return;
                }
                // The download button and the filter tabs are locked so the picked set cannot
                // change mid-batch. MSG_DOWNLOAD_SUCCESS or the cancel dialog unlocks them.
                tv_download.setClickable(false);
                tvAll.setClickable(false);
                tvParent.setClickable(false);
                tvTeacher.setClickable(false);
                // The counter restarts and the label shows progress from zero, such as 0/4 for
                // four picks.
                downloadCount = 0;
                tv_download.setText(String.format(getString(R.string.download_start),downloadCount+ "/" + downloadList.size()));
                LogUtils.d("zkf click v");
                // The downloads are started from mHandler rather than here.
                mHandler.sendEmptyMessage(MSG_START_DOWNLOAD);
                break;
            case R.id.tv_all:
                // setCurrentType clears picks and sets creator_type. autoRefresh then goes through
                // onRefreshBegin, which reloads page 1 with the new owner_by.
                setCurrentType(R.id.tv_all);
                mPullToRefreshFrame.autoRefresh();
                break;
            case R.id.tv_teacher:
                setCurrentType(R.id.tv_teacher);
                mPullToRefreshFrame.autoRefresh();
                break;
            case R.id.tv_parent:
                setCurrentType(R.id.tv_parent);
                mPullToRefreshFrame.autoRefresh();
                break;

        }
    }

    /**
     * Only the positive button deletes; the negative button has no listener and just closes the
     * dialog.
     */
    private void showDeleteDialog(){
        new DeleteDialog.Builder(act)
                .setMessage(R.string.string_photo_delete)
                .setNegativeButton(android.R.string.cancel,null)
                .setPositiveButton(R.string.string_photo_delete_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAlbumPhoto();
                    }
                })
                .create().show();
    }

    /**
     * Posts the picked ids to a path containing the child id; for example, child 42 with idList
     * ["12","15"] sends {"photos_id":[12,15]} to /api/gallerycn/student/photo/42/delete_photo.
     */
    private void deleteAlbumPhoto(){
        String url = String.format("/api/gallerycn/student/photo/%1$d/delete_photo", GlobalParams.currentChild.getId());
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for(String id :idList ){
            jsonArray.add(Integer.parseInt(id));
        }
        jsonObject.add("photos_id",jsonArray);
        Log.e("mcl", JsonUtils.toJson(jsonArray));
        HttpManager.post(url, jsonObject, act, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String rawResult) {
                // The response body is ignored, so onSuccess receives null.
                return null;
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onFailed(int httpCode, String requestUrl, String info) {
                super.onFailed(httpCode, requestUrl, info);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onSuccess(Object data) {
                cancelLoadDialog();
                // Page 1 reloads through onRefreshBegin, and the picks are dropped because the
                // deleted ids no longer exist.
                mPullToRefreshFrame.autoRefresh();
                idList.clear();
                downloadList.clear();
            }
        });
    }
    /**
     * Clears the picks, colors the chosen tab green and the other two grey, and sets creator_type.
     * Delete and the divider are shown only for the parent tab. Batch mode itself is reset by the
     * refresh the caller starts next.
     */
    private void setCurrentType(@IdRes int id) {
        downloadList.clear();
        idList.clear();
        switch (id) {
            case R.id.tv_all:
                tvAll.setTextColor(getResources().getColor(R.color.main_green_color));
                tvParent.setTextColor(getResources().getColor(R.color.color_999999));
                tvTeacher.setTextColor(getResources().getColor(R.color.color_999999));
                creator_type = 0;
                tv_delete.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                divider.setBackgroundColor(getResources().getColor(R.color.color_999999));
                break;
            case R.id.tv_teacher:
                tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                tvParent.setTextColor(getResources().getColor(R.color.color_999999));
                tvTeacher.setTextColor(getResources().getColor(R.color.main_green_color));
                creator_type = 1;
                tv_delete.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                divider.setBackgroundColor(getResources().getColor(R.color.color_999999));
                break;
            case R.id.tv_parent:
                tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                tvParent.setTextColor(getResources().getColor(R.color.main_green_color));
                tvTeacher.setTextColor(getResources().getColor(R.color.color_999999));
                creator_type = 2;
                tv_delete.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                divider.setBackgroundColor(getResources().getColor(R.color.color_999999));
                break;
        }
    }


    /**
     * On page 1, rebuilds mList from every raw photo; on later pages, adds only the new photos. A
     * photo goes into the first bucket whose year and "MMM dd" day of upload_date match, or into a
     * new bucket at the end. For example, two photos uploaded the same day and a third from an
     * earlier day give two buckets, the first holding two items.
     */
    private void handleMomentsRsp(NetworkBean.GetAlbumListSortedByDateRsp data) {
        if (mCurrentPage == 1) {
            mList.clear();
            // A null photos array counts as an empty page, so hasNext becomes false.
            if (data.photos != null && data.photos.length >= PAGE_SIZE) {
                hasNext = true;
            } else {
                hasNext = false;
            }
            if (data.photos != null) {
                mPhotoRspArray.addAll(Arrays.asList(data.photos));
            }
            // After a refresh the raw array holds only this page, so the full rebuild covers
            // exactly the new data.
            int size = mPhotoRspArray.size();
            for (int i = 0; i < size; i++) {
                NetworkBean.MomentPhoto elem = mPhotoRspArray.get(i);
                MomentPhotos photo = new MomentPhotos();
                photo.setCaption(elem.caption);
                photo.setComments(elem.comments);
                photo.setLocation(elem.location);
                photo.setPhoto(elem.photo_url);
                photo.setTakendate(elem.takendate);
                photo.setThumb(elem.thumb);
                photo.setId(elem.id);
                // Year and day are kept as separate strings; the pair is the bucket key, so the
                // same day in different years stays apart.
                String year = DateUtil.formatDate(DateUtil.getGMTDate(elem.upload_date), "yyyy");
                String day = DateUtil.formatDate(DateUtil.getGMTDate(elem.upload_date), "MMM dd");
                boolean flag = false;
                // Buckets are searched one by one in order, which makes each insert linear in the
                // number of days.
                for (Iterator iterator = mList.iterator(); iterator.hasNext(); ) {
                    NewMomentsByDateAdapter.DateMoment bean = (NewMomentsByDateAdapter.DateMoment) iterator.next();
                    if (day.equals(bean.day) && year.equals(bean.year)) {
                        bean.list.add(photo);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    NewMomentsByDateAdapter.DateMoment date = new NewMomentsByDateAdapter.DateMoment();
                    date.year = year;
                    date.day = day;
                    ArrayList<MomentPhotos> list = new ArrayList<>();
                    list.add(photo);
                    date.list = list;
                    mList.add(date);
                }
            }
        } else {
            // Same hasNext rule as page 1: a full page of 30 means another page may follow.
            if (data.photos != null && data.photos.length >= PAGE_SIZE) {
                hasNext = true;
            } else {
                hasNext = false;
            }
            // Only this page's photos are converted. A photo whose day matches any existing bucket
            // joins it, even one that is not the last.
            ArrayList<NetworkBean.MomentPhoto> arrayList = new ArrayList<>();
            if (data.photos != null) {
                mPhotoRspArray.addAll(Arrays.asList(data.photos));
                arrayList.addAll(Arrays.asList(data.photos));
            }
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                NetworkBean.MomentPhoto momentPhoto = arrayList.get(i);
                MomentPhotos photo = new MomentPhotos();
                photo.setCaption(momentPhoto.caption);
                photo.setComments(momentPhoto.comments);
                photo.setLocation(momentPhoto.location);
                photo.setPhoto(momentPhoto.photo_url);
                photo.setTakendate(momentPhoto.takendate);
                photo.setThumb(momentPhoto.thumb);
                photo.setId(momentPhoto.id);
                String year = DateUtil.formatDate(DateUtil.getGMTDate(momentPhoto.upload_date), "yyyy");
                String day = DateUtil.formatDate(DateUtil.getGMTDate(momentPhoto.upload_date), "MMM dd");
                boolean flag = false;
                for (Iterator iterator = mList.iterator(); iterator.hasNext(); ) {
                    NewMomentsByDateAdapter.DateMoment bean = (NewMomentsByDateAdapter.DateMoment) iterator.next();
                    if (day.equals(bean.day) && year.equals(bean.year)) {
                        bean.list.add(photo);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    NewMomentsByDateAdapter.DateMoment date = new NewMomentsByDateAdapter.DateMoment();
                    date.year = year;
                    date.day = day;
                    ArrayList<MomentPhotos> list = new ArrayList<>();
                    list.add(photo);
                    date.list = list;
                    mList.add(date);
                }
            }
        }
        // The page advances after every response, including an empty one; after the first load,
        // mCurrentPage is 2.
        mCurrentPage++;
    }

    /**
     * Starts one pool task per URL, for images and videos alike. Each finished file bumps
     * downloadCount, refreshes the progress text, and is registered with MediaStore plus a media
     * scan. The callback that brings the count to downloadList.size() closes the dialogs and sends
     * MSG_DOWNLOAD_SUCCESS.
     */
    private void downloadVideo(String url) {
        // Selection stays off in the adapter until the batch ends or the user cancels.
        mAdapter.setCanSelect(false);
        // The extension is everything from the last dot; for example, ".../a.jpg" gives ".jpg".
        int i = url.lastIndexOf(".");
        String substring = url.substring(i);//获取文件后缀名.mp4
        // The full path is later built by plain concatenation with fileName, so DOWNLOAD_PATH must
        // already end with a separator.
        final String dir = ConstantValues.DOWNLOAD_PATH;
        // The saved name is the current time in milliseconds, the pick index and the extension,
        // for example "1700000000000_0.mp4".
        final String fileName = System.currentTimeMillis() + "_" + downloadList.indexOf(url) + substring;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL is passed through CommonUtils.encodeUrl before the download starts.
                    FileDownloader.downLoad(CommonUtils.encodeUrl(url), dir, fileName, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(File file) {
                            // Callbacks may run on several pool threads, so the increment is
                            // locked. Each callback then gets a distinct done value, and only one
                            // can match the list size. If a cancel empties the list, no callback
                            // matches, because done is at least 1.
                            final int done;
                            synchronized (AlbumPhotoListActivity.this) {
                                done = ++downloadCount;
                            }
                            // Views are changed only through post, which runs on the main thread.
                            // The download check keeps a cancelled batch from rewriting the label.
                            tv_download.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(download) {
                                        tv_download.setText(String.format(getString(R.string.download_start), downloadCount + "/" + downloadList.size()));
                                    }
                                }
                            });
                            // Whichever confirmation dialog is open gets its progress text
                            // refreshed through tvExit.
                            if(cancelDialog !=null && cancelDialog.isShowing() && tvExit != null) {

                                tvExit.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvExit.setText(String.format(getString(R.string.dialog_cancel_hint), downloadCount + "/" + downloadList.size()));
                                    }
                                });
                            }

                            if(alertExitDialog !=null && alertExitDialog.isShowing() && tvExit != null) {
                                tvExit.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvExit.setText(String.format(getString(R.string.dialog_exit_hint), downloadCount + "/" + downloadList.size()));
                                    }
                                });
                            }

                            // For example, with four picks the fourth finished file closes any
                            // open dialog and triggers the success reset.
                            if (done == downloadList.size()) {
                                if(alertExitDialog !=null && alertExitDialog.isShowing()){
                                    alertExitDialog.dismiss();
                                }
                                if(cancelDialog !=null && cancelDialog.isShowing()){
                                    cancelDialog.dismiss();
                                }
                                mHandler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
                            }
                            // Registration runs for every file that exists, even after the success
                            // message. Files that FileUtil.isVideo rejects are inserted as
                            // image/jpeg whatever their extension, and a scan broadcast follows
                            // either way.
                            File finalFile = new File(dir + fileName);
                            if (finalFile.exists()) {
                                if (FileUtil.isVideo(finalFile.getAbsolutePath())) {
                                    ContentResolver resolver = act.getContentResolver();
                                    ContentValues values = getVideoContentValues(act, finalFile, System.currentTimeMillis());
                                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                } else {
                                    ContentValues values = new ContentValues();
                                    values.put(MediaStore.Images.Media.DATA, finalFile.getAbsolutePath());
                                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                    act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                }
                                act.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + finalFile.getAbsolutePath())));
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception from the download call turns into a failure toast, posted to
                    // the main thread.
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
     * Created during construction without a Looper argument, so it handles messages on the main
     * thread, and the UI work below is done there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SHOW_DIALOG_EXIT:
                    mAdapter.setCanSelect(true);
                    break;
                case MSG_START_DOWNLOAD:
                    download = true;
                    // One pool task per picked URL; downloadVideo only reads the list, so
                    // iterating it here is not disturbed.
                    for (final String url : downloadList) {
                        downloadVideo(url);
                    }
                    break;
                case MSG_SHOW_DIALOG_CANCEL:
                    showCancelDialog();
                    break;
                // Success clears the picks, unlocks the tabs, shows the finish dialog and
                // dismisses it after 1500 ms, then leaves batch mode with the bottom bar hidden
                // and the idle style restored.
                case MSG_DOWNLOAD_SUCCESS:
                    mAdapter.setCanSelect(true);
                    LogUtils.d("zkf MSG_DOWNLOAD_SUCCESS");
                    downloadList.clear();
                    idList.clear();
                    tv_download.setClickable(true);
                    tvAll.setClickable(true);
                    tvTeacher.setClickable(true);
                    tvParent.setClickable(true);
                    AlbumPhotoListActivity.this.showDownloadSuccess();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.dismiss();
                        }
                    }, 1500);
                    t_func.setText(getString(R.string.batch_manager));
                    batchDownload = false;
                    download = false;
                    tv_download.setClickable(true);
                    t_func.setText(getString(R.string.batch_manager));
                    batchDownload = false;
                    tv_download.setTextColor(Color.parseColor("#cccccc"));
                    tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                    tv_download.setText(getString(R.string.txt_download));
                    divider.setBackgroundColor(getResources().getColor(R.color.color_999999));
                    tv_delete.setTextColor(Color.parseColor("#cccccc"));
                    tv_delete.setBackgroundColor(Color.parseColor("#ebebeb"));
                    tv_delete.setText(getString(R.string.delete));
                    ll_btn.setVisibility(View.GONE);
                    mAdapter.setBatchDownload(batchDownload);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Builds the dialog once, showing the finish view and hiding the progress bar, and makes it
     * impossible to cancel by back or outside touch. Later calls reuse it and show it only if it
     * is not already showing.
     */
    private void showDownloadSuccess() {
        //下载完成的dialog
        if (downloadDialog == null) {
            downloadDialog = new Dialog(act, R.style.LoadingDialog);
            View downloadView = View.inflate(act, R.layout.layout_download_progress, null);
            View finish = downloadView.findViewById(R.id.linear_finish);
            BGAProgressBar imageViewById = downloadView.findViewById(R.id.pb);
            finish.setVisibility(View.VISIBLE);
            imageViewById.setVisibility(View.GONE);
            downloadDialog.setContentView(downloadView);
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
        }
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /**
     * Fills MediaStore video columns from the file: its name as title and display name, a fixed
     * "video/3gp" MIME type, the given time for all three date columns, and the absolute path and
     * byte length.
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
     * Builds a new dialog on each call and rebinds tvExit to it, with progress text such as "2/5".
     * The negative button keeps the batch running with selection still off. The positive button
     * stops it, unless the list is already empty because the batch has finished.
     */
    private void showCancelDialog() {
        View dialogView = View.inflate(act.getApplicationContext(), R.layout.layout_download_disminss, null);
        tvExit = dialogView.findViewById(R.id.tv_dialog);
        tvExit.setText(String.format(getString(R.string.dialog_cancel_hint),downloadCount+ "/" + downloadList.size()));
        cancelDialog = new AlertDialog.Builder(act)
                .setCancelable(false)
                .setView(dialogView)
                .setNegativeButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAdapter.setCanSelect(false);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("取消下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAdapter.setCanSelect(true);
                        if (downloadList.size() == 0) {
                            dialog.dismiss();
                        } else {
                            // Clearing download first stops running callbacks from rewriting the
                            // label. The emptied list means no late completion can trigger the
                            // success reset.
                            download = false;
                            downloadList.clear();
                            idList.clear();
                            ThreadPool.shutdown();
                            tv_download.setClickable(true);
                            tvAll.setClickable(true);
                            tvTeacher.setClickable(true);
                            tvParent.setClickable(true);
                            t_func.setText(getString(R.string.batch_manager));
                            batchDownload = false;
                            tv_download.setTextColor(Color.parseColor("#cccccc"));
                            tv_download.setBackgroundColor(Color.parseColor("#ebebeb"));
                            tv_download.setText(getString(R.string.txt_download));
                            ll_btn.setVisibility(View.GONE);
                            mAdapter.setBatchDownload(batchDownload);
                            mAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                }).create();
        cancelDialog.show();
    }

    /**
     * Same layout and progress text as the cancel dialog, but with the exit hint. Confirming
     * always finishes the activity; picks are cleared and ThreadPool.shutdown is called first only
     * when the list is not empty.
     */
    private void showExitlDialog(){
        View dialogView = View.inflate(act.getApplicationContext(), R.layout.layout_download_disminss, null);
        tvExit = dialogView.findViewById(R.id.tv_dialog);
        tvExit.setText(String.format(getString(R.string.dialog_exit_hint),downloadCount+"/"+downloadList.size()));
        alertExitDialog = new AlertDialog.Builder(act)
                .setCancelable(false)
                .setView(dialogView)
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
                            act.finish();
                        } else {
                            downloadList.clear();
                            idList.clear();
                            ThreadPool.shutdown();
                            act.finish();
                        }
                    }
                }).create();
        alertExitDialog.show();
    }

    @Override
    public void onDestroy() {
        // The finish dialog is dismissed here so it does not outlive the activity.
        super.onDestroy();
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Removes duplicates in place, keeping first occurrences and order, using equals and hashCode
     * through a HashSet; for example, [u1, u2, u1] becomes [u1, u2]. An empty list stays empty.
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

    /**
     * A DeletePhotoEvent delivered on the main thread starts an auto refresh, which reloads page 1
     * through onRefreshBegin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUploadProgressChanged(DeletePhotoEvent event) {
        mPullToRefreshFrame.autoRefresh();
    }
}
