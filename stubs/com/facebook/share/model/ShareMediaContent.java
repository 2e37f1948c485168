// Stands in for the Facebook share SDK (com.facebook:facebook-share), which is not on this build's
// class path: the content of a share, a list of photos.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What is shared: the photos added to it, in order. */
public final class ShareMediaContent {

    private final List<SharePhoto> media;

    private ShareMediaContent(Builder builder) {
        this.media = Collections.unmodifiableList(new ArrayList<>(builder.media));
    }

    public List<SharePhoto> getMedia() {
        return media;
    }

    public static final class Builder {
        private final List<SharePhoto> media = new ArrayList<>();

        /**
         * This stub takes only photos; the SDK's builder takes any ShareMedia, videos included.
         */
        public Builder addMedium(SharePhoto medium) {
            if (medium != null) {
                media.add(medium);
            }
            return this;
        }

        public ShareMediaContent build() {
            return new ShareMediaContent(this);
        }
    }
}
