/*
 * Stores the flag but exposes no getter for it.
 */
package com.zenvetia.diibear.event;

/**
 * Tells the home screen whether to show its title bar.
 */
public class HomeTitleShowEvent {
    private boolean show;

    public HomeTitleShowEvent(boolean show) {
        this.show = show;
    }

}
