/*
 * Builds a course application from the form and posts it. onViewClicked sends each of the two time
 * fields to a date-time picker, which writes the chosen value back as text. The submit button goes
 * to submit, which checks the required fields, disables the button, sends the JSON and closes on
 * success.
 */
package com.zenvetia.diibear.module.newestore;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.JsonObject;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A parent applies to give a course (SUBMIT_COURSE_APPLY): name, content, start and end time,
 * remarks, and the applicant's name and contact. Required fields left empty are refused.
 */
public class LectureApplyReleaseActivity extends BaseActivity {
    /**
     * These package-visible fields are assigned outside this class; titleBar must already be set
     * when onBindFinish runs.
     */
    TitleBar titleBar;
    TextView tvStartTime;
    TextView tvEndTime;
    EditText editCourseName;
    EditText editCourseContent;
    EditText editRemarks;
    EditText editApplyName;
    EditText editApplyContact;
    Button btnInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_apply_release;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(R.string.store_lecture_apply);
    }

    /**
     * Dispatches by view id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                pickTime(tvStartTime);
                break;
            case R.id.tv_end_time:
                pickTime(tvEndTime);
                break;
            case R.id.btn_input:
                submit();
                break;
        }
    }

    /**
     * The chosen time is written into the target TextView as text, and submit later sends that
     * text unchanged.
     */
    private void pickTime(final TextView target) {
        // The picker offers year through minute and hides seconds, matching the fields of the
        // "yyyy-MM-dd HH:mm" pattern.
        new TimePickerBuilder(this, (date, v) ->
                target.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)))
                .setType(new boolean[]{true, true, true, true, true, false})
                .build().show();
    }

    private void submit() {
        String name = editCourseName.getText().toString().trim();
        String start = tvStartTime.getText().toString();
        String end = tvEndTime.getText().toString();
        String applicant = editApplyName.getText().toString().trim();
        String contact = editApplyContact.getText().toString().trim();
        // Course name, both times, applicant and contact are required; content and remarks may be
        // empty and are then sent as empty strings.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)
                || TextUtils.isEmpty(applicant) || TextUtils.isEmpty(contact)) {
            showToast(R.string.store_lecture_fill_all);
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("course_name", name);
        object.addProperty("desc", editCourseContent.getText().toString().trim());
        object.addProperty("start_time", start);
        object.addProperty("end_time", end);
        object.addProperty("remarks", editRemarks.getText().toString().trim());
        object.addProperty("name", applicant);
        object.addProperty("contact", contact);
        // Disabled while the request runs; onCompleted enables it again once the request
        // completes.
        btnInput.setEnabled(false);
        HttpManager.post(ApiContainer.SUBMIT_COURSE_APPLY, object, this, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                showToast(R.string.store_lecture_sent);
                finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                btnInput.setEnabled(true);
            }
        });
    }
}
