/*
 * A page of shop orders: each ResultsBean is one order's summary with its products. The products
 * field is an ArrayList of exactly the type OrderDetailBean.order_products takes, so it can be set
 * there without conversion.
 */
package com.zenvetia.diibear.model.model;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderListBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String created_time;
        /**
         * An int here while OrderHeadBean.id is a long, so copying it there widens without a cast.
         */
        private int id;
        private String order_no;
        private ArrayList<OrderProductsBean> order_products;
        private int order_status;
        private String total_price;

        public String getCreated_time() {
            return created_time;
        }

        public int getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public ArrayList<OrderProductsBean> getOrder_products() {
            return order_products;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getTotal_price() {
            return total_price;
        }

        public static class OrderProductsBean {

            private String cover;
            private String name;
            private int quantity;
            private String student_name;
            private String total_price;
            /**
             * Price per unit after GST; total_price is a separate string, and nothing here checks
             * that it equals unit price times quantity.
             */
            private String unit_price_after_gst;

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public int getQuantity() {
                return quantity;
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
}
