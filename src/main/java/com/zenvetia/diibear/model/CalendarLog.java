/*
 * Mutable pair of a createtime string and an int timeType, with the time kept as unparsed text.
 */
package com.zenvetia.diibear.model;

public class CalendarLog {

    private String createtime;
    private int timeType;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }
}
