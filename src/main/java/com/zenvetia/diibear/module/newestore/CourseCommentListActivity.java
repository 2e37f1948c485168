/*
 * Fetches course comments from the my_comment endpoint and shows them in a pull-to-refresh list.
 * When a child view in a row is clicked, it opens a lesson detail screen chosen by that item's
 * kind. onBindFinish sets the title, adapter and refresh listener and starts the first load.
 * getData also runs on each pull: it shows a loading dialog, parses the response into beans,
 * refills dataList in place and notifies the adapter. dataList is the single list shared by the
 * adapter, the click handler and the response callback.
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.CourseCommentBean;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.CourseCommentItemAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * “课程互动”
 */
public class CourseCommentListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private CourseCommentItemAdapter courseCommentAdapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place on each load
     * and never reassigned.
     */
    private List<CourseCommentBean> dataList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_comment_list;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        titleBar.setTitle(R.string.tab_curriculum_interaction);
        getData();
        courseCommentAdapter = new CourseCommentItemAdapter(R.layout.item_lesson_comment_list,dataList,act);
        LinearLayoutManager manager = new LinearLayoutManager(act);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(courseCommentAdapter);
        // Only pull-down refresh is enabled, and each refresh reloads the whole list rather than
        // fetching another page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getData();
            }
        });

        //添加点击事件
        courseCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which matches the adapter's rows because the
                // adapter holds this same list.
                CourseCommentBean bean = dataList.get(position);
                // Only the id, name and kind are copied into the LessonModel handed to the detail
                // screen.
                LessonModel model = new LessonModel();
                model.setId(bean.getCourse_id());
                model.setCourse_name(bean.getCourse_name());
                model.setKind(bean.getKind());
                judgeIntent(model);
            }
        });

    }
    //判断跳转哪个课程
    private void judgeIntent(LessonModel item) {
        // Kind 3 opens LessonDetailActivity, 1 opens LessonDetail2Activity and 2 opens
        // LessonDetail3Activity, each with the model under the "lesson" extra; any other kind does
        // nothing.
        if (item.getKind() == 3) {
            Intent intent = new Intent(act, LessonDetailActivity.class);
            intent.putExtra("lesson", item);
            startActivity(intent);
        } else if (item.getKind() == 1) {
            Intent intent = new Intent(act, LessonDetail2Activity.class);
            intent.putExtra("lesson", item);
            startActivity(intent);
        } else if (item.getKind() == 2) {
            Intent intent = new Intent(act, LessonDetail3Activity.class);
            intent.putExtra("lesson", item);
            startActivity(intent);
        }
    }
    private void getData() {
        showLoadDialog();

        HttpManager.get("/api/courseact/app/my_comment/", this, new HttpManager.OnResponse<List<CourseCommentBean>>() {

            @Override
            public List<CourseCommentBean> analyseResult(String data) {
                List<CourseCommentBean> list = new ArrayList<>();
                // The response must be a JSON object. With {"data":[{...},{...}]} the array
                // becomes two beans, and without a data key the result is an empty list. Gson's
                // getAsJsonArray throws if data is not an array.
                JsonObject extra = new JsonParser().parse(data).getAsJsonObject();
                if (extra.has("data")) {
                    list.addAll(Arrays.asList(JsonUtils.fromJson(extra.get("data").getAsJsonArray(), CourseCommentBean[].class)));
                }
                return list;
            }

            @Override
            public void onSuccess(List<CourseCommentBean> lesson) {

                // A null result still clears the list, leaving it empty so that the empty view is
                // attached below.
                dataList.clear();
                List<CourseCommentBean> beans = new ArrayList<>();
                if (lesson != null) {
                    beans.addAll(lesson);
                }
                dataList.addAll(beans);

                // The empty view is attached only when a load returns nothing; once set, it stays
                // on the adapter for later loads.
                if (dataList == null || dataList.size() <= 0) {
                    courseCommentAdapter.setEmptyView(getEmptyView());
                }
                courseCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                // Closes the dialog opened at the start of getData and ends the refresh animation
                // started by a pull.
                cancelLoadDialog();
                refreshLayout.finishRefreshing();
            }
        });
    }

    //为空显示
    private View getEmptyView() {
        return LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
    }



}
