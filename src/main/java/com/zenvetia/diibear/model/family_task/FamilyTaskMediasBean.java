/*
 * Read-only media entry: a file_url string, an int id and a thumbnail string.
 */
package com.zenvetia.diibear.model.family_task;

public class FamilyTaskMediasBean {

    private String file_url;
    private int id;
    private String thumbnail;

    public String getFile_url() {
        return file_url;
    }

    public int getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
