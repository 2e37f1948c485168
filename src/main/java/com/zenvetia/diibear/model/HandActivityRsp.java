/*
 * Plain data holder for a paged result: a status code, a page number and a list of DateBean
 * records, each with a step count, a sleep time, a creation time and three heart-rate readings
 * with a time string for each. It has no logic: every accessor reads or writes one field and
 * nothing checks values. Ints default to 0, and the strings and the list stay null until they are
 * set.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class HandActivityRsp {

    private int status;
    private int page;
    /**
     * Despite its name this holds many records, not a date. It stays null until setDate is called,
     * so callers must check it before iterating.
     */
    private List<DateBean> date;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    /**
     * One record in the list. It matches HandRingRsp.DateBean field for field, apart from the
     * added create_time.
     */
    public static class DateBean {

        private int step_number;
        private String sleep_time;
        private String create_time;
        /**
         * Heart rates are plain ints with no range checks, so a record that was never filled reads
         * 0 for all three.
         */
        private int max_heart_rate;
        private int current_heart_rate;
        private int min_heart_rate;
        /**
         * Each *_time string pairs with the rate of the same prefix, but each has its own setter,
         * so nothing keeps a rate and its time in step.
         */
        private String max_heart_rate_time;
        private String min_heart_rate_time;
        private String current_heart_rate_time;

        public String getMin_heart_rate_time() {
            return min_heart_rate_time;
        }

        public void setMin_heart_rate_time(String min_heart_rate_time) {
            this.min_heart_rate_time = min_heart_rate_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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
