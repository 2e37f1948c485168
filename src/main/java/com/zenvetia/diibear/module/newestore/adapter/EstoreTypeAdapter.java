/*
 * Binds each TypeModel to a tab row that shows its name and takes its style from the select flag.
 * A selected tab gets larger, darker text and a visible underline; an unselected one gets smaller,
 * lighter text and no underline.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.TypeModel;

import java.util.List;

public class EstoreTypeAdapter  extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    private Context context;
    public EstoreTypeAdapter(int layoutResId, @Nullable List<TypeModel> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TypeModel item) {
        helper.setText(R.id.tv_name,item.getName());
        // Both branches set size, colour and underline visibility because rows are recycled, and a
        // row would otherwise keep the look of the item it showed before. Sizes are in sp, the
        // TextView default unit.
        if (item.isSelect()){
            ((TextView)helper.getView(R.id.tv_name)).setTextSize(16);
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_1a1a1a));
            helper.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
        }else{
            ((TextView)helper.getView(R.id.tv_name)).setTextSize(15);
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_4d4d4d));
            helper.getView(R.id.view_bottom).setVisibility(View.GONE);
        }
    }
}
