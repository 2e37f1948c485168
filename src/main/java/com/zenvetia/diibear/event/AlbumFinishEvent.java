package com.zenvetia.diibear.event;

/**
 * Posted when a photo is chosen from an album, so the album screens close.
 */
public class AlbumFinishEvent {
}
