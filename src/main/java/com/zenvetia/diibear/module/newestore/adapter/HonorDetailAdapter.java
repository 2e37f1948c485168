/*
 * Lists the courses behind an honour and marks each as finished or not. Finished rows get the
 * filled badge, a praise label, the finish time and green text. Other rows get the unfinished
 * badge, a pending label and grey text.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.HonorDetailBean;

import java.util.List;

public class HonorDetailAdapter extends BaseQuickAdapter<HonorDetailBean.CourseListBean, BaseViewHolder> {
    private Context context;

    public HonorDetailAdapter(int layoutResId, @Nullable List<HonorDetailBean.CourseListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HonorDetailBean.CourseListBean item) {
        TextView tv_sign = (TextView) helper.getView(R.id.tv_sign);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        // Only a finish_ornot of 1 counts as finished. The finish time is concatenated as
        // returned, followed by the completion suffix. Both branches set the same badge, label,
        // time and colours, so recycled rows never mix states.
        if (item.getFinish_ornot() == 1) {
            tv_sign.setBackgroundResource(R.drawable.honor_detail_circle_bg);
            tv_sign.setText("很棒");
            tv_time.setText(item.getFinish_time() + " 完成学习");
            tv_time.setTextColor(mContext.getResources().getColor(R.color.main_green_color));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.main_green_color));
        } else {
            tv_sign.setBackgroundResource(R.drawable.honor_detail_circle_bg_unfinish);
            tv_time.setText("待学习");
            tv_sign.setText("未完成");
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.color_A8A8A8));
        }
        // The course name is set after the branch because it is the same in both states.
        tv_name.setText(item.getCourse_name());
    }
}
