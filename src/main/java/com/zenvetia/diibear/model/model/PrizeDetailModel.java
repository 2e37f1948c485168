/*
 * Detail of one prize, in DataBean: cover image, description, id, name, point cost and a list of
 * further pictures. The cover is a separate field from pictures, so a gallery that should include
 * the cover must add it itself.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class PrizeDetailModel {

    public static class DataBean {

        private String cover;
        private String desc;
        private int id;
        private String name;
        private List<String> pictures;
        private int point;

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public int getPoint() {
            return point;
        }
    }
}
