/*
 * Immutable name and id pair fixed at construction; the constructor takes name before id.
 */
package com.zenvetia.diibear.model;

public class RecordTag {

    private int id;
    private String name;

    public RecordTag(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
