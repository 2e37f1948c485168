/*
 * Changes only measuring: when a drawable with a known size is set and the width is constrained,
 * the height follows the image's aspect ratio; otherwise normal ImageView measuring applies.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that takes its full width and sizes its height to the aspect ratio of the image it
 * shows, so a loaded photo is neither cropped nor letterboxed.
 */
public class ResizeImageView extends ImageView {

    public ResizeImageView(Context context) {
        this(context, null);
    }

    public ResizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // An UNSPECIFIED width has no size to scale from, and drawables such as plain colours
        // report -1 intrinsic sizes, so both cases fall back to the default measuring.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer maths truncates: width 1080 and a 400x300 image give 1080 * 300 / 400 = 810.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
