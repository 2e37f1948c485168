/*
 * Renders an order list with two kinds of rows: head rows show an order number and total price,
 * and detail rows each host a nested RecyclerView of that order's products plus a status block.
 * Each item's MultiItemEntity type picks both the layout registered in the constructor and the
 * branch taken in convert. Items reporting type 0 must therefore be OrderHeadBean instances, and
 * items reporting type 1 must be OrderDetailBean instances. Clicks on the pay button are
 * registered as child clicks, so whoever listens on this adapter for child clicks handles them.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.OrderDetailBean;
import com.zenvetia.diibear.model.model.OrderHeadBean;
import com.zenvetia.diibear.model.model.ShopOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter  extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These are view-type keys. Every item's reported type must be one of them, because each key
     * is tied to a layout in the constructor and to a cast in convert.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public OrderListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.activity_order_list_head);
        addItemType(TYPE_LEVEL_1, R.layout.activity_order_list_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Holders are marked non-recyclable. A bound row then keeps its nested list and the
        // visibility changes below, rather than being reused for another order.
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()) {

            case TYPE_LEVEL_0:
                // The cast holds only when items reporting type 0 are OrderHeadBean instances; any
                // other class throws ClassCastException here.
                OrderHeadBean orderHeadBean = (OrderHeadBean) item;
                helper.setText(R.id.tv_fullname, mContext.getResources().getString(R.string.order_no) + ": " + orderHeadBean.getOrderNo());
                // The price follows the fixed prefix and a space with no number formatting, so it
                // appears exactly as getPrice returns it.
                helper.setText(R.id.tv_total_price, "\uffe5 " + orderHeadBean.getPrice());

                break;

            case TYPE_LEVEL_1:
                OrderDetailBean itemContent = (OrderDetailBean) item;
                ArrayList<ShopOrderListBean.ResultsBean.OrderProductsBean> orderProductsBeanList = itemContent.getOrder_products();
                RecyclerView recyclerView = helper.getView(R.id.item_aboutDetails_list);
                // A new inner adapter is built on every bind, and the product list is passed in
                // directly. The nested rows therefore show whatever that list holds at bind time.
                OrderListDetailAdapter orderListDetailAdapter = new OrderListDetailAdapter(R.layout.activity_order_list_detail_item, orderProductsBeanList, mContext);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(orderListDetailAdapter);



                // Only statuses 0, 1 and 2 are handled. Any other value leaves the status text,
                // order time and pay button as the layout defines them.
                if( itemContent.getOrder_status()==0){
                    TextView status= helper.getView(R.id.tv_order_status);
                    status.setText(mContext.getResources().getString(R.string.pending_payment));
                    status.setTextColor(Color.parseColor("#FF4F4F"));
                    // An unpaid row hides the order time and shows the pay button.
                    helper.getView(R.id.tv_order_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
                    // The pay button is registered as a child click, so the adapter's child-click
                    // listener receives it along with this row's position. Only unpaid rows
                    // register it.
                    helper.addOnClickListener(R.id.tv_pay);

                }else if( itemContent.getOrder_status()==1){
                    TextView status= helper.getView(R.id.tv_order_status);
                    status.setText(mContext.getResources().getString(R.string.paid));
                    status.setTextColor(Color.parseColor("#666666"));
                    helper.getView(R.id.tv_order_time).setVisibility(View.VISIBLE);
                    // Paid and canceled rows both show the creation time and hide the pay button.
                    // They differ only in the status label.
                    helper.setText(R.id.tv_order_time,itemContent.getCreated_time());

                    helper.getView(R.id.tv_pay).setVisibility(View.GONE);

                }else if( itemContent.getOrder_status()==2){
                    TextView status= helper.getView(R.id.tv_order_status);
                    status.setText(mContext.getResources().getString(R.string.canceled));
                    status.setTextColor(Color.parseColor("#666666"));
                    helper.getView(R.id.tv_order_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_order_time,itemContent.getCreated_time());

                    helper.getView(R.id.tv_pay).setVisibility(View.GONE);
                }

                break;
        }
    }
}
