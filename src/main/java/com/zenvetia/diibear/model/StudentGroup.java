/*
 * Read-only record of an avatar string, a name and an int type; no setters are declared.
 */
package com.zenvetia.diibear.model;

public class StudentGroup {

    private String avatar;
    private String name;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
