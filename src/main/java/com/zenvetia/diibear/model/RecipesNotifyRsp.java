/*
 * Read-only record of a notice with an avatar, data and date text, an int datestamp and a
 * publisher. It has no setters, so its public API cannot change these values.
 */
package com.zenvetia.diibear.model;

public class RecipesNotifyRsp {

    private String avatar;
    private String data;
    private String date;
    private int datestamp;
    private String publisher;

    public String getAvatar() {
        return avatar;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public int getDatestamp() {
        return datestamp;
    }

    public String getPublisher() {
        return publisher;
    }
}
