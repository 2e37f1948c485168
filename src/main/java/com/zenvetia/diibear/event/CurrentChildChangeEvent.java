package com.zenvetia.diibear.event;

/**
 * Posted after GlobalParams.currentChild changes, so screens reload for the new child.
 */
public class CurrentChildChangeEvent {
}
