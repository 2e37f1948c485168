/*
 * Wraps one order_detail entry with a cover image, a name and a unit price; the price is kept as a
 * string, so any arithmetic needs parsing first.
 */
package com.zenvetia.diibear.model;

public class PortfolioOrderDetailBean {

    private OrderDetailBean order_detail;

    public OrderDetailBean getOrder_detail() {
        return order_detail;
    }

    public static class OrderDetailBean {

        private String cover_image;
        private String name;
        private String unit_price;

        public String getCover_image() {
            return cover_image;
        }

        public String getName() {
            return name;
        }

        public String getUnit_price() {
            return unit_price;
        }
    }
}
