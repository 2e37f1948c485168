/*
 * Shows each line item in one row of the given layout through BaseQuickAdapter, with its
 * description and amount; ReceiptAdapter uses it for the header's nested list with
 * item_receipt_list.
 */
package com.zenvetia.diibear.module.finance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Finance;

import java.util.List;

public class ReceiptItemAdapter extends BaseQuickAdapter<Finance.ItemListBean, BaseViewHolder> {
    private List<Finance.ItemListBean> data;
    private Context context;

    public ReceiptItemAdapter(int layoutResId, List<Finance.ItemListBean> list, Context context) {
        super(layoutResId, list);
        this.context = context;
        this.data = list;
    }

    /**
     * Called by BaseQuickAdapter for each row. The layout must contain tv_name and tv_amounr, and
     * appending "" turns the amount into a String before it is set as text.
     */
    @Override
    protected void convert(BaseViewHolder holder, Finance.ItemListBean itemListBean) {
        TextView tv_item_name = holder.getView(R.id.tv_name);
        TextView tv_item_amount = holder.getView(R.id.tv_amounr);
        tv_item_name.setText(itemListBean.getDescription());
        tv_item_amount.setText(itemListBean.getAmount() + "");
    }
}
