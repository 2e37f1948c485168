// Stands in for the Facebook share SDK (com.facebook:facebook-share), which is not on this build's
// class path: a photo to share, built from a bitmap.
package com.facebook.share.model;

import android.graphics.Bitmap;

/** One photo of a share, holding its bitmap. */
public final class SharePhoto {

    private final Bitmap bitmap;

    private SharePhoto(Builder builder) {
        this.bitmap = builder.bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static final class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
