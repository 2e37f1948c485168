/*
 * Shows complaint reasons from a string-array resource in a vertical list and, on a tap, opens
 * CommBookComplaintInputActivity with the reason's one-based number under the key "content". Setup
 * runs in onBindFinish after the view fields are bound, views and adapter first, then the click
 * listener that needs the adapter.
 */
package com.zenvetia.diibear.module.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.message.adapter.ComplaintContentAdapter;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommBookComplaintContentActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_complaint_content)
    RecyclerView rvComplaintContent;

    private List<String> contentList = new ArrayList<>();
    private ComplaintContentAdapter complaintContentAdapter;
    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
        initListener();
    }

    private void initView() {
        titleBar.setTitle(R.string.comm_book_complaint);

        String[] strings = getResources().getStringArray(R.array.complaint_content);
        // The list holds the array's strings in resource order, so a row's position is that item's
        // index in R.array.complaint_content.
        Collections.addAll(contentList, strings);
        complaintContentAdapter = new ComplaintContentAdapter(R.layout.item_complaint_content, contentList);
        rvComplaintContent.setLayoutManager(new LinearLayoutManager(this));
        rvComplaintContent.setAdapter(complaintContentAdapter);
    }

    private void initListener(){
        complaintContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // One-based: the first row sends 1 and the sixth sends 6, which the input screen
                // replaces with 100.
                bundle.putInt("content", position + 1);
                openActivity(CommBookComplaintInputActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comm_book_complaint_content;
    }
}
