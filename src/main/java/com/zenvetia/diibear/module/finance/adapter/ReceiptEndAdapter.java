/*
 * Shows each subsidy entry in one row of the given layout through BaseQuickAdapter, with its
 * description and its received and receivable values joined by a slash.
 */
package com.zenvetia.diibear.module.finance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Finance;

import java.util.List;

public class ReceiptEndAdapter extends BaseQuickAdapter<Finance.SubsidyListBean, BaseViewHolder> {
    private List<Finance.SubsidyListBean> data;
    private Context context;

    public ReceiptEndAdapter(int layoutResId, List<Finance.SubsidyListBean> list, Context context) {
        super(layoutResId, list);
        this.context = context;
        this.data = list;
    }

    /**
     * Called by BaseQuickAdapter for each row. The layout passed to the constructor must contain
     * tv_name and tv_amounr. For example, received 50 and receivable 200 show as "50/200".
     */
    @Override
    protected void convert(BaseViewHolder holder, Finance.SubsidyListBean subsidyListBean) {
        TextView tv_item_name = holder.getView(R.id.tv_name);
        TextView tv_item_amount = holder.getView(R.id.tv_amounr);
        tv_item_name.setText(subsidyListBean.getDescription());
        tv_item_amount.setText(subsidyListBean.getReceived() + "/" + subsidyListBean.getReceivable());
    }
}
