package com.zenvetia.diibear.event;

/**
 * Posted when a previewed video is deleted, so its player stops.
 */
public class StopPlayEvent {
}
