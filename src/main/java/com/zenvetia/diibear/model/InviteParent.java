/*
 * Read-only pairing of an id with a guardian name and an avatar thumbnail URL. Without setters or
 * a constructor, fields stay null or 0 unless filled reflectively.
 */
package com.zenvetia.diibear.model;

public class InviteParent {

    private String guardian_avatar_thumbnail_url;
    private String guardian_name;
    private int id;

    public String getGuardian_avatar_thumbnail_url() {
        return guardian_avatar_thumbnail_url;
    }

    public String getGuardian_name() {
        return guardian_name;
    }

    public int getId() {
        return id;
    }
}
