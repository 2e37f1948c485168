/*
 * Read-only pair of an int status and a data string.
 */
package com.zenvetia.diibear.model.model;

public class OcbcPay {

    private String data;
    private int status;

    public String getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
