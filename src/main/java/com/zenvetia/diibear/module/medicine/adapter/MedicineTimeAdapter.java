/*
 * Shows MedicineTime entries as radio buttons in a RecyclerView. Each bind sets the button's
 * checked state and text color from the entry and labels it with the entry's time value. Taps on
 * the button go to an optional MyItemClickListener with the layout position. The adapter never
 * changes a MedicineTime on a tap, so the next bind restores the button from isChecked.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MedicineTime;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MedicineTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this default with the caller's list, which is read on every count
     * and bind.
     */
    private List<MedicineTime> medicineTimes = new ArrayList<>();
    private MyItemClickListener myItemClickListener;

    public MedicineTimeAdapter(List<MedicineTime> medicineTimes) {
        this.medicineTimes = medicineTimes;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_time, parent, false);
        MedicineTimeHolder medicineTimeHolder = new MedicineTimeHolder(view);
        return medicineTimeHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MedicineTimeHolder timeHolder = (MedicineTimeHolder) holder;
        timeHolder.bindData(medicineTimes.get(position));
    }

    @Override
    public int getItemCount() {
        return medicineTimes.size();
    }

    class MedicineTimeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.check_time)
        AppCompatRadioButton check_time;

        public MedicineTimeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The click listener is on the button, not the whole row, so only taps on the button
            // are reported.
            check_time.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
           if (myItemClickListener != null) {
               myItemClickListener.onItemClick(v, getLayoutPosition());
           }
        }

        public void bindData(MedicineTime medicineTime) {
            // A checked entry shows white text and an unchecked one black. Both branches run on
            // every bind because holders are reused for other entries.
            if (medicineTime.isChecked()){
                check_time.setChecked(true);
                check_time.setTextColor(itemView.getResources().getColor(com.luck.picture.lib.R.color.white));
            } else {
                check_time.setChecked(false);
                check_time.setTextColor(itemView.getResources().getColor(com.luck.picture.lib.R.color.black));
            }
            check_time.setText(String.valueOf(medicineTime.getTime()));
        }
    }
}
