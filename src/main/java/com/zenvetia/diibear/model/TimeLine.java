/*
 * Mutable pair of a year string and an ArrayList of month strings. setMonth stores the caller's
 * list by reference, so later edits to it are visible here.
 */
package com.zenvetia.diibear.model;

import java.util.ArrayList;

public class TimeLine {

    private ArrayList<String> month;
    private String year;

    public ArrayList<String> getMonth() {
        return month;
    }

    public void setMonth(ArrayList<String> month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
