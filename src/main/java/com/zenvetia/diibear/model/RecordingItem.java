/*
 * Mutable pair of a file path and a long length, each with a getter and setter and no validation.
 */
package com.zenvetia.diibear.model;

public class RecordingItem {

    private String filePath;
    private long length;

    public String getFilePath() {
        return filePath;
    }

    public long getLength() {
        return length;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
