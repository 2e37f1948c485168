/*
 * Adds one mutable field, photoUrl, to the inherited progress fields; it is null until setPhotoUrl
 * is called.
 */
package com.zenvetia.diibear.module.profile.service;

import com.zenvetia.diibear.event.PhotoUploadProgressEvent;

/**
 * Progress of one face photo posted by FaceImageUploadService: the upload progress event plus the
 * storage key of the uploaded photo.
 */
public class FaceUploadProgressEvent extends PhotoUploadProgressEvent {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
