/*
 * Static string helpers: an emptiness test that also treats the text "null" as empty, and a
 * forward to CommonUtils.countN.
 */
package com.zenvetia.diibear.util;

/**
 * String checks shared by the screens.
 */
public class StringUtil {

    /** True for null, "" and the text "null" that the backend sends for missing values. */
    public static boolean isEmpty(String s) {
        // Only blank text is trimmed. "null" must match exactly, so "NULL" or " null " count as
        // content.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static int countN(String s) {
        return CommonUtils.countN(s);
    }
}
