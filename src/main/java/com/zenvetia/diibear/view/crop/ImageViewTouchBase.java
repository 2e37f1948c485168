/*
 * Adds nothing to imagezoom's ImageViewTouchBase beyond passing context and attributes through,
 * giving this package its own base type.
 */
package com.zenvetia.diibear.view.crop;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The crop screen's image view base: imagezoom's ImageViewTouchBase, which fits the bitmap to
 * the view (DisplayType) and gives its on-screen rectangle and matrix.
 */
public class ImageViewTouchBase extends it.sephiroth.android.library.imagezoom.ImageViewTouchBase {

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
