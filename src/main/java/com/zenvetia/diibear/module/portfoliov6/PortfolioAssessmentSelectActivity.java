/*
 * Shows the assessments a server returns for one student and lets the user pick one and confirm
 * it. The years in the reply are flattened into a single list, each entry tagged with its year. A
 * tap leaves only that row selected, and confirming posts the choice as an AssessmentSelectEvent
 * and closes the screen.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.portfoliov6.AssessmentModel;
import com.zenvetia.diibear.model.portfoliov6.StudentsBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfoliov6.adapter.AssessmentSelectAdapter;
import com.zenvetia.diibear.module.portfoliov6.event.AssessmentSelectEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

public class PortfolioAssessmentSelectActivity extends BaseActivity {

    @BindView(com.zenvetia.diibear.china.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AssessmentSelectAdapter assessmentSelectAdapter;

    /**
     * Flat list shared with the adapter; getData appends to it and tap handling flips select flags
     * in place.
     */
    private ArrayList<AssessmentModel.YearsBean.AssessmentsBean> dataList = new ArrayList<>();
    /**
     * Current selection, null until a row is tapped.
     */
    private AssessmentModel.YearsBean.AssessmentsBean assessmentsBean;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // The adapter must exist before getData runs, because the response callback notifies it
        // and may set its empty view.
        initView();
        getData();
    }


    @Override
    protected int getLayoutId() {
        return com.zenvetia.diibear.china.R.layout.activity_portfolio_assessment_select;
    }

    private void initView() {
        titleBar.setRightText(com.zenvetia.diibear.china.R.string.sure_to_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming does nothing until a row has been selected.
                if (assessmentsBean == null) return;
                AssessmentSelectEvent event = new AssessmentSelectEvent();
                event.setAssessmentsBean(assessmentsBean);
                postEvent(event);
                finish();
            }
        });
        titleBar.setRightTextColor(getResources().getColor(R.color.white));
        titleBar.setTitle(com.zenvetia.diibear.china.R.string.string_title_select_assessment);

        assessmentSelectAdapter = new AssessmentSelectAdapter(com.zenvetia.diibear.china.R.layout.item_assessment_portfolio, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(assessmentSelectAdapter);
        assessmentSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped row, so at most one row is marked
                // selected.
                for (AssessmentModel.YearsBean.AssessmentsBean assessmentsBean : dataList){
                    assessmentsBean.setSelect(false);
                }
                dataList.get(position).setSelect(true);
                assessmentsBean=dataList.get(position);
                assessmentSelectAdapter.notifyDataSetChanged();
            }
        });


    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        StudentsBean student = bundle.getParcelable("student");

        ArrayMap<String, String> params = new ArrayMap<>();
        // Missing int extras read as 0, so a missing key sends "0" rather than omitting the
        // parameter.
        params.put("session", "" + bundle.getInt("session"));
        params.put("portfoliov6", "" + bundle.getInt("portfolio"));
        params.put("student", "" + getIntent().getExtras().getInt("studentId"));
        showLoadDialog();
        HttpManager.get("/api/portfoliov6/student_assessments/", params, act, new HttpManager.OnResponse<AssessmentModel>() {
            @Override
            public AssessmentModel analyseResult(String response) {
                return JsonUtils.fromJson(response, AssessmentModel.class);
            }

            @Override
            public void onSuccess(AssessmentModel result) {
                if (result!=null&&result.getYears()!=null){
                    for (AssessmentModel.YearsBean yearsBean:result.getYears()){
                        if (yearsBean!=null&&yearsBean.getAssessments()!=null&&yearsBean.getAssessments().size()>0){
                            for (AssessmentModel.YearsBean.AssessmentsBean assessmentsBean:yearsBean.getAssessments()){
                                assessmentsBean.setSelect(false);
                                // Each assessment gets its year copied onto it, because the year
                                // grouping is lost once the lists are flattened.
                                assessmentsBean.setYear(yearsBean.getYear());
                                dataList.add(assessmentsBean);
                            }
                        }
                    }
                }
                // The empty view is set only when no year contributed an assessment, including a
                // null result or a null years list.
                if(dataList==null||dataList.size()<=0) {
                    assessmentSelectAdapter.setEmptyView(getEmptyView());
                }
                assessmentSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Runs after the request finishes either way, so the loading dialog from getData
                // is closed on failure too.
                cancelLoadDialog();
            }
        });


    }

    private View getEmptyView() {
        View view = LayoutInflater.from(act).inflate(com.zenvetia.diibear.china.R.layout.layout_empty_resource, null);
        TextView textView = view.findViewById(com.zenvetia.diibear.china.R.id.name);
        textView.setVisibility(View.VISIBLE);
        return view;
    }

}
