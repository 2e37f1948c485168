/*
 * Shows the current child's portfolios in a pull-to-refresh RecyclerView. Entries from up to three
 * server endpoints are merged into one shared list, or read from the local database when offline.
 * getData starts the v2, ngportfolio and v3 requests, and each one converts its response into
 * Portfolio objects, appends them to portfolios and calls requestFinish. requestFinish compares
 * requestCount with requestCompletedCount and only sorts, notifies and advances the page when they
 * are equal. Pull-down refresh and a child switch reset the page to 1 and clear the list before
 * calling getData, while scrolling to the bottom fetches the next page from the two paged
 * endpoints.
 */
package com.zenvetia.diibear.module.portfolio;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Portfolio;
import com.zenvetia.diibear.model.Portfolio2;
import com.zenvetia.diibear.model.Portfolio3;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.DateUtil;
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

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Item clicks arrive through MyItemClickListener.onItemClick, which opens the detail screen for
 * the clicked entry.
 */
public class Portfolio3Activity extends BaseActivity implements MyItemClickListener {

    /**
     * Bundle key under which onItemClick passes the clicked Portfolio to PortfolioDetailActivity.
     */
    public final static String EXTRA_PORTFOLIO = "portfolio";

    @BindView(R.id.rv_portfolio)
    RecyclerView mRecyclerView;

    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPullToRefreshFrame;

    @BindView(R.id.text_no_data)
    TextView noDataText;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private RecyclerView.LayoutManager layoutManager;
    private PortfolioAdapter portfolioAdapter;
    /**
     * This is the single list given to the adapter: all three response handlers append to it, and
     * refresh, a child change and getLocalData clear it.
     */
    private ArrayList<Portfolio> portfolios = new ArrayList<>();
    /**
     * Sent as the page parameter to the v2 and v3 endpoints; it starts at 1, goes back to 1 on
     * refresh or a child change, and is incremented in requestFinish once a batch completes.
     */
    private int mCurrentPage = 1;
    /**
     * Set only by a pull-down refresh, so that the v2 request's onCompleted knows it must close
     * the refresh header.
     */
    private boolean isRefreshing = false;
    /**
     * Set in onScrolled when the last item is visible while scrolling down, and consumed in
     * onScrollStateChanged when scrolling stops.
     */
    private boolean isScrollDown = false;

    /**
     * Number of requestFinish calls so far, compared with requestCount to detect when every
     * started request has ended.
     */
    private volatile int requestCompletedCount = 0;
    /**
     * Incremented by each request starter (getDataFromServer, getPortfolios, getPortfolio3) before
     * its call is sent.
     */
    private int requestCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio;
    }

    /**
     * Sets up the title bar for the current child, records the page view, configures the list and
     * refresh header, then loads the first page; GlobalParams.currentChild and currentUser must be
     * non-null here.
     */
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
        initWidgetProperty();
        getData();
    }

    /**
     * Configures the pull-to-refresh header, plus the RecyclerView with its adapter, divider and
     * the scroll listener that drives paging.
     */
    protected void initWidgetProperty() {
        MaterialHeader header = new MaterialHeader(act);
        header.setPadding(0, 20, 0, 20);
        header.setPtrFrameLayout(mPullToRefreshFrame);
        // The refresh header stays visible for at least 1000 ms and closes over 300 ms.
        mPullToRefreshFrame.setLoadingMinTime(1000);
        mPullToRefreshFrame.setDurationToCloseHeader(300);
        mPullToRefreshFrame.setHeaderView(header);
        mPullToRefreshFrame.addPtrUIHandler(header);
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view,
                                             View view1) {
                // A pull is allowed only when the content is scrolled to its top, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // When online, the list is cleared and page 1 reloaded, and isRefreshing lets the
                // v2 request close the header later; when offline, the header closes at once and
                // the current list is kept.
                if (CommonUtils.isNetworkConnected()) {
                    isRefreshing = true;
                    mCurrentPage = 1;
                    portfolios.clear();
                    getData();
                } else {
                    ptrFrameLayout.refreshComplete();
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
                // The next page loads only when scrolling stops after the bottom was reached; the
                // flag is cleared even when offline, so a later stop does not trigger a load
                // again.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && isScrollDown) {
                    if (CommonUtils.isNetworkConnected()) {
                        showLoadDialog();
                        // Only the v2 and v3 endpoints are paged; the ngportfolio request is not
                        // repeated here.
                        getDataFromServer();
                        getPortfolio3();
                    }
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name, this is the adapter position of the last visible item; with 10
                // items, reaching position 9 while dy > 0 marks the list as scrolled to the
                // bottom.
                int visibleItemCount = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if ((visibleItemCount == layoutManager.getItemCount() - 1) && dy > 0) {
                    isScrollDown = true;
                }
            }
        });
    }

    /**
     * Resets paging and the list for the newly selected child, then reloads.
     */
    @Override
    public void onChildChanged() {
        mCurrentPage = 1;
        portfolios.clear();
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        getData();
    }

    /**
     * Offline fallback that replaces the list with rows cached for the current child. It bypasses
     * requestFinish, so the list is not sorted and the page is not advanced. A SQLException is
     * thrown before the clear, so it is only printed and leaves the list unchanged.
     */
    private void getLocalData() {
        try {
            ArrayList<Portfolio> newData = dbManager.queryPortFolioByChildId(GlobalParams.currentChild.getId());
            portfolios.clear();
            portfolios.addAll(newData);
            if (portfolios == null || portfolios.size() <= 0) {
                PromptManager.showToast(R.string.no_data);
            }
            notifyDataChanged();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches one page of the v2 endpoint for the current child; each of onFailed, onError and
     * onSuccess ends in exactly one requestFinish.
     */
    private void getDataFromServer() {
        requestCount++;
        long childId = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", "" + mCurrentPage);

        // %1$d puts the child id into the path, so id 42 gives /api/student/42/portfoliov2new/.
        HttpManager.get(String.format("/api/student/%1$d/portfoliov2new/", childId), params, this, new HttpManager.OnResponse<NetworkBean.GetPortfolioRsp>() {

            @Override
            public void onCompleted() {
                // Only ends the pull-to-refresh animation. Counting is done in onFailed, onError
                // and onSuccess.
                if (isRefreshing) {
                    isRefreshing = false;
                    mPullToRefreshFrame.refreshComplete();
                }
            }

            @Override
            public void onFailed(int errorCode, String message, String url) {
                super.onFailed(errorCode, message, url);
                requestFinish();
            }

            @Override
            public void onError(IOException e, String msg) {
                super.onError(e, msg);
                requestFinish();
            }

            @Override
            public NetworkBean.GetPortfolioRsp analyseResult(final String jsonStr) {
                final String result = jsonStr;
                final NetworkBean.GetPortfolioRsp rsp = JsonUtils.fromJson(result, NetworkBean.GetPortfolioRsp.class);
                // Runs in analyseResult, before onSuccess, and caches the parsed response through
                // dbManager, passing whether this is page 1.
                dbManager.savePortfolio(rsp, mCurrentPage == 1);
                return rsp;
            }

            @Override
            public void onSuccess(NetworkBean.GetPortfolioRsp result) {
                // A status other than 1 skips handPortfolioRsp, so requestFinish() is called
                // directly for that response.
                if (result.status == 1) {
                    handPortfolioRsp(result);
                } else {
                    requestFinish();
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // putSerializable requires Portfolio to be Serializable so it can travel in the Bundle.
        bundle.putSerializable(EXTRA_PORTFOLIO, portfolios.get(position));
        new IntentBuilder.Builder(this)
                .target(PortfolioDetailActivity.class)
                .addParam(bundle)
                .build()
                .start();
    }

    /**
     * When online, starts all three requests and shows the loading dialog, which requestFinish
     * cancels once they have all finished; when offline, it reads the local cache instead.
     */
    public void getData() {
        if (CommonUtils.isNetworkConnected()) {
            showLoadDialog();
            getDataFromServer();
            getPortfolios();
            getPortfolio3();
        } else {
            getLocalData();
        }
    }

    /**
     * Converts v2 details into Portfolio objects and appends them, skipping details with an empty
     * image array because the first image becomes the cover; requestFinish is called whatever the
     * status.
     */
    private void handPortfolioRsp(NetworkBean.GetPortfolioRsp result2) {
        if (result2.status != 0) {
            ArrayList<Portfolio> newPortfolios = new ArrayList<>();
            NetworkBean.PortfolioDetail[] details = result2.portfolios;
            for (int i = 0; i < details.length; i++) {
                NetworkBean.PortfolioDetail detail;
                detail = details[i];
                if (detail.portfolio.length == 0) {
                    continue;
                }
                Portfolio newP = new Portfolio();
                newP.setFirstImgUrl(detail.portfolio[0]);
                newP.setId(detail.id);
                newP.setImages(detail.portfolio);
                newP.setTerm(detail.term);
                newP.setYear(detail.year);
                newP.setPublishTime(detail.last_update);
                newP.setSchoolName(detail.center_name);
                newP.setAvatarUrl(detail.author_url);
                newP.setPublishedBy(detail.author_name);
                newP.setContent(detail.content);
                newP.setPdf(detail.pdf);
                newPortfolios.add(newP);
            }
            portfolios.addAll(newPortfolios);
            if (portfolios != null && portfolios.size() > 0) {
            }
        }
        requestFinish();
    }

    private void notifyDataChanged() {
        portfolioAdapter.notifyDataSetChanged();

        if (portfolios != null && portfolios.size() > 0) {
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    public void getPortfolios() {
        requestCount++;
        long childId = GlobalParams.currentChild.getId();
        ArrayMap<String, String> params = new ArrayMap<>();
        // Fetches the ngportfolio list for the current child without a page parameter, so only
        // getData requests it and scroll paging does not.
        HttpManager.get(String.format("/api/student/%1$d/ngportfolio/", childId), params, this, new HttpManager.OnResponse<Portfolio2>() {
            @Override
            public Portfolio2 analyseResult(String jsonStr) {
                return JsonUtils.fromJson(jsonStr, new TypeToken<Portfolio2>() {
                }.getType());
            }

            @Override
            public void onSuccess(Portfolio2 result) {
                // A toast appears for a null or empty list even when status is 1; in that case
                // handPortfolio2Rsp still calls requestFinish.
                if ((result == null || result.getNgportfolios() == null || result.getNgportfolios().size() <= 0)) {
                    showToast(R.string.no_data);
                }
                // Only status 1 calls handPortfolio2Rsp. Other results call requestFinish()
                // directly.
                if (result != null && result.getStatus() == 1) {
                    handPortfolio2Rsp(result.getNgportfolios());
                } else {
                    requestFinish();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(int errorCode, String message, String url) {
                super.onFailed(errorCode, message, url);
                requestFinish();
            }

            @Override
            public void onError(IOException e, String msg) {
                super.onError(e, msg);
                requestFinish();
            }
        });
    }

    /**
     * Converts ngportfolio entities into Portfolio objects and appends them, and a null or empty
     * list still counts as finished. The content is built from year and term, so year "Y" and term
     * "T" give "Y T".
     */
    private void handPortfolio2Rsp(List<Portfolio2.NgportfoliosEntity> portfolios2) {
        if (portfolios2 != null && portfolios2.size() > 0) {
            ArrayList<Portfolio> newPortfolios = new ArrayList<>();
            for (Portfolio2.NgportfoliosEntity entity1 : portfolios2) {
                if (entity1.getPhotos().isEmpty()) {
                    continue;
                }
                Portfolio newP = new Portfolio();
                // Uses the first photo as the cover. Entities without photos are skipped.
                newP.setFirstImgUrl(entity1.getPhotos().get(0));
                newP.setId(entity1.getId());
                // Copies the photo list into a String array sized to the list.
                newP.setImages(entity1.getPhotos().toArray(new String[entity1.getPhotos().size()]));
                newP.setTerm(entity1.getTerm());
                newP.setYear(entity1.getYear());
                newP.setPublishTime(entity1.getLastUpdate());
                newP.setSchoolName(entity1.getCenterName());
                newP.setAvatarUrl(entity1.getOwnerUrl());
                newP.setPublishedBy(entity1.getOwnerName());
                newP.setContent(entity1.getYear() + " " + entity1.getTerm());
                newP.setPdf(entity1.getPdf());
                newPortfolios.add(newP);
            }
            portfolios.addAll(newPortfolios);
            if (portfolios != null && portfolios.size() > 0) {
            }
        }
        requestFinish();

    }

    /**
     * Fetches one page of v3 portfolios for the current child with page_size 10, using the same
     * mCurrentPage as the v2 request.
     */
    private void getPortfolio3() {
        requestCount++;
        String url = String.format("/api/portfoliov3/%1$d/student/", GlobalParams.currentChild.getId());
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", "" + mCurrentPage);
        params.put("page_size", "10");
        HttpManager.get(url, params, this, new HttpManager.OnResponse<Portfolio3>() {
            @Override
            public void onFailed(int errorCode, String message, String url) {
                super.onFailed(errorCode, message, url);
                requestFinish();
            }

            @Override
            public void onError(IOException e, String msg) {
                super.onError(e, msg);
                requestFinish();
            }

            @Override
            public Portfolio3 analyseResult(String jsonStr) {
                return JsonUtils.fromJson(jsonStr, new TypeToken<Portfolio3>() {
                }.getType());
            }

            @Override
            public void onSuccess(Portfolio3 result) {
                // A null result or empty data goes straight to requestFinish; result.getData()
                // must be non-null whenever result is.
                if (result != null && result.getData().size() > 0) {
                    handPortfolio3Rsp(result.getData());
                } else {
                    requestFinish();
                }
            }
        });
    }

    /**
     * Maps v3 beans so that name fills both term and content, session year fills year, and page
     * covers supply the images and the cover. Beans without covers are skipped, and no school name
     * is set.
     */
    private void handPortfolio3Rsp(List<Portfolio3.DataBean> portfolios3) {
        if ((portfolios3 != null && portfolios3.size() > 0)) {
            ArrayList<Portfolio> newPortfolios = new ArrayList<>();
            for (Portfolio3.DataBean entity1 : portfolios3) {
                if (entity1.getPage_covers().isEmpty()) {
                    continue;
                }
                Portfolio newP = new Portfolio();
                newP.setFirstImgUrl(entity1.getPage_covers().get(0));
                newP.setId(entity1.getId());
                newP.setImages(entity1.getPage_covers().toArray(new String[entity1.getPage_covers().size()]));
                newP.setTerm(entity1.getName());
                newP.setYear(entity1.getSession_year());
                newP.setPublishTime(entity1.getLast_update());
                newP.setAvatarUrl(entity1.getAuthor_avatar());
                newP.setPublishedBy(entity1.getCreated_by_name());
                newP.setContent(entity1.getName());
                newP.setPdf(entity1.getPdf_url());
                newPortfolios.add(newP);
            }
            portfolios.addAll(newPortfolios);
            if (portfolios != null && portfolios.size() > 0) {
            }
        }
        requestFinish();
    }

    /**
     * Orders portfolios by publish time, passing both timestamps to DateUtil.isDateOneBigger after
     * replacing T and Z with spaces; every Portfolio needs a non-null publish time.
     */
    private Comparator comparator = new Comparator() {
        public int compare(Object arg0, Object arg1) {
            Portfolio portfolio0 = (Portfolio) arg0;
            Portfolio portfolio1 = (Portfolio) arg1;
            return DateUtil.isDateOneBigger(portfolio0.getPublishTime().replace("T", " ").replace("Z", " "), portfolio1.getPublishTime().replace("T", " ").replace("Z", " "));
        }
    };

    // Refreshes the list only once every request started so far has finished.
    private void requestFinish() {
        // Each started request must reach this line exactly once, or the counts never become equal
        // and the loading dialog is not cancelled.
        requestCompletedCount++;
        LogUtils.d("xyz requestCompletedCount:" + requestCompletedCount + "requestCount:" + requestCount);
        // For example, getData raises requestCount by 3, and the third requestFinish after it
        // makes the counts equal, which triggers this block.
        if (requestCompletedCount == requestCount) {
            cancelLoadDialog();
            // The page advances once per finished batch, so after the first load a scroll to the
            // bottom requests page 2.
            mCurrentPage++;
            // Sorting interleaves entries from all three sources by publish time before the
            // adapter redraws.
            Collections.sort(portfolios, comparator);
            portfolioAdapter.notifyDataSetChanged();
            if (portfolios.size() <= 0) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }
        }
    }
}
