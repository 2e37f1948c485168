/*
 * Shows the user's points exchange history in a list and opens the matching detail screen when an
 * entry is tapped. After binding, the list and adapter are set up before the request starts, so
 * the network callback always has an adapter to refresh. The "data" array in the response is
 * parsed into `detailList`, the one list the adapter reads from. Each tapped entry is then routed
 * by its course id and kind.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.model.model.PointExchangeBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.PointsChangeListAdapter;
import com.zenvetia.diibear.module.swEstore.PrizeDetailActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PointsChangeListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Adapter for the exchange rows; it is created once in `initRecycle` and holds `detailList`
     * itself, so changing that list and notifying is how new rows appear.
     */
    private PointsChangeListAdapter lessonListAdapter;
    /**
     * The rows shown on screen and read by the click handler by position; it is emptied and
     * refilled on each successful load.
     */
    private List<PointExchangeBean.DataBean> detailList = new ArrayList<>();

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(R.string.string_points_exchange_list);
        // Must run before `getDataList`, because `showData` calls `lessonListAdapter` and would
        // fail if the response came back before the adapter existed.
        initRecycle();
        getDataList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_change_list;
    }

    private void initRecycle() {
        lessonListAdapter = new PointsChangeListAdapter(R.layout.item_change_list,detailList,this);
        rvList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        rvList.setNestedScrollingEnabled(false);
        rvList.setFocusable(false);
        rvList.setAdapter(lessonListAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(act, 1, 1));

        // A row with a nonzero course id opens a course detail screen; a row whose course id is 0
        // is treated as a prize and opens the prize detail by its prize id.
        lessonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, which shows `detailList`, so it indexes
                // this same list.
                final  PointExchangeBean.DataBean  dataBean  =  detailList.get(position);
                if (dataBean.getCourse_id()!=0) {
                    final LessonModel model = new LessonModel();
                    // Only the id, kind and name are copied into the `LessonModel` passed to the
                    // detail screen.
                    model.setId(dataBean.getCourse_id());
                    model.setKind(dataBean.getKind());
                    model.setCourse_name(dataBean.getName());
                    judgeIntent(model);
                }else{
                    //奖品
                    Intent intent = new Intent(act, PrizeDetailActivity.class);
                    intent.putExtra("applicationId", dataBean.getPrize_id());
                    intent.putExtra("isHide", true);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Picks the detail screen from the kind: 3 opens `LessonDetailActivity`, 1 opens
     * `LessonDetail2Activity`, 2 opens `LessonDetail3Activity`. Any other kind starts nothing, so
     * the tap has no effect.
     */
    private void judgeIntent(LessonModel lesson) {
        if (lesson.getKind()==3) {
            Intent intent = new Intent(act, LessonDetailActivity.class);
            intent.putExtra("lesson", lesson);
            startActivity(intent);
        }else if(lesson.getKind()==1){
            Intent intent = new Intent(act, LessonDetail2Activity.class);
            intent.putExtra("lesson", lesson);
            startActivity(intent);
        }else if(lesson.getKind()==2){
            Intent intent = new Intent(act, LessonDetail3Activity.class);
            intent.putExtra("lesson", lesson);
            startActivity(intent);
        }
    }

    private void getDataList() {
        // The loading dialog is shown in `onStart` and dismissed in both `onFailed` and
        // `onCompleted`, so it closes whichever way the request ends.
        HttpManager.get("/api/courseact/app/show_exchange_history/", act, new HttpManager.OnResponse<List<PointExchangeBean.DataBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadDialog();
            }

            @Override
            public List<PointExchangeBean.DataBean> analyseResult(String  result) {
                // Stays null when the response has no "data" key; `onSuccess` then skips
                // `showData`, which leaves the list as it was and adds no empty view.
                List<PointExchangeBean.DataBean> list = null;
                JsonObject jObj = new JsonParser().parse(result)
                        .getAsJsonObject();
                if (jObj.has("data")) {
                    // `Arrays.asList` gives a fixed-size list, but it is only read here because
                    // `showData` copies its items into `detailList`.
                    list = Arrays.asList(JsonUtils.fromJson(jObj.get("data"),
                            PointExchangeBean.DataBean[].class));
                }
                return list;
            }

            @Override
            public void onSuccess(List<PointExchangeBean.DataBean> data) {
                if (data!=null) showData(data);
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


    /**
     * Replaces the shown rows with `data`. An empty result, for example a "data" array of length
     * 0, leaves `detailList` empty and installs the empty-state view before the refresh.
     */
    private void showData(List<PointExchangeBean.DataBean> data) {

            detailList.clear();

           if (data != null) {
            detailList.addAll(data);

        }

        if (detailList != null && detailList.isEmpty()) {
            lessonListAdapter.setEmptyView(getEmptyView());
        }

            lessonListAdapter.notifyDataSetChanged();

    }

    /**
     * 空 view
     */
    private View getEmptyView() {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // here; the adapter attaches it as its empty view.
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
        return view;
    }
}
