/*
 * Shows each InterestTagbean as its name in the tv_label view of the row layout given to the
 * constructor.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.InterestTagbean;

import java.util.List;

public class LabelListAdapter extends BaseQuickAdapter<InterestTagbean,BaseViewHolder> {
    private Context context;
    /**
     * layoutResId must contain a tv_label view, or convert cannot set the tag name.
     */
    public LabelListAdapter(int layoutResId, @Nullable List<InterestTagbean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder holder, InterestTagbean item) {
        holder.setText(R.id.tv_label,item.getName());
    }
}
