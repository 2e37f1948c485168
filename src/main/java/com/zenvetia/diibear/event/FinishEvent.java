package com.zenvetia.diibear.event;

/**
 * Asks the media upload screen to finish.
 */
public class FinishEvent {
}
