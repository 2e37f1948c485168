/*
 * Shows the current child's health-test reports in a pull-to-refresh list and opens a report
 * screen when a row is tapped. initView sets up the title bar, the list and its listeners. getData
 * requests the child's report list, analyseResult turns the "reportlist" JSON array into beans,
 * and onSuccess merges them into reportlist, the list the adapter reads from. A pull refresh, a
 * child switch or a RefreshEvent sets isRefresh before calling getData, which makes the new rows
 * replace the old ones. Each finished request posts a NO_DATA message that shows or hides the
 * empty-state text.
 */
package com.zenvetia.diibear.module.healthtest;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.RefreshEvent;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.ReportListRsp;
import com.zenvetia.diibear.module.base.BaseActivity;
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

public class HealthTestListActivity extends BaseActivity {
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.text_no_data)
    TextView noDataText;
    @BindView(R.id.title_bar_main)
    TitleBar title_bar;

    /**
     * The same list object is handed to the adapter below, so rows change by mutating this list
     * and then notifying the adapter; it must be declared before the adapter field that reads it.
     */
    private List<ReportListRsp.ReportlistBean> reportlist = new ArrayList<>();
    private int page = 0;
    /**
     * True while a replace-style load is pending: onStart skips the loading dialog and onSuccess
     * clears old rows; reset once a request ends.
     */
    private boolean isRefresh;
    private final static int NO_DATA = 1022;
    private ReportListAdapter reportListAdapter = new ReportListAdapter(reportlist);

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may change view visibility.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == NO_DATA) {
                // The empty-state text is visible only when no report rows are held.
                if (reportlist.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                } else {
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

    private void initView() {
        title_bar.setTitle(act.getResources().getString(R.string.menu_health_test));
        // GlobalParams.currentChild must be set before this screen binds, since its name and id
        // are read here and in getData.
        title_bar.setChildName(GlobalParams.currentChild.getFullname());
        title_bar.setCanSelectChild(true);
        pullLoadMoreRecyclerView.setColorSchemeResources(R.color.main_green_color);
        pullLoadMoreRecyclerView.setHasMore(false);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts from page 0 and replaces the list.
                isRefresh = true;
                page = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        pullLoadMoreRecyclerView.setAdapter(reportListAdapter);
        reportListAdapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Positions are checked against the current list size so a stale tap after a
                // refresh cannot index past the end.
                if (postion < 0) {
                    return;
                }
                if (postion < reportlist.size()) {
                    Intent intent = new Intent(act, SurveyReportActivity.class);
                    // The report screen gets the report id, status and read flag of the tapped row
                    // as extras.
                    intent.putExtra("physical_test_id", reportlist.get(postion).getId());
                    intent.putExtra("physical_status", reportlist.get(postion).getPhysical_status());
                    intent.putExtra("is_guardian_read", reportlist.get(postion).is_guardian_read());
                    startActivity(intent);
                }
            }
        });
    }

    private void getData() {
        // Local copy fixes this request's mode, so onSuccess still knows it was a refresh after
        // callbacks have reset the field.
        final boolean refresh = isRefresh;
        // The child id fills the path, e.g. id 42 gives /api/physicaltest/report/list/42/; %1$d
        // needs an integer id.
        HttpManager.get(String.format("/api/physicaltest/report/list/%1$d/", GlobalParams.currentChild.getId()), null, this, new HttpManager.OnResponse<List<ReportListRsp.ReportlistBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (!isRefresh) {
                    showLoadDialog();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                isRefresh = false;
                cancelLoadDialog();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // Queuing a message runs the empty-state check on a later pass of the main loop
                // rather than inside this callback.
                mHandler.sendEmptyMessage(NO_DATA);
            }

            @Override
            public void onFailed(int error, String msg, String traceId) {
                super.onFailed(error, msg, traceId);
                // Failure and error both close the dialog and stop the pull spinner, and clear the
                // refresh flag just as onCompleted does.
                cancelLoadDialog();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                isRefresh = false;
            }

            @Override
            public void onError(IOException e, String traceId) {
                super.onError(e, traceId);
                cancelLoadDialog();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                isRefresh = false;
            }

            @Override
            public List<ReportListRsp.ReportlistBean> analyseResult(String data) {
                // Throws if the body is not a JSON object; a body without "reportlist" yields
                // null, which onSuccess treats like an empty result.
                JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                List<ReportListRsp.ReportlistBean> list = null;
                if (jsonObject.has("reportlist")) {
                    JsonArray array = jsonObject.getAsJsonArray("reportlist");
                    ReportListRsp.ReportlistBean[] listRsp = JsonUtils.fromJson(array, ReportListRsp.ReportlistBean[].class);
                    // Arrays.asList gives a fixed-size view; it is only read, through addAll, so
                    // that is enough here.
                    list = Arrays.asList(listRsp);
                }

                return list;
            }

            @Override
            public void onSuccess(List<ReportListRsp.ReportlistBean> content) {
                if (content != null && content.size() > 0) {
                    // For a refresh, startPosition drops to 0 after clearing, e.g. 5 old rows and
                    // 3 new gives remove(0, 5) then insert(0, 3); otherwise new rows are appended
                    // after the old ones.
                    int startPosition = reportlist.size();
                    if (refresh) {
                        reportlist.clear();
                        reportListAdapter.notifyItemRangeRemoved(0, startPosition);
                        startPosition = reportlist.size();
                    }
                    reportlist.addAll(content);
                    // The second argument is the number of added items.
                    // For example, 3 existing rows plus 2 new ones gives (3, 2).
                    reportListAdapter.notifyItemRangeInserted(startPosition, content.size());
                } else {
                    // An empty result on a refresh clears the list so the previous rows do not
                    // stay on screen.
                    if (refresh) {
                        reportlist.clear();
                        reportListAdapter.notifyItemRangeRemoved(0, reportlist.size());
                        reportListAdapter.notifyDataSetChanged();
                    } else {
                        if (page > 0) {
                            page--;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loading dialog if one is still open when the activity is destroyed, and
        // drops the reference.
        if (loadDialog != null) {
            loadDialog.cancel();
            loadDialog = null;
        }
    }

    @Override
    protected void onChildChanged() {
        super.onChildChanged();
        // Switching child reloads in refresh mode so the previous child's reports are replaced.
        isRefresh = true;
        getData();
    }

    /**
     * Delivered on the main thread so the load it starts can update views; only events asking for
     * a refresh trigger one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTabHost(RefreshEvent event) {
        if (event.isNeedRefresh()) {
            isRefresh = true;
            getData();
        }
    }
}
