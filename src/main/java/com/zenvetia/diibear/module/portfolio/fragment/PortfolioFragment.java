/*
 * Shows the current child's portfolios as a paged list with pull-to-refresh. getData picks the
 * source: with a network connection it requests page mCurrentPage from the server, and otherwise
 * it loads what the local database holds for the child. Each server page is saved to the database
 * while it is parsed, turned into Portfolio rows by handPortfolioRsp and appended to mList, which
 * the adapter shares. notifyDataChanged then redraws the list and toggles the no-data text.
 * Pulling down restarts at page 1, and scrolling down to the last row loads the next page once
 * scrolling stops.
 */
package com.zenvetia.diibear.module.portfolio.fragment;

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
import com.zenvetia.diibear.model.Portfolio;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.portfolio.PortfolioDetailActivity;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.sql.SQLException;
import java.util.ArrayList;

public class PortfolioFragment extends BaseFragment implements MyItemClickListener {

    @BindView(R.id.rv_portfolio)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPullToRefreshFrame;
    @BindView(R.id.text_no_data)
    TextView noDataText;
    private PortfolioAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<Portfolio> mList = new ArrayList<>();
    /**
     * This is the next server page to request. It starts at 1, advances only after an accepted
     * response, and returns to 1 on refresh or child change.
     */
    private int mCurrentPage = 1;
    /**
     * Set by a pull refresh so that the request's completion closes the refresh header.
     */
    private boolean isRefreshing = false;
    /**
     * Set when a downward scroll reaches the last row, and consumed once scrolling goes idle.
     */
    private boolean isScrollDown = false;
    /**
     * True while a server request is open, which keeps scroll-triggered loads from overlapping it.
     */
    private boolean isLoading = false;

    @Override
    protected void onBindFinish() {
        MobclickAgentHelper.pageProfile();
        initWidgetProperty();
        getData();
    }

    /**
     * UI 初始化
     */
    protected void initWidgetProperty() {
        MaterialHeader header = new MaterialHeader(act);
        header.setPadding(0, 20, 0, 20);
        header.setPtrFrameLayout(mPullToRefreshFrame);
        // While loading, the header stays visible for at least 1000 ms, and it takes 300 ms to
        // close.
        mPullToRefreshFrame.setLoadingMinTime(1000);
        mPullToRefreshFrame.setDurationToCloseHeader(300);
        mPullToRefreshFrame.setHeaderView(header);
        mPullToRefreshFrame.addPtrUIHandler(header);
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content,
                                             View header) {
                // A refresh may start only when the list cannot scroll any further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (CommonUtils.isNetworkConnected()) {
                    isRefreshing = true;
                    mCurrentPage = 1;
                    // The list is emptied and redrawn before the request so that old rows are not
                    // shown mixed with the fresh page 1.
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    getDataFromServer();
                } else {
                    // Without a connection the header is closed at once rather than left spinning.
                    frame.refreshComplete();
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mAdapter = new PortfolioAdapter(act, mList);
        mAdapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(act);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollDown) {
                    // Only one request runs at a time. The flag is cleared even when no load
                    // starts, so a new downward scroll is needed to try again.
                    if (CommonUtils.isNetworkConnected() && !isLoading) {
                        getDataFromServer();
                    }
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because mLayoutManager is set to a LinearLayoutManager above. For
                // example, with 20 rows, a last visible position of 19 and dy > 0 sets the flag,
                // while an upward scroll (dy < 0) never does.
                int lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();

                if (lastVisibleItem == (totalItemCount - 1) && dy > 0) {
                    isScrollDown = true;
                }
            }
        });
    }

    @Override
    public void onChildChanged() {
        // Resets paging and drops the previous child's rows, and getData redraws the list through
        // its own paths.
        mCurrentPage = 1;
        mList.clear();
        getData();
    }

    private void getLocalData() {
        try {
            // If the query throws, mList stays as it was and no redraw happens.
            ArrayList<Portfolio> list = dbManager.queryPortFolioByChildId(GlobalParams.currentChild.getId());
            mList.clear();
            mList.addAll(list);
            if (mList == null || mList.size() <= 0) {
                PromptManager.showToast(R.string.no_data);
            }
            notifyDataChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void getDataFromServer() {
        long childId = GlobalParams.currentChild.getId();
        isLoading = true;
        final ArrayMap params = new ArrayMap();
        // The page number is sent as a string parameter, and the child id is placed into the path.
        params.put("page", mCurrentPage + "");

        HttpManager.get(
                String.format("/api/student/%1$d/portfoliov2new/", childId),
                params,
                this,
                new HttpManager.OnResponse<NetworkBean.GetPortfolioRsp>() {
                    @Override
                    public void onCompleted() {
                        // Clears the loading state, closes the refresh header if this request came
                        // from a pull, closes the load dialog and redraws the list.
                        isLoading = false;
                        if (isRefreshing) {
                            isRefreshing = false;
                            mPullToRefreshFrame.refreshComplete();
                        }
                        cancelLoadDialog();
                        notifyDataChanged();
                    }

                    @Override
                    public NetworkBean.GetPortfolioRsp analyseResult(String result) {
                        NetworkBean.GetPortfolioRsp rsp = JsonUtils.fromJson(result, NetworkBean.GetPortfolioRsp.class);
                        // The response is saved during parsing, with a true flag only for page 1.
                        // mCurrentPage is read here before handPortfolioRsp advances it.
                        dbManager.savePortfolio(rsp, mCurrentPage == 1 ? true : false);
                        return rsp;
                    }

                    @Override
                    public void onSuccess(NetworkBean.GetPortfolioRsp result) {
                        handPortfolioRsp(result);
                    }
                });

    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mList, the same list the adapter displays, and the chosen Portfolio is
        // passed to the detail screen as a Serializable under "portfolio".
        bundle.putSerializable("portfolio", mList.get(position));
        new IntentBuilder.Builder(this)
                .target(PortfolioDetailActivity.class)
                .addParam(bundle)
                .build()
                .start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_portfolio;
    }

    public void getData() {
        if (CommonUtils.isNetworkConnected()) {
            // The dialog is shown only for network loads, and onCompleted closes it.
            showLoadDialog();
            getDataFromServer();
        } else {
            getLocalData();
        }
    }

    private void handPortfolioRsp(NetworkBean.GetPortfolioRsp rsp) {
        // A status of 0 leaves both the list and the page number unchanged.
        if (rsp.status == 0) {
            return;
        }

        ArrayList<Portfolio> list = new ArrayList<>();
        NetworkBean.PortfolioDetail[] portfolios = rsp.portfolios;
        for (int i = 0; i < portfolios.length; i++) {

            NetworkBean.PortfolioDetail detail = portfolios[i];
            // Entries with no images are skipped, since the first image becomes the row's cover.
            // For example, 3 entries with one empty add 2 rows and move mCurrentPage from 1 to 2.
            if (detail.portfolio.length == 0)
                continue;

            Portfolio portfolio = new Portfolio();
            portfolio.setFirstImgUrl(detail.portfolio[0]);
            portfolio.setId(detail.id);
            portfolio.setImages(detail.portfolio);
            portfolio.setTerm(detail.term);
            portfolio.setYear(detail.year);
            portfolio.setPublishTime(detail.last_update);
            portfolio.setSchoolName(detail.center_name);
            portfolio.setAvatarUrl(detail.author_url);
            portfolio.setPublishedBy(detail.author_name);
            list.add(portfolio);
        }
        // The toast appears only when no rows have been collected across all pages so far.
        mList.addAll(list);
        if (mList == null || mList.size() <= 0) {
            PromptManager.showToast(R.string.no_data);
        }
        mCurrentPage++;
    }

    /**
     * 数据更新至UI中
     */
    private void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
        // The no-data text is visible exactly when mList is empty.
        if (mList == null || mList.size() <= 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }
}
