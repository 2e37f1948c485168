/*
 * Holds a single URL string, null until filled; there is no setter.
 */
package com.zenvetia.diibear.model;

public class AboutUs {

    private String h5_url;

    public String getH5_url() {
        return h5_url;
    }
}
