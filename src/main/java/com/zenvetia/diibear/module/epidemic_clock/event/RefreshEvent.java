package com.zenvetia.diibear.module.epidemic_clock.event;

/**
 * Posted when the health registration changed (a member deleted or the form saved), so the daily
 * screens reload it. It carries no data.
 */
public class RefreshEvent {
}
