package com.zenvetia.diibear.event;

/**
 * Asks the free-page editor to show its frame models to add one.
 */
public class DrawCreateAddModelEvent {
}
