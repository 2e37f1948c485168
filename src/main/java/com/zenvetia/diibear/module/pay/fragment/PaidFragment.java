/*
 * Shows a paged list of paid invoices for the current child, fetched from /api/invoice/ and
 * appended to mList, which OrderAdapter displays. A pull-to-refresh gesture or a fling past the
 * last row starts getDataFromServer. That call sets isQuerying and shows a load dialog until
 * onCompleted. handlerPaidRsp copies each result into an Order and advances mCurrentPage while the
 * server reports a next page. refreshData clears the list and restarts at page 1; it runs on pull,
 * on a deferred setNeedFresh request, and when the child changes.
 */
package com.zenvetia.diibear.module.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.model.OrderDetail;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.pay.PaidDetailActivity;
import com.zenvetia.diibear.module.pay.adapter.OrderAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.MyItemClickListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

public class PaidFragment extends BaseFragment implements MyItemClickListener {
    @BindView(R.id.ptr_frame)
    PtrFrameLayout mPullToRefreshFrame;
    @BindView(R.id.rv_paid)
    RecyclerView mRecyclerView;

    private OrderAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set by refreshData so that the next onCompleted also closes the pull-to-refresh header.
     */
    private boolean isRefreshing = false;
    /**
     * Raised in onScrolled when the last row is visible during a downward scroll, then consumed
     * and cleared once scrolling goes idle.
     */
    private boolean isScrollDown = false;
    private boolean isQuerying = false;
    /**
     * True only while the last response carried a non-empty next link; it gates loading further
     * pages on scroll.
     */
    private boolean hasNext = false;
    /**
     * A refresh requested while the inherited pause flag is set, carried out later in onResume.
     */
    private boolean needFresh = false;

    /**
     * The adapter is built on this same list, so every add or clear here must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Order> mList = new ArrayList<>();
    /**
     * The 1-based page number sent as "page"; it moves forward only after a response that reports
     * another page.
     */
    private int mCurrentPage = 1;
    private static final int PAGE_SIZE = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paid;
    }

    @Override
    protected void onBindFinish() {
        // Widgets must exist before the first request, because onCompleted touches
        // mPullToRefreshFrame and handlerPaidRsp notifies mAdapter.
        initWidgetProperty();
        getData();
    }

    protected void initWidgetProperty() {
        MaterialHeader header = new MaterialHeader(act);
        header.setPadding(0, 20, 0, 20);
        header.setPtrFrameLayout(mPullToRefreshFrame);
        mPullToRefreshFrame.setLoadingMinTime(1000);
        mPullToRefreshFrame.setDurationToCloseHeader(300);
        mPullToRefreshFrame.setHeaderView(header);
        mPullToRefreshFrame.addPtrUIHandler(header);
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, so mid-list
                // swipes still scroll the content.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // While a page request is running, the header is closed at once rather than
                // starting an overlapping request.
                if (!isQuerying) {
                    if (Utils.isNetworkConnected()) {
                        refreshData();
                    } else {
                        showToast(R.string.open_network);
                        // Every branch must call refreshComplete, or the header stays open with
                        // nothing left to close it.
                        frame.refreshComplete();
                    }
                } else {
                    frame.refreshComplete();
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mAdapter = new OrderAdapter(act, mList);
        mAdapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(act);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads only once the fling ends, and the flag is cleared either
                // way, so one gesture starts at most one request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollDown) {
                    if (!isQuerying && hasNext && Utils.isNetworkConnected()) {
                        getDataFromServer();
                    }
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 10 rows loaded, position 9 equals 10 - 1, and a positive dy means the list
                // was pushed further toward its end.
                if (((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1 && dy > 0) {
                    isScrollDown = true;
                }
            }
        });
    }

    protected void getData() {
        // The initial load is skipped without any message when there is no network.
        if (Utils.isNetworkConnected()) {
            getDataFromServer();
        }
    }

    private void getDataFromServer() {
        isQuerying = true;
        showLoadDialog();

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", "" + mCurrentPage);
        params.put("size", "" + PAGE_SIZE);
        // GlobalParams.currentChild must be non-null here, since its id selects whose invoices are
        // fetched.
        params.put("student", String.valueOf(GlobalParams.currentChild.getId()));
        params.put("paid", String.valueOf(true));

        HttpManager.get("/api/invoice/", params, PaidFragment.this, new HttpManager.OnResponse<NetworkBean.GetOrderRsp>() {

            @Override
            public void onCompleted() {
                // Only refresh-started requests close the header; plain page loads leave it alone.
                if (isRefreshing) {
                    isRefreshing = false;
                    mPullToRefreshFrame.refreshComplete();
                }
                // isQuerying is set when a request starts and cleared here, so overlapping page
                // requests are not started.
                isQuerying = false;
                cancelLoadDialog();
            }

            @Override
            public NetworkBean.GetOrderRsp analyseResult(String json) {
                // The raw JSON body is parsed into GetOrderRsp before onSuccess receives it.
                return JsonUtils.fromJson(json, NetworkBean.GetOrderRsp.class);
            }

            @Override
            public void onSuccess(NetworkBean.GetOrderRsp o) {
                handlerPaidRsp(o);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes mList directly, which matches the adapter's rows because both share
        // the same list.
        bundle.putSerializable("paidOrderVo", mList.get(position));
        Intent intent = new Intent(act, PaidDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void handlerPaidRsp(NetworkBean.GetOrderRsp rsp) {
        ArrayList<Order> list = new ArrayList<>();
        // Each server invoice is copied field by field into the app's Order model, with its line
        // items converted to OrderDetail.
        for (NetworkBean.Order item : rsp.results) {
            Order paidOrderVo = new Order();
            paidOrderVo.setAutoGenerated(item.auto_generated);
            paidOrderVo.setBalance(item.balance);
            paidOrderVo.setCenter(item.center);
            paidOrderVo.setDateCreated(item.date_created);
            paidOrderVo.setDateDue(item.date_due);
            paidOrderVo.setDescription(item.description);
            paidOrderVo.setId(item.id);
            paidOrderVo.setInvoiceNo(item.invoice_no);
            paidOrderVo.setOriginBalance(item.origin_balance);
            paidOrderVo.setVoidRemarks(item.void_remarks);
            paidOrderVo.setDateGenerated(item.date_generated);
            paidOrderVo.setPaid(item.paid);
            paidOrderVo.setStudentName(item.student_name);
            paidOrderVo.setPaidDate(item.paid_time);

            ArrayList<OrderDetail> orderDetails = new ArrayList<>();
            // A missing items array is treated as an order with no line items.
            int length = item.items != null ? item.items.length : 0;
            for (int i = 0; i < length; i++) {
                NetworkBean.OrderItem d = item.items[i];
                OrderDetail detail = new OrderDetail();
                detail.setId(d.id);
                detail.setDescription(d.description);
                detail.setQuantity(d.quantity);
                detail.setUnitPrice(d.unit_price);
                orderDetails.add(detail);
            }
            paidOrderVo.setProductList(orderDetails);
            list.add(paidOrderVo);
        }
        // Pages accumulate by appending; refreshData empties the list first when a reload from
        // page 1 is wanted.
        mList.addAll(list);
        if (mList == null || mList.size() <= 0) {
            showToast(R.string.no_data);
        }
        mAdapter.notifyDataSetChanged();

        // A null or empty next string ends paging; otherwise the page advances, so after page 1
        // reports a next link, the following scroll-end fetch asks for page 2.
        if (rsp.next == null || "".equals(rsp.next)) {
            hasNext = false;
        } else {
            hasNext = true;
            mCurrentPage++;
        }
    }

    public void setNeedFresh() {
        needFresh = true;
        // When not paused, the refresh runs now and the flag is dropped; otherwise onResume
        // performs it.
        if (!pause) {
            refreshData();
            needFresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needFresh) {
            refreshData();
            needFresh = false;
        }
    }

    public void refreshData() {
        // Even a refresh not started by a pull marks isRefreshing, so onCompleted calls
        // refreshComplete on the frame.
        isRefreshing = true;
        mList.clear();
        // Old rows are cleared from the screen before the request, so page 1 is not shown on top
        // of stale data.
        mAdapter.notifyDataSetChanged();
        mCurrentPage = 1;
        getDataFromServer();
    }


    @Override
    public void onChildChanged() {
        super.onChildChanged();
        // A different child changes the "student" parameter, so the list is rebuilt from page 1.
        refreshData();
    }
}
