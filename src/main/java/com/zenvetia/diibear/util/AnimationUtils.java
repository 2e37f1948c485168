/*
 * Fades a view to transparent over 300 ms and sets it GONE only when the animation ends. The alpha
 * stays at 0, so showing the view again needs its alpha reset.
 */
package com.zenvetia.diibear.util;

import android.view.View;

/**
 * Small view animations.
 */
public class AnimationUtils {

    /** Fades the view out and then hides it. */
    public static void fadeOut(final View view) {
        view.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }
}
