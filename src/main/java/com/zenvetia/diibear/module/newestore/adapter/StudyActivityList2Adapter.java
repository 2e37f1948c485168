/*
 * Binds activity rows showing title, description, a formatted time, and a status label. The
 * label's color and text depend on status 0, 1 or 2.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ActivityDataBean;

import java.util.List;

public class StudyActivityList2Adapter extends BaseQuickAdapter<ActivityDataBean, BaseViewHolder> {

    private Context context;


    public StudyActivityList2Adapter(int layoutResId, @Nullable List<ActivityDataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ActivityDataBean item) {

        helper.setText(R.id.tv_title, item.getTitle());

        helper.setText(R.id.tv_content, item.getDesc());

        // The value from getCreate_time fills the string_start_time_format placeholder through
        // String.format.
        helper.setText(R.id.tv_time, String.format(context.getString(R.string.string_start_time_format), item.getCreate_time()));

        TextView tvStatus = helper.getView(R.id.tv_status);

        // Each handled status sets both color and text. Any other status leaves both as the
        // previous row bound to this holder left them.
        switch (item.getStatus()) {
            case 0:

                tvStatus.setTextColor(context.getResources().getColor(R.color.color_A8A8A8));
                tvStatus.setText(R.string.string_activity_status1);

                break;

            case 1:

                tvStatus.setTextColor(context.getResources().getColor(R.color.color_F7C204));
                tvStatus.setText(R.string.string_activity_status2);
                break;

            case 2:

                tvStatus.setTextColor(context.getResources().getColor(R.color.color_4BC47C));
                tvStatus.setText(R.string.string_activity_status3);
                break;

        }


    }


}
