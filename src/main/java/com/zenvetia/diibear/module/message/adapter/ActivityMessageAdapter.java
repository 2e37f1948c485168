/*
 * Binds each activity message bean into one BaseQuickAdapter row, filling a time, a title and a
 * content line from the bean's getters.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ActivityMessageBean;

import java.util.List;

public class ActivityMessageAdapter extends BaseQuickAdapter<ActivityMessageBean.DataBean, BaseViewHolder> {
    private Context context;


    public ActivityMessageAdapter(int layoutResId, List<ActivityMessageBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityMessageBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_lesson_description, item.getTitle());
        // The content gets a fixed suffix appended by string concatenation, so a null content
        // shows as the text null followed by the suffix.
        helper.setText(R.id.tv_lesson_person, item.getContent() + "(点击查看活动)");

    }
}
