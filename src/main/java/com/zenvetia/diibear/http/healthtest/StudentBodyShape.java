/*
 * Read-only record with getters only. All three fields are strings that stay null when the data
 * leaves them out, so callers must handle a null text or image URL.
 */
package com.zenvetia.diibear.http.healthtest;

/**
 * One body-shape item of a child's health test: its type, picture and assessment text.
 */
public class StudentBodyShape {
    private String type_name;
    private String image_url;
    private String assess_content;

    public String getType_name() {
        return type_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getAssess_content() {
        return assess_content;
    }
}
