/*
 * Reads two extras and shows them without any network call: the string id serves as both the title
 * and a value passed to StreetDetailListAdapter, and the records fill the list.
 */
package com.zenvetia.diibear.module.newestore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.StreetGetDataBean;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.adapter.StreetDetailListAdapter;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

/**
 * One kind of study footprint record, handed over by the footprint screen: "name" is the string
 * resource naming the kind (and choosing the row wording), "dataList" the records.
 */
public class StreetLookListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // Without a "name" extra it falls back to R.string.string_finish_data for both the title
        // and the adapter.
        int nameId = getIntent().getIntExtra("name", R.string.string_finish_data);
        // The raw ArrayList cast lets the extra's Parcelable list be used as FinishDataBean rows,
        // which holds only if the sender put FinishDataBean items there.
        ArrayList<StreetGetDataBean.DataBean.FinishDataBean> data = (ArrayList) getIntent().getParcelableArrayListExtra("dataList");
        // A missing extra becomes an empty list, so the adapter always gets a non-null list.
        if (data == null) {
            data = new ArrayList<>();
        }
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(nameId);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new StreetDetailListAdapter(R.layout.item_street_detail, data, this, nameId));
    }
}
