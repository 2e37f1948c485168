/*
 * Shows a paged, pull-to-refresh list of moments for the current child, fetched from a server
 * endpoint that embeds the child's id. A load-mode field drives each request. Init clears the list
 * and asks for the first page. Pull-to-refresh asks relative to the first item's batch id.
 * Scrolling to the bottom asks relative to the last item's batch id with order -1. Each response
 * is turned into Moments objects in mList, the list the adapter renders. Adapter clicks route to
 * the comments screen, praise toggling or media preview, and comment changes returned from that
 * screen are merged back by batch id.
 */
package com.zenvetia.diibear.module.moments.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.moments.MomentCommentsActivity;
import com.zenvetia.diibear.module.moments.adapter.MomentsAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

public class MomentsFragment extends BaseFragment {

    /**
     * Extra key under which goToCommentsActivity passes the tapped Moments; REQUEST_COMMENTS is
     * the request code that onActivityResult matches.
     */
    public static final String EXTRA_MOMENT_COMMENT = "moment_comment";
    public static final String EXTRA_CALLERY_PHOTOS = "photos";
    public static final String EXTRA_CALLERY_POSITION = "position";
    /**
     * Preference keys under which analyseResult stores the server's reply and share flags before
     * copying them into GlobalParams.
     */
    public static final String PROPERTIES_CAN_REPLY = "Properties_Canreply";
    public static final String PROPERTIES_CAN_SHARE = "Properties_Canshare";
    /**
     * Load modes read by getDataFromServer to choose the query anchor and by handleMomentsRsp to
     * decide whether results replace, append to or prepend to mList.
     */
    private static final int LOAD_DATA_TYPE_INIT = 1;
    private static final int LOAD_DATA_TYPE_HISTORY = 2;
    private static final int LOAD_DATA_TYPE_NEW = 3;
    /**
     * Number of moments asked for per request, sent as the number query parameter.
     */
    private static final int PAGE_SIZE = 10;
    public static final int REQUEST_COMMENTS = 4;

    /**
     * Assigned by MomentsFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rv_moments)
    RecyclerView mMomentRv;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPullToRefreshFrame;
    @BindView(R.id.moments_input)
    RelativeLayout inputLayout;


    @BindView(R.id.text_no_data)
    TextView noDataText;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set when a request starts and cleared in onCompleted; only the scroll listener checks it, so
     * repeated bottom scrolls do not start a second history request while one is running.
     */
    private boolean isQuerying = false;
    private int mLoadDataType = LOAD_DATA_TYPE_INIT;

    private MomentsAdapter mAdapter;

    /**
     * Set when a downward scroll reaches the last item, and consumed once scrolling goes idle.
     */
    private boolean isScrollDown = false;
    /**
     * Batch id anchor sent as currentid; -1 means no anchor, in which case the parameter is left
     * out.
     */
    private long mCurrentId = -1;
    /**
     * Only -1 is sent, as the order parameter, and it is used for older entries; 0 is never sent.
     */
    private int mOrder = 0;
    /**
     * Row whose praise request is pending; the praise callbacks read it when the response arrives.
     */
    private int mCurrentPosition;

    /**
     * The same list instance is handed to the adapter, so it is only cleared and added to in place
     * and never reassigned.
     */
    private ArrayList<Moments> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moments;
    }

    @Override
    protected void onBindFinish() {
        MobclickAgentHelper.pageMoments();
        // The adapter must be created here before onChildChanged runs, because onChildChanged
        // notifies it.
        initWidgetProperty();
        onChildChanged();
    }

    protected void initWidgetProperty() {
        MaterialHeader header = new MaterialHeader(act);
        header.setPadding(0, 20, 0, 20);
        header.setPtrFrameLayout(mPullToRefreshFrame);
        // The refresh header stays visible for at least 1000 ms, even when a response comes back
        // faster, and takes 300 ms to close.
        mPullToRefreshFrame.setLoadingMinTime(1000);
        mPullToRefreshFrame.setDurationToCloseHeader(300);
        mPullToRefreshFrame.setHeaderView(header);
        mPullToRefreshFrame.addPtrUIHandler(header);
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When offline no request is made, so refreshComplete is called here; otherwise
                // the spinner would never close.
                if (CommonUtils.isNetworkConnected()) {
                    // Asks for entries relative to the first item and puts them at the front.
                    mLoadDataType = LOAD_DATA_TYPE_NEW;
                    getData();
                } else {
                    PromptManager.showToast(R.string.open_network);
                    frame.refreshComplete();
                }
            }
        });
        mMomentRv.setHasFixedSize(true);
        mAdapter = new MomentsAdapter(act, mList, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row position stored under tag_int on the clicked view; casting a
                // missing (null) tag to int throws.
                int position = (int) view.getTag(R.id.tag_int);
                switch (view.getId()) {
                    case R.id.rl_comments:
                        goToCommentsActivity(position);
                        break;
                    case R.id.rl_praises:
                        praiseOrUnPraise(position);
                        break;
                    case R.id.img_video_play:
                    case R.id.img_video_thumb:
                        Intent intent = new Intent(act, PhotoAndVideoPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        // The video layout shows a row whose only item is the video, so the
                        // preview opens that row's media list at its first item.
                        bundle.putInt("position", 0);
                        bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) mList.get(position).getpList());
                        intent.putExtras(bundle);
                        act.startActivity(intent);
                        break;
                }
            }
        });
        mLayoutManager = new LinearLayoutManager(act);
        mMomentRv.addItemDecoration(new DividerItemDecoration(act, 1));
        mMomentRv.setLayoutManager(mLayoutManager);
        mMomentRv.setAdapter(mAdapter);
        mMomentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loading older entries waits until scrolling stops, so one fling to the bottom
                // gives one request instead of one per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrollDown) {
                        // 延迟到Idle状态时再刷新
                        if (CommonUtils.isNetworkConnected()) {
                            if (!isQuerying) {
                                mLoadDataType = LOAD_DATA_TYPE_HISTORY;
                                getDataFromServer();
                            }
                        }
                        // Cleared even when offline or already querying, so a fresh bottom scroll
                        // is needed before history is asked for again.
                        isScrollDown = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True when the last adapter item is visible. For example, with 10 items the last
                // visible position is 9, which equals 10 - 1. Only a downward scroll (dy > 0) sets
                // the flag.
                if (((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                    // 滚动到底部
                    if (dy > 0) {
                        isScrollDown = true;
                    }
                }
            }
        });
    }

    /**
     * Does nothing when offline, whereas getDataFromServer itself shows the network toast.
     */
    private void getData() {
        if (CommonUtils.isNetworkConnected()) {
            getDataFromServer();
        }
    }

    @Override
    public void onChildChanged() {
        // Called on first bind and when the child changes: it resets the mode, empties the list
        // and its view, and then refetches from scratch.
        mLoadDataType = LOAD_DATA_TYPE_INIT;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    /***
     * 获取数据
     */
    private void getDataFromServer() {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        isQuerying = true;
        // Init has no anchor, so the newest page is requested and a loading dialog is shown.
        if (mLoadDataType == LOAD_DATA_TYPE_INIT) {
            showLoadDialog();
            mCurrentId = -1;
            mOrder = 0;
        } else if (mLoadDataType == LOAD_DATA_TYPE_HISTORY) {
            if (!mList.isEmpty()) {
                mCurrentId = mList.get(mList.size() - 1).getBatchId();
                mOrder = -1;
            }
        } else if (mLoadDataType == LOAD_DATA_TYPE_NEW) {
            // New uses the first item's batch id with order 0, so no order parameter is sent; for
            // example, batch id 57 gives currentid=57 and number=10.
            if (!mList.isEmpty()) {
                mCurrentId = mList.get(0).getBatchId();
                mOrder = 0;
            }
        }
        ArrayMap<String, String> q = new ArrayMap<>();
        if (mCurrentId != -1) {
            q.put("currentid", "" + mCurrentId);
        }
        q.put("number", "" + PAGE_SIZE);
        if (mOrder == -1) {
            q.put("order", "" + mOrder);
        }
        // GlobalParams.currentChild must be set before any load, because its id forms part of the
        // path.
        HttpManager.get(String.format("/api/student/%1$d/moments_video_v2/", GlobalParams.currentChild.getId()), q, this, new HttpManager.OnResponse<NetworkBean.GetMomentRsp>() {
            @Override
            public void onCompleted() {
                // Runs when the request ends and clears the dialog, the query flag and any refresh
                // spinner.
                cancelLoadDialog();
                isQuerying = false;
                mPullToRefreshFrame.refreshComplete();
            }

            @Override
            public NetworkBean.GetMomentRsp analyseResult(String result) {
                LogUtils.d(result);
                NetworkBean.GetMomentRsp momentRsp = JsonUtils.fromJson(result, NetworkBean.GetMomentRsp.class);
                if (momentRsp != null && momentRsp.status == 1) {
                    SharePrefUtils.saveBoolean(PROPERTIES_CAN_REPLY, momentRsp.canReply == 1 ? true : false);
                    SharePrefUtils.saveBoolean(PROPERTIES_CAN_SHARE, momentRsp.canShare == 1 ? true : false);
                    GlobalParams.canReply = SharePrefUtils.getBoolean(PROPERTIES_CAN_REPLY);
                    GlobalParams.canShare = SharePrefUtils.getBoolean(PROPERTIES_CAN_SHARE);
                }
                return momentRsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetMomentRsp momentRsp) {
                if (mLoadDataType == LOAD_DATA_TYPE_INIT) {
                    mPullToRefreshFrame.refreshComplete();
                }
                handleMomentsRsp(momentRsp);
            }
        });
    }

    /**
     * A negative position redraws the whole list, and any other position redraws just that row. In
     * both cases the empty-state text is shown only while mList has no items.
     */
    private void notifyDataChanged(int position) {
        if (position < 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemChanged(position);
        }
        if (mList != null && mList.size() > 0) {
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moments are built only from a status-1 response with a non-empty photos array. They are
     * merged by mode: init replaces, history appends, new prepends. Any non-null response, even a
     * failed or empty one, still refreshes the adapter and the empty-state text; a null response
     * changes nothing.
     */
    private void handleMomentsRsp(NetworkBean.GetMomentRsp momentRsp) {
        if (momentRsp != null) {
            if (momentRsp.status == 1) {
                if (momentRsp.photos != null && momentRsp.photos.length != 0) {
                    ArrayList<Moments> momentsList = new ArrayList<>();
                    for (NetworkBean.Moment moment : momentRsp.photos) {
                        Moments moments = new Moments();
                        moments.setApproved_date(moment.approved_date);
                        moments.setAvatar(moment.avatar);
                        moments.setBack_date(moment.back_date);
                        moments.setBatchId(moment.batch_id);

                        ArrayList<MomentPhotos> photos = new ArrayList<>();
                        // uploaded_photos is iterated without a null check, so each moment in the
                        // response needs that array.
                        for (NetworkBean.MomentPhoto photo : moment.uploaded_photos) {
                            MomentPhotos momentPhotos = new MomentPhotos();
                            momentPhotos.setCaption(photo.caption);
                            momentPhotos.setComments(photo.comments);
                            momentPhotos.setLocation(photo.location);
                            momentPhotos.setPhoto(photo.photo);
                            momentPhotos.setTakendate(photo.location);
                            momentPhotos.setThumb(photo.thumb);
                            photos.add(momentPhotos);
                        }
                        moments.setpList(photos);
                        moments.setComAndObse(moment.comments_and_observations);
                        moments.setOwnerName(moment.owner_name);
                        moments.setPublishAt(moment.publish_at);
                        moments.setCommentsCount(moment.comments_count);
                        moments.setTimestamp(moment.timestamp);
                        moments.setPraised(moment.is_praised == 1);
                        moments.setPraisesCount(moment.praise_count);
                        moments.setHumanizeEn(moment.publish_at_humanize_en);
                        moments.setHumanizeZh(moment.publish_at_humanize_zh);
                        momentsList.add(moments);
                    }
                    if (mLoadDataType== LOAD_DATA_TYPE_INIT) {
                        mList.clear();
                        mList.addAll(momentsList);
                        if (mList == null || mList.size() <= 0) {
                            PromptManager.showToast(R.string.no_data);
                        }
                    } else if (mLoadDataType == LOAD_DATA_TYPE_HISTORY) {
                        mList.addAll(momentsList);
                    } else if (mLoadDataType == LOAD_DATA_TYPE_NEW) {
                        // Entries fetched relative to the first item go in front of the existing
                        // ones, at index 0.
                        mList.addAll(0, momentsList);
                    }
                }
            }
            // -1 redraws the whole list, because rows may have been added at either end.
            notifyDataChanged(-1);
        }
    }

    /***
     * 点赞和取消点赞
     */
    public void praiseOrUnPraise(final int position) {
        // The current isPraised state picks the request: praised items send an unpraise POST, and
        // the rest send a praise form with the child id. On status 1, the flag and the count
        // returned by the server are stored and that row is redrawn.
        mCurrentPosition = position;
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            return;
        }
        // The dialog is closed in each request's onCompleted, whether the request succeeds or
        // fails.
        showLoadDialog();
        Moments moments = mList.get(position);
        if (moments.isPraised()) {
            HttpManager.post(String.format("/api/photobatch/%1$d/unpraise/", moments.getBatchId()), this, new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                @Override
                public void onCompleted() {
                    cancelLoadDialog();
                }

                @Override
                public NetworkBean.PostToPraiseRsp analyseResult(String result) {
                    return JsonUtils.fromJson(result, NetworkBean.PostToPraiseRsp.class);
                }

                @Override
                public void onSuccess(NetworkBean.PostToPraiseRsp praiseResult) {
                    if (praiseResult.status == 1) {
                        mList.get(mCurrentPosition).setPraised(false);
                        mList.get(mCurrentPosition).setPraisesCount(praiseResult.praise_count);
                        notifyDataChanged(position);
                    }
                }
            });
        } else {
            MobclickAgentHelper.postLikeMoments();
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("student", "" + GlobalParams.currentChild.getId());
            HttpManager.postForm(String.format("/api/photobatch/%1$d/praise/", moments.getBatchId()),
                    params, this,
                    new HttpManager.OnResponse<NetworkBean.PostToPraiseRsp>() {
                        @Override
                        public void onCompleted() {
                            cancelLoadDialog();
                        }

                        @Override
                        public NetworkBean.PostToPraiseRsp analyseResult(String result) {
                            return JsonUtils.fromJson(result, NetworkBean.PostToPraiseRsp.class);
                        }

                        @Override
                        public void onSuccess(NetworkBean.PostToPraiseRsp praiseResult) {
                            if (praiseResult.status == 1) {
                                mList.get(mCurrentPosition).setPraised(true);
                                mList.get(mCurrentPosition).setPraisesCount(praiseResult.praise_count);
                                notifyDataChanged(position);
                            }
                        }
                    });
        }
    }

    /***
     * 跳转页面
     */
    public void goToCommentsActivity(int position) {
        Bundle bundle = new Bundle();
        // The tapped Moments goes as a Serializable extra; results come back to onActivityResult
        // under REQUEST_COMMENTS.
        bundle.putSerializable(EXTRA_MOMENT_COMMENT, mList.get(position));
        Intent intent = new Intent(act, MomentCommentsActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_COMMENTS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for the comments request are merged; anything else leaves the list as it
        // is.
        if (resultCode == act.RESULT_OK) {
            if (requestCode == REQUEST_COMMENTS) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The returned id is compared with each batch id. The first matching row gets
                    // the returned comments list and its size as the count, and only that row is
                    // redrawn.
                    int momentId = (int) bundle.getLong("moment_id");
                    ArrayList items = (ArrayList) bundle.getSerializable("comments_list");
                    for (int i = 0; i < mList.size(); i++) {
                        Moments moments = mList.get(i);
                        if (moments.getBatchId() == momentId) {
                            moments.setcList(items);
                            moments.setCommentsCount(items.size());
                            notifyDataChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }


}
