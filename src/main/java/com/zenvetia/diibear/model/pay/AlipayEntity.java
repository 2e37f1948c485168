/*
 * Carries a single order string for a payment, read through its getter.
 */
package com.zenvetia.diibear.model.pay;

public class AlipayEntity {

    private String order_string;

    public String getOrder_string() {
        return order_string;
    }
}
