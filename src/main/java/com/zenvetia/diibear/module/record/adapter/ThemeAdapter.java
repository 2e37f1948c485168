/*
 * Lists RecordTheme assessment subjects as rows showing each subject's name, and reports row taps
 * with the tapped position to a MyItemClickListener. onCreateViewHolder hands the listener to each
 * holder as it is built. setOnItemClick must therefore be called before the RecyclerView creates
 * its rows, since holders created earlier keep the listener they were given.
 */
package com.zenvetia.diibear.module.record.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.RecordTheme;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list. getItemCount and onBindViewHolder both
     * read it, so the caller's list must not be null.
     */
    private List<RecordTheme.AssessmentSubjectsBean> assessment_subjects = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    public ThemeAdapter(List<RecordTheme.AssessmentSubjectsBean> assessment_subjects) {
        this.assessment_subjects = assessment_subjects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null parent leaves out the root's layout params, so RecyclerView
        // applies its default ones to the row.
        View view = View.inflate(parent.getContext(), R.layout.item_record_theme, null);
        return new RecordThemeHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordThemeHolder recordThemeHolder = (RecordThemeHolder) holder;
        recordThemeHolder.bindData(assessment_subjects.get(position));
    }

    @Override
    public int getItemCount() {
        return assessment_subjects.size();
    }

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    class RecordThemeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener myItemClickListener;

        @BindView(R.id.tv_theme_name)
        CustomerTextView tv_theme_name;
        @BindView(R.id.iv_theme_pic)
        ImageView iv_theme_pic;

        public RecordThemeHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (myItemClickListener != null)
                myItemClickListener.onItemClick(itemView, getLayoutPosition());
        }

        public void bindData(RecordTheme.AssessmentSubjectsBean bean) {
            tv_theme_name.setText(bean.getName());
        }
    }
}
