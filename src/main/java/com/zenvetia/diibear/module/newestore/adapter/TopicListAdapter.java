/*
 * Binds each topic model to a list row that shows only its title.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.TopicModel;

import java.util.List;

public class TopicListAdapter extends BaseQuickAdapter<TopicModel, BaseViewHolder> {
    private Context context;


    public TopicListAdapter(int layoutResId, List<TopicModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicModel item) {
        // The title goes straight into tv_topic_title. Nothing else in the row is set here, so the
        // row layout alone decides its look.
        helper.setText(R.id.tv_topic_title,item.getTitle());
    }
}
