/*
 * Shows a course timetable as a list whose first row is a sign-in history button and whose
 * remaining rows each render one Course, so adapter position p maps to course index p - 1. The
 * adapter picks the row kind by position, inflates the matching layout, and hands both holder
 * kinds the same click listener, which holders copy only when they are constructed. Row text
 * depends on whether the device locale's country is CN: there weekdays and course types become
 * localized strings, elsewhere the raw values are shown and the buttons are made twice as wide.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Course;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 课表
 */
public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Read by index in onBindViewHolder; a null list is tolerated by getItemCount, which then
     * reports only the header.
     */
    private List<Course> courseList = new ArrayList<>();
    private MyItemClickListener clickListener;

    public CourseListAdapter(List<Course> courseList) {
        this.courseList = courseList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View headerView = inflater.inflate(R.layout.item_course_history_signed,parent,false);
                return new CourseHeaderHolder(headerView,clickListener);
            case VIEW_TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.item_course_list,parent,false);
                return new CourseListHolder(itemView,clickListener);
            // getItemViewType yields no other type, so this branch just falls back to a course
            // row.
            default:
                View defaultView = inflater.inflate(R.layout.item_course_list,parent,false);
                return new CourseListHolder(defaultView,clickListener);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, whose button needs no data; every other position is shifted by
        // one, e.g. position 3 shows courseList.get(2).
        if (position == 0) {
            return;
        }
        int finalPos = position - 1;
        ((CourseListHolder) holder).bindData(courseList.get(finalPos));

    }

    @Override
    public int getItemCount() {
        // With a null or empty list the count is 1, so the header still shows; with 4 courses it
        // is 5.
        if (courseList != null && courseList.size() > 0) {
            return courseList.size() + 1;
    }
        return 1;
    }

    /**
     * Call this before rows are created: the listener reaches holders only through
     * onCreateViewHolder, so holders that already exist keep the old one.
     */
    public void setOnItemSignedClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * One course row: a sign button plus text for class, room, lessons left, schedule and title.
     */
    static class CourseListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.btn_course_signed)
        Button btn_course_signed;

        @BindView(R.id.tv_course_class)
        CustomerTextView tv_course_class;
        @BindView(R.id.tv_course_room)
        CustomerTextView tv_course_room;
        @BindView(R.id.tv_spare_time)
        CustomerTextView tv_spare_time;
        @BindView(R.id.tv_class_time)
        CustomerTextView tv_class_time;
        @BindView(R.id.tv_course_title)
        AutofitTextView tv_course_title;

        private MyItemClickListener mOnClickListener;

        public CourseListHolder(@NonNull View view, MyItemClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mOnClickListener =listener;
            btn_course_signed.setOnClickListener(this);
            // Outside CN the sign button's layout width is doubled, e.g. 80 px becomes 160; this
            // runs once per holder, not on each bind.
            if(!view.getContext().getResources().getConfiguration().locale.getCountry().equals("CN")){
                int width = btn_course_signed.getLayoutParams().width;
                ViewGroup.LayoutParams lp = btn_course_signed.getLayoutParams();
                lp.width = width*2;
                btn_course_signed.setLayoutParams(lp);
            }
        }

        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                // The layout position counts the header, so a click on the first course reports 1,
                // not 0; the course index is this value minus one.
                int layoutPosition = getLayoutPosition();
                mOnClickListener.onItemClick(view, layoutPosition);
            }
        }

        @SuppressLint("SetTextI18n")
        public void bindData(Course course) {
            Context context = itemView.getContext();
            tv_course_room.setText(course.getRoom());

            StringBuffer course_spare = new StringBuffer();
            // Lessons are shown as left over total, e.g. 3 left of 10 gives "3/10".
            course_spare.append(course.getLeft_lessons()).append("/").append(course.getTotal_lessons());
            tv_spare_time.setText(course_spare.toString());
            tv_course_class.setText(course.getKlassname());

            StringBuffer titleBuffer = new StringBuffer();
            if(context.getResources().getConfiguration().locale.getCountry().equals("CN")){
                titleBuffer.append(course.getTitle());
                titleBuffer.append( " ");
                titleBuffer.append("(");

                // Type is compared with spaces removed and case ignored, so "By Lesson" matches;
                // any other type leaves empty parentheses, e.g. "Piano ()".
                if (course.getType().replace(" ", "").equalsIgnoreCase("ByLesson")) {
                    titleBuffer.append(context.getString(R.string.txt_course_bylesson));
                } else if (course.getType().replace(" ", "").equalsIgnoreCase("Byperiod")) {
                    titleBuffer.append(context.getString(R.string.txt_course_byperiod));
                }
                titleBuffer.append(")");
            }else {
                // Other locales show the raw type, e.g. "Piano (ByPeriod)".
                titleBuffer.append(course.getTitle());
                titleBuffer.append( " ");
                titleBuffer.append("(");
                titleBuffer.append(course.getType());
                titleBuffer.append(")");
            }

            tv_course_title.setText(titleBuffer.toString());

            List<Course.ClassTimeListBean> classTime = course.getClass_time_list();
            // With a null or empty list the text is cleared, so a recycled row does not keep the
            // times from the course it showed before.
            if (classTime != null && classTime.size() > 0) {
                StringBuffer classTimeBuffer = new StringBuffer();
                // Each entry adds a weekday and its time followed by a newline, e.g. "Mon
                // 10:00-11:00\n", so the text ends with a newline.
                for (Course.ClassTimeListBean classTimeListBean : classTime) {
                    if(context.getResources().getConfiguration().locale.getCountry().equals("CN")){

                        String week = classTimeListBean.getWeek();
                        // Only Sun to Fri are matched; any other value, including Sat, is shown as
                        // Saturday.
                        if (week.equalsIgnoreCase("Sun")) {
                            classTimeBuffer.append(context.getString(R.string.txt_course_sunday));
                        } else if (week.equalsIgnoreCase("Mon")) {
                            classTimeBuffer.append(context.getString(R.string.txt_course_monday));
                        } else if (week.equalsIgnoreCase("Tue")) {
                            classTimeBuffer.append(context.getString(R.string.txt_course_tuesday));
                        } else if (week.equalsIgnoreCase("Wed")) {
                            classTimeBuffer.append(context.getString(R.string.txt_course_wednesday));
                        } else if (week.equalsIgnoreCase("Thu")) {
                            classTimeBuffer.append(context.getString(R.string.txt_course_thursday));
                        } else if (week.equalsIgnoreCase("Fri")) {
                            classTimeBuffer.append(context.getString(R.string.txt_course_friday));
                        } else {
                            classTimeBuffer.append(context.getString(R.string.txt_course_saturday));
                        }
                        classTimeBuffer.append(" ");

                    } else {
                        classTimeBuffer.append(classTimeListBean.getWeek()).append(" ");
                    }

                    classTimeBuffer.append(classTimeListBean.getClass_time()).append("\n");
                }
                tv_class_time.setText(classTimeBuffer.toString());
            } else {
                tv_class_time.setText("");
            }

        }

    }

    //头部历史签到
    static class CourseHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.btn_history_signed)
        CustomerButton btn_history_signed;

        private MyItemClickListener myItemClickListener;

        /**
         * Header row holding the sign-in history button; like course rows it doubles the button
         * width outside CN.
         */
        public CourseHeaderHolder(@NonNull View itemView, MyItemClickListener itemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            myItemClickListener = itemClickListener;
            btn_history_signed.setOnClickListener(this);

            if(!itemView.getContext().getResources().getConfiguration().locale.getCountry().equals("CN")){
                int width = btn_history_signed.getLayoutParams().width;
                ViewGroup.LayoutParams lp = btn_history_signed.getLayoutParams();
                lp.width = width*2;
                btn_history_signed.setLayoutParams(lp);
            }
        }

        @Override
        public void onClick(View v) {
            if (myItemClickListener != null) {
                // The header sits at position 0, which lets the listener tell this click from a
                // course row's, whose positions start at 1.
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
