/*
 * Loads the current child's medication requests from the server and lists them as records, each
 * holding its medicine requests, with a no-data text when there are none. onBindFinish sets up the
 * title bar, the adapter over the shared mRecords list and the item click, then starts the first
 * load. onChildChanged reloads when the selected child changes. The adapter reads mRecords
 * directly, so every load changes that list in place and then notifies the adapter.
 */
package com.zenvetia.diibear.module.medicine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.NewMedicineRecord;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.medicine.adapter.NewMedicineRecordAdapter;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The medication requests sent for the current child, newest first as the server gives them; each
 * request lists its medicines, and a medicine opens in NewMedicineDetailActivity.
 */
public class MedicineRecordActivity extends BaseActivity {

    /**
     * Owned here and handed to the adapter once; it is cleared and refilled but never replaced, so
     * the adapter always sees the same list.
     */
    private final List<NewMedicineRecord.DataListBean> mRecords = new ArrayList<>();
    private NewMedicineRecordAdapter mAdapter;
    private TextView mNoDataTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medicine_record;
    }

    @Override
    protected void onBindFinish() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.txt_medicine_record);
        titleBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNoDataTv = findViewById(R.id.text_no_data);
        RecyclerView recyclerView = findViewById(R.id.rv_medicine_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewMedicineRecordAdapter(mRecords);
        // position picks the record and childPosition the medicine request inside it; the detail
        // screen gets that request's id and total times, plus the whole record under "data".
        mAdapter.setMyItemClickListener(new NewMedicineRecordAdapter.ListItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int childPosition) {
                NewMedicineRecord.DataListBean record = mRecords.get(position);
                NewMedicineRecord.DataListBean.RequestsBean request = record.getRequests().get(childPosition);
                Intent intent = new Intent(act, NewMedicineDetailActivity.class);
                intent.putExtra("id", request.getId());
                intent.putExtra("times", request.getTotal_times());
                intent.putExtra("data", record);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        getRecords();
    }

    @Override
    protected void onChildChanged() {
        getRecords();
    }

    /**
     * The URL embeds the current child's id through %1$d, so a child id of 42 gives
     * .../medication_request/42/parent_batch_show_requests/.
     */
    private void getRecords() {
        showLoadDialog();
        HttpManager.get(String.format("/api/medication/medication_request/%1$d/parent_batch_show_requests/",
                GlobalParams.currentChild.getId()), this, new HttpManager.OnResponse<NewMedicineRecord>() {
            // Runs on success and on failure alike, so the loading dialog opened above is always
            // dismissed.
            @Override
            public void onCompleted() {
                cancelLoadDialog();
            }

            @Override
            public NewMedicineRecord analyseResult(String result) {
                return JsonUtils.fromJson(result, NewMedicineRecord.class);
            }

            @Override
            public void onSuccess(NewMedicineRecord result) {
                // Cleared before the status check, so a null result, a status other than 1 or a
                // missing list leaves the list empty and shows the no-data text instead of the
                // previous child's records.
                mRecords.clear();
                if (result != null && result.getStatus() == 1 && result.getData_list() != null) {
                    mRecords.addAll(result.getData_list());
                }
                mAdapter.notifyDataSetChanged();
                mNoDataTv.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
