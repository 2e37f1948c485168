/*
 * Describes one file for a selectable list: name, path, size, a time string, and a select flag
 * that can be toggled through setSelect.
 */
package com.zenvetia.diibear.model;

public class PDFFileInfo {

    private String fileName;
    private String filePath;
    /**
     * The size is a long, so values above 2,147,483,647, the int maximum, are kept exactly.
     */
    private long fileSize;
    private boolean select;
    private String time;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
