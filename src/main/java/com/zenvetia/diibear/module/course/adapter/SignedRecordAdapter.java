/*
 * Shows SignedRecord entries in a RecyclerView using the same item_course_signed_record row, with
 * bindData first splitting on whether the course was signed in. Signed rows show the sign-in time
 * and a confirmed icon, with no button. Unsigned rows show an action button whose text and
 * background come from the trial flag and apply status. onCreateViewHolder builds holders with the
 * listener current at that moment, and each holder reports button taps with its layout position.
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

public class SignedRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list. The adapter therefore
     * reads the same list object the caller holds, and edits to it appear only once the
     * RecyclerView is notified.
     */
    private List<SignedRecord> recordList = new ArrayList<>();
    private MyItemClickListener clickListener;

    public SignedRecordAdapter(List<SignedRecord> recordList) {
        this.recordList = recordList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // clickListener is read only here, so setOnItemSignedClickListener must be called before
        // rows are created for those rows to report taps.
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
            // The test compares the device locale's country code. For any country other than "CN",
            // the button's layout width is doubled, so a width of 60 becomes 120.
            if(!language.equals("CN")) {
                ViewGroup.LayoutParams vp = btn_apply_course.getLayoutParams();
                vp.width *= 2;
                btn_apply_course.setLayoutParams(vp);
            }
        }

        /**
         * Sets the time line for every record, then sets the button, signed-time text and icon in
         * both branches below. Because holders are reused, neither branch can rely on what an
         * earlier record left in these views.
         */
        public void bindData(SignedRecord record) {
            Context context = itemView.getContext();
            //04/01 Mon 15:00-16:40
            StringBuffer buffer = new StringBuffer();
            // Builds "date weekday classTime" with single spaces between the parts, as in the
            // sample format above.
            buffer.append(record.getDate()).append(" ");
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getCountry();
            // When the country is CN, the weekday is matched case-insensitively and replaced by a
            // string resource. Any value other than Sun through Fri falls through to the Saturday
            // string. Other countries get the raw weekday.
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
            // Only sign_in equal to 1 counts as signed. Any other value, such as 0, takes the
            // unsigned branch.
            if(record.getSign_in() == 1) {
                btn_apply_course.setVisibility(View.GONE);
                tv_signed_time.setVisibility(View.VISIBLE);
                // record_on is inserted into the txt_course_sign_time format string with
                // String.format, so that resource must hold a placeholder for it.
                tv_signed_time.setText(String.format(context.getResources().getString(R.string.txt_course_sign_time), record.getRecord_on()));
                iv_icon.setBackground(context.getResources().getDrawable(R.drawable.ic_signed_sure));
            } else {
                btn_apply_course.setVisibility(View.VISIBLE);
                // The trial flag wins over apply status. When is_try_class is 1, the button gets
                // the grey background and try text, and the status label is not touched.
                if(record.getIs_try_class() == 1) {
                    btn_apply_course.setBackground(context.getResources().getDrawable(R.drawable.bg_course_grey_button));
                    btn_apply_course.setText(context.getResources().getString(R.string.txt_course_try));
                } else if(record.getApply_status() == -1) {
                    tv_course_status.setVisibility(View.GONE);
                    btn_apply_course.setText(context.getResources().getString(R.string.txt_course_apply_makeup));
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
                // Applies to every unsigned row, whatever its status: the signed-time text is
                // hidden and the not-signed icon is shown.
                tv_signed_time.setVisibility(View.GONE);
                iv_icon.setBackground(context.getResources().getDrawable(R.drawable.ic_signed_x));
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
