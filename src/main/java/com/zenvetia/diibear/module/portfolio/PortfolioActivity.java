/*
 * Shows the current child's portfolio entries as a paged list. It loads them from the server when
 * the network is up and from the local database otherwise. Each successful server page is turned
 * into Portfolio objects, which are appended to the shared portfolios list and drawn by the
 * adapter; the page counter then advances. Pull-to-refresh and switching child reset to page 1 and
 * clear the list, while stopping a downward scroll at the last row requests the next page. Tapping
 * a row opens PortfolioDetailActivity with that Portfolio passed as a serializable extra.
 */
package com.zenvetia.diibear.module.portfolio;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import static androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Portfolio;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JsonUtils;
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

public class PortfolioActivity extends BaseActivity implements MyItemClickListener {

    /**
     * Bundle key under which the tapped Portfolio is handed to the detail screen.
     */
    public static final String EXTRA_PORTFOLIO = "portfolio";
    /**
     * Handed to PortfolioAdapter at setup; every change to it is followed by notifyDataChanged so
     * the list and the empty-text stay in step.
     */
    private ArrayList<Portfolio> portfolios = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;

    @BindView(R.id.rv_portfolio)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPullToRefreshFrame;

    @BindView(R.id.text_no_data)
    TextView noDataText;

    private PortfolioAdapter portfolioAdapter;
    /**
     * Next page to request; reset to 1 on refresh or child change, and advanced only in
     * handPortfolioRsp after a response with nonzero status.
     */
    private int mCurrentPage = 1;
    /**
     * Set only when pull-to-refresh starts a request, so onCompleted knows the header must be
     * closed.
     */
    private boolean isRefreshing = false;
    /**
     * Set by onScrolled once the last row is visible during a downward scroll, and cleared when
     * scrolling goes idle.
     */
    private boolean isScrollDown = false;
    /**
     * True while a page request is pending, so a bottom scroll does not request the same page
     * again.
     */
    private boolean isLoadingPage = false;

    @Override
    protected void onBindFinish() {
        titleBar.setTitle(R.string.title_portfolio);
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        titleBar.setCanSelectChild(true);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setChildren(GlobalParams.currentUser.getChildren());
        MobclickAgentHelper.pageProfile();
        // The adapter must exist before getData, because the offline path calls notifyDataChanged
        // straight away.
        initWidgetProperty();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio;
    }


    protected void initWidgetProperty() {
        MaterialHeader header = new MaterialHeader(act);
        header.setPadding(0, 20, 0, 20);
        header.setPtrFrameLayout(mPullToRefreshFrame);
        // Keeps the refresh header shown for at least 1000 ms and closes it over 300 ms.
        mPullToRefreshFrame.setLoadingMinTime(1000);
        mPullToRefreshFrame.setDurationToCloseHeader(300);
        mPullToRefreshFrame.setHeaderView(header);
        mPullToRefreshFrame.addPtrUIHandler(header);
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (CommonUtils.isNetworkConnected()) {
                    isRefreshing = true;
                    mCurrentPage = 1;
                    // The list is emptied before the request, so the no-data text shows until page
                    // 1 arrives.
                    portfolios.clear();
                    notifyDataChanged();
                    getDataFromServer();
                } else {
                    // When offline, the header is closed at once and the current list is left as
                    // it is.
                    frame.refreshComplete();
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        portfolioAdapter = new PortfolioAdapter(act, portfolios);
        portfolioAdapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(act);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(portfolioAdapter);
        portfolioAdapter.setOnItemClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //   滑动到底部并停止后，加载下一页
                if (newState == SCROLL_STATE_IDLE && isScrollDown) {
                    // isLoadingPage blocks a second request for the same page, and isScrollDown is
                    // cleared either way, so another bottom scroll is needed to try again.
                    if (CommonUtils.isNetworkConnected() && !isLoadingPage) {
                        getDataFromServer();
                    }
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //   如果当前已经到底了
                if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && dy > 0) {
                    isScrollDown = true;
                }
            }
        });
    }

    @Override
    public void onChildChanged() {
        mCurrentPage = 1;
        portfolios.clear();
        getData();
    }

    /**
     * Offline path. It replaces the list with the rows stored for the current child; on
     * SQLException the list and view are left unchanged.
     */
    private void getLocalData() {
        try {
            ArrayList<Portfolio> portfolioList = dbManager.queryPortFolioByChildId(GlobalParams.currentChild.getId());
            portfolios.clear();
            portfolios.addAll(portfolioList);
            if (portfolios == null || portfolios.size() <= 0) {
                PromptManager.showToast(R.string.no_data);
            }
            notifyDataChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page mCurrentPage. analyseResult parses the body and saves it to the database, with
     * a flag telling whether it is page 1. onSuccess appends the entries, and onCompleted clears
     * the loading state and redraws.
     */
    private void getDataFromServer() {
        long childId = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        // The page number is sent as a string, for example "1" for the first request.
        params.put("page", mCurrentPage + "");
        isLoadingPage = true;
        // With a child id of 42, the path is "/api/student/42/portfoliov2new/".
        HttpManager.get(String.format("/api/student/%1$d/portfoliov2new/", childId), params, this, new HttpManager.OnResponse<NetworkBean.GetPortfolioRsp>() {
            @Override
            public void onCompleted() {
                // Cleared here so the next bottom scroll can request a page.
                isLoadingPage = false;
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
                // This reads mCurrentPage before handPortfolioRsp increments it, so the check
                // refers to the page that was requested.
                dbManager.savePortfolio(rsp, mCurrentPage == 1);
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetPortfolioRsp getPortfolioRsp) {
                handPortfolioRsp(getPortfolioRsp);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes portfolios directly, so the adapter must show the list in the same
        // order.
        bundle.putSerializable(EXTRA_PORTFOLIO, portfolios.get(position));
        new IntentBuilder.Builder(PortfolioActivity.this)
                .target(PortfolioDetailActivity.class)
                .addParam(bundle)
                .build()
                .start();
    }


    /**
     * The loading dialog is shown only on the network path; onCompleted cancels it.
     */
    public void getData() {
        if (CommonUtils.isNetworkConnected()) {
            showLoadDialog();
            getDataFromServer();
        } else {
            getLocalData();
        }
    }


    private void handPortfolioRsp(NetworkBean.GetPortfolioRsp rsp) {
        // A status of 0 adds nothing and leaves the page unchanged, so the next load asks for the
        // same page.
        if (rsp.status == 0) {
            return;
        }
        ArrayList<Portfolio> portfolioList = new ArrayList<>();
        NetworkBean.PortfolioDetail[] details = rsp.portfolios;
        for (int i = 0; i < details.length; i++) {
            NetworkBean.PortfolioDetail detail = details[i];
            // Entries with no images are dropped; the first image of the others becomes the
            // thumbnail URL.
            if (detail.portfolio.length == 0) {
                continue;
            }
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
            portfolio.setContent(detail.content);
            portfolioList.add(portfolio);
        }

        portfolios.addAll(portfolioList);
        if (portfolios == null || portfolios.size() <= 0) {
            PromptManager.showToast(R.string.no_data);
        }
        // For example, a page 1 response with 3 details, one without images, appends 2 entries and
        // moves mCurrentPage to 2. The page advances even when no entry was kept.
        mCurrentPage++;
    }


    /**
     * Redraws every row, and shows the no-data text only while the list is empty.
     */
    private void notifyDataChanged() {
        portfolioAdapter.notifyDataSetChanged();
        if (portfolios != null && portfolios.size() > 0) {
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }
    }
}
