/*
 * The path is set once in the constructor and is the only data the event carries.
 */
package com.zenvetia.diibear.event;

/**
 * Carries the local path of a media file removed from the upload list.
 */
public class DeleteUploadEvent {
    private String path;

    public DeleteUploadEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
