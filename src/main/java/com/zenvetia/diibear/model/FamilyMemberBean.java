/*
 * Read-only family member summary of an int id, a name and an avatar string.
 */
package com.zenvetia.diibear.model;

public class FamilyMemberBean {

    private String avatar;
    private int id;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
