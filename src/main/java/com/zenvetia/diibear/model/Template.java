/*
 * Immutable name and url pair set by the constructor; only url has a getter.
 */
package com.zenvetia.diibear.model;

public class Template {

    private String name;
    private String url;

    public Template(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
