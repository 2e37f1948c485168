/*
 * Binds course message items into rows that show the time, title, content and an optional denial
 * reason.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CourseMessageBean;

import java.util.List;

public class CourseMessageAdapter extends BaseQuickAdapter<CourseMessageBean.DataBean, BaseViewHolder> {
    private Context context;

    public CourseMessageAdapter(int layoutResId, List<CourseMessageBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * The content line always gets a fixed hint suffix. The denial reason is shown with a label
     * only when one exists and is hidden otherwise, so a recycled row never keeps an earlier
     * reason.
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseMessageBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_lesson_description, item.getTitle());
        helper.setText(R.id.tv_lesson_person, item.getContent() + "(点击查看讲课)");
        TextView tvReason = helper.getView(R.id.tv_lesson_refuse);
        if(!TextUtils.isEmpty(item.getDeny_reason())) {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText("拒绝原因: " + item.getDeny_reason());
        } else {
            tvReason.setVisibility(View.GONE);
        }
    }
}
