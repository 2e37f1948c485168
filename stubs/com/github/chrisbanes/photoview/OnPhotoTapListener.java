// Replacement for PhotoView 2.x OnPhotoTapListener (com.github.chrisbanes.photoview, not served):
// told a tap on the photo, at x and y as fractions of the shown photo's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
