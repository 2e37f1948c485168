/*
 * Converts between font asset paths and the Typeface objects preloaded in GlobalParams, so a font
 * can be kept as a path string and turned back into the shared Typeface. getTypeface matches the
 * path exactly. getName tests the given Typeface against each GlobalParams field in turn using
 * equals. Input that matches nothing gives null in both directions.
 */
package com.zenvetia.diibear.util;

import android.graphics.Typeface;

import com.zenvetia.diibear.GlobalParams;

/**
 * 字体资源路径与 GlobalParams 中预加载的 Typeface 之间的相互转换
 */
public class FontHelper {

    /**
     * Matching is an exact, case-sensitive string comparison, and it returns the already loaded
     * GlobalParams object without loading anything. The path must not be null, because a switch on
     * a null String throws NullPointerException.
     */
    public static Typeface getTypeface(String path) {
        Typeface typeface = null;
        switch (path) {
            case "fonts/huakangshaonv.ttf":
                typeface = GlobalParams.FONT_HKSN;
                break;
            case "fonts/heiti.ttf":
                typeface = GlobalParams.FONT_HEITI;
                break;
            case "fonts/fzchaoxihei.ttf":
                typeface = GlobalParams.FONT_FZCXH;
                break;
            case "fonts/GothamRnd-Book.otf":
                typeface = GlobalParams.FONT_REGULAR;
                break;
            case "fonts/GothamRnd-Medium.otf":
                typeface = GlobalParams.FONT_BLOB;
                break;
            case "fonts/GothamRnd-Light.otf":
                typeface = GlobalParams.FONT_LIGHT;
                break;
            case "fonts/RTWSYueGoTrial-Regular.otf":
                typeface = GlobalParams.FONT_REGULAR_C;
                break;
            case "fonts/RTWSYueGoTrial-Light.otf":
                typeface = GlobalParams.FONT_LIGHT_C;
            default:
                break;
        }
        return typeface;
    }

    /**
     * The checks run in a fixed order and the first equal field wins. If two GlobalParams fields
     * ever held equal Typefaces, the earlier branch's path would be returned, so heiti would win
     * over huakangshaonv.
     */
    public static String getName(Typeface typeface) {
        String face = null;
        if (GlobalParams.FONT_HEITI.equals(typeface)) {
            face = "fonts/heiti.ttf";
        } else if (GlobalParams.FONT_HKSN.equals(typeface)) {
            face = "fonts/huakangshaonv.ttf";
        } else if (GlobalParams.FONT_FZCXH.equals(typeface)) {
            face = "fonts/fzchaoxihei.ttf";
        } else if (GlobalParams.FONT_REGULAR.equals(typeface)) {
            face = "fonts/GothamRnd-Book.otf";
        } else if (GlobalParams.FONT_LIGHT.equals(typeface)) {
            face = "fonts/GothamRnd-Light.otf";
        } else if (GlobalParams.FONT_BLOB.equals(typeface)) {
            face = "fonts/GothamRnd-Medium.otf";
        } else if (GlobalParams.FONT_LIGHT_C.equals(typeface)) {
            face = "fonts/RTWSYueGoTrial-Light.otf";
        } else if (GlobalParams.FONT_REGULAR_C.equals(typeface)) {
            face = "fonts/RTWSYueGoTrial-Regular.otf";
        }
        return face;
    }
}
