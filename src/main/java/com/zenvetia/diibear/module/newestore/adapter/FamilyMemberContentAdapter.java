/*
 * Lists the members of one family group with name and avatar, and reports the tapped member's id
 * to a listener. FamilyMemberCollectionAdapter creates one of these per group row and forwards
 * those ids upward.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.FamilyMemberBean;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.List;

public class FamilyMemberContentAdapter extends BaseQuickAdapter<FamilyMemberBean, BaseViewHolder> {
    private Context context;
    private FamilyMemberContentListener familyMemberContentListener;

    public FamilyMemberContentAdapter(int layoutResId, @Nullable List<FamilyMemberBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setFamilyMemberContentListener(FamilyMemberContentListener familyMemberContentListener) {
        this.familyMemberContentListener = familyMemberContentListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FamilyMemberBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Uses the base adapter's mContext rather than the context passed to the constructor. The
        // default avatar resource is passed for both of the loader's drawable arguments.
        BitmapUtils.loadBitmap(mContext, item.getAvatar(), ((ImageView) helper.getView(R.id.im_head)), R.drawable.icon_person_default_avatar, R.drawable.icon_person_default_avatar);
        // The listener field is read when the row is tapped, not when it is bound, so it may be
        // set after the adapter is attached. With no listener, the tap does nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (familyMemberContentListener != null) {
                    familyMemberContentListener.clickItem(item.getId());
                }
            }
        });
    }

    public interface FamilyMemberContentListener {
        void clickItem(int member_id);
    }
}
