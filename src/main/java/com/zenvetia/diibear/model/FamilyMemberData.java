/*
 * Family group with a name, a member list and a separate member_count that nothing here ties to
 * the list's size, plus an open flag that alone has a setter.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class FamilyMemberData {

    private List<FamilyMemberBean> member;
    private int member_count;
    private String name;
    private boolean open;

    public List<FamilyMemberBean> getMember() {
        return member;
    }

    public int getMember_count() {
        return member_count;
    }

    public String getName() {
        return name;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
