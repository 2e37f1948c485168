/*
 * Loads unpaid invoices for GlobalParams.currentChild from /api/invoice/ ten at a time and appends
 * them to mList, which the adapter shows. Three paths start a load: the first bind, a scroll that
 * goes idle at the last item while hasNext is set, and refreshData, which clears the list, returns
 * to page 1 and is called by pull-to-refresh, setNeedFresh, a deferred onResume and
 * onChildChanged. isQuerying stops a scroll or pull from starting a second request while one runs,
 * and isRefreshing tells onCompleted to end the pull animation.
 */
package com.zenvetia.diibear.module.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.http.NetworkBean;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.model.OrderDetail;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.pay.UnpaidDetailActivity;
import com.zenvetia.diibear.module.pay.adapter.OrderAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.MyItemClickListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

/**
 * The student's unpaid invoices, paged like the paid list; a tap opens the invoice to pay it.
 */
public class UnpaidFragment extends BaseFragment implements MyItemClickListener {
    private PtrFrameLayout mPullToRefreshFrame;
    private RecyclerView mRecyclerView;

    private OrderAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean isRefreshing = false;
    /**
     * Set while scrolling down with the last item visible, then consumed once the scroll goes
     * idle.
     */
    private boolean isScrollDown = false;
    private boolean isQuerying = false;
    /**
     * True when the last response carried a non-empty next link; it gates scroll-triggered loads.
     */
    private boolean hasNext = false;
    private boolean needFresh = false;

    private ArrayList<Order> mList = new ArrayList<>();
    /**
     * Always the page the next request asks for, raised only after a response that has a next
     * link.
     */
    private int mCurrentPage = 1;
    private static final int PAGE_SIZE = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unpaid;
    }

    @Override
    protected void onBindFinish() {
        mPullToRefreshFrame = contentView.findViewById(R.id.ptr_frame);
        mRecyclerView = contentView.findViewById(R.id.rv_unpaid);
        MaterialHeader header = new MaterialHeader(act);
        header.setPadding(0, 20, 0, 20);
        header.setPtrFrameLayout(mPullToRefreshFrame);
        mPullToRefreshFrame.setHeaderView(header);
        mPullToRefreshFrame.addPtrUIHandler(header);
        mPullToRefreshFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!isQuerying && Utils.isNetworkConnected()) {
                    refreshData();
                } else {
                    // When a request is running or the network is down, the pull ends at once with
                    // nothing loaded.
                    frame.refreshComplete();
                }
            }
        });

        mAdapter = new OrderAdapter(act, mList);
        mAdapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(act);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollDown) {
                    if (!isQuerying && hasNext && Utils.isNetworkConnected()) {
                        getDataFromServer();
                    }
                    // Reset whether or not a load started, so one scroll gesture gives at most one
                    // attempt.
                    isScrollDown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 10 items the last index is 9; scrolling down while item 9 is
                // visible arms the load, and scrolling up (dy < 0) does not.
                if (mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1 && dy > 0) {
                    isScrollDown = true;
                }
            }
        });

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
        params.put("student", String.valueOf(GlobalParams.currentChild.getId()));
        // Asks the server for unpaid invoices only; the value goes out as the text "false".
        params.put("paid", String.valueOf(false));

        HttpManager.get("/api/invoice/", params, this, new HttpManager.OnResponse<NetworkBean.GetOrderRsp>() {
            @Override
            public NetworkBean.GetOrderRsp analyseResult(String json) {
                return JsonUtils.fromJson(json, NetworkBean.GetOrderRsp.class);
            }

            @Override
            public void onSuccess(NetworkBean.GetOrderRsp rsp) {
                // Results are appended, so a page-2 answer adds to the first ten instead of
                // replacing them; clearing happens only in refreshData.
                for (NetworkBean.Order item : rsp.results) {
                    mList.add(toOrder(item));
                }
                if (mList.isEmpty()) {
                    showToast(R.string.no_data);
                }
                mAdapter.notifyDataSetChanged();
                // Example: page 1 with a next link sets hasNext and moves to page 2; page 2 with
                // no next link leaves the page at 2 and stops further scroll loads.
                hasNext = rsp.next != null && !"".equals(rsp.next);
                if (hasNext) {
                    mCurrentPage++;
                }
            }

            @Override
            public void onCompleted() {
                // Only a refresh has the pull animation running, so only then is it finished.
                if (isRefreshing) {
                    isRefreshing = false;
                    mPullToRefreshFrame.refreshComplete();
                }
                isQuerying = false;
                cancelLoadDialog();
            }
        });
    }

    private Order toOrder(NetworkBean.Order item) {
        Order order = new Order();
        order.setAutoGenerated(item.auto_generated);
        order.setBalance(item.balance);
        order.setCenter(item.center);
        order.setDateCreated(item.date_created);
        order.setDateDue(item.date_due);
        order.setDescription(item.description);
        order.setId(item.id);
        order.setInvoiceNo(item.invoice_no);
        order.setOriginBalance(item.origin_balance);
        order.setVoidRemarks(item.void_remarks);
        order.setDateGenerated(item.date_generated);
        order.setPaid(item.paid);
        order.setStudentName(item.student_name);
        ArrayList<OrderDetail> details = new ArrayList<>();
        // A null items array yields an empty product list instead of failing.
        int length = item.items != null ? item.items.length : 0;
        for (int i = 0; i < length; i++) {
            NetworkBean.OrderItem d = item.items[i];
            OrderDetail detail = new OrderDetail();
            detail.setId(d.id);
            detail.setDescription(d.description);
            detail.setQuantity(d.quantity);
            detail.setUnitPrice(d.unit_price);
            details.add(detail);
        }
        order.setProductList(details);
        return order;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // mList and the adapter share positions, so the tapped row's Order is the one handed to
        // the detail screen.
        bundle.putSerializable("unpaidOrderVo", mList.get(position));
        Intent intent = new Intent(act, UnpaidDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** Reloads now, or at the next onResume while the fragment is paused. */
    public void setNeedFresh() {
        needFresh = true;
        // pause, inherited from the base fragment, decides the case; while it is set, needFresh
        // stays true for onResume to act on.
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
        // Set first so onCompleted ends the pull animation even when no pull gesture started this
        // refresh.
        isRefreshing = true;
        // The list is emptied and redrawn before the request, so the old rows vanish at once
        // rather than when the answer arrives.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPage = 1;
        getDataFromServer();
    }

    @Override
    public void onChildChanged() {
        super.onChildChanged();
        // Rebuilds from page 1, so the next request uses the id of whichever child
        // GlobalParams.currentChild holds by then.
        refreshData();
    }
}
