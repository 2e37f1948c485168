/*
 * A page of resource results. Each ResultsBean carries a title, an add time, a file URL, an image
 * list and flags for whether it may be downloaded and whether it has been read.
 */
package com.zenvetia.diibear.model.model;

import java.util.ArrayList;
import java.util.List;

public class ResourceBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String add_time;
        private boolean can_download;
        private String file_url;
        private int id;
        private ArrayList<String> images;
        private boolean read_ornot;
        private String title;

        public String getAdd_time() {
            return add_time;
        }

        public boolean isCan_download() {
            return can_download;
        }

        public String getFile_url() {
            return file_url;
        }

        public int getId() {
            return id;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public boolean isRead_ornot() {
            return read_ornot;
        }

        /**
         * The only setter here, so the read flag can be changed on the held object, for example
         * after an item is opened, while every other field stays as loaded.
         */
        public void setRead_ornot(boolean read_ornot) {
            this.read_ornot = read_ornot;
        }

        public String getTitle() {
            return title;
        }
    }
}
