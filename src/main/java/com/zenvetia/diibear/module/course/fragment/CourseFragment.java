/*
 * Shows a paged, pull-to-refresh list of the current child's courses, and opens a sign-in history
 * screen when a row is tapped. After binding, initView wires the pull listener and the row click
 * handler, then getCourseData fetches a page. A refresh or child change resets page to 0 and sets
 * isDoingRefresh, while load-more increments page. The HTTP callbacks share page, isDoingRefresh
 * and courseList with these triggers: failures and empty load-more results roll page back, and
 * successful pages are appended to courseList, which is cleared first on refresh.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.Course;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.course.HistorySignedActivity;
import com.zenvetia.diibear.module.course.SignHistoryActivity;
import com.zenvetia.diibear.module.course.adapter.CourseListAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.DividerItemDecoration;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.recyclerview.PullLoadMoreRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseFragment extends BaseFragment {
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.text_no_data)
    TextView noDataText;
    /**
     * The adapter is built on this same list object, and the code only changes the list in place
     * before notifying the adapter.
     */
    private List<Course> courseList = new ArrayList<>();
    private CourseListAdapter courseAdapter = new CourseListAdapter(courseList);
    /**
     * page is sent as page= and starts at 0; pageNum is sent as number= on every request.
     */
    private int page = 0;
    private int pageNum = 10;
    /**
     * Set by a refresh or child change and cleared when the request completes or fails; it decides
     * whether a response replaces the list or extends it.
     */
    private boolean isDoingRefresh;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        // The first load runs with isDoingRefresh false and page 0, so the first page is appended
        // to the empty list.
        pullLoadMoreRecyclerView.setRefreshing(true);
        getCourseData();
    }

    private void initView() {
        pullLoadMoreRecyclerView.setColorSchemeResources(R.color.main_green_color);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                isDoingRefresh = true;
                page = 0;
                getCourseData();
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; the failure and empty-result paths decrement it
                // again, so the next load-more asks for the same page.
                page++;
                getCourseData();
            }
        });
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(act, 1));
        pullLoadMoreRecyclerView.setAdapter(courseAdapter);

        courseAdapter.setOnItemSignedClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent();
                // Adapter position 0 opens the overall history; any other position p maps to
                // courseList index p - 1, so tapping position 3 shows the course at index 2.
                if (postion == 0) {
                    intent.setClass(act, HistorySignedActivity.class);
                } else {
                    int position = postion - 1;
                    StringBuffer buffer = new StringBuffer();
                    // For the CN locale, the type is translated after removing spaces and
                    // comparing case-insensitively, so "By Lesson" matches ByLesson; any other
                    // type leaves empty parentheses.
                    if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
                        buffer.append(courseList.get(position).getKlassname());
                        buffer.append(" (");
                        if (courseList.get(position).getType().replace(" ", "").equalsIgnoreCase("ByLesson")) {
                            buffer.append(getString(R.string.txt_course_bylesson));
                        } else if (courseList.get(position).getType().replace(" ", "").equalsIgnoreCase("Byperiod")) {
                            buffer.append(getString(R.string.txt_course_byperiod));
                        }
                        buffer.append(")");
                    } else {
                        buffer.append(courseList.get(position).getKlassname());
                        buffer.append(" (");
                        buffer.append(courseList.get(position).getType());
                        buffer.append(") ");
                    }
                    intent.setClass(act, SignHistoryActivity.class);
                    intent.putExtra("klassid", courseList.get(position).getId());
                    intent.putExtra("course", buffer.toString());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_signed_history_other;
    }

    /** Loads one page of the current child's courses. */
    private void getCourseData() {
        // GlobalParams.currentChild must be non-null; for example, child 7 and page 1 give
        // /api/student/7/all_klassschedules/?page=1&number=10.
        HttpManager.get(String.format("/api/student/%1$d/all_klassschedules/?page=%2$d&number=%3$d",
                GlobalParams.currentChild.getId(), page, pageNum), null, this, new HttpManager.OnResponse<List<Course>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public List<Course> analyseResult(String jsonResult) {
                JsonParser parser = new JsonParser();
                // The response body must be a JSON array; each element becomes one Course.
                JsonArray arr = parser.parse(jsonResult).getAsJsonArray();
                Course[] array = JsonUtils.fromJson(arr, Course[].class);
                return Arrays.asList(array);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                isDoingRefresh = false;
                // Asks mHandler to show or hide the no-data text from the current list size.
                mHandler.sendEmptyMessage(1011);
            }

            @Override
            public void onFailed(int resultCode, String message, String jsonResult) {
                super.onFailed(resultCode, message, jsonResult);
                // A failed load-more undoes its page++, so failing on page 3 sets page back to 2;
                // a failed refresh keeps page at 0.
                if (!isDoingRefresh && page > 0) {
                    page--;
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                isDoingRefresh = false;
            }

            @Override
            public void onError(IOException throwable, String errorMsg) {
                super.onError(throwable, errorMsg);
                if (!isDoingRefresh && page > 0) {
                    page--;
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                isDoingRefresh = false;
            }

            @Override
            public void onSuccess(List<Course> result) {
                if(result == null || result.size()<=0){
                    if (isDoingRefresh) {
                        // an empty refresh must not leave the previous list on screen
                        int cacheSize = courseList.size();
                        courseList.clear();
                        courseAdapter.notifyItemRangeRemoved(1, cacheSize);
                    } else if (page > 0) {
                        page--;
                    }
                } else {
                    int cacheSize = courseList.size();
                    // On refresh the old rows are dropped before the new page is added; on
                    // load-more the page goes after the existing rows.
                    if (isDoingRefresh) {
                        courseList.clear();
                        courseAdapter.notifyItemRangeRemoved(0, cacheSize);
                    }
                    courseList.addAll(result);
                    courseAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onChildChanged() {
        super.onChildChanged();
        // Restarts from page 0 as a refresh, so the new child's first page replaces the previous
        // child's list.
        isDoingRefresh = true;
        page = 0;
        getCourseData();
        pullLoadMoreRecyclerView.setRefreshing(true);
    }

    /**
     * Reacts only to message 1011: it shows noDataText when courseList is empty and hides it
     * otherwise.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1011) {
                if (courseList.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.GONE);
                }
            }
        }
    };
}
