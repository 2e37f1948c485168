/*
 * Read-only record of one received invite: id, name, phone, ic, relationship, avatar URL, and int
 * codes for gender and status. There are no setters, so values come only from reflective filling.
 */
package com.zenvetia.diibear.model;

public class InviteReceive {

    private String avatar_thumbnail_url;
    /**
     * gender and status are raw int codes whose meanings are not defined in this class.
     */
    private int gender;
    private String ic;
    private int id;
    private String name;
    private String phone;
    private String relationship;
    private int status;

    public String getAvatar_thumbnail_url() {
        return avatar_thumbnail_url;
    }

    public int getGender() {
        return gender;
    }

    public String getIc() {
        return ic;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelationship() {
        return relationship;
    }

    public int getStatus() {
        return status;
    }
}
