/*
 * Read-only child entry whose only mutable state is the showSign flag, toggled through
 * setShowSign.
 */
package com.zenvetia.diibear.model;

public class InviteChild {

    private String avatar_thumbnail_url;
    private String fullname;
    private int id;
    private int kind;
    /**
     * Defaults to false and is the only field with a setter, so it can be flipped per entry after
     * the bean is filled.
     */
    private boolean showSign;

    public String getAvatar_thumbnail_url() {
        return avatar_thumbnail_url;
    }

    public String getFullname() {
        return fullname;
    }

    public int getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public boolean isShowSign() {
        return showSign;
    }

    public void setShowSign(boolean showSign) {
        this.showSign = showSign;
    }
}
