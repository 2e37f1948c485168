/*
 * Lists the user's answers fetched from the /api/courseact/app/my_answer/ endpoint and shows how
 * many there are. onBindFinish first sets up the RecyclerView and adapter over answerList, then
 * calls getData. The HttpManager callback parses the JSON into a MyAnswerResponse, refills
 * answerList in place and refreshes the adapter and the count label. Tapping an answer opens
 * MyAnswerDetailActivity with the question id under the key "id".
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.MyAnswerBean;
import com.zenvetia.diibear.model.model.MyAnswerResponse;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.MyAnswerDetailActivity;
import com.zenvetia.diibear.module.newestore.adapter.MyAnswerAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerFragment extends BaseFragment {

    @BindView(R.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;

    private MyAnswerAdapter adapter;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never reassigned.
     */
    private List<MyAnswerBean> answerList = new ArrayList<>();

    private static MyAnswerFragment fragment;
    public static MyAnswerFragment newInstance() {
        fragment = new MyAnswerFragment();
        return fragment;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // initView runs first because the response callback uses the adapter it creates.
        initView();
        getData();
    }

    private void initView() {
        adapter = new MyAnswerAdapter(R.layout.item_my_answer, answerList);
        rvAnswer.setLayoutManager(new LinearLayoutManager(act));
        rvAnswer.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyAnswerBean bean = (MyAnswerBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Passes the question's id, not the answer's own id, under the "id" key.
                bundle.putInt("id", bean.getQuestion_id());
                openActivity(MyAnswerDetailActivity.class, bundle);
            }
        });
    }

    private void getData() {
        HttpManager.get(
                "/api/courseact/app/my_answer/",
                this,
                new HttpManager.OnResponse<MyAnswerResponse>() {
                    @Override
                    public void onCompleted() {
                        // Dismisses the loading dialog when the request completes.
                        cancelLoadDialog();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, String method) {
                        // Keeps the base failure handling, then dismisses the dialog. The list and
                        // count are left unchanged.
                        super.onFailed(errCode, errMsg, method);
                        cancelLoadDialog();
                    }

                    @Override
                    public MyAnswerResponse analyseResult(String result) {
                        // Converts the raw response string into a MyAnswerResponse with JsonUtils.
                        return JsonUtils.fromJson(result, MyAnswerResponse.class);
                    }

                    @Override
                    public void onSuccess(MyAnswerResponse result) {
                        if (result != null) {
                            answerList.clear();
                            answerList.addAll(result.getData());
                            // The empty view is set only when no answers came back.
                            if (answerList.size() <= 0) {
                                adapter.setEmptyView(getEmptyView());
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Runs even when result is null and shows the current list size through
                        // the answer_counts format. For example, three answers fill that format
                        // with 3.
                        tvAnswerCount.setText(String.format(getString(R.string.answer_counts), answerList.size()));
                    }
                }
        );
    }

    private View getEmptyView() {
        // Inflated with no parent, so no parent's layout parameters are applied to layout_empty's
        // root.
        return LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_answer;
    }
}
