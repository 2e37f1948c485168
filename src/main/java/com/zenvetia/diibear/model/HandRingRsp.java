/*
 * Wraps a single measurement record with a status code. Unlike HandActivityRsp, which holds a page
 * number and a list, this holds one DateBean. The nested record has the fields of
 * HandActivityRsp.DateBean without create_time, and the fields of HandRing without type. Every
 * method is a plain getter or setter with no checks.
 */
package com.zenvetia.diibear.model;

public class HandRingRsp {

    private int status;
    /**
     * One record, not a list. It is null until setDate is called, so getDate() needs a null check
     * before its fields are read.
     */
    private DateBean date;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DateBean getDate() {
        return date;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    /**
     * This is a separate type from HandActivityRsp.DateBean despite the shared name, so the two
     * cannot be assigned to each other.
     */
    public static class DateBean {

        /**
         * Ints default to 0 and strings to null, so a record with a field left unset shows 0 steps
         * or a null time rather than failing.
         */
        private int step_number;
        private String sleep_time;
        private int max_heart_rate;
        private int current_heart_rate;
        private int min_heart_rate;
        private String max_heart_rate_time;
        private String min_heart_rate_time;
        private String current_heart_rate_time;

        public String getMin_heart_rate_time() {
            return min_heart_rate_time;
        }

        public void setMin_heart_rate_time(String min_heart_rate_time) {
            this.min_heart_rate_time = min_heart_rate_time;
        }

        public int getCurrent_heart_rate() {
            return current_heart_rate;
        }

        public void setCurrent_heart_rate(int current_heart_rate) {
            this.current_heart_rate = current_heart_rate;
        }

        public int getMax_heart_rate() {
            return max_heart_rate;
        }

        public void setMax_heart_rate(int max_heart_rate) {
            this.max_heart_rate = max_heart_rate;
        }

        public int getMin_heart_rate() {
            return min_heart_rate;
        }

        public void setMin_heart_rate(int min_heart_rate) {
            this.min_heart_rate = min_heart_rate;
        }

        public int getStep_number() {
            return step_number;
        }

        public void setStep_number(int step_number) {
            this.step_number = step_number;
        }

        public String getCurrent_heart_rate_time() {
            return current_heart_rate_time;
        }

        public void setCurrent_heart_rate_time(String current_heart_rate_time) {
            this.current_heart_rate_time = current_heart_rate_time;
        }

        public String getSleep_time() {
            return sleep_time;
        }

        public void setSleep_time(String sleep_time) {
            this.sleep_time = sleep_time;
        }

        public String getMax_heart_rate_time() {
            return max_heart_rate_time;
        }

        public void setMax_heart_rate_time(String max_heart_rate_time) {
            this.max_heart_rate_time = max_heart_rate_time;
        }
    }
}
