/*
 * Shows statistic tiles, each with a label, icon and count. The label's resource id also decides
 * the count's color and the unit text shown beside it.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.MyStreetModelBean;

import java.util.List;

public class MyStreetListAdapter extends BaseQuickAdapter<MyStreetModelBean, BaseViewHolder> {


    /**
     * Used to resolve color resources for the count text.
     */
    private Context context;

    public MyStreetListAdapter(int layoutResId, @Nullable List<MyStreetModelBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyStreetModelBean item) {
        // getName returns a string resource id, not text. That is why setText takes it directly
        // and why the switch below can match it against R.string constants.
        helper.setText(R.id.tv_name, item.getName());

        ImageView imageView = helper.getView(R.id.iv_picture);
        // getIvSrc is likewise a drawable resource id, set straight onto the ImageView.
        imageView.setImageResource(item.getIvSrc());

        // Four labels use danwei1 as the unit and differ only in color; the finish label uses
        // danwei2 with the title background color. A label matching none of the cases leaves color
        // and unit as the view already has them.
        switch (item.getName()) {
            case R.string.string_create_activity_data:
                TextView tv_count = helper.getView(R.id.tv_count);
                tv_count.setTextColor(context.getResources().getColor(R.color.color_F7C204));
                helper.setText(R.id.tv_danwei, R.string.string_danwei1);
                break;
            case R.string.string_apply_data:
                TextView tv_count1 = helper.getView(R.id.tv_count);
                tv_count1.setTextColor(context.getResources().getColor(R.color.color_F7C204));
                helper.setText(R.id.tv_danwei, R.string.string_danwei1);
                break;
            case R.string.string_join_data:
                TextView tv_count2 = helper.getView(R.id.tv_count);
                tv_count2.setTextColor(context.getResources().getColor(R.color.color_8BBDFE));
                helper.setText(R.id.tv_danwei, R.string.string_danwei1);
                break;
            case R.string.string_vol_data:
                TextView tv_count3 = helper.getView(R.id.tv_count);
                tv_count3.setTextColor(context.getResources().getColor(R.color.color_FF7373));
                helper.setText(R.id.tv_danwei, R.string.string_danwei1);
                break;
            case R.string.string_finish_data:
                TextView tv_count4 = helper.getView(R.id.tv_count);
                tv_count4.setTextColor(context.getResources().getColor(R.color.title_bg_color));
                helper.setText(R.id.tv_danwei, R.string.string_danwei2);
                break;
            default:
                break;
        }

        // Concatenating with an empty string selects the String overload of setText, so a numeric
        // count is displayed as digits instead of being looked up as a resource id.
        helper.setText(R.id.tv_count, "" + item.getCount());
    }
}
