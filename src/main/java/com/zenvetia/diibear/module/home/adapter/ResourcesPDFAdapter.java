/*
 * Lists resource entries with their title, the first ten characters of their add time, and a new
 * label that is shown only while the entry is unread.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ResourceBean;

import java.util.List;

public class ResourcesPDFAdapter extends BaseQuickAdapter<ResourceBean.ResultsBean, BaseViewHolder> {
    public ResourcesPDFAdapter( List<ResourceBean.ResultsBean> data) {
        super(R.layout.resource_item_pdf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceBean.ResultsBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // add_time must hold at least ten characters or substring throws; a twelve-character value
        // keeps only its first ten.
        helper.setText(R.id.tv_time, item.getAdd_time().substring(0,10));

        if (item.isRead_ornot()){
            helper.getView(R.id.tv_new).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_new).setVisibility(View.VISIBLE);
        }
    }
}
