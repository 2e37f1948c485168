/*
 * Child row of an expandable order list: it holds one order's products for display under an
 * OrderHeadBean. getItemType returns 1, so the multi-type adapter gives it a different layout from
 * the head row, which returns 0. It can carry products in either of two shapes, the list
 * response's product type or the detail response's, each in its own field.
 */
package com.zenvetia.diibear.model.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean implements MultiItemEntity {

    private String created_time;
    /**
     * Same element type as one inner list of ShopOrderDetailBean.getOrder_products, so such an
     * inner list can be set here directly.
     */
    private List<ShopOrderDetailBean.OrderProductsBean> detailProducts;
    private int id;
    private ArrayList<ShopOrderListBean.ResultsBean.OrderProductsBean> order_products;
    private int order_status;

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public List<ShopOrderDetailBean.OrderProductsBean> getDetailProducts() {
        return detailProducts;
    }

    public void setDetailProducts(List<ShopOrderDetailBean.OrderProductsBean> detailProducts) {
        this.detailProducts = detailProducts;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<ShopOrderListBean.ResultsBean.OrderProductsBean> getOrder_products() {
        return order_products;
    }

    public void setOrder_products(ArrayList<ShopOrderListBean.ResultsBean.OrderProductsBean> order_products) {
        this.order_products = order_products;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
