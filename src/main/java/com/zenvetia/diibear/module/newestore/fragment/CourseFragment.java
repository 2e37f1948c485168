/*
 * Lists the user's course purchase orders page by page, with pull-to-refresh and load-more, and
 * opens an order's detail screen on tap. getAllData requests page_size orders for the current
 * page. A refresh replaces dataList and a load-more appends to it; the adapter, built on that same
 * list, is notified after each change. Load-more is turned off once the server returns no next
 * link or an empty page, and the next refresh turns it back on. A PaySuccessEvent starts a refresh
 * from the first page.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.CourseOrder;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.CourseOrderDetailActivity;
import com.zenvetia.diibear.module.newestore.adapter.CourseListAdapter;
import com.zenvetia.diibear.module.newestore.event.PaySuccessEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment {
    /**
     * Latest instance from newInstance; each call overwrites it.
     */
    private static CourseFragment fragment;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    private List<CourseOrder.ResultsBean> dataList = new ArrayList<>();
    private CourseListAdapter goodListAdapter;
    /**
     * One-based page number sent with each request. A refresh resets it to 1, and a load-more
     * raises it before its request.
     */
    private int page = 1;
    private int page_size = 10;

    public static CourseFragment newInstance() {
        fragment = new CourseFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estore_course;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        // The first load is a refresh, so its results replace the list and the refresh spinner is
        // the one finished.
        getAllData(true);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The adapter is given dataList itself; getAllData edits that list and then notifies the
        // adapter.
        goodListAdapter = new CourseListAdapter(R.layout.item_parent_course, dataList, getActivity());
        rvList.setAdapter(goodListAdapter);
        rvList.setLayoutManager(layoutManager);
        goodListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseOrder.ResultsBean item = (CourseOrder.ResultsBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseOrderDetailActivity.class);
                // The whole order bean is passed under the key "bean".
                intent.putExtra("bean", item);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                // Re-enabled because an earlier last page or empty result may have turned
                // load-more off.
                refreshLayout.setEnableLoadmore(true);
                getAllData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request, so the first load-more goes from page 1
                // to 2 and asks for page=2 with page_size=10.
                page++;
                getAllData(false);
            }
        });
    }

    private void getAllData(boolean isRefresh) {

        ArrayMap<String, String> params = new ArrayMap<>();
        // These filter values are the same for every page; only page and page_size vary.
        params.put("detail", "1");
        params.put("order_type", "1");
        params.put("order_status", "1");
        params.put("page", page + "");
        params.put("page_size", page_size + "");
        HttpManager.get("/api/estore/purchase-order/", params, getActivity(), new HttpManager.OnResponse<CourseOrder>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened here is closed in onSuccess, onFailed and onCompleted.
                showLoadDialog();
            }

            @Override
            public void onSuccess(CourseOrder result) {
                cancelLoadDialog();
                if (isRefresh) {
                    if (result != null && result.getResults() != null && result.getResults().size() > 0) {
                        dataList.clear();
                        dataList.addAll(result.getResults());
                        for (CourseOrder.ResultsBean bean : dataList) {
                            // Each order keeps its first product in orderProductsBean; this
                            // assumes order_products has at least one entry.
                            bean.setOrderProductsBean(bean.getOrder_products().get(0));
                        }
                        goodListAdapter.notifyDataSetChanged();
                        // An empty next link means this was the last page, so load-more is
                        // switched off.
                        if (StringUtil.isEmpty(result.getNext())) {
                            refreshLayout.setEnableLoadmore(false);
                        }
                    } else {
                        // No results on refresh: the old rows are cleared, the empty view is
                        // attached and load-more is turned off.
                        dataList.clear();
                        goodListAdapter.setEmptyView(getEmptyView());
                        goodListAdapter.notifyDataSetChanged();
                        refreshLayout.setEnableLoadmore(false);
                    }
                } else {
                    if (result != null) {
                        if (result.getResults() != null && result.getResults().size() > 0) {
                            dataList.addAll(result.getResults());
                            // The loop runs over the whole list, so orders from earlier pages have
                            // their first product set again along with the new ones.
                            for (CourseOrder.ResultsBean bean : dataList) {
                                bean.setOrderProductsBean(bean.getOrder_products().get(0));
                            }
                            goodListAdapter.notifyDataSetChanged();
                            if (StringUtil.isEmpty(result.getNext())) {
                                refreshLayout.setEnableLoadmore(false);
                            }

                        } else {
                            // An empty page or a null result on load-more ends paging.
                            refreshLayout.setEnableLoadmore(false);

                        }
                    } else {
                        refreshLayout.setEnableLoadmore(false);
                    }

                }


            }

            @Override
            public void onFailed(int code, String message, String detail) {
                super.onFailed(code, message, detail);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                // Stops the spinner that started the call: the refresh spinner when isRefresh is
                // true, the load-more spinner otherwise.
                if (isRefresh)
                    refreshLayout.finishRefreshing();
                else refreshLayout.finishLoadmore();
            }

            @Override
            public CourseOrder analyseResult(String result) {
                // Logs the raw body at error level under the tag mcl before parsing it.
                Log.e("mcl", result);
                return JsonUtils.fromJson(result, CourseOrder.class);
            }

        });

    }
        private View getEmptyView () {
            // Uses a different empty layout from the favourites list, and inflates a new view each
            // time.
            View view = LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
            return view;

        }

    /**
     * Runs on the main thread; startRefresh triggers the onRefresh listener above, which resets
     * page to 1 and reloads from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPay(PaySuccessEvent event) {
        refreshLayout.startRefresh();
    }
}
