/*
 * Binds a list of orders to RecyclerView rows, each showing the order's products, a date line and
 * a balance in yuan. The adapter inflates item_order rows, and each ViewHolder fills its row in
 * bindData by rebuilding a list of ProductItemView children from the order's details. The click
 * listener must be set before rows are created, because it is handed to each ViewHolder in its
 * constructor rather than read at click time. Numbers are shown with two decimals through the
 * shared DecimalFormat.
 */
package com.zenvetia.diibear.module.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.model.OrderDetail;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.ProductItemView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    private Context act;
    private ArrayList<Order> mList = new ArrayList<>();
    private ArrayList<OrderDetail> mProductList = new ArrayList<>();
    private MyItemClickListener mOnclickListener;
    /**
     * Always two decimals, padded with zeros: 12.5 becomes "12.50", 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * A null list is replaced by an empty one so getItemCount and onBindViewHolder never see null.
     */
    public OrderAdapter(Context act, ArrayList<Order> list) {
        this.act = act;
        if (list != null) {
            this.mList = list;
        } else {
            this.mList = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        int size = (mList != null) ? (mList.size()) : (0);
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        // The listener is captured now, so a later setOnItemClickListener call reaches only
        // holders created afterwards.
        return new ViewHolder(view, mOnclickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mList.get(position));
    }

    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        this.mOnclickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomerTextView mOrderDateTv;
        private CustomerTextView mBalancetv;
        private LinearLayout mProductLl;
        private MyItemClickListener mOnClickListener;

        public ViewHolder(View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            mOrderDateTv = itemView.findViewById(R.id.tv_order_date);
            mBalancetv = itemView.findViewById(R.id.tv_balance);
            mProductLl = itemView.findViewById(R.id.rl_product);
            this.mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        public void bindData(Order order) {
            mProductList = order.getProductList();
            // Recycled rows still hold the previous order's product views, so they are cleared
            // before the new ones are added.
            if (mProductLl.getChildAt(0) != null) {
                mProductLl.removeAllViews();
            }
            if (mProductList != null && mProductList.size() > 0){
                int size = mProductList.size();
                for (int i = 0; i < size; i++){
                    // Quantity and unit price must be numeric strings, or Float.parseFloat throws;
                    // the quantity is shown truncated, so "2.7" displays as 2.
                    float quantity = Float.parseFloat(mProductList.get(i).getQuantity());
                    String unitPrice = df.format(Float.parseFloat(mProductList.get(i).getUnitPrice()));
                    String name = mProductList.get(i).getDescription();
                    ProductItemView productItemView = new ProductItemView(itemView.getContext());
                    mProductLl.addView(productItemView);
                    productItemView.setText(name, (int) quantity, unitPrice);
                }
            }
            if (order.isPaid()) {
                // Paid orders show the paid date, parsed as GMT and reduced to yyyy-MM-dd; with no
                // paid date only the label appears. Unpaid orders show the creation date string as
                // given.
                if (order.getPaidDate() != null && !"".equals(order.getPaidDate())) {
                    mOrderDateTv.setText(act.getResources().getString(R.string.label_pay_date) + " " + DateUtil.formatDate(DateUtil.getGMTDate(order.getPaidDate()), "yyyy-MM-dd"));
                } else {
                    mOrderDateTv.setText(itemView.getContext().getResources().getString(R.string.label_pay_date));
                }
            } else {
                mOrderDateTv.setText(itemView.getContext().getResources().getString(R.string.label_order_date) + " " + order.getDateCreated());
            }
            // The original balance is shown after a space and a yen sign, e.g. "8" becomes "
            // ￥8.00".
            mBalancetv.setText(" ￥" + df.format(Float.parseFloat(order.getOriginBalance())));
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                // Reports the holder's layout position, not its adapter position.
                mOnClickListener.onItemClick(v, getLayoutPosition());
            }
        }

    }
}
