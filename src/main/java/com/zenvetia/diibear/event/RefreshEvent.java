/*
 * Immutable message with three constructors. The no-argument form leaves needRefresh false and id
 * 0, and the one-flag form also leaves id 0. A receiver therefore cannot tell an id of 0 from no
 * id at all.
 */
package com.zenvetia.diibear.event;

/**
 * Asks the subscribed screens to reload; a leave application passes the id of the leave to show.
 */
public class RefreshEvent {
    private boolean needRefresh;
    private int id;

    public RefreshEvent() {
    }

    public RefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public RefreshEvent(boolean needRefresh, int id) {
        this.needRefresh = needRefresh;
        this.id = id;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public int getId() {
        return id;
    }
}
