package com.zenvetia.diibear.module.message.event;

/**
 * Posted when an announcement opened in the web page has been marked read, so the list that
 * opened it shows that row as read.
 */
public class AnnounceReadEvent {
}
