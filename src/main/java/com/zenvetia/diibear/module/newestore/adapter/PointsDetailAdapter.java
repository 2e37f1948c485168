/*
 * Binds points-history rows and colors the amount by its sign: negative values get one color, and
 * zero or positive values get another. The action text and a time label appear beside the amount.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.PointsDetailBean;

import java.util.List;

public class PointsDetailAdapter extends BaseQuickAdapter<PointsDetailBean.DetailBean, BaseViewHolder> {

    private Context context;

    public PointsDetailAdapter(int layoutResId, @Nullable List<PointsDetailBean.DetailBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsDetailBean.DetailBean item) {

        TextView tvValue = helper.getView(R.id.tv_value);
        // getPoint is a string parsed as an int, so it must be a plain integer; anything else
        // throws NumberFormatException. For example, "-20" takes this branch, while "15" and "0"
        // take the other.
        if (Integer.parseInt(item.getPoint()) < 0) {
            tvValue.setTextColor(context.getResources().getColor(R.color.color_333333));
            tvValue.setText(item.getPoint());
        } else {
            tvValue.setTextColor(context.getResources().getColor(R.color.title_bg_color));
            helper.setText(R.id.tv_value, item.getPoint());
        }

        helper.setText(R.id.tv_lesson_description, item.getAction());

        // The label string and the creation time are concatenated with no separator added.
        helper.setText(R.id.tv_lesson_person, mContext.getResources().getString(R.string.string_time_1)+item.getCreate_time());

    }
}
