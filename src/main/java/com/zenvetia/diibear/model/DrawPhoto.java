/*
 * Immutable pair of a name and an int src, both fixed at construction with no setters.
 */
package com.zenvetia.diibear.model;

public class DrawPhoto {

    private String name;
    private int src;

    public DrawPhoto(String name, int src) {
        this.name = name;
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public int getSrc() {
        return src;
    }
}
