/*
 * Shows a pull-to-refresh list of activities fetched with is_app set to 1, and opens a detail
 * screen for a tapped entry. Once views are bound, initView builds the adapter over the shared
 * dataList and wires the tap and refresh listeners, then getActivityData loads the list. Each
 * fetch shows a loading dialog, parses the response's data array into ActivityDataBean objects,
 * replaces dataList with them and redraws; the completion callback stops the refresh animation and
 * closes the dialog.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.collection.ArrayMap;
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
import com.zenvetia.diibear.module.newestore.adapter.StudyActivityList2Adapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudyActivity2Fragment extends BaseFragment {
    private static StudyActivity2Fragment fragment;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private StudyActivityList2Adapter activityListAdapter;
    private List<ActivityDataBean> dataList = new ArrayList<>();

    public static StudyActivity2Fragment newInstance() {
        fragment = new StudyActivity2Fragment();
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
        // The adapter must exist before the fetch starts, because onSuccess writes to
        // activityListAdapter.
        getActivityData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The adapter and the click handler read the same dataList instance, so refilling it in
        // onSuccess changes both what the list shows and what a tapped position indexes.
        activityListAdapter = new StudyActivityList2Adapter(R.layout.item_activity_list2, dataList, getActivity());
        rvList.setAdapter(activityListAdapter);
        rvList.setLayoutManager(manager);

        activityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StudyActDetailActivity.class);
                intent.putExtra("id", dataList.get(position).getId());
                // The detail screen receives is_app as 1, matching the query parameter this
                // fragment sends.
                intent.putExtra("is_app", 1);
                startActivity(intent);
            }
        });

        // Only pull-down refresh is offered; each pull reruns the full fetch rather than appending
        // a page.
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
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("is_app", "1");
        showLoadDialog();
        HttpManager.get("/api/courseact/diibear_act/my_activity/", params, this, new HttpManager.OnResponse<List<ActivityDataBean>>() {
            @Override
            public List<ActivityDataBean> analyseResult(String s) {
                List<ActivityDataBean> list = new ArrayList<>();
                // A body that is not a JSON object makes getAsJsonObject throw; a body with no
                // data key yields an empty list, not null.
                JsonObject object = new JsonParser().parse(s).getAsJsonObject();
                if (object.has("data")) {
                    list.addAll(Arrays.asList(JsonUtils.fromJson(object.get("data").getAsJsonArray(), ActivityDataBean[].class)));
                }
                return list;
            }

            @Override
            public void onSuccess(List<ActivityDataBean> result) {
                // Old rows are dropped before new ones go in, so a refresh replaces rather than
                // appends; a null or empty result leaves dataList empty and the empty view is set.
                dataList.clear();
                if (result != null && result.size() > 0) {
                    dataList.addAll(result);
                }
                if (dataList.size() <= 0) {
                    activityListAdapter.setEmptyView(getEmptyView());
                }
                activityListAdapter.notifyDataSetChanged();
                // Returns to the top so a refreshed list starts at its first entry.
                rvList.smoothScrollToPosition(0);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Ends the pull-to-refresh animation and closes the dialog opened by
                // showLoadDialog at the start of this method.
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
