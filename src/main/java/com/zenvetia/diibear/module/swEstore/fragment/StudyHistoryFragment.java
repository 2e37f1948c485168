/*
 * Lists the user's learning records and opens a lesson detail screen when a row is tapped. Views
 * and the click listener are set up once in onBindFinish. The records are reloaded from the
 * learning_record endpoint on every onResume, and the response replaces the contents of
 * recordList, which the adapter shares. A tapped record is copied into a LessonModel, and its kind
 * picks one of three detail activities.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.StudyRecordBean;
import com.zenvetia.diibear.model.StudyRecordListResponse;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.LessonDetail3Activity;
import com.zenvetia.diibear.module.newestore.LessonDetailActivity;
import com.zenvetia.diibear.module.swEstore.adapter.SwStudyHistoryAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyHistoryFragment extends BaseFragment {


    @BindView(R.id.rv_history)
    RecyclerView rvHistory;


    private static StudyHistoryFragment fragment;


    /**
     * The same list object is handed to the adapter in initView and is cleared and refilled in
     * place by onSuccess.
     */
    private List<StudyRecordBean> recordList = new ArrayList<>();

    private SwStudyHistoryAdapter adapter;


    public static StudyHistoryFragment newInstance() {

        fragment = new StudyHistoryFragment();

        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();

        // initView must come first, because initListener registers on the adapter that initView
        // creates.
        initView();

        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from a detail screen refetches the list and shows
        // the load dialog again.
        getRecordData();
    }

    private void initView() {

        adapter = new SwStudyHistoryAdapter(R.layout.item_study_history_sw, recordList, act);

        rvHistory.setLayoutManager(new LinearLayoutManager(act));

        rvHistory.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is read from the adapter's current data, which is recordList after a
                // successful load.
                StudyRecordBean record = (StudyRecordBean) adapter.getItem(position);
                //进入详情
                LessonModel model = new LessonModel();
                // The record's course id becomes the lesson id, and its kind is copied so
                // judgeIntent can choose the screen.
                model.setId(record.getCourse());
                model.setCourse_name(record.getCourse_name());
                model.setDesc(record.getCourse_desc());
                model.setCourse_cover(record.getCourse_img());
                model.setLearning_num(record.getLearning_num());
                model.setKind(record.getKind());
                judgeIntent(model);
            }
        });
    }

    private void getRecordData() {
        showLoadDialog();
        HttpManager.get("/api/courseact/app/learning_record/", this, new HttpManager.OnResponse<StudyRecordListResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Closing the dialog here and in onFailed covers both the finished request and the
                // failed one.
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int errorCode, String message, String tipMessage) {
                super.onFailed(errorCode, message, tipMessage);
                cancelLoadDialog();
            }

            @Override
            public StudyRecordListResponse analyseResult(String s) {
                return JsonUtils.fromJson(s, StudyRecordListResponse.class);
            }

            @Override
            public void onSuccess(StudyRecordListResponse result) {
                // A null result keeps the records already shown.
                if (result != null) {
                    recordList.clear();
                    recordList.addAll(result.getData());
                    adapter.setNewData(recordList);
                }

                // This check sits outside the null test, so a first load that yields nothing still
                // gets the empty view.
                if (recordList.size() <= 0) {
                    adapter.setEmptyView(getEmptyView());
                }
            }
        });
    }

    private View getEmptyView() {
        // Inflated without a parent, so a new empty view is built each time the list comes back
        // empty.
        View emptyView = LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
        return emptyView;
    }


    /**
     * Kind 3 opens LessonDetailActivity, kind 1 opens LessonDetail2Activity and kind 2 opens
     * LessonDetail3Activity, each with the model in the "lesson" extra; any other kind does
     * nothing.
     */
    private void judgeIntent(LessonModel lesson) {
        if (lesson.getKind() == 3) {
            Intent i = new Intent(act, LessonDetailActivity.class);
            i.putExtra("lesson", lesson);
            startActivity(i);
        } else if (lesson.getKind() == 1) {
            Intent i = new Intent(act, LessonDetail2Activity.class);
            i.putExtra("lesson", lesson);
            startActivity(i);
        } else if (lesson.getKind() == 2) {
            Intent i = new Intent(act, LessonDetail3Activity.class);
            i.putExtra("lesson", lesson);
            startActivity(i);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_history;
    }
}
