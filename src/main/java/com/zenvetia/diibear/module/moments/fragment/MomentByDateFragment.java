/*
 * Shows the current child's photos from a paged server list, grouped into day buckets by upload
 * date, with pull-to-refresh and a next-page load when the list is scrolled to its end. A batch
 * mode lets the user tick photos in the adapter. The ticked photo URLs and ids are kept in two
 * parallel lists that drive batch download to local storage and, under the parent filter, batch
 * deletion on the server. creator_type holds the owner filter (0 all, 1 teacher, 2 parent) and is
 * sent as owner_by with every page request. Downloads run on ThreadPool and report back through
 * the main-thread Handler, which resets the UI once every selected file has completed, while the
 * cancel and exit dialogs can abandon a running batch.
 */
package com.zenvetia.diibear.module.moments.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.moments.NewMomentPhotoActivity;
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

/**
 * @description: 时间流碎片化
 */
public class MomentByDateFragment extends BaseFragment {
    /**
     * Serves both as the requested page size and as the threshold for hasNext: a page shorter than
     * this ends paging.
     */
    private final static int PAGE_SIZE     = 30;
    public final static int OTHER_PRIORITY = 5;

    @BindView(R.id.rv_moments) RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame) PtrFrameLayout mPullToRefreshFrame;

    @BindView(R.id.text_no_data) TextView noDataText;

    @BindView(R.id.img_upload_photo) ImageView imgUploadPhoto;

    private RecyclerView.LayoutManager mLayoutManager;
    private NewMomentsByDateAdapter mAdapter;

    /**
     * Day groups shown by the adapter. initWidgetProperty hands this same instance to the adapter,
     * so handleMomentsRsp changes it in place and a notifyDataSetChanged call is all the adapter
     * needs to redraw.
     */
    private ArrayList<NewMomentsByDateAdapter.DateMoment> mList =
            new ArrayList();
    /**
     * Raw photos received since the last refresh. Page 1 rebuilds the groups from this list, and
     * onRefreshBegin empties it before reloading.
     */
    private ArrayList<NetworkBean.MomentPhoto> mPhotoRspArray =
            new ArrayList<>();

    /**
     * True while a page request is in flight. Refresh and the next-page load both check it, so a
     * second request is not started on top of the first.
     */
    private boolean  isQuerying      = false;
    /**
     * Set by onScrolled when the last item is visible during a downward scroll, and consumed by
     * onScrollStateChanged once scrolling stops.
     */
    private boolean  isScrollDown    = false;
    /**
     * Next page number to request. It is reset to 1 on refresh and incremented after each handled
     * response.
     */
    private int      mCurrentPage    = 1;
    /**
     * Whether the last page came back full, meaning another page may exist.
     */
    private boolean  hasNext         = false;

    @BindView(R.id.t_func) CustomerTextView t_func;

    @BindView(R.id.rl_rooter) RelativeLayout rl_rooter;

    /**
     * Read from the host activity in onBindFinish and passed to the adapter constructor.
     */
    private boolean isPortfolioChoose = false;

    /**
     * True from the start of a batch download until it finishes or is cancelled. While it is true
     * and downloadList is non-empty, back, refresh and leaving batch mode ask for confirmation
     * instead of resetting.
     */
    private boolean                download;
    /**
     * The exit and cancel confirmation dialogs. Download callbacks check whether either one is
     * showing so they can write progress into tvExit.
     */
    private AlertDialog alertExitDialog;
    private AlertDialog cancelDialog;

    @BindView(R.id.tv_download) TextView tv_download;
    @BindView(R.id.tv_all) TextView tvAll;
    @BindView(R.id.tv_parent) TextView tvParent;
    @BindView(R.id.tv_teacher) TextView tvTeacher;

    @BindView(R.id.ll_btn) LinearLayout ll_btn;;


    @BindView(R.id.divider) View divider;
    /**
     * Owner filter: 0 all, 1 teacher, 2 parent. getDataFromServer sends it as owner_by, and it
     * also decides whether the delete button is offered.
     */
    private int creator_type = 0;

    @BindView(R.id.tv_delete) TextView tv_delete;

    /**
     * Stores each new instance in the static fragment field, so a later call replaces the earlier
     * reference.
     */
    public static MomentByDateFragment newInstance() {
        fragment = new MomentByDateFragment();
        return fragment;
    }

    public static MomentByDateFragment fragment;

    /**
     * downloadList holds the photo URLs of the selected items and idList holds their ids as
     * strings, both in selection order. Download uses the first list and delete uses the second.
     */
    private List<String> downloadList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();

    /**
     * Completed downloads in the current batch. Download callbacks increment it under the
     * fragment's monitor, and it is reset to 0 when a batch starts.
     */
    private int              downloadCount = 0;
    private Dialog downloadDialog;

    private TextView tvExit;


    private boolean isShowingCancelDialog;

    /**
     * Handler message codes. Each one is handled in mHandler on the thread that owns it.
     */
    private static final int MSG_SHOW_DIALOG_EXIT   = 1;
    private static final int MSG_SHOW_DIALOG_CANCEL = 2;
    private static final int MSG_START_DOWNLOAD     = 3;
    private static final int MSG_DOWNLOAD_SUCCESS   = 4;
    /**
     * Whether selection mode is on. It is mirrored into the adapter through setBatchDownload,
     * followed by a redraw.
     */
    private boolean batchDownload;

    /**
     * Single click dispatcher for the bottom bar, the filter tabs and the title action.
     */
    @OnClick({R.id.t_func, R.id.tv_download, R.id.tv_all, R.id.tv_parent, R.id.tv_teacher,R.id.tv_delete})
    void click(View view){
        switch (view.getId()){
            case R.id.tv_delete:
                showDeleteDialog();
            break;

            case R.id.tv_download:
                // An empty selection leaves the download button without any effect.
                if(downloadList.size() == 0){
                    return;
                }

                // The download button and the filter tabs stop taking clicks while files download,
                // so neither the selection nor the filter changes mid-batch. MSG_DOWNLOAD_SUCCESS
                // and the cancel dialog make them clickable again.
                tv_download.setClickable(false);
                tvAll.setClickable(false);
                tvParent.setClickable(false);
                tvTeacher.setClickable(false);

                // Resets the counter before the batch starts. With three selected files the label
                // starts at 0/3.
                downloadCount = 0;

                tv_download.setText(String.format(getString(R.string.download_start), downloadCount + "/" + downloadList.size()));
                LogUtils.d("zkf click v");

                // Starting the batch goes through the handler, which sets download to true and
                // launches one downloadVideo call per selected URL.
                mHandler.sendEmptyMessage(MSG_START_DOWNLOAD);
            break;

            case R.id.tv_all:
                // setCurrentType clears the selection and updates creator_type. autoRefresh then
                // triggers onRefreshBegin, which reloads page 1 with the new owner_by value.
                setCurrentType(R.id.tv_all);
                mPullToRefreshFrame.autoRefresh();
            break;

            case R.id.tv_parent:
                setCurrentType(R.id.tv_parent);
                mPullToRefreshFrame.autoRefresh();
            break;

            case R.id.tv_teacher:
                setCurrentType(R.id.tv_teacher);
                mPullToRefreshFrame.autoRefresh();
            break;

            // Back: a running batch with files still selected asks for confirmation through the
            // exit dialog; otherwise the host activity is finished straight away.
            case R.id.b_back:
                LogUtils.d("zkf batchDownload:" + batchDownload + " downloadList.size():" + downloadList.size());
                if(batchDownload && downloadList.size() > 0 && download){

                    showExitlDialog();

                }else{

                    act.finish();
                }
            break;

            case R.id.t_func:
                // Entering selection mode shows the button bar and switches the adapter into
                // selectable rows.
                if(!batchDownload) {
                    t_func.setText(getString(R.string.cancel));
                    batchDownload = true;

                    ll_btn.setVisibility(View.VISIBLE);
                    mAdapter.setBatchDownload(batchDownload);
                    mAdapter.notifyDataSetChanged();
                }else{

                    // Leaving selection mode while a batch download is running only opens the
                    // cancel dialog, which keeps the selection intact. Otherwise the selection is
                    // dropped and the bar is restored.
                    if(downloadList.size() > 0 && download){

                        mHandler.sendEmptyMessage(MSG_SHOW_DIALOG_CANCEL);
                    }else{

                        downloadList.clear();
                        idList.clear();

                        // The three branches differ only in the delete button and the divider:
                        // they stay visible for parent (2), the only filter that offers deletion.
                        switch (creator_type){
                            case 0://all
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

                            case 1://teacher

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

                            case 2://parent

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
                        }

                        t_func.setText(getString(R.string.batch_manager));
                        batchDownload = false;
                        mAdapter.setBatchDownload(batchDownload);
                        mAdapter.notifyDataSetChanged();

                    }

                }
            break;
        }
    }

    /**
     * Asks for confirmation before deleting. Only the positive button calls deleteAlbumPhoto; the
     * negative button has no listener and only closes the dialog.
     */
    private void showDeleteDialog() {
        DeleteDialog.Builder builder = new DeleteDialog.Builder(act);

        builder.setMessage(R.string.string_photo_delete);

        builder.setNegativeButton(android.R.string.cancel, null);

        builder.setPositiveButton(R.string.string_photo_delete_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAlbumPhoto();
            }
        });

        builder.create().show();

    }

    /**
     * Sends the ids in idList to the current child's delete endpoint as an integer array named
     * photos_id.
     */
    private void deleteAlbumPhoto() {
        String url = String.format("/api/gallerycn/student/photo/%1$d/delete_photo", GlobalParams.currentChild.getId());
        JsonObject body = new JsonObject();

        JsonArray idArray = new JsonArray();
        for (String id:idList){
            // The item click stores ids as id+"" strings, so they are parsed back here, for
            // example "42" becomes 42.
            idArray.add(Integer.parseInt(id));
        }
        body.add("photos_id",idArray);
        Log.e("mcl",JsonUtils.toJson(idArray));

        // The loading dialog opens in onStart and closes on failure, on completion and on success.
        HttpManager.post(url, body, act, new HttpManager.OnResponse<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public void onFailed(int errorNo, String strMsg, String more) {
                super.onFailed(errorNo, strMsg, more);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }

            @Override
            public void onSuccess(Object result) {
                cancelLoadDialog();
                // After a successful delete, the refresh reloads page 1 from the server and the
                // now-stale selection is cleared.
                mPullToRefreshFrame.autoRefresh();
                idList.clear();
                downloadList.clear();
            }

            @Override
            public Object analyseResult(String result) {
                // The response body is not parsed, and onSuccess does not use its argument.
                return null;
            }

        });
    }


    /**
     * Filter tab switch: clears the selection, colours the chosen tab and sets creator_type. The
     * delete button and divider are shown only for the parent tab. Unlike setCreatorType, it
     * leaves the visibility of the download button unchanged.
     */
    private void setCurrentType(int id) {
        downloadList.clear();
        idList.clear();


        switch (id){
            case R.id.tv_all:
                tvAll.setTextColor(getResources().getColor(R.color.main_green_color));
                tvParent.setTextColor(getResources().getColor(R.color.color_999999));
                tvTeacher.setTextColor(getResources().getColor(R.color.color_999999));
                creator_type = 0;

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

            case R.id.tv_teacher:
                tvAll.setTextColor(getResources().getColor(R.color.color_999999));
                tvParent.setTextColor(getResources().getColor(R.color.color_999999));
                tvTeacher.setTextColor(getResources().getColor(R.color.main_green_color));
                creator_type = 1;

                tv_delete.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);

                divider.setBackgroundColor(getResources().getColor(R.color.color_999999));
            break;

        }
    }

    /**
     * Created with the no-argument Handler constructor, so it runs messages on the looper of the
     * thread that constructs the fragment. Messages sent from download threads are therefore
     * handled on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                // Runs once the last file of a batch completes. It unlocks selection, clears both
                // lists, re-enables the tabs, shows the finish dialog, leaves batch mode and
                // restores the bar to its empty style.
                case MSG_DOWNLOAD_SUCCESS:
                    mAdapter.setCanSelect(true);
                    LogUtils.d("zkf MSG_DOWNLOAD_SUCCESS");

                    downloadList.clear();
                    idList.clear();

                    tv_download.setClickable(true);

                    tvAll.setClickable(true);
                    tvTeacher.setClickable(true);
                    tvParent.setClickable(true);

                    showDownloadSuccess();

                    // The finish dialog is dismissed after 1500 ms through a separate Handler on
                    // the same thread.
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

                // Only re-enables selection in the adapter; showExitlDialog opens the exit dialog
                // directly.
                case MSG_SHOW_DIALOG_EXIT:
                    mAdapter.setCanSelect(true);

                break;

                case MSG_SHOW_DIALOG_CANCEL:
                    showCancelDialog();
                    break;

                case MSG_START_DOWNLOAD:
                    // download is set before any task starts, so the first completion already
                    // updates the progress label.
                    download = true;
                    for(String s: downloadList){
                        downloadVideo(s);
                    }

            break;
            }
        }
    };

    /**
     * The host activity must be a NewMomentPhotoActivity, or the cast throws. initWidgetProperty
     * must run before getDataFromServer, because the request callbacks use mAdapter and
     * mPullToRefreshFrame.
     */
    @Override
    protected void onBindFinish() {
        isPortfolioChoose =
                ((NewMomentPhotoActivity)act).isPortfolioChoose();

        t_func.setVisibility(View.VISIBLE);
        t_func.setText(getString(R.string.batch_manager));

        initWidgetProperty();
        getDataFromServer();
        // creator_type is already 0 from its initializer, so the first request sends owner_by 0,
        // the same value this call sets.
        setCreatorType(R.id.tv_all);
    }

    /**
     * Sets only button visibility and creator_type. It does not colour the tabs or clear the
     * selection the way setCurrentType does.
     */
    private void setCreatorType(int id) {
        switch (id) {
            case R.id.tv_all:
                tv_download.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                creator_type = 0;
            break;

            case R.id.tv_parent:
                tv_download.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                divider.setBackgroundColor(getResources().getColor(R.color.color_999999));
                creator_type = 2;
                break;

            case R.id.tv_teacher:
                tv_download.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                creator_type = 1;
            break;

        }
    }

    /**
     * Sets up the pull-to-refresh header and handler, the adapter and layout manager, the
     * load-more scroll listener and the selection callback.
     */
    private void initWidgetProperty() {
        MaterialHeader header_ios = new MaterialHeader(act);
        header_ios.setPadding(0, 20, 0, 20);
        header_ios.setPtrFrameLayout(mPullToRefreshFrame);
        // The refresh header stays visible for at least 1000 ms and then takes 300 ms to close.
        mPullToRefreshFrame.setLoadingMinTime(1000);
        mPullToRefreshFrame.setDurationToCloseHeader(300);
        mPullToRefreshFrame.setHeaderView(header_ios);
        mPullToRefreshFrame.addPtrUIHandler(header_ios);
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // A pull starts a refresh only when the content is already scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isQuerying) {
                    if(CommonUtils.isNetworkConnected()) {
                        // A refresh restarts from page 1 and drops the raw photos, so
                        // handleMomentsRsp rebuilds the groups only from the new response.
                        mCurrentPage = 1;
                        mPhotoRspArray.clear();
                        // During a running batch the data still reloads, but the selection and
                        // batch mode are kept and the user is asked whether to cancel.
                        if(downloadList.size() > 0 && download){
                            mHandler.sendEmptyMessage(MSG_SHOW_DIALOG_CANCEL);
                        }else{

                            // Without a running batch, the refresh leaves selection mode with the
                            // same reset used by the title action.
                            switch (creator_type){
                            case 0://all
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

                            case 1://teacher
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

                            case 2://parent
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
                            }

                            downloadList.clear();
                            idList.clear();
                            batchDownload = false;
                            mAdapter.setBatchDownload(batchDownload);
                            mAdapter.notifyDataSetChanged();

                        }

                        getDataFromServer();
                    }else{
                        PromptManager.showToast(R.string.open_network);
                        frame.refreshComplete();
                    }
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        // The adapter shares mList, as described on that field.
        mAdapter = new NewMomentsByDateAdapter(act, mList, isPortfolioChoose);
        mLayoutManager = new LinearLayoutManager(act);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page loads when scrolling stops after the end was reached while moving
                // down. The flag is cleared even when no request is sent, so another downward
                // scroll is needed to try again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        &&isScrollDown) {
                    if (!isQuerying && hasNext) {
                        getDataFromServer();
                    }
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager)
                        .findLastVisibleItemPosition();
                // dy > 0 means a downward scroll. With 30 items, the flag is set once item 29 is
                // visible.
                if (lastVisibleItemPosition == mLayoutManager.getItemCount() - 1 && dy > 0) {
                    isScrollDown = true;
                }
            }
        });

        mAdapter.setMyDownloadPicItemClickListener(new MyDownloadPicItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String action, int parentPosition) {

                LogUtils.d("zkf " + action + "position:" + position + " parentPosition：" + parentPosition);
                LogUtils.d("zkf data url :" + mList.get(parentPosition).list.get(position).getPhoto());

                if(action.equals("add")){

                    downloadList.add(mList.get(parentPosition).list.get(position).getPhoto());
                    idList.add(mList.get(parentPosition).list.get(position).getId()+"");
                }else{
                    // List.remove(Object) removes the first equal element, which the dedupe below
                    // keeps unique.
                    downloadList.remove(mList.get(parentPosition).list.get(position).getPhoto());
                    idList.remove(mList.get(parentPosition).list.get(position).getId()+"");
                }

                LogUtils.d("zkf download size:" + downloadList.size());

                // Deduping keeps the first occurrence in order, so adding the same photo twice
                // does not inflate the count. For example, [a, b, a] becomes [a, b].
                removeDuplicateWithOrder(downloadList);
                removeDuplicateWithOrder(idList);

                // A non-empty selection highlights the download and delete buttons and puts the
                // count in the label; an empty one restores the #cccccc/#ebebeb style.
                if(downloadList.size() > 0){
                    tv_download.setTextColor(getResources().getColor(R.color.main_green_color));
                    tv_download.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_download.setText(String.format(getString(R.string.download_count), String.valueOf(downloadList.size())));

                    divider.setBackgroundColor(getResources().getColor(R.color.main_green_color));

                    tv_delete.setTextColor(getResources().getColor(R.color.main_green_color));
                    tv_delete.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_delete.setText(getResources().getString(R.string.delete));
                }else{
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


    private void getDataFromServer() {
        // When offline it shows a toast and returns before isQuerying is set or the loading dialog
        // opens.
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }

        showLoadDialog();
        // Set before the request is sent and cleared in onCompleted, which keeps refresh and
        // load-more from overlapping.
        isQuerying = true;

        String url = String.format("/api/photo/%1$d/student_photos/",
                GlobalParams.currentChild.getId());

        ArrayMap<String, String> params = new ArrayMap<>();
        // For the second page of the parent filter the query is page=2, size=30, owner_by=2.
        params.put("page", String.valueOf(mCurrentPage));
        params.put("size", String.valueOf(
                PAGE_SIZE));
        params.put("owner_by", creator_type + "");
        HttpManager.get(url, params, this,
                new HttpManager.OnResponse<NetworkBean.GetMomentSortedByDateRsp>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                        isQuerying = false;

                        if (mPullToRefreshFrame.isRefreshing()) {
                            mPullToRefreshFrame.refreshComplete();
                        }

                        mAdapter.notifyDataSetChanged();
                        if(mList!=null&&mList.size()>0){
                            noDataText.setVisibility(View.GONE);
                        }else{
                            noDataText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public NetworkBean.GetMomentSortedByDateRsp analyseResult(String result) {
                        return JsonUtils.fromJson(result, NetworkBean.GetMomentSortedByDateRsp.class);
                    }

                    @Override
                    public void onSuccess(NetworkBean.GetMomentSortedByDateRsp rsp) {
                        // mCurrentPage advances only inside handleMomentsRsp, so a failed request
                        // leaves the same page to be asked for next time.
                        handleMomentsRsp(rsp);
                    }
                });
    }

    /**
     * Turns each NetworkBean.MomentPhoto into a MomentPhotos and groups them by upload year plus
     * "MMM dd" day. Groups keep the order in which their day first appears, and photos keep
     * response order within a group. A later page only appends its new photos, so a day that spans
     * two pages continues in the existing group rather than starting a new one.
     */
    private void handleMomentsRsp(NetworkBean.GetMomentSortedByDateRsp rsp) {
        
        String year;
        String day;

        if (mCurrentPage == 1) {

            mList.clear();

            // A full page means there may be more. With PAGE_SIZE 30, 30 results set hasNext true
            // and 12 set it false. Null results also end paging and add nothing to the list.
            hasNext = !(rsp.results == null || rsp.results.length < PAGE_SIZE);
            if (rsp.results != null) {
                mPhotoRspArray.addAll(Arrays.asList(rsp.results));
            }

            // On page 1 the groups are rebuilt from mPhotoRspArray, which the refresh emptied and
            // the first load starts empty.
            int    len = mPhotoRspArray.size();
            NetworkBean.MomentPhoto photo;
            for (int i = 0; i < len; i++) {

                photo = mPhotoRspArray.get(i);

                MomentPhotos moments = new MomentPhotos();

                moments.setCaption(photo.caption);
                moments.setComments(photo.comments);
                moments.setLocation(photo.location);

                moments.setPhoto(photo.photo_url);

                moments.setTakendate(photo.takendate);
                moments.setThumb(photo.thumb);
                moments.setId(photo.id);

                // Year and day are both part of the key, so "Mar 05" of two different years ends
                // up in two separate groups.
                year =  DateUtil.formatDate(DateUtil.getGMTDate(photo.upload_date), "yyyy");
                day = DateUtil.formatDate(DateUtil.getGMTDate(photo.upload_date), "MMM dd");

                boolean isFind = false;

                // Linear search over the existing groups; the first group with a matching day and
                // year takes the photo.
                for (NewMomentsByDateAdapter.DateMoment m :mList){
                    if(day.equals(m.day) && year.equals(m.year)){

                        m.list.add(moments);
                        isFind = true;
                        break;
                    }
                }

                if(!isFind){

                    NewMomentsByDateAdapter.DateMoment dm = new NewMomentsByDateAdapter.DateMoment();

                    dm.year = year;
                    dm.day = day;
                    ArrayList<MomentPhotos> list = new ArrayList<>();
                    list.add(moments);
                    dm.list = list;
                    mList.add(dm);
                }



            }
        } else {

            hasNext = !(rsp.results == null || rsp.results.length < PAGE_SIZE);

            // Later pages extend the raw list, which the next refresh clears, and add only their
            // own results to the groups.
            mPhotoRspArray.addAll(Arrays.asList(rsp.results));

            List<NetworkBean.MomentPhoto> list = new ArrayList<>();
            list.addAll(Arrays.asList(rsp.results));

            int    len = list.size();
            NetworkBean.MomentPhoto photo;
            for (int i = 0; i < len; i++) {

                photo = list.get(i);

                MomentPhotos moments = new MomentPhotos();

                moments.setCaption(photo.caption);
                moments.setComments(photo.comments);
                moments.setLocation(photo.location);

                moments.setPhoto(photo.photo_url);

                moments.setTakendate(photo.takendate);
                moments.setThumb(photo.thumb);
                moments.setId(photo.id);

                year =  DateUtil.formatDate(DateUtil.getGMTDate(photo.upload_date), "yyyy");
                day = DateUtil.formatDate(DateUtil.getGMTDate(photo.upload_date), "MMM dd");

                boolean isFind = false;

                for (NewMomentsByDateAdapter.DateMoment m :mList){
                    if(day.equals(m.day) && year.equals(m.year)){

                        m.list.add(moments);
                        isFind = true;
                        break;
                    }
                }

                if(!isFind){

                    NewMomentsByDateAdapter.DateMoment dm = new NewMomentsByDateAdapter.DateMoment();

                    dm.year = year;
                    dm.day = day;
                    ArrayList<MomentPhotos> l = new ArrayList<>();
                    l.add(moments);
                    dm.list = l;
                    mList.add(dm);
                }
            }
        }

        // Advanced for every handled response, so the next load-more asks for the following page.
        mCurrentPage++;
    }


    /**
     * Downloads one selected file on ThreadPool, then registers it with MediaStore. The URL must
     * contain a "." because the suffix is taken from the last one. The file is named with the
     * current time in milliseconds, the URL's position in downloadList and that suffix, for
     * example 1700000000000_0.jpg.
     */
    private void downloadVideo(String videoUrl) {

        // Selection is locked in the adapter while files download. MSG_DOWNLOAD_SUCCESS and the
        // cancel dialog's positive button unlock it.
        mAdapter.setCanSelect(false);
        String videoSaveDir = ConstantValues.DOWNLOAD_PATH;

        String url = videoUrl;

        String suffix = videoUrl.substring(videoUrl.lastIndexOf("."));

        // indexOf is evaluated when the task is created, so it is the URL's position in the
        // selection at the start of the batch.
        final String videoName = "" + System.currentTimeMillis() + "_" + downloadList.indexOf(videoUrl) + suffix;
        final String dir = videoSaveDir;



        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                try{


                    FileDownloader.downLoad(CommonUtils.encodeUrl(url), dir, videoName, new FileDownloader.OnDownloadCompleteCallback() {
                        @Override
                        public void onDownloadComplete(File file) {

                            // The increment and read happen under one lock, so each completion
                            // gets a distinct count. With 3 files the counts are 1, 2 and 3, and
                            // only 3 can finish the batch.
                            final int count;
                            synchronized (MomentByDateFragment.this) {
                                count = ++downloadCount;
                            }

                            // Label updates go through post, so they run on the UI thread of the
                            // view.
                            tv_download.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checking download keeps late completions from overwriting
                                    // the label after a cancel has reset it.
                                    if(download){
                                        tv_download.setText(String.format(getString(R.string.download_start), downloadCount + "/" + downloadList.size()));

                                    }

                                }
                            });


                            // Whichever confirmation dialog is open shows the same progress
                            // through the shared tvExit.
                            if(cancelDialog != null && cancelDialog.isShowing() && tvExit != null){

                                tvExit.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvExit.setText(String.format(getString(R.string.dialog_cancel_hint), downloadCount + "/" + downloadList.size()));
                                    }
                                });
                            }

                            if(alertExitDialog != null && alertExitDialog.isShowing() && tvExit != null){

                                tvExit.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvExit.setText(String.format(getString(R.string.dialog_exit_hint), downloadCount + "/" + downloadList.size()));
                                    }
                                });

                            }


                            // Compared with the list size at completion time. After a cancel
                            // clears downloadList the size is 0, which no count of 1 or more
                            // matches, so no success message is sent.
                            if(count == downloadList.size()){

                                if(alertExitDialog != null && alertExitDialog.isShowing()){
                                    alertExitDialog.dismiss();
                                }

                                if(cancelDialog != null && cancelDialog.isShowing()){
                                    cancelDialog.dismiss();
                                }

                                mHandler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
                            }


                            // dir and the name are joined with no separator in between, so
                            // DOWNLOAD_PATH must end with a separator for this file to be found.
                            File f = new File(dir + videoName);
                            if(f.exists()) {
                                // Videos are registered through getVideoContentValues; any other
                                // file is inserted as image/jpeg with only its path. A media scan
                                // broadcast follows in both cases.
                                if (FileUtil.isVideo(f.getAbsolutePath())) {
                                    ContentResolver resolver = act.getContentResolver();
                                    ContentValues values = getVideoContentValues(act, f, System.currentTimeMillis());
                                    resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                } else {
                                    ContentValues values = new ContentValues();

                                    values.put(MediaStore.Images.ImageColumns.DATA, f.getAbsolutePath());
                                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                                    ContentResolver resolver = act.getContentResolver();
                                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                                }
                                act.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.parse("file://" + f.getAbsolutePath())));
                            }

                        }
                    });
                } catch (Exception e) {
                    // A download that throws only shows a failure toast on the UI thread and adds
                    // nothing to downloadCount.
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
     * The finish dialog is built once and reused, with the progress bar hidden and the finish view
     * shown. It cannot be cancelled by the user, so it stays until the delayed dismiss.
     */
    private void showDownloadSuccess() {
        if(downloadDialog == null){
            downloadDialog = new Dialog(act, R.style.LoadingDialog);
            View view = LayoutInflater.from(act).inflate(R.layout.layout_download_progress, null);
            BGAProgressBar pb = (BGAProgressBar)view.findViewById(R.id.pb);
            LinearLayout llFinish = (LinearLayout)view.findViewById(R.id.linear_finish);

            llFinish.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);

            downloadDialog.setContentView(view);
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);

        }

        if(downloadDialog != null && !downloadDialog.isShowing()){
            downloadDialog.show();
        }
    }

    /**
     * Uses the same time for the taken, modified and added columns and a fixed video/3gp MIME
     * type, together with the file's name, path and length.
     */
    public static ContentValues getVideoContentValues(
            Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time);
        values.put(MediaStore.MediaColumns.DATE_ADDED, time);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * Builds a new dialog on each call and points tvExit at its text, so download callbacks can
     * write progress into it.
     */
    private void showCancelDialog() {
        View view = View.inflate(act.getApplicationContext(), R.layout.layout_download_disminss, null);
        tvExit = (TextView)view.findViewById(R.id.tv_dialog);
        tvExit.setText(String.format(getString(R.string.dialog_cancel_hint), downloadCount + "/" + downloadList.size()));

        cancelDialog = new AlertDialog.Builder(act).setCancelable(false).setView(view).setNegativeButton("继续下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button lets the batch continue and keeps selection locked.
                mAdapter.setCanSelect(false);
                dialog.dismiss();
            }
        }).setPositiveButton("取消下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mAdapter.setCanSelect(true);

                // The positive button only closes the dialog when nothing is selected. Otherwise
                // it stops the batch: download goes false first so later callbacks skip the label,
                // then both lists are cleared, ThreadPool is shut down and the bar leaves batch
                // mode.
                if(downloadList.size() == 0){

                    dialog.dismiss();
                }else{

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
     * Same layout and progress text as the cancel dialog, but the positive button finishes the
     * host activity. With files still selected, it clears both lists and shuts down ThreadPool
     * before finishing.
     */
    private void showExitlDialog() {

        View view = View.inflate(act.getApplicationContext(), R.layout.layout_download_disminss, null);
        tvExit = (TextView)view.findViewById(R.id.tv_dialog);
        tvExit.setText(String.format(getString(R.string.dialog_exit_hint), downloadCount + "/" + downloadList.size()));

        alertExitDialog = new AlertDialog.Builder(act).setCancelable(false).setView(view).setNegativeButton("继续下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //如果downloadList.size() = 0 不要中断线程
                if(downloadList.size() == 0){
                    act.finish();
                }else{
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
    protected int getLayoutId() {
        // Layout inflated for this fragment.
        return R.layout.activity_moment_by_date_fragment;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // The finish dialog is dismissed so it is not left showing once the fragment is destroyed.
        if(downloadDialog != null){
            downloadDialog.dismiss();
        }
    }

    /**
     * Dedupes the list in place. HashSet.add returns false for an element already seen, so only
     * first occurrences are copied back, in their original order.
     */
    private void removeDuplicateWithOrder(List array) {
        Set set  = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = array.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        array.clear();
        array.addAll(newList);
    }

    /**
     * Runs on the main thread when a DeletePhotoEvent is posted to an EventBus this fragment is
     * registered with, and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoUploadProgressChanged(DeletePhotoEvent event) {
        mPullToRefreshFrame.autoRefresh();
    }

    @OnClick(R.id.img_upload_photo)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.img_upload_photo:
                // Opens the media upload screen.
                startActivity(new Intent(act, MediaToUploadActivity.class));
            break;
        }
    }
}
