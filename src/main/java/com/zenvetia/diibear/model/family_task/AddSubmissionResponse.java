/*
 * Read-only result holding a long id and a list of points strings.
 */
package com.zenvetia.diibear.model.family_task;

import java.util.List;

public class AddSubmissionResponse {

    private long id;
    private List<String> points;

    public long getId() {
        return id;
    }

    public List<String> getPoints() {
        return points;
    }
}
