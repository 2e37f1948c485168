/*
 * Reads the ratio attribute once during construction. When measuring, it passes both width and
 * height to ImageView as exact specs, so the view fills exactly width times ratio whatever the
 * image's own size.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenvetia.diibear.china.R;

/**
 * ImageView whose height follows its width by the ratio attribute (height / width, 1 when
 * unset, giving a square cell).
 */
public class RatioValueImageView extends ImageView {

    private float ratio;

    public RatioValueImageView(Context context) {
        this(context, null);
    }

    public RatioValueImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioValueImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled right after the one read, so it goes back to the shared pool.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioValueImageView, defStyleAttr, 0);
        ratio = a.getFloat(R.styleable.RatioValueImageView_ratio, 1f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A zero or negative ratio, or an unbounded width, falls back to plain ImageView
        // measuring.
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Example: width 300 with ratio 0.75 gives Math.round(225.0) = 225, and ratio 1.5
            // gives 450.
            int height = Math.round(width * ratio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
