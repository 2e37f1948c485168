package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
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
        View main = helper.getView(R.id.rl_main);
        if (main.getTag(R.id.rl_main) == null) {
            // Keep the layout's own background (transparent when it has none) so an unselected row
            // can get it back.
            main.setTag(R.id.rl_main, main.getBackground() != null ? main.getBackground() : new ColorDrawable(Color.TRANSPARENT));
        }

        if (item.isSelect()) {
            // White comes from the picture library's color resources, not the app's own.
            helper.getView(R.id.divider_right).setBackgroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
            main.setBackground(new ColorDrawable(context.getResources().getColor(com.luck.picture.lib.R.color.white)));
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.title_bg_color));
        } else {
            // The unselected branch puts back the layout's own rl_main background, so a recycled
            // row does not keep the white set while it was selected.
            main.setBackground((Drawable) main.getTag(R.id.rl_main));
            helper.getView(R.id.divider_right).setBackgroundColor(context.getResources().getColor(R.color.divider_color));
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_4d4d4d));
        }
    }
}
