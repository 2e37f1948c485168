/*
 * Nested read-only beans for one instruction record. DateBean holds text fields, several
 * string-list sections, an int id and language code, and a list of IllustrationsBean. Each
 * IllustrationsBean groups photos that expose only an image string. None of these classes has
 * setters or constructors, so fields keep Java defaults unless filled reflectively, and every list
 * getter may return null.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class InstructionAct {

    public static class DateBean {

        private String cover;
        private String created_time;
        /**
         * Each list section holds plain strings; the getters return the stored list itself, not a
         * copy.
         */
        private List<String> demonstrations;
        private String direct_purpose;
        private String error_control;
        private List<String> games;
        private int id;
        private List<IllustrationsBean> illustrations;
        private String indirect_purpose;
        /**
         * language is a raw int code that nothing in this class interprets.
         */
        private int language;
        private String name;
        private String point_of_consciousness;
        private List<String> practices;
        private List<String> pre_works;
        private List<String> teaching_aids;
        private String vice_name;

        public String getCover() {
            return cover;
        }

        public String getCreated_time() {
            return created_time;
        }

        public List<String> getDemonstrations() {
            return demonstrations;
        }

        public String getDirect_purpose() {
            return direct_purpose;
        }

        public String getError_control() {
            return error_control;
        }

        public List<String> getGames() {
            return games;
        }

        public int getId() {
            return id;
        }

        public List<IllustrationsBean> getIllustrations() {
            return illustrations;
        }

        public String getIndirect_purpose() {
            return indirect_purpose;
        }

        public int getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }

        public String getPoint_of_consciousness() {
            return point_of_consciousness;
        }

        public List<String> getPractices() {
            return practices;
        }

        public List<String> getPre_works() {
            return pre_works;
        }

        public List<String> getTeaching_aids() {
            return teaching_aids;
        }

        public String getVice_name() {
            return vice_name;
        }

        /**
         * This type is shared: InstructionDetail.DateBean types its illustrations with it, so
         * changing its shape affects both beans.
         */
        public static class IllustrationsBean {

            private List<IllustrationPhotosBean> illustration_photos;

            public List<IllustrationPhotosBean> getIllustration_photos() {
                return illustration_photos;
            }

            public static class IllustrationPhotosBean {

                private String img;

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
