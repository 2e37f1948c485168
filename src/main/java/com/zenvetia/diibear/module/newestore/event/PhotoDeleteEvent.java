/*
 * A plain mutable holder: the index is set with setIndex after construction and reads 0 until
 * then.
 */
package com.zenvetia.diibear.module.newestore.event;

/**
 * Posted by the photo preview when a photo is deleted; carries the index of the removed photo.
 */
public class PhotoDeleteEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
