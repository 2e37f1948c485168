/*
 * Binds a list of strings into rows of the given layout, writing each string into the row's
 * tv_title view, while BaseQuickAdapter creates and recycles the rows.
 */
package com.zenvetia.diibear.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;

import java.util.List;

/**
 * One row per complaint reason; the screen handles the taps.
 */
public class ComplaintContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ComplaintContentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
    }
}
