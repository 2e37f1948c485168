/*
 * Lets the user pick one assessment subject for the current child: the list is fetched from the
 * server once when the views are bound and shown in a RecyclerView, and a tap returns the chosen
 * subject to the caller as a result and closes the screen. A loading dialog is shown when the
 * request starts and dismissed when it completes, fails or errors. The adapter is built from
 * assessment_subjects, and the success handler refills that same list before notifying the
 * adapter, so tap positions index straight into it.
 */
package com.zenvetia.diibear.module.record;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.RecordTheme;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.record.adapter.ThemeAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordThemeActivity extends BaseActivity {
    @BindView(R.id.rv_record_theme)
    RecyclerView rv_record_theme;
    private List<RecordTheme.AssessmentSubjectsBean> assessment_subjects = new ArrayList<>();
    private ThemeAdapter recordThemeAdapter = new ThemeAdapter(assessment_subjects);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_list;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        getData();
    }

    private void initView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(act, RecyclerView.VERTICAL, false);
        rv_record_theme.setLayoutManager(linearLayoutManager);
        rv_record_theme.addItemDecoration(new DividerItemDecoration(act, 1,20));
        rv_record_theme.setAdapter(recordThemeAdapter);
        // At this point the notification only redraws the still-empty list; rows appear once the
        // success handler fills it.
        recordThemeAdapter.notifyDataSetChanged();
        recordThemeAdapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent in= new Intent();//创建Intent对象
                // The subject is stored under the key data and must be Parcelable, or the cast
                // throws ClassCastException; position indexes assessment_subjects, the list the
                // adapter was built from.
                in.putExtra("data",(Parcelable) assessment_subjects.get(position));
                // A caller that started this screen for a result receives RESULT_OK together with
                // this intent.
                setResult(RESULT_OK,in);//设置结果值
                finish();//关闭当前界面
            }
        });
    }

    private void getData() {
        // The child id fills %1$d, so id 7 yields /api/student/7/get_assessment_subjects/.
        HttpManager.get(String.format("/api/student/%1$d/get_assessment_subjects/",GlobalParams.currentChild.getId()),null,this,
                new HttpManager.OnResponse<List<RecordTheme.AssessmentSubjectsBean>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelLoadDialog();
                    }

                    @Override
                    public void onFailed(int code, String error, String msg) {
                        super.onFailed(code, error,msg);
                        // The failure and error paths dismiss the dialog too, so a bad request
                        // does not leave it on screen.
                        cancelLoadDialog();
                    }

                    @Override
                    public void onError(IOException e, String message) {
                        super.onError(e, message);
                        cancelLoadDialog();
                    }

                    @Override
                    public List<RecordTheme.AssessmentSubjectsBean> analyseResult(String json) {
                        JsonObject asJsonObject = new JsonParser().parse(json).getAsJsonObject();

                        // A missing assessment_subjects key yields null, which onSuccess ignores.
                        if (asJsonObject.has("assessment_subjects")) {
                            RecordTheme.AssessmentSubjectsBean[] elementsJson = JsonUtils.fromJson(asJsonObject.get("assessment_subjects").getAsJsonArray(), RecordTheme.AssessmentSubjectsBean[].class);
                            List<RecordTheme.AssessmentSubjectsBean> responseList = Arrays.asList(elementsJson);
                            return responseList;
                        }
                        return null;
                    }
                    @Override
                    public void onSuccess(List<RecordTheme.AssessmentSubjectsBean> responseData) {
                        // A null or empty result keeps the current list; otherwise old entries are
                        // cleared first so the response replaces them instead of being added to
                        // them, and addAll copies the elements into the mutable list.
                        if (responseData != null && responseData.size() > 0) {
                            if (assessment_subjects.size() > 0) {
                                assessment_subjects.clear();
                            }
                            assessment_subjects.addAll(responseData);
                            recordThemeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
