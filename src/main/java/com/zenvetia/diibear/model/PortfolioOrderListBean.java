/*
 * Wraps a list of OrderListBean rows, each describing one order: order, invoice and receipt
 * numbers, payment time, student name, item name, cover image, an int quantity, a total_price and
 * a unit_price_after_gst. All values are read through getters only and stay null or 0 unless
 * filled by other means.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class PortfolioOrderListBean {

    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {

        private String cover_image;
        private String invoice_no;
        private String name;
        private String order_no;
        private String payment_time;
        private int quantity;
        private String receipt_no;
        private String student_name;
        /**
         * Both prices are strings while quantity is an int, so any check or sum involving them
         * needs the strings parsed first.
         */
        private String total_price;
        private String unit_price_after_gst;

        public String getCover_image() {
            return cover_image;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public String getName() {
            return name;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPayment_time() {
            return payment_time;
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

        public String getUnit_price_after_gst() {
            return unit_price_after_gst;
        }
    }
}
