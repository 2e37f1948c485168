package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ParentTypeModel;

import java.util.List;

/**
 * List adapter for the parent level of a type picker; the selected parent is drawn in white so it
 * joins the child list.
 */
public class TypeSelectParentAdapter extends BaseQuickAdapter<ParentTypeModel, BaseViewHolder> {
    private Context context;
    private List<ParentTypeModel> data;

    public TypeSelectParentAdapter(int layoutResId, List<ParentTypeModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentTypeModel item) {
        helper.setText(R.id.tv_name, item.getName());

        if (item.isSelect()) {
            // White comes from the picture library's color resources, not the app's own.
            helper.getView(R.id.divider_right).setBackgroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
            helper.getView(R.id.rl_main).setBackgroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.title_bg_color));
        } else {
            // The unselected branch does not reset rl_main, so a recycled row keeps a white
            // background set while it was selected.
            helper.getView(R.id.divider_right).setBackgroundColor(context.getResources().getColor(R.color.divider_color));
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_4d4d4d));
        }
    }
}
