/*
 * Binds received invites: a name and a circular avatar, with the parent invite image as
 * placeholder and error image. A purchase badge is shown only when the status is 0, in a Chinese
 * or English version depending on the device language.
 */
package com.zenvetia.diibear.module.profile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.InviteReceive;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.Utils;
import com.zenvetia.diibear.view.CircleImageView;

import java.util.List;

public class InviteReceiveAdapter extends BaseQuickAdapter<InviteReceive, BaseViewHolder> {
    private Context context;

    public InviteReceiveAdapter(@LayoutRes int layoutResId, @Nullable List<InviteReceive> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteReceive item) {
        helper.setText(R.id.tv_name, item.getName());
        BitmapUtils.loadBitmap(context, item.getAvatar_thumbnail_url(), (CircleImageView) helper.getView(R.id.iv_avatar), R.drawable.ic_new_invite_parent, R.drawable.ic_new_invite_parent);
        // Badge image whose visibility is driven by the invite status.
        ImageView ivHoldModify = helper.getView(R.id.iv_hold_modify);
        // Status 0 shows the badge; any other status hides it, so a reused holder from a status-0
        // row does not keep it.
        if (item.getStatus() == 0) {
            ivHoldModify.setVisibility(View.VISIBLE);
            if (Utils.isZh(mContext)) {
            ivHoldModify.setImageResource(R.drawable.receive_purchase_cn);
            } else {
            ivHoldModify.setImageResource(R.drawable.receive_purchase_en);
            }
        } else {
            ivHoldModify.setVisibility(View.GONE);
        }
    }
}
