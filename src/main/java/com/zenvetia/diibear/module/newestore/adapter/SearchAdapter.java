/*
 * Binds search result rows, each showing only its SearchModel's name.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.SearchModel;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchModel, BaseViewHolder> {

    private Context context;
    /**
     * Holds the same list reference that the constructor passes to the base adapter.
     */
    private List<SearchModel> data;

    public SearchAdapter(int layoutResId, @Nullable List<SearchModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchModel item) {

        helper.setText(R.id.tv_name, item.getName());

    }

}
