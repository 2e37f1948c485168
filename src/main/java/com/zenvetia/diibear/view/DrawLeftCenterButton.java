/*
 * Draws a button's left compound drawable and its text as one centred block. The constructor pins
 * the content to the start, and onDraw adds text width, icon width and drawable padding, then
 * shifts the whole canvas so that block sits in the middle. Without a left drawable it draws as a
 * plain button.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Button whose left drawable and text are centred together, instead of the drawable sitting at
 * the left edge.
 */
public class DrawLeftCenterButton extends CustomerButton {

    public DrawLeftCenterButton(Context context) {
        this(context, null);
    }

    public DrawLeftCenterButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public DrawLeftCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text is laid out from the left so that onDraw can shift text and icon together.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 of getCompoundDrawables is the left drawable; top, right and bottom follow.
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // Example: width 300, content 120 and left padding 20 give a shift of (300 - 120) / 2
            // - 20 = 70, because the padding already moves the content 20 pixels in; save and
            // restore keep this shift out of later drawing.
            canvas.translate((getWidth() - contentWidth) / 2f - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
