/*
 * Carries one flag, set at construction and read through isRefresh.
 */
package com.zenvetia.diibear.event;

/**
 * Asks the home screen to refresh its message tab when refresh is set.
 */
public class MessageRefreshEvent {
    private boolean refresh;

    public MessageRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
