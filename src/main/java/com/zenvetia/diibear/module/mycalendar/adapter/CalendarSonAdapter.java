/*
 * Renders one day's events inside a CalendarAdapter row. Each event shows its title, its
 * description, a dot and title colour chosen by getCurrentTime, an optional coloured type badge,
 * and a line with its duration plus start and end times. Top and bottom connector views are shown
 * or hidden by comparing the row's position with the size of the list the adapter was built with.
 */
package com.zenvetia.diibear.module.mycalendar.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CalendarEve;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.view.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CalendarSonAdapter extends BaseQuickAdapter<CalendarEve, BaseViewHolder> {
    /**
     * Set to the constructor's list; it is used only for its size when choosing connector
     * visibility.
     */
    private List<CalendarEve> dataList = new ArrayList<>();

    public CalendarSonAdapter(List<CalendarEve> data) {
        super(R.layout.my_son_calendar, data);
        dataList = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, CalendarEve item) {
        TextView tv_content_activity = helper.getView(R.id.activity_type);
        TextView my_activity = helper.getView(R.id.my_activity);
        View view_bottom = helper.getView(R.id.view_bottom);
        View view_top = helper.getView(R.id.view_top);
        CircleImageView imageView_point = helper.getView(R.id.img_point);

        tv_content_activity.setText(item.getTitle());
        helper.setText(R.id.activity_title, item.getDescribe());

        //圆点颜色
        if (item.getCurrentTime() == 0) {
            // Values 0 and 1 give the same title and dot colours, while -1 gives its own pair; any
            // other value leaves what the recycled view had.
            tv_content_activity.setTextColor(Color.parseColor("#262626"));
            imageView_point.setImageDrawable(new ColorDrawable(Color.parseColor("#4BC57C")));
        } else if (item.getCurrentTime() == -1) {
            tv_content_activity.setTextColor(Color.parseColor("#8C8C8C"));
            imageView_point.setImageDrawable(new ColorDrawable(Color.parseColor("#B3EFCB")));
        } else if (item.getCurrentTime() == 1) {
            tv_content_activity.setTextColor(Color.parseColor("#262626"));
            imageView_point.setImageDrawable(new ColorDrawable(Color.parseColor("#4BC57C")));
        }

        // The badge is shown only when the type exists and has a non-empty title.
        if (item.getType() != null) {
            if (!TextUtils.isEmpty(item.getType().getTitle())) {
                my_activity.setVisibility(View.VISIBLE);
                // The cast requires the badge background to be a GradientDrawable. Its fill comes
                // from the type's colour string, and Color.parseColor throws
                // IllegalArgumentException if that string is not a valid colour.
                GradientDrawable drawable = (GradientDrawable) my_activity.getBackground();
                drawable.setColor(Color.parseColor(item.getType().getColor()));
                my_activity.setBackground(drawable);
                my_activity.setText(item.getType().getTitle());
            }
        }
        StringBuffer info = new StringBuffer();
        //设置活动时间
        if (!TextUtils.isEmpty(item.getDate_start()) && !TextUtils.isEmpty(item.getDate_end())) {
            try {
                // Only the first 10 characters (yyyy-MM-dd) of each end go to DateUtil; a
                // ParseException skips the content line and only prints the trace.
                int day = DateUtil.daysBetween(DateUtil.strToDate(item.getDate_start().substring(0, 10)),
                        DateUtil.strToDate(item.getDate_end().substring(0, 10)));
                info.append(String.valueOf(day)).append(" ");
                //判断多天还是单天
                if (day > 1) {
                    // Only counts above 1 take the plural string; counts of 0 or 1 take the
                    // singular one. For example, 3 gives "3 " followed by the plural text.
                    info.append(mContext.getResources().getString(R.string.txt_calendar_days));
                } else {
                    info.append(mContext.getResources().getString(R.string.txt_calendar_day));
                }
                // Appends the first 16 characters of each timestamp with T replaced by a space,
                // giving "(yyyy-MM-dd HH:mm——yyyy-MM-dd HH:mm)" after the count text.
                helper.setText(R.id.activity_content, info.append(" (").append(item.getDate_start().substring(0, 16).replace("T", " "))
                        .append("——")
                        .append(item.getDate_end().substring(0, 16).replace("T", " "))
                        .append(")").toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (item.getType() != null) {
            TextUtils.isEmpty(item.getType().getColor());
        }
        // Connectors are adjusted only when there is more than one event. The first row shows the
        // top view, the last row hides the top view and shows the bottom one, and middle rows show
        // both. A single event leaves both views as they are.
        if (dataList.size() > 1) {
            if (helper.getLayoutPosition() == 0) {
                view_top.setVisibility(View.VISIBLE);
            } else if (helper.getLayoutPosition() == dataList.size() - 1) {
                view_top.setVisibility(View.GONE);
                view_bottom.setVisibility(View.VISIBLE);
            } else {
                view_top.setVisibility(View.VISIBLE);
                view_bottom.setVisibility(View.VISIBLE);
            }

        }
    }
}
