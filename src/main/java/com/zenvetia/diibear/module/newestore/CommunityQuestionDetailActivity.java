/*
 * Shows one community question with its answer list and lets the user post an answer to it.
 * getDetail and submitAnswer share the question id read from the intent. getDetail fills the
 * header views and refills the list the adapter was built on. A successful submit clears the input
 * and calls getDetail again to reload. Without an id, no detail is requested.
 */
package com.zenvetia.diibear.module.newestore;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.AnswerListBean;
import com.zenvetia.diibear.model.model.MyAnswerDetailResponse;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.AnswerAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * One community question with its answers (GET_COMMUNITY_QUESTION_DETAIL, started with the
 * question "id"), and answering it (INPUT_ANSWER); an empty answer is refused.
 */
public class CommunityQuestionDetailActivity extends BaseActivity {
    private int id;
    /**
     * This is the same list instance given to AnswerAdapter, so it is cleared and refilled in
     * place and never reassigned.
     */
    private final List<AnswerListBean> answers = new ArrayList<>();
    private AnswerAdapter adapter;
    private EditText etAnswer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_question_detail;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(R.string.community_question_answer);
        etAnswer = findViewById(R.id.et_answer);
        RecyclerView rvList = findViewById(R.id.rv_list);
        adapter = new AnswerAdapter(R.layout.item_community_answer, answers, act);
        rvList.setLayoutManager(new LinearLayoutManager(act));
        rvList.setAdapter(adapter);
        findViewById(R.id.btn_send).setOnClickListener(v -> submitAnswer());
        // A missing extra gives 0, which counts as no question and skips the request.
        id = getIntent().getIntExtra("id", 0);
        if (id != 0) {
            getDetail();
        }
    }

    private void getDetail() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id + "");
        // The id is sent as a string query parameter, e.g. 42 becomes "42".
        HttpManager.get(ApiContainer.GET_COMMUNITY_QUESTION_DETAIL, params, this, new HttpManager.OnResponse<MyAnswerDetailResponse>() {
            @Override
            public MyAnswerDetailResponse analyseResult(String s) {
                return JsonUtils.fromJson(s, MyAnswerDetailResponse.class);
            }

            @Override
            public void onSuccess(MyAnswerDetailResponse result) {
                // A response that fails to parse leaves the screen as it was.
                if (result == null) {
                    return;
                }
                // The header is only touched when question_dic is present; the answers are
                // refreshed even without it.
                if (result.getQuestion_dic() != null) {
                    ((TextView) findViewById(R.id.tv_title)).setText(result.getQuestion_dic().getQuestion_title());
                    ((TextView) findViewById(R.id.tv_desc)).setText(result.getQuestion_dic().getQuestion_desc());
                }
                // Clearing before adding means a null answer_list empties the list instead of
                // keeping stale answers.
                answers.clear();
                if (result.getAnswer_list() != null) {
                    answers.addAll(result.getAnswer_list());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void submitAnswer() {
        String answer = etAnswer.getText().toString().trim();
        // Whitespace-only input trims to empty and is refused with a toast.
        if (TextUtils.isEmpty(answer)) {
            showToast(R.string.store_answer_empty);
            return;
        }
        JsonObject object = new JsonObject();
        // The answer is posted as JSON together with the numeric question id.
        object.addProperty("question_id", id);
        object.addProperty("answer", answer);
        HttpManager.post(ApiContainer.INPUT_ANSWER, object, this, new HttpManager.OnResponse<Object>() {
            @Override
            public Object analyseResult(String s) {
                // The reply body is ignored; reaching onSuccess alone triggers the refresh.
                return null;
            }

            @Override
            public void onSuccess(Object o) {
                etAnswer.setText("");
                // Reloads the whole detail so the new answer appears in the order the server
                // returns.
                getDetail();
            }
        });
    }
}
