/*
 * Carries a status code and a list of CenterlistBean entries, each describing one center with its
 * address, short address, name, image url, lesson name and time, an is_singup flag and
 * coordinates. Only getters are present, so the fields keep their defaults of null, 0 or false
 * unless filled by other means.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class OffLine {

    private List<CenterlistBean> centerlist;
    private int status_code;

    public List<CenterlistBean> getCenterlist() {
        return centerlist;
    }

    public int getStatus_code() {
        return status_code;
    }

    public static class CenterlistBean {

        private String address;
        private int id;
        private String image_url;
        private boolean is_singup;
        /**
         * Latitude and longitude are kept as strings, so any numeric use must parse them first and
         * handle null or malformed text.
         */
        private String latitude;
        private String lesson_name;
        private String lesson_time;
        private String longitude;
        private String name;
        private String short_address;

        public String getAddress() {
            return address;
        }

        public int getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public boolean isIs_singup() {
            return is_singup;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public String getLesson_time() {
            return lesson_time;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public String getShort_address() {
            return short_address;
        }
    }
}
