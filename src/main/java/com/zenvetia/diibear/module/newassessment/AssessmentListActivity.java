/*
 * Lists the current child's assessment subjects grouped by school year and class, and opens
 * AssessmentDetailActivity for a tapped subject. Data is fetched on first bind, on pull-to-refresh
 * and when the child changes. Each successful response is flattened by parseData into themeList,
 * the list the adapter was built with, while the request callbacks drive the swipe indicator.
 * Header rows (type 0) carry only a year-and-class label. Subject rows (type 1) carry the ids,
 * read state, flag and date range passed to the detail screen.
 */
package com.zenvetia.diibear.module.newassessment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.AssessmentList;
import com.zenvetia.diibear.model.AssessmentTheme;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newassessment.adapter.ThemeAdapter;
import com.zenvetia.diibear.module.newassessment.newassessment.AssessmentDetailActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.TitleBar;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssessmentListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swf_refresh)
    SwipeRefreshLayout swf_refresh;
    @BindView(R.id.rv_assessment_theme)
    RecyclerView rv_assessment_theme;
    @BindView(R.id.text_no_data)
    TextView text_no_data;

    /**
     * Holds the most recently bound instance; it is assigned in onBindFinish and never cleared in
     * this class.
     */
    public static AssessmentListActivity assessmentListActivity;
    private ThemeAdapter themeAdapter;
    /**
     * This one list object lives as long as the activity and is cleared and refilled, never
     * replaced, because ThemeAdapter received this reference in the constructor.
     */
    private List<AssessmentList> themeList = new ArrayList<>();

    public AssessmentListActivity() {
        // Creating the adapter here means it already exists when initView attaches it; no views
        // are touched yet.
        themeAdapter = new ThemeAdapter(themeList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assessment_theme;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        assessmentListActivity = this;

        Log.i("AssessmentListActivity", "--->>> AssessmentListActivity------------");

        initView();
        getData();
    }

    private void initView() {
        titleBar.setTitle(R.string.menu_school_assessment);
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        titleBar.setCanSelectChild(true);
        rv_assessment_theme.setLayoutManager(new WrapContentLinearLayoutManager(act, LinearLayoutManager.VERTICAL, false));
        rv_assessment_theme.addItemDecoration(new DividerItemDecoration(act, LinearLayoutManager.VERTICAL, 2));
        rv_assessment_theme.setAdapter(themeAdapter);
        themeAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(AssessmentListActivity.this.act, AssessmentDetailActivity.class);
                AssessmentList assessmentList = themeList.get(position);
                // Year/class header rows are not clickable
                if (assessmentList.getType() == 0) {
                    return;
                }
                // The extra named student_subject_id carries the subject's subject_id, not its id.
                // "isread" carries the is_read value stored through setUnreadNum.
                intent.putExtra("student_subject_id", assessmentList.getSubject_id());
                intent.putExtra("subject_name", assessmentList.getThemeName());
                intent.putExtra("isread", assessmentList.isUnreadNum());
                intent.putExtra("allow_guardian_submission", assessmentList.getAllow_guardian_submission());
                startActivity(intent);
            }
        });


        swf_refresh.setColorSchemeColors(getResources().getColor(R.color.main_green_color));
        swf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // Requests subjects for GlobalParams.currentChild. The spinner turns on at start and turns
        // off on completion, failure or I/O error, so it doesn't stay spinning on any of those
        // outcomes.
        HttpManager.get(String.format("/api/student/%1$d/assessment_subjects/?class_id=%2$d", GlobalParams.currentChild.getId(), 55432), null, this, new HttpManager.OnResponse<List<AssessmentTheme.YearsBean>>() {

            @Override
            public void onStart() {
                super.onStart();
                swf_refresh.setRefreshing(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                swf_refresh.setRefreshing(false);
            }

            @Override
            public void onFailed(int code, String msg, String err) {
                super.onFailed(code, msg, err);
                swf_refresh.setRefreshing(false);
            }

            @Override
            public void onError(IOException e, String err) {
                super.onError(e, err);
                swf_refresh.setRefreshing(false);
            }

            @Override
            public List<AssessmentTheme.YearsBean> analyseResult(String s) {
                JsonObject dataObj = new JsonParser().parse(s).getAsJsonObject();
                // A status other than 1 or a missing "years" returns null, which onSuccess treats
                // as no data.
                if (dataObj.has("status") && dataObj.get("status").getAsInt() == 1) {
                    if (dataObj.has("years")) {
                        JsonArray statusArray = dataObj.get("years").getAsJsonArray();
                        AssessmentTheme.YearsBean[] assessmentThemes = JsonUtils.fromJson(statusArray, AssessmentTheme.YearsBean[].class);
                        return Arrays.asList(assessmentThemes);
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(List<AssessmentTheme.YearsBean> yearsBeanList) {
                // A null or empty result shows the "no data" text and empties the list, so the
                // screen doesn't keep showing a previous child's subjects.
                if (yearsBeanList != null && yearsBeanList.size() > 0) {
                    parseData(yearsBeanList);
                    rv_assessment_theme.setVisibility(View.VISIBLE);
                    text_no_data.setVisibility(View.GONE);
                } else {
                    text_no_data.setVisibility(View.VISIBLE);
                    rv_assessment_theme.setVisibility(View.GONE);
                    if (themeList != null || themeList.size() > 0) {
                        themeList.clear();
                    }
                    themeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Each year adds one header row, followed by one row per subject in order. Example: two years
     * with three and two subjects give 2 + 5 = 7 rows.
     */
    private void parseData(List<AssessmentTheme.YearsBean> yearsBeanList) {
        if (yearsBeanList == null || yearsBeanList.size() == 0) {
            return;
        }
        if (themeList != null || themeList.size() > 0) {
            themeList.clear();
        }
        for (AssessmentTheme.YearsBean yearsBean : yearsBeanList) {
            AssessmentList assessmentList = new AssessmentList();
            // text_years_class is a format string filled with the year as text and the class name.
            assessmentList.setThemeName(String.format(getResources().getString(R.string.text_years_class), String.valueOf(yearsBean.getYear()), yearsBean.getKlass()));
            assessmentList.setType(0);
            themeList.add(assessmentList);
            for (AssessmentTheme.YearsBean.StudentSubjectsBean studentSubjectsBean : yearsBean.getStudent_subjects()) {
                assessmentList = new AssessmentList();
                assessmentList.setThemeName(studentSubjectsBean.getName());
                assessmentList.setUnreadNum(studentSubjectsBean.isIs_read());
                assessmentList.setType(1);
                assessmentList.setId(studentSubjectsBean.getId());
                assessmentList.setSubject_id(studentSubjectsBean.getSubject_id());
                assessmentList.setAllow_guardian_submission(studentSubjectsBean.getAllow_guardian_submission());
                // Replaces the date markers: "Y年M月D日" becomes "Y/M/D", and the row shows "start -
                // end".
                assessmentList.setThemeTime(studentSubjectsBean.getDate_from().replace("年", "/").replace("月", "/").replace("日", "")
                        + " - " + studentSubjectsBean.getDate_to().replace("年", "/").replace("月", "/").replace("日", ""));
                themeList.add(assessmentList);
            }
        }
        themeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onChildChanged() {
        super.onChildChanged();
        getData();
    }
}
