/*
 * Holds one file path, set before posting and read back by the receiver; it is null until
 * setFilePath is called.
 */
package com.zenvetia.diibear.module.message.event;

/**
 * The PDF picked in SelectPdfActivity, handed to the chat screen that sends it.
 */
public class SendPdfEvent {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
