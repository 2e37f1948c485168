/*
 * Groups PhotoListItem entries under one yearMonth string, keeping them in a LinkedList that is
 * stored and returned by reference.
 */
package com.zenvetia.diibear.model;

import java.util.LinkedList;

public class PhotoListGroup {

    private LinkedList<PhotoListItem> list;
    private String yearMonth;

    public LinkedList<PhotoListItem> getList() {
        return list;
    }

    public void setList(LinkedList<PhotoListItem> list) {
        this.list = list;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
