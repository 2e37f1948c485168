/*
 * Shows interest tags as chips whose look follows the item's like value. A like of 0 draws the
 * unselected background with grey text; any other value draws the selected background with white
 * text.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.InterestTagbean;

import java.util.List;

public class InterestTagAdapter extends BaseQuickAdapter<InterestTagbean, BaseViewHolder> {
    private Context context;

    public InterestTagAdapter(int layoutResId, @Nullable List<InterestTagbean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InterestTagbean item) {
        TextView tv_tag = (TextView) helper.getView(R.id.tv_tag);
        helper.setText(R.id.tv_tag, item.getName());
        if (item.getLike() == 0) {
            helper.getView(R.id.tv_tag).setBackground(context.getResources().getDrawable(R.drawable.back_interest_tag_unselect));
            tv_tag.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            helper.getView(R.id.tv_tag).setBackground(context.getResources().getDrawable(R.drawable.back_interest_tag));
            // The white colour comes from the picture selector library's resources rather than
            // this app's own R class, so this line depends on that library being present.
            tv_tag.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
        }
    }
}
