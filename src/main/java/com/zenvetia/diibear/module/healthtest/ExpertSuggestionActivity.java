/*
 * Lists expert question-and-answer items in a pull-to-refresh, load-more list, and opens a bottom
 * dialog with the full answer when an item is tapped. getSuggestionData asks for one page of count
 * items, and its callbacks share page and isRefresh with the refresh and load-more listeners.
 * isRefresh starts true, so the first load behaves like a refresh; every completed or failed
 * request sets it back to false. A refresh replaces the contents of data_list and a load more
 * appends to it. The adapter is built on that same list, so notifyDataSetChanged shows the
 * changes.
 */
package com.zenvetia.diibear.module.healthtest;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.SuggestionRsp;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.healthtest.adapter.SuggestionAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.recyclerview.PullLoadMoreRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专家建议界面
 */
public class ExpertSuggestionActivity extends BaseActivity {

    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.text_no_data)
    TextView noDataText;

    /**
     * True while the current request should replace the list and skip the loading dialog.
     */
    private boolean isRefresh = true;
    /**
     * Page number starting at 1, sent as pagenumber.
     */
    private int page = 1;
    private int count = 20;
    /**
     * Shared with suggestAdapter, which reads this list directly, so it is changed in place and
     * never reassigned.
     */
    private List<SuggestionRsp.DataListBean> data_list = new ArrayList<>();
    private SuggestionAdapter suggestAdapter = new SuggestionAdapter(data_list);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_suggestion;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        getSuggestionData();
    }

    private void initView() {

        pullLoadMoreRecyclerView.setColorSchemeResources(R.color.main_green_color);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 and marking a refresh makes the reply replace the list
                // instead of appending to it.
                isRefresh = true;
                page = 1;
                getSuggestionData();
            }

            @Override
            public void onLoadMore() {
                // Paging goes on from the current page; a failed load steps the page back, so the
                // next load asks for the same page again.
                page++;
                getSuggestionData();
            }
        });
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        pullLoadMoreRecyclerView.setAdapter(suggestAdapter);
        suggestAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes data_list because the adapter shows that same list.
                showQuestion(data_list.get(position));
            }
        });

    }

    private void getSuggestionData() {
        ArrayMap<String,String> args = new ArrayMap<>();
        // For example, page 3 with count 20 sends pagenumber 3 and count 20.
        args.put("pagenumber",String.valueOf(page));
        args.put("count",String.valueOf(count));
        HttpManager.get("/api/physicaltest/expertadvice/", args, this, new HttpManager.OnResponse<List<SuggestionRsp.DataListBean>>() {

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog is shown only for load-more requests.
                if (!isRefresh) {
                    showLoadDialog();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoadDialog();
                // Clearing isRefresh here makes later load-more replies append;
                // setPullLoadMoreCompleted ends the list's pending refresh or load state.
                isRefresh = false;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFailed(int responseCode, String msg, String url) {
                super.onFailed(responseCode, msg, url);
                cancelLoadDialog();
                // The page never goes below 1, so a failed first page is requested again as page
                // 1.
                if (page > 1) {
                    page--;
                }
                isRefresh = false;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(IOException e, String url) {
                super.onError(e, url);
                cancelLoadDialog();
                if (page > 1) {
                    page--;
                }
                isRefresh = false;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public List<SuggestionRsp.DataListBean> analyseResult(String json) {
                JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                // Only a status_code of 1 yields items, read from data_list. Any other status or a
                // missing key gives null, which onSuccess handles like an empty page.
                if(object.has("status_code")){
                    int status = object.get("status_code").getAsInt();
                    if(status==1){
                        SuggestionRsp.DataListBean[] dataListBeen = JsonUtils.fromJson(object.get("data_list").getAsJsonArray(),SuggestionRsp.DataListBean[].class);
                        return Arrays.asList(dataListBeen);
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(List<SuggestionRsp.DataListBean> dataListBeen) {
                // An empty or null page during load more changes nothing; during a refresh it
                // hides the list and shows the no-data text.
                if (dataListBeen != null && dataListBeen.size() > 0) {
                    noDataText.setVisibility(View.GONE);
                    if (isRefresh) {
                        data_list.clear();
                    }
                    data_list.addAll(dataListBeen);
                    suggestAdapter.notifyDataSetChanged();
                } else if (isRefresh) {
                    pullLoadMoreRecyclerView.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a dialog anchored to the bottom from layout_expert_suggestion, with the item's ask as
     * title and its answer as content. An empty ask or answer leaves the layout's own text in
     * place.
     */
    private void showQuestion(SuggestionRsp.DataListBean item) {
        final Dialog mEventDialog = new Dialog(act, R.style.AlertPopDialog);
        Context mContext = act;
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.layout_expert_suggestion, null);

        RelativeLayout mBtnCancel = (RelativeLayout) root.findViewById(R.id.relative_cancel);
        // Widens the cancel button's touch area by 30 on each side, so taps just outside it still
        // close the dialog.
        ViewUtils.expandViewTouchDelegate(mBtnCancel, 30, 30, 30, 30);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventDialog.dismiss();
            }
        });

        CustomerTextView textTitle = (CustomerTextView) root.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(item.getAsk())) {
            textTitle.setText(item.getAsk());
        }
        CustomerTextView textContent = (CustomerTextView) root.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(item.getAnswer())) {
            textContent.setText(item.getAnswer());
        }

        mEventDialog.setContentView(root);
        Window dialogWindow = mEventDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
        // Measuring with 0 specs, which means MeasureSpec UNSPECIFIED, lets the root report its
        // natural height. That height sizes the dialog, while the width is the full screen width.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mEventDialog.show();
    }
}
