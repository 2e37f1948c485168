package com.zenvetia.diibear.model.pay;

/**
 * Outcome of an Alipay payment, paired with its order id in PayZfbResultEntity. Nothing reads its
 * contents yet.
 */
public class PayResult {
}
