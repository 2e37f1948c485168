/*
 * Shows a child's outstanding invoices as a paged list, with the total outstanding and three
 * due-period amounts above it. fetchDataFromServer requests one page for currentPage.
 * analyseResult parses the amounts, the total row count and the invoices into fields and a list,
 * and onSuccess writes the labels and appends or replaces rows. Pull-to-refresh, a child change
 * and scroll paging all go through fetchDataFromServer. The refreshing flag keeps scroll paging
 * out while a refresh runs, and the failure callbacks step currentPage back so the same page is
 * asked for again.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Invoice;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.course.adapter.CourseInvoiceAdapter;
import com.zenvetia.diibear.module.finance.OutstandingDetailActivity;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MathUtil;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.zenvetia.diibear.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zenvetia.diibear.view.recyclerview.LoadingFooter;
import com.zenvetia.diibear.view.recyclerview.RecyclerViewStateUtils;

import java.io.IOException;
import java.util.ArrayList;

public class FinanceFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.lv_invoice)
    RecyclerView ptrInvoice;
    @BindView(R.id.text_total_amount)
    TextView textTotalAmount;
    @BindView(R.id.text_no_data)
    TextView textNoData;
    @BindView(R.id.tv_finance_low)
    TextView tv_finance_low;
    @BindView(R.id.tv_finance_middle)
    TextView tv_finance_middle;
    @BindView(R.id.tv_finance_high)
    TextView tv_finance_high;
    @BindView(R.id.title_bar)
    TitleBar title_bar;

    /**
     * 1-based page for the next request; failures and empty later pages step it back by one.
     */
    private int currentPage = 1;
    private final int pageSize = 10;
    /**
     * Parsed values are held here between analyseResult and onSuccess, which writes them to the
     * labels.
     */
    private String totalAmount = "0.00";
    private String pay_low;
    private String pay_middle;
    private String pay_high;
    /**
     * Server row count from the last response; scroll paging stops requesting once invoiceList
     * holds this many rows.
     */
    private int totalCount = 0;

    private CourseInvoiceAdapter invoiceAdapter;

    private ArrayList<Invoice> invoiceList = new ArrayList<>();

    public static final String BUNDLE_INVOICE = "invoiceVo";

    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;

    private boolean loadMore = true;
    /**
     * True from a pull-to-refresh until its request ends or is cut short offline.
     */
    private boolean refreshing;

    /**
     * Runs when the list is scrolled to its end; it returns early during a pull-to-refresh or
     * while the footer already shows Loading, so a repeated event is dropped.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            //第一次拉取数据 或者 数据被重置
            if (refreshing) {
                return;
            }

            // 设置文件尾出于加载状态
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(ptrInvoice);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            LogUtils.d("zkf onLoadNextPage");


            if (loadMore) {
                RecyclerViewStateUtils.setFooterViewState(act, ptrInvoice, pageSize, LoadingFooter.State.Loading, null);
                // Example: with totalCount 23 and 20 rows loaded, page 3 is requested; once all 23
                // rows are held, no further request is made. While totalCount is 0 and the list is
                // empty, this check always returns.
                if (invoiceList.size() >= totalCount) {
                    return;
                }
                // The page is advanced only past the row-count check, so the increment is skipped
                // when all rows are held.
                currentPage++;
                fetchDataFromServer();
            } else {

                //the end
                RecyclerViewStateUtils.setFooterViewState(act, ptrInvoice, pageSize, LoadingFooter.State.TheEnd, null);
            }
        }
    };


    /**
     * Fetches currentPage for the current child. When offline it shows a toast and clears the
     * refresh spinner and the refreshing flag. It does nothing when there is no child, or when
     * the id is not positive; in those cases no callback runs to clear the refresh spinner or
     * the refreshing flag.
     */
    private void fetchDataFromServer() {
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            refresh.setRefreshing(false);
            refreshing = false;
            return;
        }

        if (GlobalParams.currentChild == null) {
            return;
        }
        long studentId = GlobalParams.currentChild.getId();
        if (studentId <= 0) {
            return;
        }

        // Query parameters for the request; studentId is the positive id checked above.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("size", String.valueOf(pageSize));
        params.put("student", String.valueOf(studentId));


        HttpManager.get("/api/invoice/", params, this, new HttpManager.OnResponse<ArrayList<Invoice>>() {

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
                refresh.setRefreshing(false);
                refreshing = false;

            }

            @Override
            public void onError(IOException error, String msg) {
                super.onError(error, msg);
                // Steps back the page that scroll paging advanced, so the next scroll asks for it
                // again; example: a failed page 3 sets currentPage to 2, and the next scroll
                // increments it back to 3. Page 1 is not stepped below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                refresh.setRefreshing(false);
                refreshing = false;

            }

            @Override
            public void onFailed(int code, String errMsg, String msg) {
                super.onFailed(code, errMsg, msg);
                if (currentPage > 1) {
                    currentPage--;
                }
                refresh.setRefreshing(false);
                refreshing = false;

            }

            @Override
            public ArrayList<Invoice> analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();

                ArrayList<Invoice> invoices = new ArrayList<>();
                pay_low = "0.0";
                pay_middle = "0.0";
                pay_high = "0.0";
                if (jsonObject.has("due_30")) {
                    // Each due amount is shown as String.valueOf of the double, e.g. 120.5 becomes
                    // "120.5"; a missing key shows "0.00".
                    pay_low = String.valueOf(jsonObject.get("due_30").getAsDouble());
                } else {
                    pay_low = "0.00";
                }

                if (jsonObject.has("due_60")) {
                    pay_middle = String.valueOf(jsonObject.get("due_60").getAsDouble());
                } else {
                    pay_middle = "0.00";
                }

                if (jsonObject.has("due_60m")) {
                    pay_high = String.valueOf(jsonObject.get("due_60m").getAsDouble());
                } else {
                    pay_high = "0.00";
                }
                if (jsonObject.has("results")) {
                    JsonArray jsonArray = jsonObject.get("results").getAsJsonArray();
                    for (JsonElement jsonElement : jsonArray) {
                        Invoice result1 = JsonUtils.fromJson(jsonElement, Invoice.class);
                        // A null parse result is skipped rather than added to the list.
                        if (result1 != null) {
                            invoices.add(result1);
                        }
                    }
                }

                if (jsonObject.has("count")) {
                    // Kept from the previous response when the key is absent.
                    totalCount = jsonObject.get("count").getAsInt();
                }
                // A missing total resets the shown amount to "0.00" rather than keeping the
                // previous one.
                if (jsonObject.has("total_amount_outsanding")) {
                    totalAmount = MathUtil.formatNumber(jsonObject.get("total_amount_outsanding").getAsDouble());
                } else {
                    totalAmount = "0.00";
                }
                LogUtils.d(result);

                return invoices;
            }

            @Override
            public void onSuccess(ArrayList<Invoice> invoices) {
                textTotalAmount.setText(totalAmount);
                tv_finance_high.setText(pay_high);
                tv_finance_middle.setText(pay_middle);
                tv_finance_low.setText(pay_low);

                if (invoices != null && invoices.size() > 0) {
                    // The list is cleared when the first page returns rows. An empty first-page
                    // response clears the old rows in the else branch.
                    if (currentPage == 1) {
                        invoiceList.clear();
                    }
                    invoiceList.addAll(invoices);
                    invoiceAdapter.notifyDataSetChanged();

                    refresh.setRefreshing(false);
                } else {
                    // An empty later page steps the page number back, so a later scroll asks for
                    // the same page again. An empty first page clears the rows left from before.
                    if (currentPage > 1) {
                        currentPage--;
                    } else {
                        invoiceList.clear();
                        invoiceAdapter.notifyDataSetChanged();
                    }
                }
                // The empty-state text is only made visible here, when no rows remain.
                if (invoiceList.size() == 0) {
                    textNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_outstanding_balance;
    }

    @Override
    protected void onBindFinish() {
        title_bar.setVisibility(View.GONE);
        MobclickAgentHelper.pageFinanceInfo();
        initWidgetProperty();
        fetchDataFromServer();
    }

    protected void initWidgetProperty() {
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_green_color));
        ptrInvoice.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));

        invoiceAdapter = new CourseInvoiceAdapter(invoiceList);
        ptrInvoice.setAdapter(invoiceAdapter);
        ptrInvoice.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.VERTICAL));

        invoiceAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(act, OutstandingDetailActivity.class);
                // position indexes invoiceList directly; the row goes to the detail screen as a
                // Parcelable extra under BUNDLE_INVOICE.
                intent.putExtra(BUNDLE_INVOICE, (Parcelable) invoiceList.get(position));
                startActivity(intent);
            }
        });

        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(invoiceAdapter);
        //添加监听器
        ptrInvoice.addOnScrollListener(mOnScrollListener);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set first so scroll events during the refresh are ignored; currentPage and
                // totalCount restart so the first-page response replaces the list.
                refreshing = true;

                currentPage = 1;
                totalCount = 0;
                fetchDataFromServer();
                // The list is not cleared here; old rows stay visible until the first-page
                // response replaces them.
                invoiceAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onChildChanged() {
        // Unlike pull-to-refresh, the rows are dropped at once, so the previous child's rows
        // disappear before the new child's page arrives.
        currentPage = 1;
        invoiceList.clear();
        fetchDataFromServer();
        invoiceAdapter.notifyDataSetChanged();
    }
}
