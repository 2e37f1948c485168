/*
 * Read-only record with getters only. A field the data leaves out stays null, or false for is_red,
 * so a missing flag reads as within range.
 */
package com.zenvetia.diibear.http.healthtest;

/**
 * One physique item (bone age, bone density, trace elements) of a child's health test; is_red
 * marks a result outside the normal range.
 */
public class StudentBodyPhysioue {
    private String type_name;
    private String image_url;
    private String assess_content;
    private boolean is_red;

    public String getType_name() {
        return type_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getAssess_content() {
        return assess_content;
    }

    public boolean isIs_red() {
        return is_red;
    }
}
