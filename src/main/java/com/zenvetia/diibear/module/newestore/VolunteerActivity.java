/*
 * Shows the user's volunteer records and their counters. Once binding finishes, the screen sets
 * its title, attaches a VolunteerAdapter over detailList and requests the record list from the
 * server. A response is accepted only when its status field is 1. Its counters are then written to
 * the text views, and detailList is refilled in place before the adapter is notified. Tapping a
 * row opens either a lesson detail screen chosen by kind or an activity detail screen.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.model.model.VolunteerModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.VolunteerAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿者
 */
public class VolunteerActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.b_back)
    ImageButton bBack;

    @BindView(R.id.t_service)
    CustomerTextView tService;


    @BindView(R.id.tv_points)
    TextView tvPoints; //积分

    @BindView(R.id.all_times)
    TextView allTimes;

    @BindView(R.id.sign_times)
    TextView signTimes;

    private VolunteerAdapter pointExchangeAdapter;


    /**
     * This list is handed to the adapter when it is created and later only cleared and refilled,
     * never reassigned.
     */
    private List<VolunteerModel.ResultsBean> detailList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_volunteer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // VolunteerActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        tService.setText("志愿者");
        // The adapter must be created before the request, because showData calls
        // notifyDataSetChanged on it.
        initRecycle();
        getDataList();
    }

    @OnClick({R.id.b_back, R.id.tv_points})
    public void onClick(View v) {
        // tv_points is registered for clicks but has no case here, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.b_back:
                finish();
                break;
        }
    }

    private void initRecycle() {
        pointExchangeAdapter = new VolunteerAdapter(R.layout.item_volunteer, detailList, this);
        rvList.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
        rvList.setNestedScrollingEnabled(false);
        pointExchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An act_id of 0 marks a course row, so a LessonModel is built from its kind,
                // course_id and name. Any other value opens StudyActDetailActivity with that id
                // and is_app 0.
                if (detailList.get(position).getAct_id() == 0) {
                    LessonModel lesson = new LessonModel();
                    lesson.setKind(detailList.get(position).getKind());
                    lesson.setId(detailList.get(position).getCourse_id());
                    lesson.setCourse_name(detailList.get(position).getName());
                    judgeIntent(lesson);
                } else {
                    Intent intent = new Intent(act, StudyActDetailActivity.class);
                    intent.putExtra("id", detailList.get(position).getAct_id());
                    intent.putExtra("is_app", 0);
                    startActivity(intent);
                }
            }
        });
        rvList.setAdapter(pointExchangeAdapter);
    }

    private void judgeIntent(LessonModel lessonModel) {
        // Kind 3, 1 and 2 each open a different lesson detail screen with the model as the
        // "lesson" extra; any other kind opens nothing.
        if (lessonModel.getKind() == 3) {
            Intent intent = new Intent(act, LessonDetailActivity.class);
            intent.putExtra("lesson", lessonModel);
            startActivity(intent);
        } else if (lessonModel.getKind() == 1) {
            Intent intent = new Intent(act, LessonDetail2Activity.class);
            intent.putExtra("lesson", lessonModel);
            startActivity(intent);
        } else if (lessonModel.getKind() == 2) {
            Intent intent = new Intent(act, LessonDetail3Activity.class);
            intent.putExtra("lesson", lessonModel);
            startActivity(intent);
        }
    }

    private void getDataList() {
        HttpManager.get("/api/courseact/app/my_volunteer/", null, act, new HttpManager.OnResponse<VolunteerModel>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog shown here is closed in onFailed or onCompleted.
                showLoadDialog();
            }

            @Override
            public VolunteerModel analyseResult(String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                // Returns null unless the JSON has status 1, so {"status":0} leaves the screen
                // unchanged. Text that is not a JSON object throws here.
                if (jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1) {
                    return JsonUtils.fromJson(result, VolunteerModel.class);
                }
                return null;
            }

            @Override
            public void onSuccess(VolunteerModel responseData) {
                if (responseData != null) {
                    // Only the counter updates are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            signTimes.setText(String.valueOf(responseData.getSign_num()));
                            // The points view shows the sign count, the same value as signTimes,
                            // while allTimes shows vol_num.
                            tvPoints.setText(String.valueOf(responseData.getSign_num()));
                            allTimes.setText(String.valueOf(responseData.getVol_num()));
                        }
                    });
                    showData(responseData);
                }
            }

            @Override
            public void onFailed(int errorCode, String reason, String result) {
                super.onFailed(errorCode, reason, result);
                cancelLoadDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
            }
        });
    }

    private void showData(final VolunteerModel volunteerModel) {
        // Cleared first, so a null vol_data leaves an empty list rather than stale rows.
        detailList.clear();
        List<VolunteerModel.ResultsBean> vol_data = volunteerModel.getVol_data();
        if (vol_data != null) {
            detailList.addAll(vol_data);
        }

        pointExchangeAdapter.notifyDataSetChanged();

    }

    private View getEmptyView() {
        View emptyView = LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        return emptyView;
    }
}
