/*
 * Read-only pair of a batch_number string and an int id.
 */
package com.zenvetia.diibear.model;

public class UpdateBatchRsp {

    private String batch_number;
    private int id;

    public String getBatch_number() {
        return batch_number;
    }

    public int getId() {
        return id;
    }
}
