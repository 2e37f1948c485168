/*
 * Response wrapper with an int status and a list of AttendancesBean rows, each a date, attendance
 * time and klassname string; getters only, so getAttendances returns null if the list was never
 * filled.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class AttendanceCorse {

    private List<AttendancesBean> attendances;
    private int status;

    public List<AttendancesBean> getAttendances() {
        return attendances;
    }

    public int getStatus() {
        return status;
    }

    public static class AttendancesBean {

        private String attendance_time;
        private String date;
        private String klassname;

        public String getAttendance_time() {
            return attendance_time;
        }

        public String getDate() {
            return date;
        }

        public String getKlassname() {
            return klassname;
        }
    }
}
