/*
 * Shows one observed student's evaluation entries as text rows, one per ObserveEvaluateBean, with
 * a combined module-and-option label and the answer text. ObserveStudentAdapter builds it per
 * student. Rows report taps with their layout position to the item click listener, which each
 * holder copies when it is created, so the listener needs to be set before rows exist.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ObserveStudent;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ObserveStudentOptionsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ObserveStudent.ObserveEvaluateBean> observeEvaluateList = new ArrayList<>();
    private View.OnClickListener onDeletePicClickListener;
    private MyItemClickListener myItemClickListener;

    /**
     * The list is kept by reference and must be non-null, since getItemCount and onBindViewHolder
     * use it directly.
     */
    public ObserveStudentOptionsAdapter( List<ObserveStudent.ObserveEvaluateBean> observeEvaluateList ) {
        this.observeEvaluateList = observeEvaluateList;
    }

    public void setOnItemDeletePicListener(View.OnClickListener listener) {
        onDeletePicClickListener = listener;
    }

    public void setMyItemClickListener(MyItemClickListener listener){
        myItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The listener is copied into the holder at creation, so setting it afterwards does not
        // affect existing rows.
        ChildrenHolder childnHolder = new ChildrenHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ability_student_options, null, false),myItemClickListener);
        return childnHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ChildrenHolder childrenHolder = (ChildrenHolder) viewHolder;
        ObserveStudent.ObserveEvaluateBean bean = observeEvaluateList.get(i);
        childrenHolder.bindData(bean);
    }


    @Override
    public int getItemCount() {
        return observeEvaluateList.size();
    }


    class ChildrenHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_option)
        TextView tv_option;
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        private MyItemClickListener myItemClickListener;

        public ChildrenHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }
        public void bindData(ObserveStudent.ObserveEvaluateBean bean){
            // Example: getMoudel "A" and getOptions "B" give the label "A-B"; a null part appears
            // as the text "null" through string concatenation.
            tv_option.setText(bean.getMoudel() + "-" + bean.getOptions());
            tv_answer.setText(bean.getAnswers());
        }
        @Override
        public void onClick(View v) {
            if(myItemClickListener != null){
                // The listener may be unset, and a null listener just ignores the tap.
                myItemClickListener.onItemClick(v,getLayoutPosition());
            }
        }
    }
}
