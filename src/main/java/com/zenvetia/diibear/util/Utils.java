/*
 * Grab-bag of static helpers. Some only forward to CommonUtils, ViewUtils or JsonUtils. The rest
 * read language, screen size, status bar and keyboard height from the platform, and convert UTC
 * timestamps to local time.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers for language, screen metrics, network state and logging.
 */
public class Utils {

    /**
     * These four only delegate, so behaviour lives in CommonUtils and ViewUtils.
     */
    public static int dip2px(float dpValue) {
        return CommonUtils.dip2px(dpValue);
    }

    public static String encodeUrl(String url) {
        return CommonUtils.encodeUrl(url);
    }

    public static boolean isNetworkConnected() {
        return CommonUtils.isNetworkConnected();
    }

    public static void expandViewTouchDelegate(View view, int top, int bottom, int left, int right) {
        ViewUtils.expandViewTouchDelegate(view, top, bottom, left, right);
    }

    /** The system language code, such as "zh" or "en". */
    public static String getCurrentLanguage() {
        // This reads the JVM default locale, which may differ from the configuration locale that
        // isZh checks.
        return Locale.getDefault().getLanguage();
    }

    public static boolean isZh(Context context) {
        // Configuration.getLocales needs API 24 or later. startsWith accepts any "zh" variant.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage().startsWith("zh");
    }

    public static int getDisplayWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Counts the display's full width in pixels, not only the width of this activity's window.
        return metrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own dimen by name. On a system without it the id is 0 and the
        // height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Height of the soft keyboard: the part of the screen below the visible window frame. */
    public static int getKeyboardHeight(Activity activity) {
        Rect rect = new Rect();
        View decor = activity.getWindow().getDecorView();
        decor.getWindowVisibleDisplayFrame(rect);
        // Example: a root view 2340 tall and a visible frame ending at 1500 give 840. max keeps a
        // frame reaching past the root from producing a negative height.
        int screenHeight = decor.getRootView().getHeight();
        return Math.max(0, screenHeight - rect.bottom);
    }

    /** The object's fields as JSON, for toString in logs. */
    public static String logObject(Object object) {
        return JsonUtils.toJson(object);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in UTC as the same format in local time; input when unreadable. */
    public static String utc2Local(String utcTime) {
        // New formatters on each call, because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = utc.parse(utcTime);
            SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            local.setTimeZone(TimeZone.getDefault());
            // Example: "… 23:30:00" in UTC, with a default zone of UTC+8, becomes "… 07:30:00" on
            // the following day.
            return local.format(date);
        } catch (ParseException e) {
            return utcTime;
        }
    }
}
