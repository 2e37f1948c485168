/*
 * A portfolio's id, session id and set_package value. PagesBean describes one page with its cover
 * image, HTML URL, id, name, type and a select flag.
 */
package com.zenvetia.diibear.model.portfoliov6;

public class Portfoliov6Detail {

    private int id;
    private int session_id;
    private int set_package;

    public int getId() {
        return id;
    }

    public int getSession_id() {
        return session_id;
    }

    public int getSet_package() {
        return set_package;
    }

    public static class PagesBean {

        private String cover_image;
        private String html_url;
        private int id;
        private String name;
        /**
         * A double rather than an int, so fractional page numbers are kept; sorting or equality
         * tests must treat it as floating point.
         */
        private double page_num;
        private boolean select;
        private int type;

        public String getCover_image() {
            return cover_image;
        }

        public String getHtml_url() {
            return html_url;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPage_num() {
            return page_num;
        }

        public boolean isSelect() {
            return select;
        }

        public int getType() {
            return type;
        }
    }
}
