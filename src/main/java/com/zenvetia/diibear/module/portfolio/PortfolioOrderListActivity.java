/*
 * Shows the current child's portfolio orders as a paged list with pull-to-refresh and load-more.
 * onBindFinish loads page 1 and then wires both gestures, and every load goes through initData. On
 * success, showData merges the returned page into detailList and either builds or updates the
 * adapter. The page field is shared by the gesture handlers and the request callbacks: onCompleted
 * steps it back when a later page failed and ends both refresh indicators. A PaySuccessEvent
 * delivered on the main thread starts a refresh of the layout.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.LayoutInflater;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.PortfolioOrderListBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.event.PaySuccessEvent;
import com.zenvetia.diibear.module.portfolio.adapter.PortfolioOrderAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PortfolioOrderListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * One-based page number sent as the "page" parameter. It is reset to 1 on refresh, raised on
     * load-more, and lowered again by onCompleted when a later page does not load.
     */
    private int page = 1;//页码
    private int page_size = 10;//一页10条
    /**
     * Accumulates every loaded page. This same list instance is handed to the adapter, so clearing
     * or adding here changes what the adapter holds.
     */
    private List<PortfolioOrderListBean.OrderListBean> detailList = new ArrayList<>();
    /**
     * Created on the first successful showData and reused after that.
     */
    private PortfolioOrderAdapter goodListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio_order_list;
    }


    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The first load runs with page still 1, before the refresh listener is registered.
        initData();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 makes showData clear the accumulated rows before adding the
                // fresh ones.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request is sent. If the request fails, the counter
                // is stepped back when the request completes.
                page++;
                initData();
            }
        });
    }

    private void showData(PortfolioOrderListBean bean) {
        // Page 1 means a fresh load. For example, after three pages of 10, a refresh drops all 30
        // rows and keeps only the 10 new ones.
        if (page == 1) {
            detailList.clear();
        }
        List<PortfolioOrderListBean.OrderListBean> order_list = bean.getOrder_list();
        // A null order_list leaves the existing rows untouched.
        if (order_list != null) {
            detailList.addAll(order_list);
        }
        // The first response builds the adapter and sets up the RecyclerView. Later responses pass
        // the same list back and redraw.
        if (goodListAdapter == null) {
            goodListAdapter = new PortfolioOrderAdapter(R.layout.activity_portfolio_order_list_detail_item, detailList, act);
            rvList.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            rvList.setNestedScrollingEnabled(false);
            rvList.setFocusable(false);
            rvList.setAdapter(goodListAdapter);
        } else {
            goodListAdapter.setNewData(detailList);
            goodListAdapter.notifyDataSetChanged();
        }
        // The empty view is set only when page 1 comes back with no rows. An empty later page just
        // leaves the list as it was.
        if (page == 1) {
            if (detailList != null && detailList.isEmpty()) {
                goodListAdapter.setEmptyView(getEmptyView());
                goodListAdapter.notifyDataSetChanged();
            }
        }

    }

    // 显示没数据的页面
    private View getEmptyView() {
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
        return view;
    }


    private void initData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // GlobalParams.currentChild must already be set before this request is built, because its
        // id is read here.
        map.put("student_id", GlobalParams.currentChild.getId() + "");
        map.put("page", page + "");
        map.put("page_size", page_size + "");
        // Records the page this request asked for, so onCompleted can tell whether page has
        // changed since, for example through a refresh.
        final int requestedPage = page;
        HttpManager.get("/api/portfoliov6/student_order/", map, act, new HttpManager.OnResponse<PortfolioOrderListBean>() {
            // Set per request, and only once a non-null bean has reached showData.
            private boolean loaded;

            @Override
            public PortfolioOrderListBean analyseResult(String result) {
                PortfolioOrderListBean bean = JsonUtils.fromJson(result, PortfolioOrderListBean.class);
                return bean;
            }

            @Override
            public void onSuccess(PortfolioOrderListBean data) {
                // A null parse result skips showData, so the list stays as it is and the page
                // counter is stepped back in onCompleted.
                if (data != null) {
                    loaded = true;
                    showData(data);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The page is stepped back only for a failed request for page 2 or later whose
                // page is still current. Example: page is 2, load-more raises it to 3, the request
                // fails, and page returns to 2, so the next load-more asks for 3 again. If a
                // refresh has meanwhile set page to 1, nothing changes.
                if (!loaded && requestedPage > 1 && page == requestedPage) {
                    page = requestedPage - 1;
                }
                // Both indicators are ended whichever gesture started the request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(PaySuccessEvent event) {
        refreshLayout.startRefresh();

    }
}
