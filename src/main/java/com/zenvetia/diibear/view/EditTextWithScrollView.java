/*
 * Lets a multi-line text field scroll inside a scrolling parent. On each touch it checks whether
 * its text can scroll either way, and if so it keeps the parent from intercepting the gesture
 * until the finger lifts or the gesture is cancelled.
 */
package com.zenvetia.diibear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Multi-line EditText that scrolls its own text when it sits in a scrolling parent: while the
 * text can scroll, the parent is asked not to take the touch.
 */
public class EditTextWithScrollView extends CustomerEditText {

    public EditTextWithScrollView(Context context) {
        this(context, null);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 1 asks about scrolling down and -1 about scrolling up; text that fits can do neither, so
        // the parent scrolls as usual.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (getParent() != null) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Releasing on up or cancel hands the next gesture back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (canScroll) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }
}
