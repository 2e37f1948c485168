/*
 * Outer class wrapping a nested read-only bean for one leave application. The bean holds dates as
 * strings, int codes for the leave status and type, the student's id, name and avatar, an
 * attachment name and URL, remarks, a rejection reason and last-update details. No field has a
 * setter, so all values come from reflective filling.
 */
package com.zenvetia.diibear.model;

public class LeaveDetailRsp {

    public static class DataBean {

        private String attached_material;
        private String attached_material_url;
        /**
         * All dates are strings, and no format is checked here, including whether from_date comes
         * before to_date.
         */
        private String date_of_application;
        private String from_date;
        private int id;
        private String last_update;
        /**
         * The last updater is kept twice: last_update_by as an int id and update_user as a string.
         * Nothing here keeps the two consistent.
         */
        private int last_update_by;
        /**
         * leave_status and leave_type are int codes with no mapping defined here; their default is
         * 0.
         */
        private int leave_status;
        private int leave_type;
        private String reject_reason;
        private String remarks;
        private int student;
        private String student_avatar;
        private String student_name;
        private String to_date;
        private String update_user;

        public String getAttached_material() {
            return attached_material;
        }

        public String getAttached_material_url() {
            return attached_material_url;
        }

        public String getDate_of_application() {
            return date_of_application;
        }

        public String getFrom_date() {
            return from_date;
        }

        public int getId() {
            return id;
        }

        public String getLast_update() {
            return last_update;
        }

        public int getLast_update_by() {
            return last_update_by;
        }

        public int getLeave_status() {
            return leave_status;
        }

        public int getLeave_type() {
            return leave_type;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getStudent() {
            return student;
        }

        public String getStudent_avatar() {
            return student_avatar;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getTo_date() {
            return to_date;
        }

        public String getUpdate_user() {
            return update_user;
        }
    }
}
