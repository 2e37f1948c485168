/*
 * List of hot search entries, each a DataBean with an id and a display name.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class SearchHotModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
