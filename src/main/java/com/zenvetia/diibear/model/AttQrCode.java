/*
 * Read-only pair of an int id and int status; with no setters, both read 0 unless set directly on
 * the fields.
 */
package com.zenvetia.diibear.model;

public class AttQrCode {

    private int id;
    private int status;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
