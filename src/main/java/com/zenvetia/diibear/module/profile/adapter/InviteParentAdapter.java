/*
 * Binds each invited guardian's name and circular avatar thumbnail into a row of the given layout.
 * The parent invite image is shown while the avatar loads and if it fails.
 */
package com.zenvetia.diibear.module.profile.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.InviteParent;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.CircleImageView;

import java.util.List;

public class InviteParentAdapter extends BaseQuickAdapter<InviteParent, BaseViewHolder> {
    /**
     * Context handed to the image loader for the avatar request.
     */
    private Context context;

    public InviteParentAdapter(@LayoutRes int layoutResId, @Nullable List<InviteParent> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteParent item) {
        helper.setText(R.id.tv_name, item.getGuardian_name());
        BitmapUtils.loadBitmap(context, item.getGuardian_avatar_thumbnail_url(), (CircleImageView) helper.getView(R.id.iv_avatar), R.drawable.ic_new_invite_parent, R.drawable.ic_new_invite_parent);
    }
}
