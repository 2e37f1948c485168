/*
 * Response with an int status and a list of DataBean entries. Each entry is a read-only pair of a
 * create_date string and a face_url string.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class ZhaJiData {

    private List<DataBean> data;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private String create_date;
        private String face_url;

        public String getCreate_date() {
            return create_date;
        }

        public String getFace_url() {
            return face_url;
        }
    }
}
