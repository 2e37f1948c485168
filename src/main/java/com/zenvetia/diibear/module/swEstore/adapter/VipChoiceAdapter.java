/*
 * Fills a VIP card tile from a CardsListBean. The card's kind picks the label, both prices get a
 * yuan-sign prefix, and the item's select flag decides between the highlighted and the plain card
 * background. Selection is only read here, so code that toggles isSelect must refresh the adapter
 * before the background changes.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.VipCardBean;

import java.util.List;

public class VipChoiceAdapter extends BaseQuickAdapter<VipCardBean.DataBean.CardsListBean, BaseViewHolder> {
    private Context context;
    public VipChoiceAdapter(int layoutResId, List<VipCardBean.DataBean.CardsListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardBean.DataBean.CardsListBean item) {

        LinearLayout vip_bg = helper.getView(R.id.vip_bg);
        TextView iv_vip_type = helper.getView(R.id.iv_vip_type);
        TextView iv_price = helper.getView(R.id.iv_price);
        TextView iv_real_price = helper.getView(R.id.iv_real_price);

        // Kinds 1, 2 and 3 map to three label strings; any other kind leaves the label untouched,
        // including text from a recycled row.
        if (item.getKind() == 1) {
            iv_vip_type.setText(mContext.getResources().getString(R.string.choice_vip_m));
        } else if (item.getKind() == 2) {
            iv_vip_type.setText(mContext.getResources().getString(R.string.choice_vip_t));
        } else if (item.getKind() == 3) {
            iv_vip_type.setText(mContext.getResources().getString(R.string.choice_vip_y));
        }
        // Prices are concatenated as they are, so a value of 30 shows as "￥30".
        iv_price.setText("￥" + item.getVip_lowprice());
        iv_real_price.setText("￥" + item.getVip_price());
        // Both branches set a background, so a recycled row never keeps the previous item's
        // selection look.
        if (item.isSelect()) {
            vip_bg.setBackgroundResource(R.drawable.vip_card_choice);
        } else {
            vip_bg.setBackgroundResource(R.drawable.vip_card_unchoice);
        }
    }
}
