/*
 * The id is stored but has no getter, so receivers can read only the image Uri and the added flag.
 */
package com.zenvetia.diibear.event;

import android.net.Uri;

/**
 * Carries the new image for an image item on the portfolio page being drawn.
 */
public class ChangeImageEvent {
    private long id;
    private Uri uri;
    private boolean added;

    public ChangeImageEvent(long id, Uri uri, boolean added) {
        this.id = id;
        this.uri = uri;
        this.added = added;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isAdded() {
        return added;
    }
}
