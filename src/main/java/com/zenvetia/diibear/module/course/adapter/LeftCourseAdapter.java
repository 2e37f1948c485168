/*
 * Shows a list of SignedRecord entries in a RecyclerView, one item_course_signed_record row per
 * record, each with a course-time line, a status label, an icon and an action button.
 * onCreateViewHolder inflates a row and wraps it in a SignedRecordHolder. onBindViewHolder passes
 * the record at that position to bindData, which picks the button text and background from the
 * record's trial flag and apply status. Button taps go to the listener set through
 * setOnItemSignedClickListener, which each holder copies when it is created.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SignedRecord;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LeftCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list. The adapter therefore
     * reads the same list object the caller holds, and edits to it appear only once the
     * RecyclerView is notified.
     */
    private List<SignedRecord> recordList = new ArrayList<>();
    private MyItemClickListener clickListener;

    public LeftCourseAdapter(List<SignedRecord> recordList) {
        this.recordList = recordList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // clickListener is read only here, when the holder is built. A listener set after a holder
        // exists never reaches that holder, so set it before rows are created.
        return new SignedRecordHolder(inflater.inflate(R.layout.item_course_signed_record, viewGroup, false), clickListener);
    }

    /**
     * The cast holds because onCreateViewHolder builds only SignedRecordHolder instances. The
     * position i indexes recordList directly.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ((SignedRecordHolder) viewHolder).bindData(recordList.get(i));
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    public void setOnItemSignedClickListener(MyItemClickListener listener) {
        this.clickListener = listener;
    }

    public static class SignedRecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tv_course_time)
        CustomerTextView tv_course_time;

        @BindView(R.id.tv_signed_time)
        CustomerTextView tv_signed_time;

        @BindView(R.id.btn_apply_course)
        CustomerButton btn_apply_course;

        @BindView(R.id.iv_icon)
        ImageView iv_icon;

        @BindView(R.id.tv_course_status)
        CustomerTextView tv_course_status;

        private MyItemClickListener myItemClickListener;
        /**
         * Each holder keeps the listener it was given at creation. Its button forwards taps
         * through onClick with the row's current position.
         */
        public SignedRecordHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Binding must run first, because the click-listener and layout calls below use
            // btn_apply_course and would otherwise find it null.
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = listener;
            btn_apply_course.setOnClickListener(this);
            Context context = itemView.getContext();
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getCountry();
            // The test compares the device locale's country code, not its language. For any
            // country other than "CN", the button's layout width is doubled, so a width of 60
            // becomes 120.
            if(!language.equals("CN")) {
                ViewGroup.LayoutParams vp = btn_apply_course.getLayoutParams();
                vp.width *= 2;
                btn_apply_course.setLayoutParams(vp);
            }
        }

        /**
         * Each bind first makes the button visible, hides the signed-time text and sets the sign
         * icon. It then builds the time line and chooses the button state from the record.
         */
        public void bindData(SignedRecord record) {
            Context context = itemView.getContext();
            btn_apply_course.setVisibility(View.VISIBLE);
            tv_signed_time.setVisibility(View.GONE);
            iv_icon.setBackground(context.getResources().getDrawable(R.drawable.ic_sign_left_class));
            //04/01 Mon 15:00-16:40
            StringBuffer buffer = new StringBuffer();
            // Builds "date weekday classTime" with single spaces between the parts, as in the
            // sample format above.
            buffer.append(record.getDate()).append(" ");
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getCountry();
            // When the country is CN, the record's three-letter weekday is matched
            // case-insensitively and replaced by a string resource. Any value other than Sun
            // through Fri falls through to the Saturday string. Other countries get the raw
            // weekday.
            if(language.equals("CN")) {
                String week = record.getWeek();
                if(week.equalsIgnoreCase("Sun")) {
                    week = context.getString(R.string.txt_course_sunday);
                } else if(week.equalsIgnoreCase("Mon")) {
                    week = context.getString(R.string.txt_course_monday);
                } else if(week.equalsIgnoreCase("Tue")) {
                    week = context.getString(R.string.txt_course_tuesday);
                } else if(week.equalsIgnoreCase("Wed")) {
                    week = context.getString(R.string.txt_course_wednesday);
                } else if(week.equalsIgnoreCase("Thu")) {
                    week = context.getString(R.string.txt_course_thursday);
                } else if(week.equalsIgnoreCase("Fri")) {
                    week = context.getString(R.string.txt_course_friday);
                } else {
                    week = context.getString(R.string.txt_course_saturday);
                }
                buffer.append(week);
            } else {
                buffer.append(record.getWeek());
            }
            buffer.append(" ").append(record.getClass_time());
            tv_course_time.setText(buffer.toString());
            // The trial flag wins over apply status. When is_try_class is 1, the button gets the
            // grey background and try text whatever apply_status holds, and the status label is
            // not touched.
            if(record.getIs_try_class() == 1) {
                btn_apply_course.setBackground(context.getResources().getDrawable(R.drawable.bg_course_grey_button));
                btn_apply_course.setText(context.getResources().getString(R.string.txt_course_try));
            }
            else if(record.getApply_status() == -1) {
                tv_course_status.setVisibility(View.GONE);
                btn_apply_course.setText(context.getResources().getString(R.string.txt_course_apply));
                btn_apply_course.setBackground(context.getResources().getDrawable(R.drawable.bg_course_signed_button));
            } else if(record.getApply_status() == 1) {
                tv_course_status.setVisibility(View.GONE);
                btn_apply_course.setText(context.getResources().getString(R.string.txt_cancel_course_apply));
                btn_apply_course.setBackground(context.getResources().getDrawable(R.drawable.bg_course_signed_red_button));
            } else if(record.getApply_status() == 0){
                tv_course_status.setVisibility(View.GONE);
                btn_apply_course.setText(context.getResources().getString(R.string.txt_course_retry));
                btn_apply_course.setBackground(context.getResources().getDrawable(R.drawable.bg_course_signed_button));
            } else if(record.getApply_status() == 2) {
                tv_course_status.setVisibility(View.VISIBLE);
                tv_course_status.setText(context.getResources().getText(R.string.txt_course_apply_ok));
                btn_apply_course.setText(context.getResources().getString(R.string.txt_course_detail));
                btn_apply_course.setTextSize(10);
                btn_apply_course.setBackground(context.getResources().getDrawable(R.drawable.bg_course_signed_orange_button));
            } else {
                tv_course_status.setVisibility(View.VISIBLE);
                tv_course_status.setText(context.getResources().getText(R.string.txt_course_apply_cancel));
                btn_apply_course.setText(context.getResources().getString(R.string.txt_course_retry));
                btn_apply_course.setBackground(context.getResources().getDrawable(R.drawable.bg_course_signed_button));
            }
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition is read at tap time, so the listener gets the row's current place
            // in the layout rather than its position when it was bound.
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(view,getLayoutPosition());
            }
        }
    }
}
