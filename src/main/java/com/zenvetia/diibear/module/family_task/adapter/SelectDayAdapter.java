/*
 * Binds each DaysStatusBean to a day cell. The cell's look comes only from the bean's select and
 * complete_ornot flags.
 */
package com.zenvetia.diibear.module.family_task.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.family_task.FamilyListResultsBean;

import java.util.List;

/**
 * The strip of days of a daily family task: each cell shows the day of the month (the part of
 * "yyyy-MM-dd" after the last dash), a mark when that day's task is done, and is highlighted
 * while it is the day on screen.
 */
public class SelectDayAdapter extends BaseQuickAdapter<FamilyListResultsBean.DaysStatusBean, BaseViewHolder> {

    private final Context context;

    public SelectDayAdapter(int layoutResId, List<FamilyListResultsBean.DaysStatusBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyListResultsBean.DaysStatusBean item) {
        // A null date is shown as an empty cell.
        String date = item.getDate() == null ? "" : item.getDate();
        TextView day = helper.getView(R.id.tv_day);
        // Everything after the last dash, so yyyy-MM-dd gives dd. A date with no dash shows in
        // full, because lastIndexOf returns -1.
        day.setText(date.substring(date.lastIndexOf('-') + 1));
        day.setSelected(item.isSelect());
        // Every look is set in both states, so a recycled cell never keeps the previous day's
        // highlight.
        day.setTextColor(context.getResources().getColor(item.isSelect() ? R.color.white : R.color.color_999999));
        helper.setBackgroundRes(R.id.tv_day, item.isSelect() ? R.color.main_green_color : android.R.color.transparent);
        helper.setImageResource(R.id.iv_complete, item.isComplete_ornot() ? R.drawable.ic_edit_child_select : R.drawable.ic_edit_child_normal);
    }
}
