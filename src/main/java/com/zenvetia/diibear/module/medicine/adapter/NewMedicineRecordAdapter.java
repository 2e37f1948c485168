/*
 * Shows one card per medicine request record in a RecyclerView. Each card pairs the current
 * child's avatar and name with the request date and parent note. It nests a second list of the
 * record's individual medicine entries and derives a status label from the record status or from
 * completion counts summed over those entries. Taps on a nested entry go to an optional listener
 * together with the outer card position.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.NewMedicineRecord;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewMedicineRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private List<NewMedicineRecord.DataListBean> recordList = new ArrayList<>();
    private ListItemClickListener myItemClickListener;

    /**
     * The list is kept by reference, so the adapter reads whatever the caller's list holds at bind
     * time and count time.
     */
    public NewMedicineRecordAdapter(List<NewMedicineRecord.DataListBean> recordList) {
        this.recordList = recordList;
    }

    public void setMyItemClickListener(ListItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public interface ListItemClickListener {
        /**
         * position is the outer card's layout position; childPosition is the tapped row within
         * that card's nested list.
         */
        void onItemClick(View view, int position, int childPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_apply_new, parent, false);
        return new MedicineRecordHolder(view);
    }

    /**
     * Only one layout and view type exist, so every holder created above is a MedicineRecordHolder
     * and the cast in the body holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MedicineRecordHolder)holder).bindData(recordList.get(position));
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    class MedicineRecordHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rv_medicine_record)
        RecyclerView rv_medicine_record;
        @BindView(R.id.iv_avatar)
        CircleImageView iv_avatar;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_hint_text)
        TextView tv_hint_text;
        @BindView(R.id.rl_1)
        RelativeLayout rl_1;
        @BindView(R.id.tv_hint_text1)
        TextView tv_hint_text1;
        @BindView(R.id.tv_status)
        TextView tv_status;


        public MedicineRecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(NewMedicineRecord.DataListBean bean){

            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.color.bg_survey)//图片加载出来前，显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸

            // Avatar and name come from GlobalParams.currentChild rather than from bean, so every
            // card shows the same child.
            Glide.with(itemView.getContext())
                    .load(GlobalParams.currentChild.getAvatar())
                    .apply(options)
                    .into(iv_avatar);

            tv_name.setText(GlobalParams.currentChild.getFullname());
            // request_time passes through DateUtil.getGMTDate before formatting, and only the
            // yyyy-MM-dd date part is shown.
            tv_time.setText(DateUtil.formatDate(DateUtil.getGMTDate(bean.getRequest_time()),"yyyy-MM-dd"));

            //设置子Item的内容
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            // A new layout manager and item adapter are created on each bind, so a recycled holder
            // never keeps the previous record's entries.
            rv_medicine_record.setLayoutManager(linearLayoutManager);
            MedicineItemAdapter medicineAdapter = new MedicineItemAdapter(R.layout.item_medicine_apply_new_item, bean.getRequests(), itemView.getContext());
            rv_medicine_record.setAdapter(medicineAdapter);
            // getLayoutPosition is read when the tap happens, not at bind time, so the reported
            // card position stays correct after rows shift.
            medicineAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view,getLayoutPosition(),position);
                }
            });

            tv_hint_text.setText(bean.getParent_note());


            // Both branches set rl_1 visibility and the status color, because a recycled holder
            // may still show the other branch's state.
            if(bean.getStatus() == 1){
                rl_1.setVisibility(View.VISIBLE);
                tv_hint_text1.setText(bean.getDeny_reason());
                tv_status.setText(R.string.txt_apply_return);

                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.viewfinder_laser));
            }else {
                rl_1.setVisibility(View.GONE);

                // Counts are summed over all entries. For example, entries at 2 of 3 and 0 of 2
                // give 2 of 5, which falls to the last branch and shows txt_apply_eat2.
                int complete_times = 0;
                int total_times = 0;
                for(NewMedicineRecord.DataListBean.RequestsBean requestsBean:bean.getRequests()){
                    complete_times+=requestsBean.getComplete_times();
                    total_times+=requestsBean.getTotal_times();
                }
                // The zero-completed check comes first, so a record whose entries total 0 of 0
                // shows txt_apply_return_1 rather than txt_apply_eat.
                if(complete_times==0){
                    tv_status.setText(R.string.txt_apply_return_1);
                    tv_status.setOnClickListener(null);
                }else if(complete_times == total_times){
                    tv_status.setText(R.string.txt_apply_eat);
                    tv_status.setOnClickListener(null);
                }else {
                    tv_status.setText(R.string.txt_apply_eat2);
                    tv_status.setOnClickListener(null);
                }



                tv_status.setTextColor(itemView.getContext().getResources().getColor(R.color.main_green_color));
            }

        }
    }


}
