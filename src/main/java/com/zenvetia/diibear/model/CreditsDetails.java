/*
 * Read-only credit transaction detail: a long id, an int type code, and creation date, receipt
 * number, refund number and total amount as strings; unfilled fields read as null or 0.
 */
package com.zenvetia.diibear.model;

public class CreditsDetails {

    private String date_created;
    private long id;
    private String receipt_no;
    private String refund_no;
    private String total_amount;
    private int type;

    public String getDate_created() {
        return date_created;
    }

    public long getId() {
        return id;
    }

    public String getReceipt_no() {
        return receipt_no;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public int getType() {
        return type;
    }
}
