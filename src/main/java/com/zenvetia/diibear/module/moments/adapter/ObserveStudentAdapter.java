/*
 * Lists observed students. Each row shows a name, an avatar and a nested vertical list of that
 * student's evaluation entries, drawn by ObserveStudentOptionsAdapter. Row taps go to the item
 * click listener with the view and the layout position. Each holder copies the listener when it is
 * created, so setMyItemClickListener has to run before rows are created; holders that already
 * exist keep the old value.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ObserveStudent;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ObserveStudentAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ObserveStudent> observeStudentsList = new ArrayList<>();
    private View.OnClickListener onDeletePicClickListener;
    private MyItemClickListener myItemClickListener;
    private Context context;

    /**
     * The list is kept by reference, not copied, and must be non-null because getItemCount calls
     * size on it.
     */
    public ObserveStudentAdapter( List<ObserveStudent> observeStudentsList,Context context ) {
        this.observeStudentsList = observeStudentsList;
        this.context = context;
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
        // The current item click listener is handed to the holder here; later changes to the
        // adapter's field do not reach this holder.
        ChildrenHolder childnHolder = new ChildrenHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ability_student, viewGroup, false),myItemClickListener);
        return childnHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ChildrenHolder childrenHolder = (ChildrenHolder) viewHolder;
        ObserveStudent observeStudent = observeStudentsList.get(i);
        childrenHolder.bindData(observeStudent);
    }


    @Override
    public int getItemCount() {
        return observeStudentsList.size();
    }


    class ChildrenHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_avatar)
        CircleImageView iv_avatar;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rv_data)
        RecyclerView rv_data;
        private MyItemClickListener myItemClickListener;

        public ChildrenHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            // ButterKnife fills the annotated fields through the generated
            // ObserveStudentAdapter$ChildrenHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }
        public void bindData(ObserveStudent student){
            tv_name.setText(student.getStuName());
            BitmapUtils.loadAvatar(itemView.getContext(), student.getAvatar(), iv_avatar);

            // The evaluation list must be non-null. An empty list hides the nested list; a
            // non-empty one gets a new adapter and layout manager on every bind, so a recycled row
            // shows the current student's entries.
            if(student.getObserveEvaluateList().size() > 0){
                rv_data.setVisibility(View.VISIBLE);
                ObserveStudentOptionsAdapter observeStudentOptionsAdapter = new ObserveStudentOptionsAdapter(student.getObserveEvaluateList());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
                rv_data.setLayoutManager(linearLayoutManager);
                rv_data.setAdapter(observeStudentOptionsAdapter);
                observeStudentOptionsAdapter.notifyDataSetChanged();
            }else{
                // Hiding keeps a recycled row from showing a previous student's entries, whose
                // adapter is still attached.
                rv_data.setVisibility(View.GONE);
            }
        }
        @Override
        public void onClick(View v) {
            if(myItemClickListener != null){
                // getLayoutPosition gives the row's position in the layout as last drawn, which is
                // what the listener receives.
                myItemClickListener.onItemClick(v,getLayoutPosition());
            }
        }
    }
}
