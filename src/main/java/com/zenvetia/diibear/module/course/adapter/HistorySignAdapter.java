/*
 * Lists past course attendance records, one row per CourseAttendance in list order with no header.
 * Each holder formats its record into seven text views, localizing the weekday when the device
 * locale's country is CN and showing a make-up or reschedule tag only for those record types.
 * Every field is rewritten on each bind, so recycled rows carry nothing over.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CourseAttendance;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到历史
 */
public class HistorySignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor argument, which getItemCount reads directly, so the list passed
     * in must not be null.
     */
    private List<CourseAttendance> historyList = new ArrayList<>();

    public HistorySignAdapter(List<CourseAttendance> historyList) {
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every row uses the same layout, so viewType is ignored.
        return new HistorySignViewHolder(inflater.inflate(R.layout.item_course_history_sign, parent, false));
    }

    /**
     * Positions map directly to list indices since this list has no header row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HistorySignViewHolder) holder).bind(historyList.get(position));
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    /**
     * Holds the views of one attendance row; ButterKnife fills them in the constructor.
     */
    static class HistorySignViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_signed_course_classroom)
        CustomerTextView tv_signed_course_classroom;
        @BindView(R.id.tv_signed_course_class)
        CustomerTextView tv_signed_course_class;
        @BindView(R.id.tv_signed_leftcourse)
        CustomerTextView tv_signed_leftcourse;
        @BindView(R.id.tv_signed_tempure)
        CustomerTextView tv_signed_tempure;
        @BindView(R.id.tv_signed_attendance)
        CustomerTextView tv_signed_attendance;
        @BindView(R.id.tv_signed_time)
        CustomerTextView tv_signed_time;
        @BindView(R.id.tv_signed_course_type)
        CustomerTextView tv_signed_course_type;


        public HistorySignViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


        @SuppressLint("SetTextI18n")
        public void bind(CourseAttendance courseAttendance) {
            // The context supplies the locale and the localized weekday and tag strings.
            Context context = itemView.getContext();

            // Fields are only set when non-empty; an empty value clears the text so a recycled
            // row does not keep the previous record's text.
            if (!TextUtils.isEmpty(courseAttendance.getKlassname())) {
                tv_signed_course_classroom.setText(courseAttendance.getKlassname());
            } else {
                tv_signed_course_classroom.setText("");
            }
            if (!TextUtils.isEmpty(courseAttendance.getCourse())) {
                tv_signed_course_class.setText(courseAttendance.getCourse());
            } else {
                tv_signed_course_class.setText("");
            }
            // Lessons left is a number and is written on every bind, e.g. 7 becomes "7".
            tv_signed_leftcourse.setText(String.valueOf(courseAttendance.getLeft_lessons()));
            if (!TextUtils.isEmpty(courseAttendance.getTemperature())) {
                // The temperature string gets a Celsius sign, e.g. "36.5" shows as "36.5℃".
                tv_signed_tempure.setText(courseAttendance.getTemperature() + "℃");
            } else {
                tv_signed_tempure.setText("");
            }
            if (!TextUtils.isEmpty(courseAttendance.getPick_up())) {
                tv_signed_attendance.setText(courseAttendance.getPick_up());
            } else {
                tv_signed_attendance.setText("");
            }
            // The line is built only when an attendance time exists, as date, weekday and time
            // joined by spaces; without a time the date and weekday are not shown either.
            if (!TextUtils.isEmpty(courseAttendance.getAttendance_time())) {
                StringBuffer signed_time = new StringBuffer();
                signed_time.append(courseAttendance.getDate());
                signed_time.append(" ");
                // The locale country is read on every bind, so a locale change shows on rows bound
                // afterwards.
                if(context.getResources().getConfiguration().locale.getCountry().equals("CN")){
                        String week = courseAttendance.getWeek();
                        // Sun to Fri map to their localized names; any other value, including Sat,
                        // shows as Saturday.
                        if (week.equalsIgnoreCase("Sun")) {
                            signed_time.append(context.getString(R.string.txt_course_sunday));
                        } else if (week.equalsIgnoreCase("Mon")) {
                            signed_time.append(context.getString(R.string.txt_course_monday));
                        } else if (week.equalsIgnoreCase("Tue")) {
                            signed_time.append(context.getString(R.string.txt_course_tuesday));
                        } else if (week.equalsIgnoreCase("Wed")) {
                            signed_time.append(context.getString(R.string.txt_course_wednesday));
                        } else if (week.equalsIgnoreCase("Thu")) {
                            signed_time.append(context.getString(R.string.txt_course_thursday));
                        } else if (week.equalsIgnoreCase("Fri")) {
                            signed_time.append(context.getString(R.string.txt_course_friday));
                        } else {
                            signed_time.append(context.getString(R.string.txt_course_saturday));
                        }
                        }else{
                        // Outside CN the weekday is shown as received.
                        signed_time.append(courseAttendance.getWeek());
                }
                signed_time.append(" ").append(courseAttendance.getAttendance_time());
                tv_signed_time.setText(signed_time.toString());
            } else {
                tv_signed_time.setText("");
            }
            // Visibility is set on every bind, so a recycled row does not keep a tag from its
            // previous record; type 0 hides it, 1 shows make-up and any other value shows
            // reschedule.
            if (courseAttendance.getType() == 0) {
                //正常
                tv_signed_course_type.setVisibility(View.GONE);

            } else if (courseAttendance.getType() == 1) {
                //补课
                tv_signed_course_type.setVisibility(View.VISIBLE);
                tv_signed_course_type.setText(context.getResources().getString(R.string.txt_course_makeup));

            } else {
                //调课
                tv_signed_course_type.setVisibility(View.VISIBLE);
                tv_signed_course_type.setText(context.getResources().getString(R.string.txt_course_reschedule));
            }
        }
    }


}
