/*
 * Immutable one-flag message: the constructor fixes refresh and isRefresh reads it back, with no
 * setter to change it later.
 */
package com.zenvetia.diibear.event;

/**
 * Posted after a moment changes, so moment lists reload when refresh is set.
 */
public class MonmentRefreshEvent {
    private boolean refresh;

    public MonmentRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
