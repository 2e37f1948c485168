/*
 * Turns text into a colour QR code bitmap. zxing first encodes the text into a module matrix at
 * the requested pixel size. The method then walks every pixel and picks a colour from the module's
 * position: the two left finder squares get their own colours and every other dark module gets the
 * common one. The filled pixel array becomes an ARGB bitmap, and an optional logo is painted over
 * its centre last.
 */
package com.zenvetia.diibear.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with zxing, in colours and with an optional logo in the middle.
 */
public class QRCodeUtils {

    /**
     * Encodes content as a width x height QR code. The top-left finder square is drawn in
     * topLeftColor, the bottom-left one in bottomLeftColor, every other dark module in color, light
     * modules white. noMargin drops the quiet zone. A logo, when given, is drawn at a fifth of the
     * width in the centre. Returns null when content is empty or cannot be encoded.
     */
    public static Bitmap encodeBitmap(String content, int width, int height, int topLeftColor, int bottomLeftColor,
                                      int color, boolean noMargin, Bitmap logo) {
        // Checked before encoding, so empty input returns null instead of reaching zxing.
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text, such as Chinese, round-trip through a scanner. No
        // error-correction hint is set, so zxing's default level applies.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Four modules is the usual quiet zone; 0 lets the dark modules run to the bitmap's edge.
        hints.put(EncodeHintType.MARGIN, noMargin ? 0 : 4);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        // The box around all dark modules is {left, top, width, height}. With a quiet zone it
        // starts inside the bitmap, so the finder tests must be offset by left and top and not
        // measured from 0.
        int[] rect = matrix.getEnclosingRectangle();
        int left = rect[0], top = rect[1], size = rect[2];
        // A finder square is 7 of the 21 or more modules across; this takes a third of the code.
        int finder = size / 3;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Light modules and the quiet zone are always opaque white, whatever colours are
                // passed.
                int c = 0xFFFFFFFF;
                if (matrix.get(x, y)) {
                    // Only the left column is split. The top-right finder square is not tested, so
                    // it gets color. Example: enclosed box at 10,10 and 280 across gives finder
                    // 93, so dark pixels with x < 103 and y < 103 take topLeftColor.
                    boolean inLeft = x < left + finder;
                    if (inLeft && y < top + finder) {
                        c = topLeftColor;
                    } else if (inLeft && y >= top + rect[3] - finder) {
                        c = bottomLeftColor;
                    } else {
                        c = color;
                    }
                }
                pixels[y * width + x] = c;
            }
        }
        // Filled in one setPixels call, not pixel by pixel.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // Example: a 500 px code gives a 100 px logo box from 200 to 300 on each axis. The
            // logo is stretched to fit that box, and it hides the modules under it.
            int w = width / 5;
            int h = height / 5;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), null);
        }
        return bitmap;
    }
}
