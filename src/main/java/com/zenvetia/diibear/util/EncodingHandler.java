/*
 * Encodes a string as a square QR code with ZXing using UTF-8 and returns an ARGB_8888 bitmap in
 * which each set module is opaque black.
 */
package com.zenvetia.diibear.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * @功能描述 生成二维码的工具类
 */
public final class EncodingHandler {
    private static final int BLACK = 0xff000000;

    /**
     * 生成二维码 Bitmap
     *
     * @param content 字符串内容
     * @param bitmapSize 位图大小
     * @return Bitmap
     * @throws WriterException
     */
    public static Bitmap createQRCode(String content, int bitmapSize) throws WriterException {
        // the hints are built and passed to the encoder
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The bitmap takes its size from the returned matrix rather than from bitmapSize directly.
        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, bitmapSize, bitmapSize, hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        /* 创建像素数组 */
        int[] pixels = new int[ width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: pixel (x, y) sits at y * width + x, matching the stride
                    // passed to setPixels.
                    pixels[y  * width + x] = BLACK;
                }
            }
        }
        // 生成二维码图片的格式，使用ARGB_8888
        Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
