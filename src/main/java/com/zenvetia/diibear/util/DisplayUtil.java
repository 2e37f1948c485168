/*
 * Thin pixel helpers: dp conversion is delegated to CommonUtils, and width is read from the
 * context's DisplayMetrics, so it follows the current orientation.
 */
package com.zenvetia.diibear.util;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class DisplayUtil {

    public static int dip2px(float dpValue) {
        return CommonUtils.dip2px(dpValue);
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
