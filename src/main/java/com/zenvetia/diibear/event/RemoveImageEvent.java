/*
 * Immutable holder: the constructor fixes the long id and getId returns it unchanged.
 */
package com.zenvetia.diibear.event;

/**
 * Carries the id of an image removed from the portfolio page being drawn.
 */
public class RemoveImageEvent {
    private long id;

    public RemoveImageEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
