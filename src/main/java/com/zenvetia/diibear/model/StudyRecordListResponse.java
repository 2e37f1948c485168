/*
 * Wraps a list of StudyRecordBean; getData returns the held list itself, which may be null.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class StudyRecordListResponse {

    private List<StudyRecordBean> data;

    public List<StudyRecordBean> getData() {
        return data;
    }
}
