/*
 * Flat holder for one set of readings: steps, sleep time, the maximum, minimum and current heart
 * rates, a time string for each rate, and an int type. It carries the same measurement fields as
 * HandRingRsp.DateBean plus type. It has only the default constructor and no logic, so unset ints
 * read 0 and unset strings read null.
 */
package com.zenvetia.diibear.model;

public class HandRing {
    /**
     * Each rate and its *_time string are separate fields with their own setters, so updating one
     * leaves the other unchanged.
     */
    private int max_heart_rate;
    private int min_heart_rate;
    private int current_heart_rate;
    private int step_number;
    private String sleep_time;
    private String max_heart_rate_time;
    private String min_heart_rate_time;
    private String current_heart_rate_time;
    /**
     * No values for type are defined or checked here; any int is stored as given.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCurrent_heart_rate_time() {
        return current_heart_rate_time;
    }

    public void setCurrent_heart_rate_time(String current_heart_rate_time) {
        this.current_heart_rate_time = current_heart_rate_time;
    }

    public String getMax_heart_rate_time() {
        return max_heart_rate_time;
    }

    public void setMax_heart_rate_time(String max_heart_rate_time) {
        this.max_heart_rate_time = max_heart_rate_time;
    }

    public String getMin_heart_rate_time() {
        return min_heart_rate_time;
    }

    public void setMin_heart_rate_time(String min_heart_rate_time) {
        this.min_heart_rate_time = min_heart_rate_time;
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

    public int getCurrent_heart_rate() {
        return current_heart_rate;
    }

    public void setCurrent_heart_rate(int current_heart_rate) {
        this.current_heart_rate = current_heart_rate;
    }

    public int getStep_number() {
        return step_number;
    }

    public void setStep_number(int step_number) {
        this.step_number = step_number;
    }

    public String getSleep_time() {
        return sleep_time;
    }

    public void setSleep_time(String sleep_time) {
        this.sleep_time = sleep_time;
    }
}
