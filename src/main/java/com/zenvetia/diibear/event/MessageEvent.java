/*
 * Keeps the map passed in by reference and exposes no getter for it.
 */
package com.zenvetia.diibear.event;

import androidx.collection.ArrayMap;

/**
 * Carries the unread message count of each child (student id to count).
 */
public class MessageEvent {
    private ArrayMap<Long, Integer> unreadCounts;

    public MessageEvent(ArrayMap<Long, Integer> unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

}
