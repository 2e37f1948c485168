/*
 * Wrapper around a list of messages. getData returns the list itself, or null when it is absent.
 * Each DataBean holds one message's id, title, content, creation time and is_app flag, all
 * read-only.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class ActivityMessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String create_time;
        private int id;
        /**
         * An int, not a boolean; its values are not interpreted here.
         */
        private int is_app;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getIs_app() {
            return is_app;
        }

        public String getTitle() {
            return title;
        }
    }
}
