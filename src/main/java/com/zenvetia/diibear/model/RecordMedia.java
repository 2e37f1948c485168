/*
 * Holds a media path, a compressed path, a compressed flag and an int tag. Only path has a getter;
 * the other three can only be set.
 */
package com.zenvetia.diibear.model;

public class RecordMedia {

    private String compressPath;
    /**
     * Kept apart from compressPath, so setting one does not update the other.
     */
    private boolean compressed;
    private String path;
    private int tag;

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
