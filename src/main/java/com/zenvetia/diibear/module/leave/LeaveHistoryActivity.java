/*
 * Lists the signed-in guardian's past leave requests from GET_LEAVE_HISTORY and keeps them
 * current. onBindFinish sets up the title bar, builds an adapter over the shared leaves list and
 * starts the first load. getLeaveHistory refills that same list in place, so the adapter only
 * needs a notify, and it shows or hides the empty-state text. Tapping a row passes that row's id
 * to LeaveContentActivity as "leave_id", and each LeaveRefresEvent delivered on the main thread
 * runs the same load again.
 */
package com.zenvetia.diibear.module.leave;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.LeaveRefresEvent;
import com.zenvetia.diibear.http.ApiContainer;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.LeaveListData;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The past leave requests of the guardian's children; a tap opens the request, and a revoked
 * request (LeaveRefresEvent) reloads the list.
 */
public class LeaveHistoryActivity extends BaseActivity {

    /**
     * Backing list owned by this activity and handed by reference to the adapter. It is only
     * cleared and refilled, never replaced, so the adapter always sees the current rows.
     */
    private final ArrayList<LeaveListData.DataBean> leaves = new ArrayList<>();
    private BaseQuickAdapter<LeaveListData.DataBean, BaseViewHolder> adapter;
    private TextView tvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_history;
    }

    @Override
    protected void onBindFinish() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.txt_leave_history);
        titleBar.setLeftAction(R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setCanSelectChild(false);
        tvEmpty = findViewById(R.id.text_no_data);
        RecyclerView recyclerView = findViewById(R.id.rv_leave_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(act));
        adapter = new BaseQuickAdapter<LeaveListData.DataBean, BaseViewHolder>(R.layout.item_leave_history, leaves) {
            @Override
            protected void convert(BaseViewHolder helper, LeaveListData.DataBean item) {
                helper.setText(R.id.tv_apply_name, item.getStudent_name());
                helper.setText(R.id.tv_leave_date, item.getFrom_date() + " ~ " + item.getTo_date());
                // Leave type 0 shows the sick-leave text; every other value shows compassionate
                // leave.
                helper.setText(R.id.tv_leave_type, item.getLeave_type() == 0 ? R.string.sick_leave : R.string.compassionate_leave);
                int status;
                // Status 0 shows as pending and 1 as approved; any other value, including
                // unexpected ones, shows as refused.
                if (item.getLeave_status() == 0) {
                    status = R.string.txt_padding;
                } else if (item.getLeave_status() == 1) {
                    status = R.string.leave_approve;
                } else {
                    status = R.string.leave_refuse;
                }
                helper.setText(R.id.tv_leave_status, status);
                ImageView avatar = helper.getView(R.id.iv_apply_owner);
                BitmapUtils.loadAvatar(mContext, item.getStudent_avatar(), avatar);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Intent intent = new Intent(act, LeaveContentActivity.class);
                // The click position indexes leaves directly, which holds because the adapter was
                // built on this same list.
                intent.putExtra("leave_id", leaves.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        getLeaveHistory();
    }

    private void getLeaveHistory() {
        HttpManager.get(ApiContainer.GET_LEAVE_HISTORY, this, new HttpManager.OnResponse<LeaveListData>() {
            @Override
            public void onStart() {
                showLoadDialog();
            }

            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public LeaveListData analyseResult(String json) {
                return JsonUtils.fromJson(json, LeaveListData.class);
            }

            @Override
            public void onSuccess(LeaveListData result) {
                // A null parse or a status other than 1 leaves the current rows and the empty-text
                // state as they are.
                if (result == null || result.getStatus() != 1) {
                    return;
                }
                // Clearing before adding replaces the rows instead of appending them, so a reload
                // after a revoke does not duplicate entries. A null data field yields an empty
                // list and shows tvEmpty.
                leaves.clear();
                if (result.getData() != null) {
                    leaves.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(leaves.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Reloads the whole history when a LeaveRefresEvent is delivered; ThreadMode.MAIN keeps the
     * list and adapter updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveRevoked(LeaveRefresEvent event) {
        getLeaveHistory();
    }
}
