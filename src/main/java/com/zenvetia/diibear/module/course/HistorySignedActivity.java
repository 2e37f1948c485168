/*
 * Loads the current child's sign-in records page by page into a pull-to-refresh list drawn by
 * HistorySignAdapter. The pull listener and the first load share page and isRefresh. A refresh
 * resets page to 0 and sets isRefresh, so onSuccess replaces the list, while a load-more raises
 * page, so onSuccess appends. onCompleted clears isRefresh, stops the spinner and, for a load-more
 * that brought nothing, steps page back.
 */
package com.zenvetia.diibear.module.course;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.CourseAttendance;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.course.adapter.HistorySignAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The current child's sign-in history over all classes, paged like the class lists: a refresh
 * starts again at page 0, a load-more appends the next page.
 */
public class HistorySignedActivity extends BaseActivity {
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private TextView noDataText;

    private List<CourseAttendance> historyList = new ArrayList<>();
    private HistorySignAdapter historyAdapter = new HistorySignAdapter(historyList);
    /**
     * page is zero-based and pageNum is the page size; both go into the URL. For example, after
     * the first load the third load-more asks for page 3 with 20 records per page.
     */
    private int page = 0;
    private int pageNum = 20;
    /**
     * Tells onSuccess whether to replace or append; it is set before each refresh request and
     * reset in onCompleted.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_signed;
    }

    @Override
    protected void onBindFinish() {
        pullLoadMoreRecyclerView = findViewById(R.id.pullLoadMoreRecyclerView);
        noDataText = findViewById(R.id.text_no_data);
        titleBar.setTitleTxt(getResources().getString(R.string.txt_course_signed_history));
        pullLoadMoreRecyclerView.setColorSchemeResources(R.color.main_green_color);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        pullLoadMoreRecyclerView.setAdapter(historyAdapter);
        // The first load counts as a refresh, so page 0 replaces the list; setRefreshing(true)
        // shows the spinner that setPullLoadMoreCompleted stops later.
        isRefresh = true;
        pullLoadMoreRecyclerView.setRefreshing(true);
        getData();
    }

    private void getData() {
        HttpManager.get(String.format(ApiContainer.GET_HISTORY_SIGNED, GlobalParams.currentChild.getId(), page, pageNum),
                null, this, new HttpManager.OnResponse<List<CourseAttendance>>() {
                    @Override
                    public List<CourseAttendance> analyseResult(String result) {
                        // The body must be a JSON array, since Gson's getAsJsonArray throws for
                        // any other shape.
                        JsonArray jsonArray = new JsonParser().parse(result).getAsJsonArray();
                        // Arrays.asList gives a fixed-size list, which is only read here through
                        // addAll.
                        return Arrays.asList(JsonUtils.fromJson(jsonArray, CourseAttendance[].class));
                    }

                    @Override
                    public void onSuccess(List<CourseAttendance> result) {
                        // A refresh empties the list before adding, so a pulled-down list starts
                        // again with page 0's records.
                        if (isRefresh) {
                            historyList.clear();
                        }
                        if (result != null && result.size() > 0) {
                            historyList.addAll(result);
                        } else if (!isRefresh && page > 0) {
                            // an empty load-more page: the next one asks for the same page again
                            page--;
                        }
                        historyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        if (!isSuccess() && !isRefresh && page > 0) {
                            // a failed load-more page: the next one asks for the same page again
                            page--;
                        }
                        isRefresh = false;
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        // The message depends on the whole list after this response, so a
                        // load-more that adds nothing keeps the earlier rows visible and the
                        // message hidden.
                        noDataText.setVisibility(historyList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
