package com.zenvetia.diibear.event;

/**
 * Asks the free-page editor to capture the page and save it.
 */
public class ScreenSaveEvent {
}
