/*
 * Binds attachment rows, showing each attachment's name and a commit marker for submitted
 * homework.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ContentDetailModel;

import java.util.List;

public class AttachmentAdapter extends BaseQuickAdapter<ContentDetailModel.AttachmentsBean, BaseViewHolder> {

    private Context context;

    public AttachmentAdapter(int layoutResId, @Nullable List<ContentDetailModel.AttachmentsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentDetailModel.AttachmentsBean item) {

        helper.setText(R.id.tv_name,item.getName());

        // The commit marker shows only when the attachment is both homework and committed. Any
        // other combination hides it, which also clears a recycled row.
        if (item.isHomework() && item.isCommit()) {
            helper.getView(R.id.tv_commit).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_commit).setVisibility(View.GONE);
        }

    }
}
