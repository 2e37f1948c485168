/*
 * Loads the current child's family tasks from the server one page at a time into mTasks, which
 * TaskAdapter shows directly. getTasks is the only loading path: page 1 replaces the list and any
 * later page adds to it. Only a successful response moves page and hasNext forward, so a failed
 * load-more asks for the same page again next time. Pull to refresh, pull up and the upload
 * service's broadcast all end in getTasks. The broadcast reloads once an upload reports it has
 * finished. The receiver is registered in onBindFinish and unregistered in onDestroy, so the two
 * calls must stay paired.
 */
package com.zenvetia.diibear.module.family_task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.annotations.SerializedName;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.family_task.service.FamilyTaskRecordUploadService;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The family tasks set for the current child, a page at a time (pull to refresh, pull up for the
 * next page). A task opens in FamilyTaskDetailActivity; a daily task (kind 1) opens on today. While
 * FamilyTaskRecordUploadService uploads a submission, its progress shows in the corner.
 */
public class FamilyTaskListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_family_task)
    RecyclerView rvFamilyTask;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rel_empty)
    RelativeLayout relEmpty;
    @BindView(R.id.linear_photo_list_upload)
    LinearLayout linear_photo_list_upload;
    @BindView(R.id.img_photo_list_upload_rotate)
    ImageView imgPhotoListUploadAnim;
    @BindView(R.id.text_upload_current)
    TextView textUploadCurrent;
    @BindView(R.id.text_upload_all)
    TextView textUploadAll;

    /** One task of the list, as the server sends it. */
    public static class TaskItem {
        public int id;
        public String title;
        public String description;
        /** 1 for a daily task, answered once a day. */
        public int kind;
        @SerializedName("has_submission")
        public boolean hasSubmission;
        @SerializedName("created_time")
        public String createdTime;
    }

    /** A page of tasks; next is null on the last page. */
    public static class TaskPage {
        public String next;
        public List<TaskItem> results;
    }

    /**
     * The same list object backs mAdapter. It is changed only in onSuccess, and the adapter is
     * notified after each change.
     */
    private final ArrayList<TaskItem> mTasks = new ArrayList<>();
    private TaskAdapter mAdapter;
    /**
     * The last page that loaded successfully; load more asks for page + 1.
     */
    private int page = 1;
    /**
     * Whether the last loaded page had another page after it. It stays false until the first load
     * succeeds, so pulling up before then just closes the load-more indicator.
     */
    private boolean hasNext = false;

    /**
     * Reads the progress broadcast: current and all fill the counter, for example 2 and "/5". A
     * broadcast without the finish extra counts as finished and hides the counter. Finishing also
     * reloads page 1 so the new submission status shows.
     */
    private final BroadcastReceiver mUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean finish = intent.getBooleanExtra("finish", true);
            textUploadCurrent.setText(String.valueOf(intent.getIntExtra("current", 0)));
            textUploadAll.setText("/" + intent.getIntExtra("all", 0));
            linear_photo_list_upload.setVisibility(finish ? View.GONE : View.VISIBLE);
            if (finish) {
                refresh();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_task_list;
    }

    @Override
    protected void onBindFinish() {
        titleBar.setTitle(R.string.home_menu_son_text);
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stays hidden until the upload service sends progress.
        linear_photo_list_upload.setVisibility(View.GONE);
        mAdapter = new TaskAdapter(mTasks);
        rvFamilyTask.setLayoutManager(new LinearLayoutManager(this));
        rvFamilyTask.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mTasks directly because the adapter was built on that same
                // list.
                openTask(mTasks.get(position));
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                if (hasNext) {
                    getTasks(page + 1);
                } else {
                    layout.finishLoadmore();
                }
            }
        });
        // The receiver touches the bound views, so it is registered only after binding.
        registerReceiver(mUploadReceiver, new IntentFilter(FamilyTaskRecordUploadService.ACTION_PROGRESS));
        refresh();
    }

    /**
     * Always reloads from page 1. The list is cleared only when that page arrives.
     */
    private void refresh() {
        getTasks(1);
    }

    private void openTask(TaskItem task) {
        Intent intent = new Intent(this, FamilyTaskDetailActivity.class);
        intent.putExtra("fromList", true);
        intent.putExtra("task_id", task.id);
        intent.putExtra("kind", task.kind);
        // Formatted with Locale.US so the date digits stay ASCII whatever the device locale is.
        intent.putExtra("day", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        intent.putExtra("has_submission", task.hasSubmission);
        startActivity(intent);
    }

    /**
     * pageToLoad is captured for the callback because page changes only after a response arrives.
     * Example: with page 2 loaded, load more asks for 3; if that fails, page stays 2 and the next
     * pull asks for 3 again.
     */
    private void getTasks(final int pageToLoad) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(pageToLoad));
        HttpManager.get(String.format("/api/familytask/task/%1$d/student/", GlobalParams.currentChild.getId()),
                params, this, new HttpManager.OnResponse<TaskPage>() {
                    @Override
                    public void onCompleted() {
                        // Both indicators are closed because the request may have come from either
                        // gesture.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public TaskPage analyseResult(String result) {
                        return JsonUtils.fromJson(result, TaskPage.class);
                    }

                    @Override
                    public void onSuccess(TaskPage result) {
                        // An unparsable response leaves the list, page and hasNext as they were.
                        if (result == null) {
                            return;
                        }
                        // Clearing waits for the new first page, so the old rows stay on screen
                        // during a refresh.
                        if (pageToLoad == 1) {
                            mTasks.clear();
                        }
                        if (result.results != null) {
                            mTasks.addAll(result.results);
                        }
                        page = pageToLoad;
                        // The server marks the last page with a null next, which stops further
                        // load-more requests.
                        hasNext = result.next != null;
                        mAdapter.notifyDataSetChanged();
                        // The empty view depends on the merged list, not on the page just
                        // received.
                        relEmpty.setVisibility(mTasks.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mUploadReceiver);
        super.onDestroy();
    }

    /**
     * Each row shows the title, the description, the date part of created_time and whether the
     * task was submitted.
     */
    static class TaskAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {

        TaskAdapter(List<TaskItem> data) {
            super(R.layout.item_family_task, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskItem item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_content, item.description);
            String time = item.createdTime == null ? "" : item.createdTime;
            // Keeps the first ten characters, so a longer timestamp shows only its leading part. A
            // shorter value is shown as it is, and null shows as empty.
            helper.setText(R.id.tv_time, time.length() >= 10 ? time.substring(0, 10) : time);
            helper.setText(R.id.tv_status, mContext.getString(item.hasSubmission ? R.string.family_task_submitted : R.string.family_task_not_submitted));
        }
    }
}
