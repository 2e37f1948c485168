package com.zenvetia.diibear.event;

/**
 * Posted when the photo or video picker asks for the chosen media to be uploaded.
 */
public class UploadEvent {
}
