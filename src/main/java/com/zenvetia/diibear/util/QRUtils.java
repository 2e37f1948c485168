/*
 * Shortcut for a plain black QR code, with the quiet zone kept and no logo.
 */
package com.zenvetia.diibear.util;

import android.graphics.Bitmap;

/**
 * Makes a plain black-on-white QR code bitmap.
 */
public class QRUtils {

    public static Bitmap createQRImage(String content, int width, int height) {
        // All three colours are the same, so the finder squares look like the rest. Empty content
        // still returns null.
        return QRCodeUtils.encodeBitmap(content, width, height, 0xFF000000, 0xFF000000, 0xFF000000, false, null);
    }
}
