/*
 * The id is stored but has no getter.
 */
package com.zenvetia.diibear.event;

/**
 * Carries the id of a leave application that changed.
 */
public class LeaveRefresEvent {
    private int id;

    public LeaveRefresEvent(int id) {
        this.id = id;
    }

}
