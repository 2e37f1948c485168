/*
 * Shows a pull-to-refresh list of activities from the same endpoint as StudyActivity2Fragment but
 * without an is_app parameter, and opens a detail screen with is_app set to 0 for a tapped entry.
 * After binding, initView builds the adapter over dataList and wires the tap and refresh
 * listeners, then getActivityData loads the list. Each fetch shows a loading dialog, parses the
 * data array, refills dataList and redraws; on completion it stops the refresh animation and
 * closes the dialog.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.ActivityDataBean;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.StudyActDetailActivity;
import com.zenvetia.diibear.module.newestore.adapter.StudyActivityListAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudyActivityFragment extends BaseFragment {
    private static StudyActivityFragment fragment;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private StudyActivityListAdapter activityListAdapter;
    private List<ActivityDataBean> dataList = new ArrayList<>();

    public static StudyActivityFragment newInstance() {
        fragment = new StudyActivityFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_activity;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        // Runs after initView so that activityListAdapter exists by the time onSuccess uses it.
        getActivityData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        activityListAdapter = new StudyActivityListAdapter(R.layout.item_activity_list, dataList, getActivity());
        rvList.setAdapter(activityListAdapter);
        rvList.setLayoutManager(manager);

        activityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StudyActDetailActivity.class);
                // The tapped position indexes dataList directly, which holds the same rows the
                // adapter was built over.
                intent.putExtra("id", dataList.get(position).getId());
                // is_app is 0 here, and the request for this list passes no parameter map at all.
                intent.putExtra("is_app", 0);
                startActivity(intent);
            }
        });

        // Load-more is off, so the only way to reload is pulling down, which reruns the whole
        // fetch.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getActivityData();
            }
        });
    }

    private void getActivityData() {
        showLoadDialog();
        HttpManager.get("/api/courseact/diibear_act/my_activity/", this, new HttpManager.OnResponse<List<ActivityDataBean>>() {
            @Override
            public List<ActivityDataBean> analyseResult(String s) {
                List<ActivityDataBean> list = new ArrayList<>();
                // A non-object body makes getAsJsonObject throw; a missing data key gives an empty
                // list rather than null.
                JsonObject object = new JsonParser().parse(s).getAsJsonObject();
                if (object.has("data")) {
                    list.addAll(Arrays.asList(JsonUtils.fromJson(object.get("data").getAsJsonArray(), ActivityDataBean[].class)));
                }
                return list;
            }

            @Override
            public void onSuccess(List<ActivityDataBean> result) {
                // Clearing first makes each fetch a full replacement: a null or empty result
                // leaves the list empty.
                dataList.clear();
                if (result != null && result.size() > 0) {
                    dataList.addAll(result);
                }
                // Passes the refilled dataList to the adapter again before the emptiness check.
                activityListAdapter.setList(dataList);
                // The empty view is set only when no rows came back, e.g. a data array of length
                // 0.
                if (dataList.size() <= 0) {
                    activityListAdapter.setEmptyView(getEmptyView());
                }
                activityListAdapter.notifyDataSetChanged();
                // Scrolls back to the first entry after each reload.
                rvList.smoothScrollToPosition(0);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Stops the refresh animation and closes the dialog opened by showLoadDialog
                // above.
                refreshLayout.finishRefreshing();
                cancelLoadDialog();
            }
        });
    }

    private View getEmptyView() {
        View emptyView = LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
        return emptyView;
    }
}
