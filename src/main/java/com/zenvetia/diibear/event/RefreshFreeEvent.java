/*
 * Immutable holder whose page index is set once by the constructor.
 */
package com.zenvetia.diibear.event;

/**
 * Carries the index of the free portfolio page to go back to after a save.
 */
public class RefreshFreeEvent {
    private int index;

    public RefreshFreeEvent(int index) {
        this.index = index;
    }

}
