/*
 * Immutable one-flag message; with refresh false, the event can be posted without asking for a
 * reload.
 */
package com.zenvetia.diibear.event;

/**
 * Asks the free-page editor to reload its page when refresh is set.
 */
public class UpdateEvent {
    private boolean refresh;

    public UpdateEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
