/*
 * Binds child entries on the invite screen. Each row shows a name and a circular avatar loaded
 * from the thumbnail URL, with the default invite image as placeholder and error image. kind 1
 * shows a purchase badge, picked by whether the device language is Chinese. showSign switches
 * between the sign and select icons and a cover text view. Taps on the select icon reach the base
 * adapter's child-click callback.
 */
package com.zenvetia.diibear.module.profile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.InviteChild;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CircleImageView;

import java.util.List;

public class InviteChildAdapter extends BaseQuickAdapter<InviteChild, BaseViewHolder> {
    private Context context;

    public InviteChildAdapter(@LayoutRes int layoutResId, @Nullable List<InviteChild> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteChild item) {
        // Holders are not recycled, so each row keeps its own views instead of reusing ones bound
        // to another child.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_name, item.getFullname());
        BitmapUtils.loadBitmap(context, item.getAvatar_thumbnail_url(), (CircleImageView) helper.getView(R.id.iv_avatar), R.drawable.ic_new_invite_child, R.drawable.ic_new_invite_child);

        ImageView ivSign = helper.getView(R.id.tv_sign);
        TextView ivCover = helper.getView(R.id.iv_cover);
        ImageView ivIsSelect = helper.getView(R.id.iv_is_select);
        ImageView ivHoldModify = helper.getView(R.id.iv_hold_modify);
        // Registers iv_is_select for the child-click callback; the icon is only visible, and so
        // tappable, when showSign is true.
        helper.addOnClickListener(R.id.iv_is_select);

        // Only kind 1 shows the badge; every other kind hides it.
        if (item.getKind() == 1) {
            ivHoldModify.setVisibility(View.VISIBLE);
            if (Utils.isZh(mContext)) {
            ivHoldModify.setImageResource(R.drawable.receive_purchase_cn);
            } else {
            ivHoldModify.setImageResource(R.drawable.receive_purchase_en);

            }
        } else {
            ivHoldModify.setVisibility(View.GONE);
        }

        // showSign true shows the sign and select icons and hides the cover; false does the
        // reverse.
        if (item.isShowSign()) {
            ivSign.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
            ivIsSelect.setVisibility(View.VISIBLE);
        } else {
            ivSign.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            ivIsSelect.setVisibility(View.GONE);
        }
    }
}
