/*
 * Binds each medicine request of a record into one list row: a numbered label, the medicine name
 * and a "completed/total" count. The stored Context is used only to read the label's format
 * string.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.NewMedicineRecord;

import java.util.List;

/**
 * 用药记录Item适配器
 */
public class MedicineItemAdapter extends BaseQuickAdapter<NewMedicineRecord.DataListBean.RequestsBean, BaseViewHolder> {

    private Context context;

    public MedicineItemAdapter(int layoutResId, List<NewMedicineRecord.DataListBean.RequestsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMedicineRecord.DataListBean.RequestsBean item) {
        // The number is the row's layout position plus one, so the first row reads 1, the second
        // 2. It is recomputed on every bind, so rows keep matching their place after the list
        // changes.
        helper.setText(R.id.tv_text, String.format(context.getResources().getString(R.string.txt_medicine_record_hint2), helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_medicine_name,item.getMedicine_name());
        helper.setText(R.id.tv_medicine_count, item.getComplete_times() + "/" + item.getTotal_times());
    }
}
