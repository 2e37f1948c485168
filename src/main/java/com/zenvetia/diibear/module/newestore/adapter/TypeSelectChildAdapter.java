/*
 * Renders child category choices as chips whose look follows each item's selection flag, with a
 * special blank entry drawn as a plain white cell. Styling is decided on every bind. Each branch
 * sets the name background and the tag visibility, so a recycled row does not carry over the
 * previous item's chip state.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ChildTypeModel;
import com.zenvetia.diibear.util.StringUtil;

import java.util.List;

public class TypeSelectChildAdapter extends BaseQuickAdapter<ChildTypeModel, BaseViewHolder> {
    private Context context;
    private List<ChildTypeModel> data;

    public TypeSelectChildAdapter(int layoutResId, List<ChildTypeModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildTypeModel item) {
        helper.setText(R.id.tv_name, item.getName());

        // This check runs before the select flag is read. An item with id -100 and an empty name
        // therefore gets the white background and no tag even when it is marked selected.
        if ((item.getId() == -100) && StringUtil.isEmpty(item.getName())) {
            helper.getView(R.id.tv_name).setBackgroundResource(R.drawable.bg_type_child_select_white);
            helper.getView(R.id.iv_tag).setVisibility(View.GONE);
        } else if (item.isSelect()) {
            helper.getView(R.id.tv_name).setBackgroundResource(R.drawable.bg_type_child_select);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.title_bg_color));
            helper.getView(R.id.iv_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_name).setBackgroundResource(R.drawable.bg_type_child);
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_4d4d4d));
            helper.getView(R.id.iv_tag).setVisibility(View.GONE);
        }
    }
}
