/*
 * Lists medication records in a RecyclerView. Each row shows the first ten characters of the
 * request time and the dosage with a unit chosen by measure type. It also shows oral or applied,
 * the total times, the name, and a "completed/total" count colored by whether it is complete. Row
 * taps go to an optional MyItemClickListener with the layout position.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MedicineRecord;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

public class MedicineRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this default with the caller's list. That list is read on every
     * count and bind.
     */
    private List<MedicineRecord.DataListBean> recordList = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    public MedicineRecordAdapter(List<MedicineRecord.DataListBean> recordList) {
        this.recordList = recordList;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row's layout_ attributes are
        // resolved for the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_record, parent, false);
        MedicineRecordHolder recordHolder = new MedicineRecordHolder(view);
        return recordHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MedicineRecordHolder recordHolder = (MedicineRecordHolder) holder;
        recordHolder.bindData(recordList.get(position));
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    class MedicineRecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_medicine_name)
        AlignTextView tv_medicine_name;
        @BindView(R.id.tv_medicine_dosage)
        TextView tv_medicine_dosage;
        @BindView(R.id.tv_medicine_type)
        TextView tv_medicine_type;
        @BindView(R.id.tv_medicine_time)
        TextView tv_medicine_time;

        public MedicineRecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        public void bindData(MedicineRecord.DataListBean dataListBean) {
            // Requires request_time to be at least ten characters long; a shorter string makes
            // substring throw StringIndexOutOfBoundsException.
            tv_date.setText(dataListBean.getRequest_time().substring(0,10));
            String attribute_value = String.valueOf(dataListBean.getDosage());
            // The trailing zeros are removed first, then a dot left at the end. For example, "2.0"
            // becomes "2." and then "2", while "1.5" stays as it is.
            attribute_value = attribute_value.replaceAll("0+?$", "");//去掉多余的0
            attribute_value = attribute_value.replaceAll("[.]$", "");//如最后一位是.则去掉
            // A measure_type of 0 appends txt_medicine_ml, 1 appends txt_medicine_oz and 2 appends
            // txt_medicine_tablet. Any other value falls through to txt_medicine_sachet.
            if(dataListBean.getMeasure_type() == 0) {
                tv_medicine_dosage.setText(attribute_value + itemView.getContext().getResources().getString(R.string.txt_medicine_ml));
            } else if(dataListBean.getMeasure_type() == 1) {
                tv_medicine_dosage.setText(attribute_value + itemView.getContext().getResources().getString(R.string.txt_medicine_oz));
            } else if(dataListBean.getMeasure_type() == 2) {
                tv_medicine_dosage.setText(attribute_value + itemView.getContext().getResources().getString(R.string.txt_medicine_tablet));
            } else {
                tv_medicine_dosage.setText(attribute_value + itemView.getContext().getResources().getString(R.string.txt_medicine_sachet));
            }
            tv_medicine_time.setText(String.valueOf(dataListBean.getTotal_times()));
            // A medicine_type of 0 shows txt_medicine_oral; every other value shows
            // txt_medicine_applied.
            if(dataListBean.getMedicine_type() == 0){
                tv_medicine_type.setText(itemView.getContext().getResources().getString(R.string.txt_medicine_oral));
            } else {
                tv_medicine_type.setText(itemView.getContext().getResources().getString(R.string.txt_medicine_applied));
            }
            tv_medicine_name.setText(dataListBean.getMedicine_name());
            tv_count.setText(dataListBean.getComplete_times() + "/" + dataListBean.getTotal_times());
            // Green is used only when the counts are equal, for example 3/3. Both 2/3 and 4/3 are
            // red. Both branches set a color because holders are reused for other records.
            if (dataListBean.getComplete_times() == dataListBean.getTotal_times()) {
                tv_count.setTextColor(itemView.getResources().getColor(R.color.main_green_color));
            } else {
                tv_count.setTextColor(itemView.getResources().getColor(R.color.profile_text_red));
            }
        }

        @Override
        public void onClick(View v) {
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
