/*
 * Outer container for ReportlistBean, a read-only report entry holding creation time text, an id,
 * a guardian-read flag, an int physical_status and a title.
 */
package com.zenvetia.diibear.model;

public class ReportListRsp {

    public static class ReportlistBean {

        private String created_time;
        private int id;
        private boolean is_guardian_read;
        private int physical_status;
        private String title;

        public String getCreated_time() {
            return created_time;
        }

        public int getId() {
            return id;
        }

        public boolean isIs_guardian_read() {
            return is_guardian_read;
        }

        public int getPhysical_status() {
            return physical_status;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the same field as isIs_guardian_read, so both accessors always agree.
         */
        public boolean is_guardian_read() {
            return is_guardian_read;
        }
    }
}
