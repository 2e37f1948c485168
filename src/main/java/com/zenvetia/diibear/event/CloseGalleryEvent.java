package com.zenvetia.diibear.event;

/**
 * Posted to close the gallery screen that picks media for upload.
 */
public class CloseGalleryEvent {
}
