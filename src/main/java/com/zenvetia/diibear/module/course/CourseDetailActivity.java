/*
 * Fetches one lesson record for the current child and shows it as a single-row list, with a
 * no-data message when nothing comes back. onBindFinish sets up the list and then issues one GET.
 * The request's callbacks fill the same lessons list the adapter was built on, then notify the
 * adapter.
 */
package com.zenvetia.diibear.module.course;

import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.CourseAttendance;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.course.adapter.HistorySignAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One lesson of a class, opened from the signed-record and left-course lists with the record's
 * "student_klass_id"; it is shown like a row of the sign-in history.
 */
public class CourseDetailActivity extends BaseActivity {
    private TextView noDataText;

    /**
     * The adapter wraps this exact list, so the screen updates by clearing or adding to it and
     * then calling notifyDataSetChanged.
     */
    private List<CourseAttendance> lessons = new ArrayList<>();
    private HistorySignAdapter adapter = new HistorySignAdapter(lessons);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onBindFinish() {
        titleBar.setTitleTxt(getResources().getString(R.string.txt_course_detail));
        noDataText = findViewById(R.id.text_no_data);
        RecyclerView recyclerView = findViewById(R.id.rv_course_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        recyclerView.setAdapter(adapter);

        ArrayMap<String, String> params = new ArrayMap<>();
        // A missing extra is sent as "0".
        params.put("student_klass_id", String.valueOf(getIntent().getIntExtra("student_klass_id", 0)));
        // The child's id is formatted into the path, so GlobalParams.currentChild must be non-null
        // when this screen opens, or getId() throws a NullPointerException here.
        HttpManager.get(String.format(ApiContainer.GET_COURSE_DETAIL, GlobalParams.currentChild.getId()), params, this,
                new HttpManager.OnResponse<CourseAttendance>() {
                    @Override
                    public void onStart() {
                        showLoadDialog();
                    }

                    @Override
                    public CourseAttendance analyseResult(String json) {
                        return JsonUtils.fromJson(json, CourseAttendance.class);
                    }

                    @Override
                    public void onSuccess(CourseAttendance result) {
                        // Clearing first means each response leaves zero or one row, never a stale
                        // one from an earlier call.
                        lessons.clear();
                        if (result != null) {
                            lessons.add(result);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        cancelLoadDialog();
                        // The message is decided from the list itself, so it shows both for a null
                        // result and when the list was never filled.
                        noDataText.setVisibility(lessons.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
