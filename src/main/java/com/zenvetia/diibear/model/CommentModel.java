/*
 * Read-only comment entry of avatar, comment text, create_time and reviewer strings; with no
 * setters, each getter returns null unless the field was set directly.
 */
package com.zenvetia.diibear.model;

public class CommentModel {

    private String avatar;
    private String comment;
    private String create_time;
    private String reviewer;

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReviewer() {
        return reviewer;
    }
}
