/*
 * Renders an order list with two row kinds: a head row showing a student name, and a detail row
 * that embeds the order's products in a nested list through OrderDetailSonAdapter. convert chooses
 * the branch by the holder's view type. For detail rows, an order status of 1 reveals the invoice
 * and receipt rows and fills them from the first product. Any other status hides both rows.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.model.OrderDetailBean;
import com.zenvetia.diibear.model.model.OrderHeadBean;
import com.zenvetia.diibear.model.model.ShopOrderDetailBean;

import java.util.List;

public class MyOrderListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    public MyOrderListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.activity_myorder_head);
        addItemType(TYPE_LEVEL_1, R.layout.activity_myorder_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Non-recyclable holders keep each nested product list and the shown or hidden invoice
        // rows tied to a single order.
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                OrderHeadBean lv0 = (OrderHeadBean) item;
                helper.setText(R.id.tv_fullname, lv0.getStudentName());
                break;
            case TYPE_LEVEL_1:
                OrderDetailBean lv1 = (OrderDetailBean) item;
                List<ShopOrderDetailBean.OrderProductsBean> lesssons = lv1.getDetailProducts();
                RecyclerView recyclerView = helper.getView(R.id.item_aboutDetails_list);
                // A fresh child adapter is built on every bind from the detail bean's product
                // list, using the base adapter's mContext.
                OrderDetailSonAdapter orderDetailSonAdapter = new OrderDetailSonAdapter(R.layout.activity_order_list_detail_item, lesssons, mContext);

                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(orderDetailSonAdapter);

                if (lv1.getOrder_status() == 1) {
                    helper.getView(R.id.rl_invoice).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_receipt).setVisibility(View.VISIBLE);

                    // Invoice and receipt numbers come from the first product only: with three
                    // products, index 0 supplies both. On a null or empty list the rows stay
                    // visible, but their text is left as the layout sets it.
                    if (lesssons != null && !lesssons.isEmpty()) {
                        helper.setText(R.id.invoice, lesssons.get(0).getInvoice_no());
                        helper.setText(R.id.receipt, lesssons.get(0).getReceipt_no());
                    }
                } else {
                    // GONE rather than INVISIBLE removes the rows from layout, so the detail row
                    // takes no space for them.
                    helper.getView(R.id.rl_invoice).setVisibility(View.GONE);
                    helper.getView(R.id.rl_receipt).setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }
}
