/*
 * Shows a vertical list of course messages fetched from the server and sends a tapped message to a
 * lesson detail screen or an application preview, depending on its status. onBindFinish sets the
 * title, builds the adapter around detailList and then starts the request. The adapter and
 * showData share that same list object, so a refresh changes the list in place and then notifies
 * the adapter. A response is kept only when its "status" field is 1. Otherwise analyseResult
 * yields null and onSuccess leaves the list as it was.
 */
package com.zenvetia.diibear.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.CourseMessageBean;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.CourseMessageAdapter;
import com.zenvetia.diibear.module.newestore.LectureApplyPreviewActivity;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.LessonDetail3Activity;
import com.zenvetia.diibear.module.newestore.LessonDetailActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class CourseMessageActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.t_service)
    CustomerTextView tService;

    private CourseMessageAdapter courseMessageAdapter;
    /**
     * The adapter holds this exact list instance, so it is cleared and refilled rather than
     * reassigned; a new list object would never reach the adapter's rows.
     */
    private List<CourseMessageBean.DataBean> detailList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields and wires the back-button click to onClick.
        ButterKnife.bind(this);
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        tService.setText("课程消息");
        initRecycle();
        // Must follow initRecycle, because showData notifies the adapter that initRecycle creates.
        getDataList();
    }

    @OnClick(R.id.b_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initRecycle() {
        courseMessageAdapter = new CourseMessageAdapter(R.layout.my_course_message_list_item, detailList, this);
        rvList.setLayoutManager(new LinearLayoutManager(act, OrientationHelper.VERTICAL, false));
        rvList.setNestedScrollingEnabled(false);
        courseMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes detailList directly, which matches the adapter rows because
                // both use the same list. Statuses other than 2 and 5 make the tap do nothing.
                CourseMessageBean.DataBean dataBean=detailList.get(position);
                if(dataBean.getCourse_status()==2){
                    // Only kind and id are copied into the model. For example, a row with
                    // course_kind 1 and course 42 opens LessonDetail2Activity with a model of kind
                    // 1 and id 42.
                    LessonModel lessonModel = new LessonModel();
                    lessonModel.setKind(dataBean.getCourse_kind());
                    lessonModel.setId(dataBean.getCourse());
                    judgeIntent(lessonModel);
                }else if(dataBean.getCourse_status()==5){
                    Bundle mBundle = new Bundle();
                    // The preview screen reads the application id from the "id" key.
                    mBundle.putInt("id", dataBean.getApply_id());
                    openActivity(LectureApplyPreviewActivity.class,mBundle);
                }
            }
        });
        rvList.setAdapter(courseMessageAdapter);
    }

    /**
     * Chooses the screen by kind: 3 opens LessonDetailActivity, 1 opens LessonDetail2Activity and
     * 2 opens LessonDetail3Activity, each receiving the model as the "lesson" extra; any other
     * kind starts nothing.
     */
    private void judgeIntent(LessonModel model) {
        //启动详情
        if (model.getKind() == 3) {

            Intent intent = new Intent(act, LessonDetailActivity.class);
            intent.putExtra("lesson", model);
            startActivity(intent);

        } else if (model.getKind() == 1) {
            Intent intent = new Intent(act, LessonDetail2Activity.class);
            intent.putExtra("lesson", model);
            startActivity(intent);

        } else if (model.getKind() == 2) {
            Intent intent = new Intent(act, LessonDetail3Activity.class);
            intent.putExtra("lesson", model);
            startActivity(intent);

        }
    }

    private void getDataList() {
        // A path only, passed to HttpManager.get with null parameters.
        String url = "/api/courseact/app/course_message/";

        HttpManager.get(url, null, act, new HttpManager.OnResponse<CourseMessageBean>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened here is closed in onFailed or onCompleted.
                showLoadDialog();
            }

            @Override
            public CourseMessageBean analyseResult(String response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                // Parses the full bean only when a "status" key exists and equals 1; a missing key
                // or any other value returns null.
                if (jsonObject.has("status")) {
                    if (jsonObject.get("status").getAsInt() == 1) {
                        CourseMessageBean courseMessageBean = JsonUtils.fromJson(response,
                                CourseMessageBean.class);
                        return courseMessageBean;
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(CourseMessageBean model) {
                if (model != null) {
                    showData(model);
                }
            }

            @Override
            public void onFailed(int httpResCode, String errorCode, String errorMsg) {
                super.onFailed(httpResCode, errorCode, errorMsg);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void showData(CourseMessageBean courseMessageBean) {
        // Clearing first makes a reload replace the rows instead of appending to them; null or
        // empty data leaves the list empty.
        detailList.clear();
        List<CourseMessageBean.DataBean> data = courseMessageBean.getData();
        if (data != null && data.size() > 0) {
            detailList.addAll(data);
        }
        courseMessageAdapter.notifyDataSetChanged();
        // With no rows, an empty-state layout is attached so the screen shows it instead of blank
        // space.
        if (detailList != null && detailList.isEmpty()) {
            courseMessageAdapter.setEmptyView(getEmptyView());
            courseMessageAdapter.notifyDataSetChanged();
        }
    }

    private View getEmptyView() {
        // Inflated without a parent, because the adapter places it itself.
        View emptyView = LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        return emptyView;
    }

}
