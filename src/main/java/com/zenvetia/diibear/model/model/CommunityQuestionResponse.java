/*
 * Wraps a list of community questions under a single data field.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class CommunityQuestionResponse {

    private List<CommunityQuestionBean> data;

    public List<CommunityQuestionBean> getData() {
        return data;
    }
}
