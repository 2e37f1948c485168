/*
 * Shows the current child's weekly updates in a list. Pull-to-refresh fetches newer entries, and
 * scrolling to the end fetches older ones. Each server fetch is parsed and written through
 * dbManager, then getLocalData rebuilds mList from the database. When offline, only the database
 * is read. Before each fetch, currentWeekUpdateType, mCurrentId and mCurrentTime are set. They
 * decide the request parameters and whether results replace, are prepended to, or are appended to
 * mList. isQuerying blocks overlapping paging loads, and isRefreshing links completion back to the
 * pull header.
 */
package com.zenvetia.diibear.module.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.WeeklyUpdate;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.WeeklyUpdateAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Weekly Update
 */
public class WeeklyUpdateActivity extends BaseActivity implements MyItemClickListener {
    /**
     * Sent as the number parameter on every request, so each fetch asks for three entries.
     */
    private static final int PAGE_NUMBER = 3;
    // previous weekly update
    public static final String GET_OLD_WEEKLY_UPDATE = "getOldWeeklyUpdate";
    // the weekly update after init time
    public static final String GET_NEW_WEEKLY_UPDATE = "getNewWeeklyUpdate";
    // get weekly update data from cloud
    public static final String GET_WEEKLY_UPDATE = "getWeeklyUpdate";
    /**
     * Bundle key under which a tapped WeeklyUpdate is passed to WeeklyUpdateDetailActivity.
     */
    public static final String EXTRA_WEEKLYUPDATEVO = "weeklyUpdate";

    @BindView(R.id.rv_weekly_update)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPullToRefreshFrame;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.text_no_data)
    TextView noDataText;

    // weekly update adapter
    private WeeklyUpdateAdapter mAdapter;
    /**
     * Kept as a field so the scroll listener can cast it to LinearLayoutManager to find the last
     * visible row.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<WeeklyUpdate> mList = new ArrayList<>();
    /**
     * True only from a pull's onRefreshBegin until onCompleted, so refreshComplete is called only
     * for pull-started loads.
     */
    private boolean isRefreshing = false;
    /**
     * Set by onScrolled when the last row is visible during a downward scroll, then consumed once
     * scrolling goes idle.
     */
    private boolean isScrollDown = false;

    // default data type
    private String currentWeekUpdateType = GET_WEEKLY_UPDATE;
    /**
     * Anchor entry for paging, copied from the first or last list item. The id goes out as
     * currentid and the time goes to the local query. Both start at 0.
     */
    private long mCurrentId = 0, mCurrentTime = 0;
    // query data state
    private boolean isQuerying = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_upadte;
    }

    @Override
    protected void onBindFinish() {
        MobclickAgentHelper.pageWeeklyUpdate();
        titleBar.setTitle(R.string.title_weekly_update);
        // Dereferences GlobalParams.currentChild and currentUser, so both must be set before this
        // screen binds.
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        titleBar.setCanSelectChild(true);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setChildren(GlobalParams.currentUser.getChildren());
        initWidgetProperty();
        getData();
    }

    protected void initWidgetProperty() {
        // header view of pull to refresh frame
        final MaterialHeader header = new MaterialHeader(act);
        header.setPadding(0, 20, 0, 20);
        header.setPtrFrameLayout(mPullToRefreshFrame);
        // The header stays at least 1000 ms while loading and takes 300 ms to close.
        mPullToRefreshFrame.setLoadingMinTime(1000);
        mPullToRefreshFrame.setDurationToCloseHeader(300);
        mPullToRefreshFrame.setHeaderView(header);
        mPullToRefreshFrame.addPtrUIHandler(header);
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // if the network is not connected, show the error information.
                if (CommonUtils.isNetworkConnected()) {
                    isRefreshing = true;
                    currentWeekUpdateType = GET_NEW_WEEKLY_UPDATE;
                    if (mList != null && mList.size() > 0) {
                        // Uses the first item as the anchor, since newer entries are inserted at
                        // index 0.
                        mCurrentId = mList.get(0).getId();
                        mCurrentTime = mList.get(0).getTimestamp();
                    }

                    getDataFromServer();
                } else {
                    PromptManager.showToast(R.string.open_network);
                    // Offline, the header is closed at once because no request will reach
                    // onCompleted.
                    frame.refreshComplete();
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mAdapter = new WeeklyUpdateAdapter(act, mList);
        mAdapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(act);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // check RecyclerView whether or not scroll down
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Older entries load only after the scroll settles at the end, and never while a
                // query is running. The flag is reset either way, so another load needs another
                // scroll to the end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollDown) {
                    if (CommonUtils.isNetworkConnected() && !isQuerying) {
                        currentWeekUpdateType = GET_OLD_WEEKLY_UPDATE;
                        if (mList != null && mList.size() > 0) {
                            mCurrentId = mList.get(mList.size() - 1).getId();
                            mCurrentTime = mList.get(mList.size() -
                                    1).getTimestamp();
                        }

                        getDataFromServer();
                    }
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();

                // For example, with 3 rows, last visible position 2 and dy > 0 (moving toward the
                // end), the flag is set; a scroll back up does not set it.
                if (lastVisibleItem == (totalItemCount -1) && dy > 0) {
                    isScrollDown = true;
                }
            }
        });
    }

    /**
     * called by onChildChanged callback
     */
    @Override
    public void onChildChanged() {
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        // Switching child resets to a full load and empties the list, so the previous child's
        // entries are not shown.
        currentWeekUpdateType = GET_WEEKLY_UPDATE;
        mList.clear();
        getData();
    }

    private void getData() {
        // If the network is connected, prefer to get data from cloud.
        if (CommonUtils.isNetworkConnected()) {
            getDataFromServer();
        } else {    // Otherwise, get data form local disk
            getLocalData();
        }
    }

    private void getLocalData() {
        ArrayList<WeeklyUpdate> data = new ArrayList<>();
        try {
            // On SQLException, data stays an empty list. A full load then shows nothing, and the
            // other modes add nothing.
            data = dbManager.queryWeeklyUpdatesByChildId(GlobalParams.currentChild.getId(), currentWeekUpdateType, mCurrentTime);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Merge rule: a full load replaces the list, newer entries go in front, and older ones go
        // at the end. With [A,B] and new data [N], the result is [N,A,B].
        if (currentWeekUpdateType.equals(GET_WEEKLY_UPDATE)) {
            mList.clear();
            mList.addAll(data);
        } else if (currentWeekUpdateType.equals(GET_NEW_WEEKLY_UPDATE)) {
            mList.addAll(0, data);
        } else {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        if (this.mList != null && this.mList.size() > 0) {
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    private void getDataFromServer() {
        isQuerying = true;

        if (GET_WEEKLY_UPDATE.equals(currentWeekUpdateType)) {
            // Only a full load shows the blocking dialog; refresh uses the pull header and paging
            // shows none.
            showLoadDialog();
        }
        long child_id = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        // Fills in the child id, so an id of 42 gives /api/student/42/weeklyupdate/.
        String url = String.format("/api/student/%1$d/weeklyupdate/", child_id);
        params.put("number", "" + PAGE_NUMBER);
        // A full load sends only number, a refresh adds currentid, and an older-page load adds
        // currentid with order -1.
        if (currentWeekUpdateType.equals(GET_NEW_WEEKLY_UPDATE) && mCurrentId != -1) {
            params.put("currentid", "" + mCurrentId);
        } else if (currentWeekUpdateType.equals(GET_OLD_WEEKLY_UPDATE) && mCurrentId != -1) {
            params.put("currentid", "" + mCurrentId);
            params.put("order", "-1");
        }

        HttpManager.get(url, params, WeeklyUpdateActivity.this, new HttpManager.OnResponse<NetworkBean.GetWeeklyUpdateRsp>() {
            @Override
            public void onCompleted() {
                // Clearing isQuerying here lets the next scroll to the end trigger a paging load
                // again.
                if(isRefreshing) {
                    isRefreshing = false;
                    mPullToRefreshFrame.refreshComplete();
                }
                cancelLoadDialog();
                isQuerying = false;
            }

            @Override
            public NetworkBean.GetWeeklyUpdateRsp analyseResult(String result) {
                LogUtils.d("weekly update=" + result);
                NetworkBean.GetWeeklyUpdateRsp getWeeklyUpdateRsp = JsonUtils.fromJson(result, NetworkBean.GetWeeklyUpdateRsp.class);
                // The second argument is true only for a full load. Writing through dbManager puts
                // the entries where getLocalData reads them.
                dbManager.saveWeeklyUpdate(getWeeklyUpdateRsp, currentWeekUpdateType.equals(GET_WEEKLY_UPDATE));
                return getWeeklyUpdateRsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetWeeklyUpdateRsp getWeeklyUpdateRsp) {
                // Only status 1 re-reads the database; any other status leaves mList as it was.
                if (getWeeklyUpdateRsp.status == 1) {
                    getLocalData();
                    boolean isEmptyList = mList == null || mList.size() <= 0;
                    // The no-data toast appears only for a full load that leaves the list empty,
                    // not for an empty refresh or page.
                    if (isEmptyList && currentWeekUpdateType.equals(GET_WEEKLY_UPDATE)) {
                        PromptManager.showToast(R.string.no_data);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // Passes the tapped entry itself as a Serializable, so position must index the current
        // mList.
        bundle.putSerializable(EXTRA_WEEKLYUPDATEVO, mList.get(position));

        IntentBuilder.Builder builder = new IntentBuilder.Builder(this);
        IntentBuilder intent = builder.target(WeeklyUpdateDetailActivity.class).addParam(bundle).build();
        intent.start();
    }
}
