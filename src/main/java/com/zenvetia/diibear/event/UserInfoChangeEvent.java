/*
 * Immutable one-flag message: the constructor fixes needRefresh and isNeedRefresh reads it back,
 * with no setter to change it later.
 */
package com.zenvetia.diibear.event;

/**
 * Posted after the user's profile changes, so profile screens reload when needRefresh is set.
 */
public class UserInfoChangeEvent {
    private boolean needRefresh;

    public UserInfoChangeEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
