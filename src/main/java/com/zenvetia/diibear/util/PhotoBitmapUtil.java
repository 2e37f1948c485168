/*
 * Rotates the photo file in place through CommonUtils.rotateImage and hands back the same path
 * string, so callers can chain it.
 */
package com.zenvetia.diibear.util;

import android.content.Context;

/**
 * Turns a photo upright from its EXIF orientation before it is sent.
 */
public class PhotoBitmapUtil {

    /** Rotates the file in place (see CommonUtils.rotateImage) and returns its path. */
    public static String amendRotatePhoto(String path, Context context) {
        CommonUtils.rotateImage(path);
        return path;
    }
}
