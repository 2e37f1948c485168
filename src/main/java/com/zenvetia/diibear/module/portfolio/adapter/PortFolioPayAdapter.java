/*
 * Binds each pay-order item into a row of a BaseQuickAdapter list: a cover image, the names, unit
 * price, count, line total and a formatted count, plus minus and add buttons. Taps on the buttons
 * do not change the count here. They are passed with a state code to the listener set by
 * setMyClickListener, which must make the change and any refresh.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PayOrderDetail;

import java.util.List;

public class PortFolioPayAdapter extends BaseQuickAdapter<PayOrderDetail,BaseViewHolder>{
    private Context context;
    private MyClickListener myClickListener;
    /**
     * The context is kept for Glide and for reading the count format string. Image loads use its
     * application context.
     */
    public PortFolioPayAdapter(int layoutResId, List<PayOrderDetail> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    /**
     * state is 0 for the minus button and 1 for the add button; position is the row's layout
     * position at the time of the tap.
     */
    public interface MyClickListener{
           void onItemClick(View view , int state , PayOrderDetail payOrderDetail ,int position);
    }

    public void setMyClickListener(MyClickListener myClickListener){
        this.myClickListener=myClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrderDetail item) {

        // The same default avatar is the placeholder during the load and the image shown if the
        // load fails.
        Glide.with(context.getApplicationContext()).load(item.getCover_page())
                .apply(new RequestOptions().centerCrop().error(R.drawable.default_user_avatar)
                        .placeholder(R.drawable.default_user_avatar)).into(((ImageView) helper.getView(R.id.iv_portfolio_avatar)));

        helper.setText(R.id.tv_port_title,item.getPortfolio_name());
        helper.setText(R.id.tv_port_description,item.getClass_name());
        helper.setText(R.id.tv_portfolio_price,"￥"+item.getPrice());
        helper.setText(R.id.tv_count,""+item.getCount());
        // Multiplication binds before string concatenation, so a price of 30 and a count of 2 show
        // "￥60".
        helper.setText(R.id.tv_portfolio_price_total,"￥"+item.getPrice()*item.getCount());
        helper.setText(R.id.tv_portfolio_count,String.format(context.getResources()
                .getString(R.string.pay_count_format),item.getCount()));

        // The listener field is read inside onClick, not while binding, so a listener set after
        // rows are bound still gets taps.
        helper.getView(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myClickListener!=null){
                    myClickListener.onItemClick(v,0,item,helper.getLayoutPosition());
                }
            }
        });

        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myClickListener!=null){
                    myClickListener.onItemClick(v,1,item,helper.getLayoutPosition());
                }
            }
        });

    }
}
