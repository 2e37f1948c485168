/*
 * Lists the current child's health-test reports and opens SurveyReportActivity for the tapped
 * report. A single GET fills the shared reportlist, which the adapter displays. Pull-to-refresh, a
 * child change and a RefreshEvent all refetch with isRefresh set, which skips the load dialog and
 * makes a response replace the list. After each completed request a NO_DATA message makes the
 * handler show or hide the empty text.
 */
package com.zenvetia.diibear.module.handring.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.CurrentChildChangeEvent;
import com.zenvetia.diibear.event.RefreshEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.ReportListRsp;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.healthtest.adapter.ReportListAdapter;
import com.zenvetia.diibear.module.healthtest.report.SurveyReportActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.recyclerview.PullLoadMoreRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthFragment extends BaseFragment {
    /**
     * The handler's message code; the value only has to differ from any other message sent to
     * mHandler.
     */
    private static final int NO_DATA = 1022;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private List<ReportListRsp.ReportlistBean> reportlist = new ArrayList<>();

    /**
     * Reset to 0 by a refresh. At 0, a non-empty response replaces the list instead of being
     * appended.
     */
    private int page = 0;


    private ReportListAdapter reportListAdapter = new ReportListAdapter(reportlist);
    @BindView(R.id.title_bar_main)
    TitleBar title_bar;
    /**
     * Set before fetches triggered by a pull, a child change or an event. It is cleared in
     * onCompleted, onFailed and onError, so the next plain load shows the dialog again.
     */
    private boolean isRefresh;
    @BindView(R.id.text_no_data)
    TextView noDataText;
    /**
     * The empty text is updated from a queued message, so the check runs after the current
     * response callback has returned.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == NO_DATA){
                if (reportlist.size() == 0){
                    noDataText.setVisibility(View.VISIBLE);
                }else{
                    noDataText.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_test_list;
    }

    @Override
    protected void onBindFinish() {
        initView();
        getData();
    }

    private void initView(){
        title_bar.setVisibility(View.GONE);
        pullLoadMoreRecyclerView.setColorSchemeResources(R.color.main_green_color);
        // Load-more is turned off, which is why onLoadMore is empty; the whole list arrives in one
        // request.
        pullLoadMoreRecyclerView.setHasMore(false);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 0;
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        pullLoadMoreRecyclerView.setLinearLayout();
        // 1 = vertical orientation
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(act,1));
        pullLoadMoreRecyclerView.setAdapter(reportListAdapter);
        reportListAdapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions below 0 and at or past the list size are ignored, so a stale index
                // cannot open a report.
                if (position<0){
                    return;
                }
                if (position<reportlist.size()){
                    Intent intent = new Intent(act, SurveyReportActivity.class);
                    intent.putExtra("physical_test_id",reportlist.get(position).getId());
                    intent.putExtra("physical_status",reportlist.get(position).getPhysical_status());
                    intent.putExtra("is_guardian_read",reportlist.get(position).is_guardian_read());
                    startActivity(intent);
                }
            }
        });
    }

    private void getData() {
        // The child id goes in the path; the list is reloaded whole each time.
        HttpManager.get(String.format("/api/physicaltest/report/list/%1$d/", GlobalParams.currentChild.getId()), null,
                this, new HttpManager.OnResponse<List<ReportListRsp.ReportlistBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Fetches marked as refresh run without the load dialog.
                        if (!isRefresh){
                            showLoadDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        isRefresh = false;
                        cancelLoadDialog();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        // Sent after the refresh state has been reset, so the empty text matches
                        // the list as it was left by this request.
                        mHandler.sendEmptyMessage(NO_DATA);
                    }

                    @Override
                    public void onFailed(int code, String msg, String errorStr) {
                        super.onFailed(code, msg, errorStr);
                        cancelLoadDialog();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        isRefresh = false;
                    }

                    @Override
                    public void onError(IOException exception, String url) {
                        super.onError(exception, url);
                        cancelLoadDialog();
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        isRefresh = false;
                    }

                    @Override
                    public List<ReportListRsp.ReportlistBean> analyseResult(String result) {
                        JsonParser parser = new JsonParser();
                        JsonObject rootObject = parser.parse(result).getAsJsonObject();
                        if (rootObject.has("reportlist")) {
                            ReportListRsp.ReportlistBean[] arrays = JsonUtils.fromJson(rootObject.getAsJsonArray("reportlist"), ReportListRsp.ReportlistBean[].class);
                            return Arrays.asList(arrays);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(List<ReportListRsp.ReportlistBean> result) {
                        if (result != null && result.size() > 0) {
                            // On refresh or a first-page load the removal is notified with the old
                            // size, then preSize becomes 0 so the insert starts at the top.
                            int preSize = reportlist.size();
                            // For example, with 5 rows shown and 3 returned: 5 rows are reported
                            // removed from 0, and then 3 are inserted at 0.
                            if (isRefresh || page == 0) {
                                reportlist.clear();
                                reportListAdapter.notifyItemRangeRemoved(0, preSize);
                                preSize = reportlist.size();
                            }
                            reportlist.addAll(result);
                            // The second argument is the count added.
                            reportListAdapter.notifyItemRangeInserted(preSize, result.size());
                        } else {
                            // An empty refresh empties the list and redraws it. An empty
                            // non-refresh load steps page back, but not below 0.
                            if (isRefresh) {
                                reportlist.clear();
                                reportListAdapter.notifyItemRangeRemoved(0, reportlist.size());
                                reportListAdapter.notifyDataSetChanged();
                            } else {
                                if (page > 0) {
                                    page -= 1;
                                }
                            }
                        }

                    }
                });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadDialog != null) {
            loadDialog.cancel();
            loadDialog = null;
        }
    }

    @Override
    public void onChildChangedEvent(CurrentChildChangeEvent event) {
        super.onChildChangedEvent(event);
        isRefresh = true;
        getData();
    }
    /**
     * Delivered by EventBus on the main thread; only events asking for a refresh trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTabHost(RefreshEvent event) {
        if (event.isNeedRefresh()) {
            isRefresh = true;
            getData();
        }
    }
}
