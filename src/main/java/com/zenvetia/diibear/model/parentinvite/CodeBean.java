/*
 * A status code with an error message, the same shape as ResponseBean.
 */
package com.zenvetia.diibear.model.parentinvite;

public class CodeBean {

    private String error;
    private int status;

    public String getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }
}
