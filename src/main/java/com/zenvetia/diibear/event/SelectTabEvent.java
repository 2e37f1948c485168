/*
 * Immutable holder; the tab index in id is not checked against any tab count.
 */
package com.zenvetia.diibear.event;

/**
 * Asks the home screen to select the tab at the given index.
 */
public class SelectTabEvent {
    private int id;

    public SelectTabEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
