/*
 * Shows a paged list of topics with pull-to-refresh and load-more, and returns the tapped topic as
 * a TopicChangeEvent. page tracks the server page to request: refresh resets it to 1, load-more
 * increments it, and getTopicData sends it with the request. onSuccess clears dataList only for
 * page 1 and appends every other page, so the list grows as more pages load.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.LayoutInflater;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.model.TopicModel;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.TopicListAdapter;
import com.zenvetia.diibear.module.newestore.event.TopicChangeEvent;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowTopicSelectActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    private TopicListAdapter topicListAdapter;
    private ArrayList<TopicModel>dataList=new ArrayList<>();
    /**
     * One-based page number sent to the server.
     */
    private int page=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_topic_select;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        initAdapter();
        getTopicData();
    }


    private void initView(){
        titleBar.setTitle(R.string.string_topic_title);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page=1;
                getTopicData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is advanced before the request and never rolled back, so after an empty or
                // failed page 2 the next load-more asks for page 3.
                page++;
                getTopicData();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        rvList.setLayoutManager(linearLayoutManager);
    }

    private void initAdapter(){
        topicListAdapter=new TopicListAdapter(R.layout.item_topic_list,dataList,act);
        topicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the item at the tapped position and closes the screen.
                TopicChangeEvent event = new TopicChangeEvent(dataList.get(position));
                postEvent(event);
                finish();
            }
        });
        rvList.setAdapter(topicListAdapter);
    }

    private void getTopicData(){
        ArrayMap<String,String>params=new ArrayMap<>();
        params.put("page", ""+page);
        HttpManager.get("/api/courseact/app/video_topic_list/", params, act, new HttpManager.OnResponse<List<TopicModel>>() {

            @Override
            public List<TopicModel> analyseResult(String str) {
                List<TopicModel> list = new ArrayList<>();

                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                // A response without data gives an empty list, which onSuccess treats like an
                // empty page.
                if (jsonObject.has("data")) {
                    TopicModel[] interestTagbeans = JsonUtils.fromJson(jsonObject.get("data").getAsJsonArray(), TopicModel[].class);
                    list.addAll(Arrays.asList(interestTagbeans));
                }
                return list;
            }

            @Override
            public void onSuccess(List<TopicModel> result) {
                // Only the first page clears old rows, so a refresh replaces the list while later
                // pages append to it.
                if (page ==1){
                    dataList.clear();
                }
                if (result == null || result.size() == 0) {
                    // The empty view is set only for an empty first page; an empty later page
                    // leaves the list as it is.
                    if (page ==1)topicListAdapter.setEmptyView(getEmptyView());
                }else {
                    dataList.addAll(result);

                }
                topicListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both are stopped because the same callback serves refresh and load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });

    }
    private View getEmptyView() {
        // Inflated with no parent, so the root layout parameters from the layout file are not
        // applied.
        View emptyView = LayoutInflater.from(act).inflate(R.layout.layout_empty_school, null);
        return emptyView;
    }
}
