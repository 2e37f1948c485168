// Replacement for banner 1.4's ImageLoader (com.youth.banner, not served): the screen's way of
// putting one banner image into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /**
     * Has no createImageView to override, unlike banner 1.4's loader.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
