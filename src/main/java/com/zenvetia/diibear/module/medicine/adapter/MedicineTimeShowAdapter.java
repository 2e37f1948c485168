/*
 * Fills each row of a list of time strings with a numbered label built from the row position, plus
 * the time text itself.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;

import java.util.List;

public class MedicineTimeShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private List<String> list;


    public MedicineTimeShowAdapter(int layoutResId, List<String> data, Context c) {
        super(layoutResId, data);
        this.context = c;
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv1 = helper.getView(R.id.tv1);
        // The label number is the 1-based layout position, so the first row formats the hint
        // string with 1 and the second with 2.
        tv1.setText(String.format(context.getResources().getString(R.string.string_medicine_time_hint_show),(helper.getLayoutPosition()+ 1)));

        helper.setText(R.id.tv_time,item);

    }



}
