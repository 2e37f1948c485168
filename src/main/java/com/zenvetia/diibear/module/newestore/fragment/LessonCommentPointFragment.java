/*
 * Shows the comment list for a course in a pull-to-refresh list, plus a button for writing a new
 * comment. It reads the course and its detail from the host LessonDetail2PointActivity. getData
 * fetches every comment in one request and refills the shared dataList, which the adapter
 * displays. Tapping an item opens EditCommentActivity as a reply to that comment, and the button
 * opens it as a new comment. The comment button is disabled for paid courses that have not been
 * bought, and again from setLessonDetail when the course costs points and has not been bought.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.CourseCommentBean;
import com.zenvetia.diibear.model.model.LessonDetailModel;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.EditCommentActivity;
import com.zenvetia.diibear.module.newestore.LessonDetail2PointActivity;
import com.zenvetia.diibear.module.newestore.adapter.CourseCommentAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程详情 - 评价
 */
public class LessonCommentPointFragment extends BaseFragment {

    /**
     * The four view fields are set by the generated binding class and set back to null by its
     * unbind, so they are usable only between those two points.
     */
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rv_list)
    RecyclerView rvDetail;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Total comment count from the response's comment_num, shown in tv1. It can differ from the
     * number of rows in the list.
     */
    private int allNum = 0;
    /**
     * This one list instance is handed to the adapter and refilled in place, so the adapter sees
     * new data once notifyDataSetChanged runs.
     */
    private List<CourseCommentBean> dataList = new ArrayList<>();
    private CourseCommentAdapter courseCommentAdapter;
    /**
     * Assigned at the start of each getData call. The click handlers read its id, and getData runs
     * in onBindFinish before either handler can fire.
     */
    private LessonModel lessonModel;
    private LessonDetailModel lessonDetailModel;
    /**
     * Holds only the most recent instance made by newInstance.
     */
    private static LessonCommentPointFragment fragment;

    public static LessonCommentPointFragment newInstance() {
        fragment = new LessonCommentPointFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The host must be a LessonDetail2PointActivity; any other host makes this cast throw
        // ClassCastException.
        lessonDetailModel = ((LessonDetail2PointActivity) act).getLessonDetailModel();
        // Example: price 10 with buy_ornot 0 disables the button. Price 0 leaves it enabled
        // whatever buy_ornot is.
        if (lessonDetailModel.getPrice() > 0 && lessonDetailModel.getBuy_ornot() == 0) {
            tvComment.setBackgroundResource(R.drawable.back_btn_disable_comment);
            tvComment.setEnabled(false);
        }
        // Starts the first load. The adapter that onSuccess refreshes is created on the next
        // lines.
        getData();
        courseCommentAdapter = new CourseCommentAdapter(R.layout.item_lesson_comment_new, dataList, act);
        LinearLayoutManager manager = new LinearLayoutManager(act);
        rvDetail.setLayoutManager(manager);
        rvDetail.setAdapter(courseCommentAdapter);

        // Load-more is switched off because the request sends no paging parameter and returns the
        // whole list at once.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getData();
            }
        });
        courseCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored only for a point course that has not been bought. Example:
                // point 5 with buy_ornot 0 returns here. A null model or point 0 lets the reply
                // screen open.
                if (lessonDetailModel != null && lessonDetailModel.getPoint() > 0) {
                    if (lessonDetailModel.getBuy_ornot() == 0) {
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("course_id", lessonModel.getId());
                // Both parent ids are the tapped comment's id, so a reply always hangs off that
                // comment. Position indexes dataList directly because the adapter shows that list
                // in order.
                bundle.putInt("parent_id", dataList.get(position).getComment_id());
                bundle.putInt("root_parent_id", dataList.get(position).getComment_id());
                bundle.putString("user_reply", dataList.get(position).getUser());
                openActivity(EditCommentActivity.class, bundle);
            }
        });
    }

    /**
     * Each call rereads the lesson from the host and shows the loading dialog. onCompleted closes
     * the dialog and ends the refresh animation, for the first load and for every pull.
     */
    private void getData() {
        lessonModel = ((LessonDetail2PointActivity) act).getLessonModel();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("course_id", lessonModel.getId() + "");
        showLoadDialog();
        HttpManager.get("/api/courseact/app/course_comment/", params, this,
                new HttpManager.OnResponse<List<CourseCommentBean>>() {

                    @Override
                    public List<CourseCommentBean> analyseResult(String json) {
                        List<CourseCommentBean> list = new ArrayList<>();
                        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                        if (jsonObject.has("comment_list")) {
                            JsonArray jsonArray = jsonObject.get("comment_list").getAsJsonArray();
                            allNum = jsonObject.get("comment_num").getAsInt();
                            final String format = getResources().getString(R.string.string_estore_comment_all);
                            // The count text is posted through runOnUiThread so that tv1 is
                            // changed on the UI thread.
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv1.setText(String.format(format, allNum));
                                }
                            });
                            CourseCommentBean[] list1 = JsonUtils.fromJson(jsonArray, CourseCommentBean[].class);
                            list.addAll(Arrays.asList(list1));
                        }
                        return list;
                    }

                    @Override
                    public void onSuccess(List<CourseCommentBean> response) {
                        dataList.clear();
                        List<CourseCommentBean> list = new ArrayList<>();
                        if (response != null) {
                            list.addAll(response);
                        }
                        dataList.addAll(list);
                        final int size = dataList == null ? 0 : dataList.size();
                        courseCommentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelLoadDialog();
                        refreshLayout.finishRefreshing();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_comment;
    }

    @OnClick(R.id.tv_comment)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                Bundle bundle = new Bundle();
                bundle.putInt("course_id", lessonModel.getId());
                openActivity(EditCommentActivity.class, bundle);
                break;
        }
    }

    /**
     * Can only disable the button, never enable it again. It checks point where onBindFinish
     * checks price, and it needs tvComment to be bound.
     */
    public void setLessonDetail(LessonDetailModel lessonDetailModel1) {
        lessonDetailModel = lessonDetailModel1;
        if (lessonDetailModel.getPoint() > 0) {
            if (lessonDetailModel.getBuy_ornot() == 0) {
                tvComment.setBackgroundResource(R.drawable.back_btn_disable_comment);
                tvComment.setEnabled(false);
            }
        }
    }

}
