package com.zenvetia.diibear.model;

public class DrawPhoto {

    private String name;
    private int src;

    public String getName() {
        return name;
    }

    public int getSrc() {
        return src;
    }
}
