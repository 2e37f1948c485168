/*
 * Mutable holder of a date string, an int currentTime and a list of CalendarEve items. Every field
 * has a getter and a setter and none is checked, so tempList may be null.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class MyCalendarBean {

    private int currentTime;
    private String date;
    private List<CalendarEve> tempList;

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<CalendarEve> getTempList() {
        return tempList;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getTempList.
     */
    public void setTempList(List<CalendarEve> tempList) {
        this.tempList = tempList;
    }
}
