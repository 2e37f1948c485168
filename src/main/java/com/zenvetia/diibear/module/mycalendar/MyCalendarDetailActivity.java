/*
 * Shows one calendar event passed in the launching intent: its title, its description, and its
 * start and end times, each followed by a localized weekday name. onCreate binds the annotated
 * views. onBindFinish then reads the event under the key "bean" and fills those views, calling
 * getWeek on the date part of each timestamp.
 */
package com.zenvetia.diibear.module.mycalendar;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CalendarEve;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyCalendarDetailActivity extends BaseActivity {
    @BindView(R.id.img_point)
    CircleImageView imgPoint;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.activity_type)
    CustomerTextView activityType;
    @BindView(R.id.activity_des)
    CustomerTextView activityDes;
    @BindView(R.id.activity_begin)
    CustomerTextView activityBegin;
    @BindView(R.id.activity_end)
    CustomerTextView activityEnd;
    /**
     * parse reads only the leading yyyy-MM-dd of the string it gets and ignores anything that
     * follows.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(getResources().getString(R.string.my_mission_detail));
        // When the extra is absent, only the title bar is set and the other labels keep their
        // layout defaults.
        CalendarEve calendarEve = getIntent().getParcelableExtra("bean");
        if (calendarEve != null) {
            activityType.setText(calendarEve.getTitle());
            activityDes.setText(calendarEve.getDescribe());
            // Timestamps must be at least 16 characters long, in a yyyy-MM-ddTHH:mm form.
            // Characters 5 to 15 give MM-ddTHH:mm, which becomes MM-dd HH:mm once T is replaced,
            // and the first 10 characters give the date for the weekday. A shorter string throws
            // StringIndexOutOfBoundsException.
            String startTime = getResources().getString(R.string.my_mission_begin) + calendarEve.getDate_start().substring(5, 16).replace("T", " ") +
                    "  " + getWeek(calendarEve.getDate_start().substring(0, 10));
            String endTime = getResources().getString(R.string.my_mission_end) + calendarEve.getDate_end().substring(5, 16).replace("T", " ") +
                    "  " + getWeek(calendarEve.getDate_end().substring(0, 10));

            activityBegin.setText(startTime);
            activityEnd.setText(endTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_calendar_detail;
    }

    /**
     * 获取星期
     */
    public String getWeek(String date) {
        // Returns the localized weekday name for a yyyy-MM-dd date. If parsing fails, the stack
        // trace is printed and the calendar keeps the current time, so today's weekday is
        // returned.
        String week = "";
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK is always one of the seven constants handled below, so the result is exactly
        // one resource string.
        int weekIndex = cal.get(Calendar.DAY_OF_WEEK);
        switch (weekIndex) {
            case Calendar.SUNDAY:
                week = week.concat(act.getResources().getString(R.string.attendance_sign_sun));
                break;
            case Calendar.MONDAY:
                week = week.concat(act.getResources().getString(R.string.attendance_sign_mon));
                break;
            case Calendar.TUESDAY:
                week = week.concat(act.getResources().getString(R.string.attendance_sign_tues));
                break;
            case Calendar.WEDNESDAY:
                week = week.concat(act.getResources().getString(R.string.attendance_sign_wed));
                break;
            case Calendar.THURSDAY:
                week = week.concat(act.getResources().getString(R.string.attendance_sign_thur));
                break;
            case Calendar.FRIDAY:
                week = week.concat(act.getResources().getString(R.string.attendance_sign_fri));
                break;
            case Calendar.SATURDAY:
                week = week.concat(act.getResources().getString(R.string.attendance_sign_sat));
                break;
        }
        return week;
    }


}
