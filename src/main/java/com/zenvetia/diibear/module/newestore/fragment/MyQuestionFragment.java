/*
 * Lists the current user's questions in a RecyclerView and opens the question detail screen when a
 * row is tapped. Once views are bound, initView sets up the adapter over questionList, and getData
 * then fetches the questions, refills questionList and notifies the adapter. The empty layout is
 * attached only when the response holds no items.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.MyQuestionBean;
import com.zenvetia.diibear.model.model.MyQuestionResponse;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.CommunityQuestionDetailActivity;
import com.zenvetia.diibear.module.newestore.adapter.MyQuestionAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionFragment extends BaseFragment {
    /**
     * Holds the instance made by the latest newInstance call; each call replaces it.
     */
    private static MyQuestionFragment fragment;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;

    private MyQuestionAdapter adapter;
    /**
     * Handed to the adapter when it is built; onSuccess refills this list and then tells the
     * adapter to redraw.
     */
    private List<MyQuestionBean> questionList = new ArrayList<>();

    public static MyQuestionFragment newInstance() {
        fragment = new MyQuestionFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // initView must run before getData, because the response handler calls methods on adapter,
        // which initView creates.
        initView();
        getData();
    }

    private void initView() {
        adapter = new MyQuestionAdapter(R.layout.item_my_question, questionList, act);
        rvQuestion.setLayoutManager(new LinearLayoutManager(act));
        rvQuestion.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyQuestionBean questionBean = (MyQuestionBean) adapter.getItem(position);
                Bundle bun = new Bundle();
                // The detail screen receives the question id under the key "id".
                bun.putInt("id", questionBean.getId());
                openActivity(CommunityQuestionDetailActivity.class, bun);
            }
        });
    }

    private void getData() {
        HttpManager.get("/api/courseact/app/my_question/", this, new HttpManager.OnResponse<MyQuestionResponse>() {
            @Override
            public void onCompleted() {
                // The load dialog is closed on completion and also on failure.
                cancelLoadDialog();
            }

            @Override
            public void onFailed(int code, String msg, String extra) {
                super.onFailed(code, msg, extra);
                cancelLoadDialog();
            }

            @Override
            public MyQuestionResponse analyseResult(String result) {
                return JsonUtils.fromJson(result, MyQuestionResponse.class);
            }

            @Override
            public void onSuccess(MyQuestionResponse myQuestionResponse) {
                // A null parse result leaves the current rows as they are. Otherwise the rows are
                // replaced, not appended: 5 old rows followed by a response of 3 leave 3.
                if (myQuestionResponse != null) {
                    questionList.clear();
                    questionList.addAll(myQuestionResponse.getData());
                    // Only an empty response attaches the empty layout.
                    if (questionList.size() <= 0) {
                        adapter.setEmptyView(getEmptyView());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    private View getEmptyView() {
        // Inflated with no parent, so it is not attached to any container here.
        View view = LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question;
    }
}
