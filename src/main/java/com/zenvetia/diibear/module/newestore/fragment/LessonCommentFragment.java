/*
 * Lists the comments on the lesson shown by the host LessonDetail2Activity and lets the user write
 * a new comment or reply to one. The host must be a LessonDetail2Activity, because onBindFinish
 * and getData cast act to it to read the lesson detail and model. When the price is above zero and
 * buy_ornot is 0, the comment button is disabled and row child clicks do nothing. getData fetches
 * the course's comments, updates the total-count label and replaces dataList. Pull-to-refresh
 * repeats the fetch, and load-more is turned off.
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
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.adapter.CourseCommentAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LessonCommentFragment extends BaseFragment {
    private static LessonCommentFragment fragment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rv_list)
    RecyclerView rvDetail;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Total taken from the response's "comment_num" by analyseResult and shown in tv1 through the
     * string_estore_comment_all format.
     */
    private int allNum = 0;
    private List<CourseCommentBean> dataList = new ArrayList<>();
    /**
     * Read from the host in onBindFinish and replaceable through setLessonDetail; the reply
     * handler reads it to decide whether replies are allowed.
     */
    private LessonDetailModel lessonDetailModel;
    /**
     * Re-read from the host at the start of each getData call; its id is the course_id for the
     * comment request and for the EditCommentActivity bundles.
     */
    private LessonModel lessonModel;
    private CourseCommentAdapter courseCommentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_comment;
    }

    public static LessonCommentFragment newInstance() {
        fragment = new LessonCommentFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        lessonDetailModel = ((LessonDetail2Activity) act).getLessonDetailModel();
        // For a paid lesson (price above 0) that is not bought (buy_ornot 0), the comment button
        // is greyed and disabled. A free lesson, or a paid one whose buy_ornot is not 0, keeps the
        // button as laid out.
        if (lessonDetailModel.getPrice() > 0) {
            if (lessonDetailModel.getBuy_ornot() == 0) {
                tvComment.setBackgroundResource(R.drawable.back_btn_disable_comment);
                tvComment.setEnabled(false);
            }
        }

        getData();

        courseCommentAdapter = new CourseCommentAdapter(R.layout.item_lesson_comment_new, dataList, act);
        LinearLayoutManager manager = new LinearLayoutManager(act);
        rvDetail.setLayoutManager(manager);
        rvDetail.setAdapter(courseCommentAdapter);

        // Only pull-down refresh is enabled; the request carries just course_id, with no page
        // parameter, so the whole comment list comes back in one response.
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
                //付费课程未购买时不能回复评论
                if (lessonDetailModel != null) {
                    if (lessonDetailModel.getPrice() > 0) {
                        if (lessonDetailModel.getBuy_ornot() == 0) {
                            return;
                        }
                    }
                }
                // For a reply, parent_id and root_parent_id are both set to the tapped comment's
                // id, and user_reply to its author.
                Bundle bundle = new Bundle();
                bundle.putInt("course_id", lessonModel.getId());
                bundle.putInt("parent_id", dataList.get(position).getComment_id());
                bundle.putInt("root_parent_id", dataList.get(position).getComment_id());
                bundle.putString("user_reply", dataList.get(position).getUser());
                openActivity(EditCommentActivity.class, bundle);

            }
        });
    }

    /**
     * Reads lessonModel from the host, shows the dialog, then requests the comments for that
     * course id. analyseResult posts the label update through runOnUiThread, so the TextView is
     * changed on the main thread whatever thread parses the response.
     */
    private void getData() {
        lessonModel = ((LessonDetail2Activity) act).getLessonModel();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("course_id", lessonModel.getId() + "");
        showLoadDialog();
        HttpManager.get("/api/courseact/app/course_comment/", map, this, new HttpManager.OnResponse<List<CourseCommentBean>>() {
            @Override
            public List<CourseCommentBean> analyseResult(String json) {
                List<CourseCommentBean> list = new ArrayList<>();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // Without a "comment_list" key, an empty list is returned and neither allNum nor
                // the label changes.
                if (jsonObject.has("comment_list")) {
                    JsonArray array = jsonObject.get("comment_list").getAsJsonArray();
                    allNum = jsonObject.get("comment_num").getAsInt();
                    // The format string is read before posting, so the Runnable only captures a
                    // final local. With allNum 12, for example, the label shows that format filled
                    // with 12.
                    final String format = getResources().getString(R.string.string_estore_comment_all);
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv1.setText(String.format(format, allNum));
                        }
                    });
                    list.addAll(Arrays.asList(JsonUtils.fromJson(array, CourseCommentBean[].class)));
                }
                return list;
            }

            @Override
            public void onSuccess(List<CourseCommentBean> t) {
                // dataList is cleared and refilled in place because the adapter holds this same
                // list; a null result leaves it empty.
                dataList.clear();
                List<CourseCommentBean> list = new ArrayList<>();
                if (t != null) {
                    list.addAll(t);
                }
                dataList.addAll(list);
                if (dataList != null) {
                    int size = dataList.size();
                }
                courseCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                // Ends the pull-down animation started by onRefresh; on the first load, with no
                // refresh in progress, the call still runs.
                refreshLayout.finishRefreshing();
            }
        });
    }


    /**
     * Opens the editor for a new comment. Only course_id is passed, with no parent_id or
     * user_reply, unlike the reply path.
     */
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
     * Stores the given detail model and disables the comment button without checking price or
     * buy_ornot. Later reply taps are checked against this new model.
     */
    public void setLessonDetail(LessonDetailModel lessonDetailModel) {
        this.lessonDetailModel = lessonDetailModel;
        tvComment.setBackgroundResource(R.drawable.back_btn_disable_comment);
        tvComment.setEnabled(false);
    }
}
