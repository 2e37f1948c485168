/*
 * TimeBean holds a start date and an end date as strings; nothing here parses them or checks that
 * start comes before end.
 */
package com.zenvetia.diibear.model.model;

public class SignResultModel {

    public static class TimeBean {

        private String end_date;
        private String start_date;

        public String getEnd_date() {
            return end_date;
        }

        public String getStart_date() {
            return start_date;
        }
    }
}
