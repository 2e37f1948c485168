/*
 * Holds a class name and its count of remaining lessons as a plain bean; unset values read null
 * and 0 respectively.
 */
package com.zenvetia.diibear.model;

public class CourseLeftRsp {
    private String klassname;
    private int left_lessons;

    public String getKlassname() {
        return klassname;
    }

    public void setKlassname(String klassname) {
        this.klassname = klassname;
    }

    public int getLeft_lessons() {
        return left_lessons;
    }

    public void setLeft_lessons(int left_lessons) {
        this.left_lessons = left_lessons;
    }
}
