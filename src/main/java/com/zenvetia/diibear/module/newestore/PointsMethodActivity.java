/*
 * Shows the list of ways to earn points, fetched again every time the screen comes to the
 * foreground. Binding only sets the title; `onResume` clears the adapter and starts the request.
 * `showData` fills the shared `detailList` from the rule list in the response and builds the
 * adapter if none exists.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.PointsBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.PointsAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PointsMethodActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Null until the first successful load; `showData` checks it to decide between building the
     * list and refreshing it.
     */
    private PointsAdapter lessonListAdapter;
    private List<PointsBean.SettingsBean> detailList = new ArrayList<>();

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(R.string.string_points_gonglue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on each resume, so the next successful load takes the build branch in
        // `showData`, attaching a new adapter and layout manager to the list.
        lessonListAdapter = null;
        getDataList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_method;
    }

    private void getDataList() {

        HttpManager.get("/api/courseact/app/show_pointlist/", act, new HttpManager.OnResponse<PointsBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public PointsBean analyseResult(String  result) {
                // The whole response body is mapped to `PointsBean`; `onSuccess` ignores a null
                // result.
                PointsBean pointsBean = JsonUtils.fromJson(result, PointsBean.class);
                return pointsBean;
            }

            @Override
            public void onSuccess(PointsBean data) {
                if (data != null) showData(data);
            }
            @Override
            public void onFailed(int code, String msgZh, String msgEn) {
                super.onFailed(code, msgZh, msgEn);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void showData(PointsBean data) {
        detailList.clear();

        // A null rule list leaves `detailList` empty after the clear, which shows the empty-state
        // view.
        List<PointsBean.SettingsBean> pointrule_list = data.getPointrule_list();
        if (pointrule_list != null) {
            detailList.addAll(pointrule_list);

        }
        // First load after a resume: a new adapter is built around `detailList` and attached,
        // along with the layout manager.
        if (lessonListAdapter == null) {
            lessonListAdapter = new PointsAdapter(R.layout.my_points_list_item,detailList,this);
            rvList.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            rvList.setNestedScrollingEnabled(false);
            rvList.setFocusable(false);
            rvList.setAdapter(lessonListAdapter);
        }else {
            // `setNewData` receives the same `detailList` instance the adapter already holds, so
            // the refresh shows the items just copied in.
            lessonListAdapter.setNewData(detailList);
            lessonListAdapter.notifyDataSetChanged();
        }
        // Runs after both branches, so `lessonListAdapter` is never null here.
        if (detailList != null && detailList.isEmpty()) {
            lessonListAdapter.setEmptyView(getEmptyView());
            lessonListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 空 view
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
        return view;
    }
}
