/*
 * Draws the same interest tag chips as InterestTagAdapter, but the selected look follows the
 * item's local isSelect flag instead of its like value. A selection screen can therefore toggle
 * tags without touching like.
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

public class InterestTagSelectAdapter extends BaseQuickAdapter<InterestTagbean, BaseViewHolder> {
    private Context context;

    public InterestTagSelectAdapter(int layoutResId, @Nullable List<InterestTagbean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InterestTagbean item) {
        TextView tv_tag = (TextView) helper.getView(R.id.tv_tag);
        helper.setText(R.id.tv_tag, item.getName());
        // Unselected tags get the unselect background and grey text. Both branches set background
        // and text colour, so a recycled chip drops its previous state. A flipped flag shows only
        // after the row is rebound.
        if (!item.isSelect()) {
            helper.getView(R.id.tv_tag).setBackground(context.getResources().getDrawable(R.drawable.back_interest_tag_unselect));
            tv_tag.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            helper.getView(R.id.tv_tag).setBackground(context.getResources().getDrawable(R.drawable.back_interest_tag));
            tv_tag.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
        }
    }
}
