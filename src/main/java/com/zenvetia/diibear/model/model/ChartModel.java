/*
 * Chart series as a list of points, each a date string and an integer count, kept in whatever
 * order the list holds.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class ChartModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        private int number;

        public String getDate() {
            return date;
        }

        public int getNumber() {
            return number;
        }
    }
}
