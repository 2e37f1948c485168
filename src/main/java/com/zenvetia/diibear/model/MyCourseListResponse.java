/*
 * Wraps a list of MostSawBean under data; with no setter, data stays null unless filled
 * reflectively.
 */
package com.zenvetia.diibear.model;

import com.zenvetia.diibear.model.model.MostSawBean;

import java.util.List;

public class MyCourseListResponse {

    private List<MostSawBean> data;

    public List<MostSawBean> getData() {
        return data;
    }
}
