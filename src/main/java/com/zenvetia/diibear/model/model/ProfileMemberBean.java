/*
 * A member description, with is_committee held as an int rather than a boolean.
 */
package com.zenvetia.diibear.model.model;

public class ProfileMemberBean {

    private String desc;
    private int is_committee;

    public String getDesc() {
        return desc;
    }

    public int getIs_committee() {
        return is_committee;
    }
}
