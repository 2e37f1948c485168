/*
 * Generic reply holding an int status and an error message string.
 */
package com.zenvetia.diibear.model.model;

public class ResponseBean {

    private String error;
    private int status;

    public String getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }
}
