/*
 * Loads one of the user's answers by the "id" extra and shows the question's title and description
 * with a list of answer entries. initView creates the adapter over answer_list before the request,
 * so a successful response only has to refill that list and notify the adapter. The fetched
 * question is kept in questionInfo, which the tv_name click needs before it can open
 * CommunityQuestionDetailActivity.
 */
package com.zenvetia.diibear.module.newestore;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.AnswerListBean;
import com.zenvetia.diibear.model.model.MyAnswerDetailResponse;
import com.zenvetia.diibear.model.model.QuestionDicBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rv_my_answer)
    RecyclerView rvMyAnswer;
    /**
     * 0 when the extra is missing; then no request is sent and the screen stays empty.
     */
    private int my_answer_id;

    private List<AnswerListBean> answer_list = new ArrayList<>();
    private MyAnswerDetailAdapter adapter;
    private QuestionDicBean questionInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_anwer_detail;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    private void initView() {
        // The adapter holds answer_list itself, so clearing and refilling that list below changes
        // what is shown.
        adapter = new MyAnswerDetailAdapter(R.layout.item_my_answer_detail, answer_list, act);
        rvMyAnswer.setLayoutManager(new LinearLayoutManager(act));
        rvMyAnswer.setAdapter(adapter);
        my_answer_id = getIntent().getIntExtra("id", 0);
        if (my_answer_id != 0) {
            getDetailData();
        }
    }

    private void getDetailData() {
        showLoadDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", my_answer_id);
        // The request body is {"id": my_answer_id}.
        HttpManager.post("/api/courseact/app/my_answer_detail/", jsonObject, this, new HttpManager.OnResponse<MyAnswerDetailResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // cancelLoadDialog is called in both onCompleted and onFailed, so the dialog
                // closes whichever of them runs.
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String msg, String result) {
                super.onFailed(code, msg, result);
                cancelLoadDialog();
            }

            @Override
            public MyAnswerDetailResponse analyseResult(String result) {
                return JsonUtils.fromJson(result, MyAnswerDetailResponse.class);
            }

            @Override
            public void onSuccess(MyAnswerDetailResponse myAnswerDetailResponse) {
                // A null parse result is ignored. A non-null response is expected to carry
                // question_dic and answer_list, both of which are read without checks.
                if (myAnswerDetailResponse != null) {
                    questionInfo = myAnswerDetailResponse.getQuestion_dic();
                    tvTitle.setText(questionInfo.getQuestion_title());
                    tvDesc.setText(questionInfo.getQuestion_desc());
                    // The list is cleared first, so a repeated load replaces the entries instead
                    // of appending them.
                    answer_list.clear();
                    answer_list.addAll(myAnswerDetailResponse.getAnswer_list());
                    adapter.notifyDataSetChanged();
                }
            }


        });
    }


    /**
     * Before the detail loads, clicks do nothing. Afterwards the question's own id, not
     * my_answer_id, is passed under the same "id" key.
     */
    @OnClick(R.id.tv_name)
    public void onViewClicked() {
        if (questionInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", questionInfo.getId());
            openActivity(CommunityQuestionDetailActivity.class, bundle);
        }
    }
}
