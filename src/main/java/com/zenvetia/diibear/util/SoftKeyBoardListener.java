/*
 * Works out keyboard show and hide events from the height of the window's visible frame, because
 * Android has no direct callback for this. A global layout listener on the decor view measures
 * that frame on each layout pass. The first measurement becomes the baseline, and later jumps over
 * 200 px are reported and become the new baseline.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing and hiding, from changes of the activity's visible height.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    /**
     * 0 means no layout has been seen yet. It then holds the last height that was treated as
     * settled.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // Example: the first pass measures 1920 and stores it. The keyboard then opens,
                // the frame shrinks to 1100, and keyBoardShow(820) fires with 1100 as the new
                // baseline.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // A change of more than 200 px is taken as the keyboard, not a bar.
                if (visibleHeight - height > 200) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call adds another layout listener to the decor view, and the shown code never
        // removes one. Calling it twice on an activity reports every change twice.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
