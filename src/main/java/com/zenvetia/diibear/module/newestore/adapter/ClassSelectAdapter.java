/*
 * Binds class choices, colouring each name according to whether that class is marked as selected.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.ClassModel;

import java.util.List;

public class ClassSelectAdapter extends BaseQuickAdapter<ClassModel, BaseViewHolder> {

    private Context context;

    private List<ClassModel> data;

    public ClassSelectAdapter(int layoutResId, @Nullable List<ClassModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassModel item) {

        helper.setText(R.id.tv_name, item.getName());
        // Both branches set a colour so a recycled row never keeps the highlight of a previously
        // selected class. Toggling selection needs the item's flag changed and the row rebound.
        if (item.isSelect()) {

            ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.title_bg_color));

        } else {

            ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.color_4d4d4d));

        }
    }
}
