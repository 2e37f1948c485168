/*
 * Lists volunteer records, each showing its creation time string as given and a sentence built
 * from the activity name.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.VolunteerModel;

import java.util.List;

public class VolunteerAdapter extends BaseQuickAdapter<VolunteerModel.ResultsBean, BaseViewHolder> {
    private Context context;


    public VolunteerAdapter(int layoutResId, List<VolunteerModel.ResultsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VolunteerModel.ResultsBean item) {
        helper.setText(R.id.tv_time,item.getCreate_time());
        // The activity name is wrapped in 《》 inside a fixed Chinese sentence saying the user
        // signed up and checked in as a volunteer. For example, name A gives 您在 《A》
        // 活动中报名并已签到成为志愿者。
        helper.setText(R.id.tv_name,"您在 《"+item.getName()+"》 活动中报名并已签到成为志愿者。");
    }
}
