/*
 * Wraps the list of collected courses under a single data field.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class CollectionCourseResponse {

    private List<CollectionCourseData> data;

    public List<CollectionCourseData> getData() {
        return data;
    }
}
