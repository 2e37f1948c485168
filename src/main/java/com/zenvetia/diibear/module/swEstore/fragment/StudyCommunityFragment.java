/*
 * Shows a paged list of community questions with search, pull-to-refresh and load-more. Every
 * fetch goes through getData, which posts the page number and, when set, the search condition. A
 * refresh replaces the list and a load-more appends to it; the isRefresh flag set before each call
 * decides which. Typing only stores the search text, and the condition is applied when the search
 * icon is tapped or the box is cleared. A CreateQuestionEvent starts a refresh so a newly posted
 * question appears.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.CommunityQuestionBean;
import com.zenvetia.diibear.model.model.CommunityQuestionResponse;
import com.zenvetia.diibear.model.model.CreateQuestionEvent;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.AddCommunityQuestionActivity;
import com.zenvetia.diibear.module.newestore.CommunityQuestionDetailActivity;
import com.zenvetia.diibear.module.newestore.adapter.StudyCommunityAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyCommunityFragment extends BaseFragment {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private static StudyCommunityFragment fragment;
    private StudyCommunityAdapter adapter;
    private int page = 1; // 页码
    /**
     * Latest trimmed text from the search box; it is not sent until a refresh copies it into
     * queryCondition.
     */
    private String condition = ""; // 搜索条件
    /**
     * Fixed at each refresh, so load-more pages keep the filter of the list on screen even after
     * the search text has been edited.
     */
    private String queryCondition = ""; // condition of the list currently shown
    /**
     * Must be set before each getData call because the response callbacks read it to choose
     * between replacing and appending.
     */
    private boolean isRefresh = true; // 是否刷新
    private List<CommunityQuestionBean> questionList = new ArrayList<>();

    public static StudyCommunityFragment newInstance() {
        fragment = new StudyCommunityFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_community;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        initListener();
        getData();
    }

    private void initView() {
        adapter = new StudyCommunityAdapter(R.layout.item_study_community, questionList, act);
        rvList.setLayoutManager(new LinearLayoutManager(act));
        rvList.setAdapter(adapter);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarts from page 1 and replaces the list.
                page = 1;
                isRefresh = true;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances the page before fetching; onCompleted steps it back when the response
                // is not reported as successful.
                page++;
                isRefresh = false;
                getData();
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is only stored: typing "abc" fetches nothing until the search
                // icon is tapped. Text of only spaces trims to "", which the search button then
                // ignores.
                if (s.length() > 0) {
                    condition = s.toString().trim();
                } else {
                    // Clearing the box reloads page 1 without a filter at once.
                    condition = "";
                    page = 1;
                    isRefresh = true;
                    getData();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityQuestionBean bean = (CommunityQuestionBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the question under the key "id".
                bundle.putInt("id", bean.getId());
                openActivity(CommunityQuestionDetailActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.im_search, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_search:
                // Does nothing while the stored condition is empty.
                if (!TextUtils.isEmpty(condition)) {
                    page = 1;
                    isRefresh = true;
                    getData();
                }
                break;
            case R.id.iv_add:
                Intent intent = new Intent(act, AddCommunityQuestionActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getData() {
        showLoadDialog();
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        // Only refreshes take up the new condition; load-more reuses the last one.
        if (isRefresh) queryCondition = condition;
        // An empty condition is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(queryCondition)) params.addProperty("condition", queryCondition);
        HttpManager.post("/api/courseact/app/show_questions/", params, this,
                new HttpManager.OnResponse<CommunityQuestionResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelLoadDialog();
                        // After a refresh, load-more is enabled again, which undoes an earlier
                        // disable caused by reaching the end.
                        if (isRefresh) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            // On a load-more whose response is not marked successful, page goes
                            // back one, so the next attempt asks for the same page again.
                            if (!isSuccess()) page--;
                            refreshLayout.finishLoadmore();
                            refreshLayout.setEnableRefresh(true);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, String results) {
                        super.onFailed(errorCode, msg, results);
                        cancelLoadDialog();
                        // Ends whichever gesture is running so that the refresh or load-more
                        // spinner does not stay open.
                        if (isRefresh) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            refreshLayout.finishLoadmore();
                            refreshLayout.setEnableRefresh(true);
                        }
                    }

                    @Override
                    public CommunityQuestionResponse analyseResult(String results) {
                        return JsonUtils.fromJson(results, CommunityQuestionResponse.class);
                    }

                    @Override
                    public void onSuccess(CommunityQuestionResponse o) {
                        // A null refresh response leaves the current list as it is. An empty one
                        // clears the list and shows the empty layout.
                        if (isRefresh) {
                            if (o != null) {
                                questionList.clear();
                                questionList.addAll(o.getData());
                                if (questionList.size() <= 0) {
                                    adapter.setEmptyView(getEmptyView());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty or null page means there is nothing more to load, so
                            // load-more is turned off until the next refresh.
                            if (o != null && o.getData().size() > 0) {
                                questionList.addAll(o.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                refreshLayout.setEnableLoadmore(false);
                            }
                        }
                    }
                });
    }

    private View getEmptyView() {
        return LayoutInflater.from(act).inflate(R.layout.layout_empty, null);
    }

    /**
     * Starting the layout's refresh goes through the onRefresh listener, which reloads page 1 with
     * the current search text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(CreateQuestionEvent event) {
        refreshLayout.startRefresh();
    }
}
