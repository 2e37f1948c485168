/*
 * Wraps the user's question list under a single data field.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class MyQuestionResponse {

    private List<MyQuestionBean> data;

    public List<MyQuestionBean> getData() {
        return data;
    }
}
