/*
 * One shop order in full: contact person and number, order number, status, creation time, total
 * price and its products. Products come grouped as a list of lists, and each inner list has the
 * element type that OrderDetailBean.detailProducts takes. Money amounts are strings, so nothing
 * here adds them up or checks the total against the products.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class ShopOrderDetailBean {

    private String contact_no;
    private String contact_person;
    private String created_time;
    private int id;
    private String order_no;
    private List<List<OrderProductsBean>> order_products;
    private int order_status;
    private String total_price;

    public String getContact_no() {
        return contact_no;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public List<List<OrderProductsBean>> getOrder_products() {
        return order_products;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getTotal_price() {
        return total_price;
    }

    /**
     * Unlike the list response's product, this one adds invoice_no and receipt_no and names its
     * price price_after_gst, so the two product types are not interchangeable.
     */
    public static class OrderProductsBean {

        private String cover;
        private String invoice_no;
        private String name;
        private String price_after_gst;
        private int quantity;
        private String receipt_no;
        private String student_name;
        private String total_price;

        public String getCover() {
            return cover;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public String getName() {
            return name;
        }

        public String getPrice_after_gst() {
            return price_after_gst;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getReceipt_no() {
            return receipt_no;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getTotal_price() {
            return total_price;
        }
    }
}
