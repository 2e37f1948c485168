/*
 * Shows a child's credit and deposit records as one paged list with sticky headers,
 * pull-to-refresh and load-on-scroll. Each load bumps a generation number and fires two requests
 * for the same page and size, one for credits and one for deposits. Each response tags its rows
 * with a type and appends them to the shared list. requestFinish counts completions of the current
 * generation and, only after both have finished, sorts the list, passes both totals to the adapter
 * and redraws. Refresh, a child change and scroll paging all go through getDataFromServer, which
 * resets the count before the requests start.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.CreditRsp;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.course.adapter.CourseICreditsAdapter;
import com.zenvetia.diibear.module.finance.CreditsDetailActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.zenvetia.diibear.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zenvetia.diibear.view.recyclerview.LoadingFooter;
import com.zenvetia.diibear.view.recyclerview.RecyclerViewStateUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CreditsFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.lv_invoice)
    RecyclerView ptrInvoice;
    @BindView(R.id.text_no_data)
    TextView textNoData;
    /**
     * Builds sticky headers from invoiceAdapter; its cached headers are invalidated in
     * requestFinish after each load so they match the re-sorted rows.
     */
    private StickyRecyclerHeadersDecoration headersDecor;


    /**
     * 1-based page sent to both endpoints; scroll paging increments it, and refresh or a child
     * change sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Rows asked for per page from each endpoint, so one page can add up to 20 rows to the list.
     */
    private final int pageSize = 10;

    private CourseICreditsAdapter invoiceAdapter;

    public static final String BUNDLE_INVOICE = "invoiceVo";

    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;

    /**
     * Gates scroll paging: while true, a bottom-of-list event requests the next page; otherwise
     * the footer is set to its end state.
     */
    private boolean loadMore = true;

    /**
     * Fires when the list is scrolled to its end; the footer's Loading state acts as the busy
     * flag, so a second event during a load is dropped.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // 设置文件尾出于加载状态
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(ptrInvoice);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            LogUtils.d("zkf onLoadNextPage");


            if (loadMore) {
                RecyclerViewStateUtils.setFooterViewState(act, ptrInvoice, pageSize, LoadingFooter.State.Loading, null);
                // Pages advance together on both endpoints; example: from page 1 this makes both
                // requests ask for page=2&size=10.
                currentPage++;
                getDataFromServer();
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(act, ptrInvoice, pageSize, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_credits;
    }




    /**
     * Shared target of both responses: deposit rows carry type 0 and credit rows type 1. The
     * adapter reads this same list, and changes to it reach the screen with the next notify.
     */
    private List<CreditRsp.ResultsBean> mCreditsList = new ArrayList<>();
    /**
     * Totals from the last parsed credit and deposit responses, handed to the adapter together
     * once a load completes.
     */
    private int mCreditsTotal = 0;
    private int mDepositTotal = 0;
    @Override
    protected void onBindFinish() {
        MobclickAgentHelper.pageFinanceInfo();
        initWidgetProperty();
        getDataFromServer();
    }
    /**
     * Counts finished requests of the current load; the list is only sorted and shown once this
     * reaches 2.
     */
    private int requestCompletedCount;
    /**
     * Identifies the current load. Responses that belong to an earlier load are ignored.
     */
    private int requestGeneration;
    private void getDataFromServer() {
        // The count must be reset before the requests start. The generation is bumped so any
        // callback still pending from a previous load fails its generation check, and then neither
        // adds rows nor counts as finished.
        requestCompletedCount = 0;
        requestGeneration++;
        getCreditData();
        getDespositData();
    }

    protected void initWidgetProperty() {
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_green_color));
        ptrInvoice.setLayoutManager(new LinearLayoutManager(act,LinearLayoutManager.VERTICAL,false));

        // The adapter keeps this list reference, so later changes to mCreditsList show up after a
        // notify.
        invoiceAdapter = new CourseICreditsAdapter(mCreditsList);
        headersDecor = new StickyRecyclerHeadersDecoration(invoiceAdapter);
        ptrInvoice.addItemDecoration(headersDecor);

        ptrInvoice.setAdapter(invoiceAdapter);
        ptrInvoice.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.VERTICAL));

        invoiceAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(act, CreditsDetailActivity.class);
                // position indexes mCreditsList directly; the row is cast to Parcelable to travel
                // as an Intent extra under BUNDLE_INVOICE.
                intent.putExtra(BUNDLE_INVOICE, (Parcelable) mCreditsList.get(position));
                startActivity(intent);
            }
        });

        // The header/footer wrapper replaces invoiceAdapter as the RecyclerView's adapter; the
        // loading footer that scroll paging and requestFinish read lives in it.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(invoiceAdapter);
        ptrInvoice.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        //添加监听器
        ptrInvoice.addOnScrollListener(mOnScrollListener);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                // Clearing and notifying before the new requests empties the screen at once, so
                // old rows are not shown while the reload runs.
                mCreditsList.clear();
                invoiceAdapter.notifyDataSetChanged();
                getDataFromServer();
            }
        });
    }

    @Override
    public void onChildChanged() {
        // Unlike pull-to-refresh, the adapter is not notified here; the emptied list is only
        // redrawn when requestFinish runs for the new load.
        currentPage = 1;
        mCreditsList.clear();
        getDataFromServer();
    }

    private void getDespositData() {

        // Deposit page for the current child; example: child 42 on page 2 requests
        // /api/deposit/?student=42&page=2&size=10.
        HttpManager.get(String.format("/api/deposit/?student=%1$d&page=%2$d&size=%3$d", GlobalParams.currentChild.getId(), currentPage, pageSize), this, new HttpManager.OnResponse<List<CreditRsp.ResultsBean>>() {
            // Captured when the callback is created, i.e. the generation of the load that started
            // this request.
            private final int generation = requestGeneration;

            @Override
            public List<CreditRsp.ResultsBean> analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                // The total is kept even when the response has no results array; in that case null
                // is returned and onSuccess adds nothing.
                if (jsonObject.has("total_deposit")) {
                    mDepositTotal = jsonObject.get("total_deposit").getAsInt();
                }
                if (jsonObject.has("results")) {
                    CreditRsp.ResultsBean[] resultsBeans = JsonUtils.fromJson(jsonObject.get("results").getAsJsonArray(), CreditRsp.ResultsBean[].class);
                    List<CreditRsp.ResultsBean> resultsBeanList = Arrays.asList(resultsBeans);
                    return resultsBeanList;
                }
                return null;
            }

            @Override
            public void onSuccess(List<CreditRsp.ResultsBean> resultsBeans) {
                if (generation != requestGeneration) return;
                if (resultsBeans != null && resultsBeans.size() > 0) {
                    // Type 0 marks deposits, which the sort in requestFinish places before
                    // credits.
                    for (CreditRsp.ResultsBean bean : resultsBeans) bean.setType(0);
                    mCreditsList.addAll(resultsBeans);

                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Completions from an older load are not counted, so a stale response cannot
                // finish the current load early.
                if (generation == requestGeneration) requestFinish();
            }
        });
    }

    private void getCreditData() {
        // Credit page for the same child, page and size as the deposit request.
        HttpManager.get(String.format("/api/credit/?student=%1$d&page=%2$d&size=%3$d", GlobalParams.currentChild.getId(), currentPage, pageSize), this, new HttpManager.OnResponse<List<CreditRsp.ResultsBean>>() {
            private final int generation = requestGeneration;

            @Override
            public List<CreditRsp.ResultsBean> analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                if (jsonObject.has("total_credit_and_advance_payments")) {
                    mCreditsTotal = jsonObject.get("total_credit_and_advance_payments").getAsInt();
                }
                if (jsonObject.has("results")) {
                    CreditRsp.ResultsBean[] resultsBeans = JsonUtils.fromJson(jsonObject.get("results").getAsJsonArray(), CreditRsp.ResultsBean[].class);
                    List<CreditRsp.ResultsBean> resultsBeanList = Arrays.asList(resultsBeans);
                    return resultsBeanList;
                }
                return null;
            }

            @Override
            public void onSuccess(List<CreditRsp.ResultsBean> resultsBeans) {
                if (generation != requestGeneration) return;
                if (resultsBeans != null && resultsBeans.size() > 0) {
                    // Type 1 marks credits, so they sort after deposit rows.
                    for (CreditRsp.ResultsBean bean : resultsBeans) bean.setType(1);
                    mCreditsList.addAll(resultsBeans);

                }


            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (generation == requestGeneration) requestFinish();
            }
        });
    }

    /**
     * Runs once per completed request of the current load and acts only on the second, whichever
     * endpoint finishes last.
     */
    private void requestFinish() {
        requestCompletedCount++;
        if (requestCompletedCount == 2) {
            // Collections.sort is stable, so rows keep their arrival order within each type.
            // Example: credits [C1, C2] arriving before deposits [D1] give [C1, C2, D1], sorted to
            // [D1, C1, C2]. The whole list is re-sorted on every page, so deposits from a later
            // page also move ahead of credits loaded earlier.
            Collections.sort(mCreditsList, new Comparator<CreditRsp.ResultsBean>() {
                @Override
                public int compare(CreditRsp.ResultsBean resultsBean, CreditRsp.ResultsBean resultsBean1) {
                    if (resultsBean.getType()>resultsBean1.getType()){
                        return 1;
                    }else if (resultsBean.getType()<resultsBean1.getType()){
                        return -1;
                    }
                    return 0;
                }
            });
            //完成
            refresh.setRefreshing(false);
            invoiceAdapter.setTotal(mDepositTotal,mCreditsTotal);
            // Headers are invalidated before the notify so the redraw computes them from the
            // re-sorted list.
            headersDecor.invalidateHeaders();
            invoiceAdapter.notifyDataSetChanged();
            // A finished page load lets the next bottom-of-list event load the following page.
            if (RecyclerViewStateUtils.getFooterViewState(ptrInvoice) == LoadingFooter.State.Loading)
                ((LoadingFooter) mHeaderAndFooterRecyclerViewAdapter.getFooterView()).setState(LoadingFooter.State.Normal);
        }
    }
}
