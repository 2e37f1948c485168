/*
 * Shows course category chips whose look depends on each item's select flag, so changing the
 * selection means updating the flags and binding the rows again.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.TypeModel;

import java.util.List;

public class SwEstoreTypeAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    private Context context;

    public SwEstoreTypeAdapter(int layoutResId, List<TypeModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {

        helper.setText(R.id.tv_name, item.getName());

        // Both branches set background, text size and colour, so a reused holder always has all
        // three overwritten; only the drawable and colour differ. Size 12 is in scale-independent
        // pixels, TextView's default unit.
        if (item.isSelect()){
            ((TextView) helper.getView(R.id.tv_name)).setBackground(context.getResources().getDrawable(R.drawable.back_type_select));
            ((TextView) helper.getView(R.id.tv_name)).setTextSize(12);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_4bc57c));

        }else {
            ((TextView) helper.getView(R.id.tv_name)).setBackground(context.getResources().getDrawable(R.drawable.back_type_unselect));
            ((TextView) helper.getView(R.id.tv_name)).setTextSize(12);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_8c8c8c));
        }






    }
}
