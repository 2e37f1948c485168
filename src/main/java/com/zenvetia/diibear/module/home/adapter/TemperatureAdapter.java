/*
 * Lists temperature records and labels each row by its position: the first three rows get their
 * own ordinal strings and all later rows share one label. Each row's record time and temperature
 * are formatted into string-resource templates.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.NetworkBean;

import java.util.List;

public class TemperatureAdapter extends BaseQuickAdapter<NetworkBean.Records, BaseViewHolder> {

    private Context context;

    public TemperatureAdapter(int layoutResId, List<NetworkBean.Records> data, Context context) {
        super(layoutResId, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, NetworkBean.Records item) {
        // Uses the layout position, so the label follows where the row sits, not which record it
        // holds; the row at position 5 gets the shared label.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_temperature_num, mContext.getResources().getString(R.string.first_temperature));
        } else if (helper.getLayoutPosition() == 1) {
            helper.setText(R.id.tv_temperature_num, mContext.getResources().getString(R.string.second_temperature));
        } else if (helper.getLayoutPosition() == 2) {
            helper.setText(R.id.tv_temperature_num, mContext.getResources().getString(R.string.third_temperature));
        } else {
            helper.setText(R.id.tv_temperature_num, mContext.getResources().getString(R.string.orther_temperature));

        }
        // The template comes from resources, so recorded_on and temperature must fit the
        // placeholders it contains or String.format throws.
        helper.setText(R.id.tv_temperature_time, String.format(mContext.getResources().getString(R.string.temperature_time), item.recorded_on));
        helper.setText(R.id.tv_temperature, String.format(mContext.getResources().getString(R.string.temperature), item.temperature));

    }


}
