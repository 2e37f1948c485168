/*
 * Carries a status code and one CenterdetailBean with a center's full details: address, name,
 * phone, image url, introduce and remarks text, lesson name and time, for_child and singup_info
 * strings, and coordinates. Only getters are present, so values stay null or 0 unless set by other
 * means.
 */
package com.zenvetia.diibear.model;

public class OffLineClass {

    /**
     * centerdetail may be null, in which case calling any detail getter on it throws
     * NullPointerException, so check it before reading fields.
     */
    private CenterdetailBean centerdetail;
    private int status_code;

    public CenterdetailBean getCenterdetail() {
        return centerdetail;
    }

    public int getStatus_code() {
        return status_code;
    }

    public static class CenterdetailBean {

        private String address;
        private String for_child;
        private String image_url;
        private String introduce;
        /**
         * Coordinates are strings here too, so they need parsing before numeric use.
         */
        private String latitude;
        private String lesson_name;
        private String lesson_time;
        private String longitude;
        private String name;
        private String phone;
        private String remarks;
        private String singup_info;

        public String getAddress() {
            return address;
        }

        public String getFor_child() {
            return for_child;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getIntroduce() {
            return introduce;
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

        public String getPhone() {
            return phone;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSingup_info() {
            return singup_info;
        }
    }
}
