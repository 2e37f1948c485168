/*
 * Head row of the expandable order list. AbstractExpandableItem lets it own OrderDetailBean
 * children, which the adapter shows or hides as the head expands or collapses. getItemType 0 and
 * getLevel 0 mark it as the top-level row type, distinct from the children's type 1.
 */
package com.zenvetia.diibear.model.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderHeadBean extends AbstractExpandableItem<OrderDetailBean> implements MultiItemEntity {

    private String created_time;
    /**
     * Held as a long while OrderDetailBean.id is an int, so copying this id into a child needs a
     * narrowing cast.
     */
    private long id;
    private String orderNo;
    private int order_status;
    private String price;
    private String studentName;

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
