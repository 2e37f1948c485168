/*
 * Wraps a list of course applications under a single data field.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class ApplyCourseResponse {

    private List<ApplyCourseData> data;

    public List<ApplyCourseData> getData() {
        return data;
    }
}
