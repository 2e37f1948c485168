// Stand-in for the Facebook SDK's ShareMediaContent (share service, not on this build's class path):
// the photos to share.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareMediaContent {
    public final List<SharePhoto> media;

    private ShareMediaContent(List<SharePhoto> media) {
        this.media = Collections.unmodifiableList(media);
    }

    public static class Builder {
        private final List<SharePhoto> media = new ArrayList<>();

        public Builder addMedium(SharePhoto photo) {
            media.add(photo);
            return this;
        }

        public ShareMediaContent build() {
            return new ShareMediaContent(media);
        }
    }
}
