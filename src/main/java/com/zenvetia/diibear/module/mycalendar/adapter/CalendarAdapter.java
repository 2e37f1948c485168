/*
 * Lists calendar days. Each row shows the day of the month and its weekday, coloured by the day's
 * getCurrentTime value, above a nested list of that day's events. Every bind builds a new
 * CalendarSonAdapter over the day's event list and sets it on the row's own RecyclerView. Tapping
 * an event opens MyCalendarDetailActivity with that event as the "bean" extra.
 */
package com.zenvetia.diibear.module.mycalendar.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CalendarEve;
import com.zenvetia.diibear.model.MyCalendarBean;
import com.zenvetia.diibear.module.mycalendar.MyCalendarDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends BaseQuickAdapter<MyCalendarBean, BaseViewHolder> {

    /**
     * parse uses only the leading yyyy-MM-dd of a date string, so trailing time text is ignored.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public CalendarAdapter(List<MyCalendarBean> data) {
        super(R.layout.my_calendar, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyCalendarBean item) {
        TextView tv_date = helper.getView(R.id.date_tv);
        // In a yyyy-MM-dd string, characters 8 and 9 are dd, so the row shows the day of the month
        // with the weekday on the line below; a date shorter than 10 characters throws.
        tv_date.setText(item.getDate().substring(8, 10) +
                "\n" + getWeek(item.getDate()));
        // Only the values 0, -1 and 1 set a colour; any other value leaves whatever colour the
        // recycled view last had.
        if (item.getCurrentTime() == 0) {
            tv_date.setTextColor(Color.parseColor("#4BC57C"));
        } else if (item.getCurrentTime() == -1) {
            tv_date.setTextColor(Color.parseColor("#8C8C8C"));
        } else if (item.getCurrentTime() == 1) {
            tv_date.setTextColor(Color.parseColor("#262626"));
        }
        // A new child adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous day's events.
        CalendarSonAdapter adapter = new CalendarSonAdapter(item.getTempList());
        RecyclerView mRecyclerView = helper.getView(R.id.calendar_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // The listener's adapter parameter is the child adapter, so getItem returns the tapped
        // CalendarEve. It is sent as a Parcelable extra, which MyCalendarDetailActivity reads back
        // under the same key.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CalendarEve eve = (CalendarEve) adapter.getItem(position);
                Intent intent = new Intent(mContext, MyCalendarDetailActivity.class);
                intent.putExtra("bean", eve);
                mContext.startActivity(intent);
            }
        });
        // With nested scrolling and focus turned off, the inner list does not take scrolling or
        // focus from the outer list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(adapter);

    }


    /**
     * 获取星期
     */
    public String getWeek(String date) {
        // Same weekday lookup as in MyCalendarDetailActivity, but using the adapter's context for
        // resources; a date that fails to parse prints its stack trace and yields today's weekday.
        String week = "";
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int weekIndex = cal.get(Calendar.DAY_OF_WEEK);
        switch (weekIndex) {
            case Calendar.SUNDAY:
                week = week.concat(mContext.getResources().getString(R.string.attendance_sign_sun));
                break;
            case Calendar.MONDAY:
                week = week.concat(mContext.getResources().getString(R.string.attendance_sign_mon));
                break;
            case Calendar.TUESDAY:
                week = week.concat(mContext.getResources().getString(R.string.attendance_sign_tues));
                break;
            case Calendar.WEDNESDAY:
                week = week.concat(mContext.getResources().getString(R.string.attendance_sign_wed));
                break;
            case Calendar.THURSDAY:
                week = week.concat(mContext.getResources().getString(R.string.attendance_sign_thur));
                break;
            case Calendar.FRIDAY:
                week = week.concat(mContext.getResources().getString(R.string.attendance_sign_fri));
                break;
            case Calendar.SATURDAY:
                week = week.concat(mContext.getResources().getString(R.string.attendance_sign_sat));
                break;
        }
        return week;
    }
}
