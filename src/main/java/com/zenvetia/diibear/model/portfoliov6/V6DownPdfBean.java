/*
 * Holds a single url string, exposed by a getter without setter.
 */
package com.zenvetia.diibear.model.portfoliov6;

public class V6DownPdfBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
