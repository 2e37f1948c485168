/*
 * Lists the current child's unpaid invoices page by page, with pull-down refresh and pull-up
 * load-more, and shows the outstanding total plus three due amounts. fetchDataFromServer is the
 * single request path: onBindFinish, the refresh listener and child changes adjust currentPage and
 * totalCount, then call it. analyseResult fills the amount fields and totalCount from the
 * response. onSuccess copies those values to the text views and merges the page into invoiceList,
 * which the adapter shares. Tapping an invoice opens OutstandingDetailActivity with that invoice
 * as a parcelable extra.
 */
package com.zenvetia.diibear.module.finance;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Invoice;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.finance.adapter.InvoiceAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.util.MathUtil;
import com.zenvetia.diibear.util.MobclickAgentHelper;
import com.zenvetia.diibear.util.PromptManager;

import java.util.ArrayList;

public class OutstandingBalanceActivity extends BaseActivity {

    /**
     * Intent extra key under which the tapped invoice is passed on.
     */
    public static final String BUNDLE_INVOICE = "invoiceVo";

    @BindView(R.id.lv_invoice)
    PullToRefreshListView ptrInvoice;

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

    /**
     * One-based number of the last requested page. It advances before a load-more request and
     * steps back when that request fails or returns nothing.
     */
    private int currentPage = 1;
    private final int pageSize = 10;
    private String totalAmount = "0.00";
    /**
     * Total number of invoices the server reports; pull-up stops loading once invoiceList holds
     * that many.
     */
    private int totalCount = 0;
    /**
     * Due amounts set in analyseResult and written to their text views in onSuccess.
     */
    private String pay_low;
    private String pay_middle;
    private String pay_high;


    private InvoiceAdapter invoiceAdapter;
    private ArrayList<Invoice> invoiceList = new ArrayList<>();

    @Override
    protected void onBindFinish() {
        MobclickAgentHelper.pageFinanceInfo();
        initWidgetProperty();
        fetchDataFromServer();
    }

    protected void initWidgetProperty() {
        ptrInvoice.setMode(PullToRefreshBase.Mode.BOTH);
        ptrInvoice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, and the old rows stay visible until onSuccess
                // clears them for the new first page.
                currentPage = 1;
                totalCount = 0;
                fetchDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With totalCount 23 and pages of 10, pull-ups request pages 2 and 3. Once 23 rows
                // are held, any further pull-up only ends the refresh animation.
                if (invoiceList.size() >= totalCount) {
                    refreshComplete();
                    return;
                }
                currentPage++;
                fetchDataFromServer();
            }
        });
        invoiceAdapter = new InvoiceAdapter(invoiceList);
        ptrInvoice.setAdapter(invoiceAdapter);
        ptrInvoice.setEmptyView(textNoData);
        ptrInvoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list reports positions one higher than the data index, so position 1 opens
                // the first invoice, and positions outside the data, such as 0, are ignored.
                int index = position - 1;
                if (index > invoiceList.size() - 1 || index < 0) {
                    return;
                }
                Intent intent = new Intent(act, OutstandingDetailActivity.class);
                intent.putExtra(BUNDLE_INVOICE, (Parcelable) invoiceList.get(index));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onChildChanged() {
        // Empties the list at once, so the previous child's invoices are gone before the new
        // child's first page loads.
        currentPage = 1;
        invoiceList.clear();
        invoiceAdapter.notifyDataSetChanged();
        fetchDataFromServer();
    }

    /**
     * 分页获取当前孩子的未缴账单及欠款汇总
     */
    private void fetchDataFromServer() {
        // Each early return still ends the refresh, so the pull indicator does not keep spinning.
        if (!CommonUtils.isNetworkConnected()) {
            PromptManager.showToast(R.string.open_network);
            refreshComplete();
            return;
        }
        if (GlobalParams.currentChild == null) {
            refreshComplete();
            return;
        }
        long studentId = GlobalParams.currentChild.getId();
        // A non-positive child id is treated like no child, and nothing is requested.
        if (studentId <= 0) {
            refreshComplete();
            return;
        }
        ArrayMap<String, String> requestParam = new ArrayMap<>();
        requestParam.put("page", String.valueOf(currentPage));
        requestParam.put("size", String.valueOf(pageSize));
        requestParam.put("student", String.valueOf(studentId));

        HttpManager.get("/api/invoice/", requestParam, this, new HttpManager.OnResponse<ArrayList<Invoice>>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
                refreshComplete();
            }

            @Override
            public void onFailed(int code, String message, String errorMsg) {
                super.onFailed(code, message, errorMsg);
                // Undoes the increment made by a failed load-more, so the next pull-up asks for
                // the same page again.
                if (currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public ArrayList<Invoice> analyseResult(String response) {
                JsonObject objJson = new JsonParser().parse(response).getAsJsonObject();
                ArrayList<Invoice> tempList = new ArrayList<>();
                pay_low = "0.0";
                pay_middle = "0.0";
                pay_high = "0.0";
                // A missing due field becomes "0.00", while a present one goes through
                // String.valueOf, so a due_30 of 12.5 shows as "12.5". The total amount goes
                // through MathUtil.formatNumber instead.
                if (objJson.has("due_30")) {
                    pay_low =String.valueOf( objJson.get("due_30").getAsDouble());
                }
                else {
                    pay_low =  "0.00";
                }
                if (objJson.has("due_60")) {
                    pay_middle =String.valueOf(objJson.get("due_60").getAsDouble());
                }
                else {
                    pay_middle = "0.00";
                }
                if (objJson.has("due_60m")) {
                    pay_high = String.valueOf(objJson.get("due_60m").getAsDouble());
                }
                else {
                    pay_high =  "0.00";
                }
                if (objJson.has("results")) {
                    JsonArray arr = objJson.get("results").getAsJsonArray();
                    for (JsonElement ele : arr) {
                        Invoice childInfo = JsonUtils.fromJson(ele, Invoice.class);
                        if (childInfo != null) {
                            tempList.add(childInfo);
                        }
                    }
                }

                // totalCount keeps its previous value when the response has no "count".
                if (objJson.has("count")) {
                    totalCount = objJson.get("count").getAsInt();
                }

                if (objJson.has("total_amount_outsanding")) {
                    totalAmount = MathUtil.formatNumber(objJson.get("total_amount_outsanding").getAsDouble());
                } else {
                    totalAmount = "0.00";
                }
                LogUtils.d(response);
                return tempList;
            }

            @Override
            public void onSuccess(ArrayList<Invoice> result) {
                textTotalAmount.setText(totalAmount);
                tv_finance_high.setText(pay_high);
                tv_finance_low.setText(pay_low);
                tv_finance_middle.setText(pay_middle);
                // A first-page result replaces the list and later pages are appended. An empty
                // later page steps currentPage back so that page is requested again on the next
                // pull-up.
                if (currentPage == 1) {
                    invoiceList.clear();
                    invoiceAdapter.notifyDataSetChanged();
                }
                if (result != null && result.size() > 0) {
                    invoiceList.addAll(result);
                    invoiceAdapter.notifyDataSetChanged();
                } else {
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
            }
        });
    }

    /**
     * Posting defers onRefreshComplete to the list's message queue, so it runs after the current
     * callback returns, including when it is called from inside the refresh listener.
     */
    private void refreshComplete() {
        ptrInvoice.post(new Runnable() {
            @Override
            public void run() {
                ptrInvoice.onRefreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outstanding_balance;
    }
}
