/*
 * Wraps a list of DataBean entries, each describing one portfolio by id, name, author avatar,
 * creator name, created and last update times, page_covers strings, a pdf url and a session year.
 * Only getters exist, so every value stays null or 0 unless filled by other means.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class Portfolio3 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String author_avatar;
        private String created_by_name;
        private String created_time;
        private int id;
        private String last_update;
        private String name;
        /**
         * page_covers may be null or empty, so a caller showing the first cover must check both
         * before calling get(0).
         */
        private List<String> page_covers;
        private String pdf_url;
        private int session_year;

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public String getCreated_by_name() {
            return created_by_name;
        }

        public String getCreated_time() {
            return created_time;
        }

        public int getId() {
            return id;
        }

        public String getLast_update() {
            return last_update;
        }

        public String getName() {
            return name;
        }

        public List<String> getPage_covers() {
            return page_covers;
        }

        public String getPdf_url() {
            return pdf_url;
        }

        public int getSession_year() {
            return session_year;
        }
    }
}
