/*
 * Lists the current child's surveys a page at a time in a pull-to-refresh list. Pulling down
 * reloads page 0 and pulling up asks for the next page; both go through obtainSurveyList, which
 * fills the shared surveyList shown by the adapter. Tapping a row opens SurveyDetailActivity for
 * that survey and remembers the row, so a RESULT_OK coming back marks it as filled. Changing the
 * selected child clears the list and starts again from page 0.
 */
package com.zenvetia.diibear.module.survey;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Survey;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.survey.adapter.SurveyAdapter;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.IntentBuilder;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

public class SurveyListActivity extends BaseActivity {

    /**
     * Intent keys shared with SurveyDetailActivity, which reads them when it starts.
     */
    public static final String EXTRA_SURVEY_ID = "surveyId";
    public static final String EXTRA_SURVEY_STUDENT_ID = "survey_student_id";
    public static final String EXTRA_SURVEY_IS_MANDATORY = "survey_is_mandatory";
    public static final String EXTRA_SURVEY_TITLE = "surveyTitle";
    public static final String EXTRA_SURVEY_DESCRIPTION = "surveyDescription";
    public static final String EXTRA_SURVEY_FILL = "surveyFill";
    public static final int REQUEST_CODE_SURVEY_DETAIL = 1;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ptr_survey_list)
    PullToRefreshListView ptrSurveyList;
    @BindView(R.id.text_no_data)
    TextView textNoData;

    private SurveyAdapter surveyAdapter;
    private ArrayList<Survey> surveyList;
    private int pageSize = 10;
    /**
     * Zero-based page index. It is stepped back whenever a request is skipped or returns nothing,
     * so the next pull-up asks for the same page again.
     */
    private int currentPage = 0;
    /**
     * Index into surveyList of the row opened last, read back in onActivityResult.
     */
    private int clickPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_list;
    }

    @Override
    protected void onBindFinish() {
        surveyList = new ArrayList<>();

        surveyAdapter = new SurveyAdapter(surveyList);
        ptrSurveyList.setAdapter(surveyAdapter);
        ptrSurveyList.setEmptyView(textNoData);
        ptrSurveyList.setMode(PullToRefreshBase.Mode.BOTH);

        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ptrSurveyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 0;
                obtainSurveyList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage++;
                obtainSurveyList();
            }
        });

        ptrSurveyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of surveyList indices, so position 0 has no survey
                // and position 3 opens surveyList.get(2).
                if (position <= 0) {
                    return;
                }

                clickPosition = position - 1;

                Survey item = surveyList.get(position - 1);
                // No student id extra is passed, so the detail screen reads -1 and uses the
                // current child's endpoints.
                new IntentBuilder.Builder(act)
                        .target(SurveyDetailActivity.class)
                        .addParam(EXTRA_SURVEY_ID, item.getId())
                        .addParam(EXTRA_SURVEY_TITLE, item.getTitle())
                        .addParam(EXTRA_SURVEY_DESCRIPTION, item.getDescription())
                        .addParam(EXTRA_SURVEY_FILL, item.isFilled())
                        .requestCode(REQUEST_CODE_SURVEY_DETAIL)
                        .build().start();
            }
        });
        obtainSurveyList();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Marks the remembered row as filled locally, without fetching the list again.
            surveyList.get(clickPosition).setFilled(true);
            surveyAdapter.notifyDataSetChanged();
        }
    }

    private void obtainSurveyList() {
        if (!CommonUtils.isNetworkConnected()) {
            // Nothing is asked, so a pull-up's page step is undone and the spinner stopped.
            if (currentPage > 0) {
                currentPage--;
            }
            ptrSurveyList.onRefreshComplete();
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        // The page index and pageSize go as the "page" and "number" query parameters, so the third
        // page is page=2&number=10.
        params.put("page", String.valueOf(currentPage));
        params.put("number", String.valueOf(pageSize));
        HttpManager.get(String.format("/api/student/%1$s/surveys/", GlobalParams.currentChild.getId()), params, this, new HttpManager.OnResponse<ArrayList<Survey>>() {

            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                // Refreshes the adapter, stops the pull indicator and stamps the last-updated
                // label with the current time.
                cancelLoadDialog();
                surveyAdapter.notifyDataSetChanged();
                ptrSurveyList.onRefreshComplete();
                ptrSurveyList.getLoadingLayoutProxy().setLastUpdatedLabel(CommonUtils.getCurrentTime());
            }

            @Override
            public ArrayList<Survey> analyseResult(String response) {

                LogUtils.d("survey list>>" + response);
                // A body that starts with "{" is an object rather than the expected array; it is
                // returned as null, so onSuccess treats it as an empty page.
                if (response.startsWith("{")){
                    return null;
                }
                ArrayList<Survey> surveyArrayList = JsonUtils.fromJson(response, new TypeToken<ArrayList<Survey>>() {
                }.getType());
                return surveyArrayList;
            }

            @Override
            public void onSuccess(ArrayList<Survey> surveys) {
                // Page 0 replaces the list and later pages are appended. An empty or null page
                // steps currentPage back: after a pull-up from page 2 to an empty page 3,
                // currentPage returns to 2.
                if (currentPage == 0) {
                    surveyList.clear();
                }
                if (surveys != null && surveys.size() > 0) {
                    surveyList.addAll(surveys);
                } else {
                    if (currentPage > 0) {
                        currentPage--;
                    }
                }
            }
        });
    }

    @Override
    protected void onChildChanged() {
        titleBar.setChildName(GlobalParams.currentChild.getFullname());
        currentPage = 0;
        surveyList.clear();
        surveyAdapter.notifyDataSetChanged();

        obtainSurveyList();
    }
}
