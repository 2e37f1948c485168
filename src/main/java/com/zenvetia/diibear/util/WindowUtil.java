/*
 * Dims an Activity's window by setting its alpha to 0.3, and makes it fully opaque again with
 * alpha 1.0; lighton undoes lightoff.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtil {
    public static void lightoff(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    public static void lighton(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }
}
