/*
 * Pairs a payment result with the id of the order it concerns.
 */
package com.zenvetia.diibear.model.pay;

public class PayZfbResultEntity {

    public PayResult payResult;
    public String orderid;
}
