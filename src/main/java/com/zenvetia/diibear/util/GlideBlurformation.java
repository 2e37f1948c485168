/*
 * Blurs a bitmap by shrinking it to a quarter of its size and then running two separable box-blur
 * passes, one along rows and one along columns. The quarter-size result is returned. All instances
 * are equal and share one cache key, so Glide keeps one blurred result per source image. Changing
 * the blur without changing ID would let old cached blurs be reused.
 */
package com.zenvetia.diibear.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image (a box blur on a quarter-size copy), for the blurred
 * avatar backgrounds of the profile screens.
 */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.zenvetia.diibear.util.GlideBlurformation";
    private static final int RADIUS = 6;

    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Quarter size cuts the pixel work sixteenfold and widens the visible blur. Math.max keeps
        // at least one pixel on each side.
        int w = Math.max(1, toTransform.getWidth() / 4);
        int h = Math.max(1, toTransform.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] src = new int[w * h];
        small.getPixels(src, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The first pass blurs the rows of src into tmp (length w, step 1, rows w apart). The
        // second pass blurs the columns of tmp back into src (length h, step w, columns 1 apart),
        // so src ends up blurred both ways.
        blur(src, tmp, w, h, 1, w);
        blur(tmp, src, h, w, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(src, 0, w, 0, 0, w, h);
        return out;
    }

    /** One pass of a box blur along lines of length len (step apart), lineStep between lines. */
    private static void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window covers up to 13 pixels, RADIUS on each side, and is clipped at the
                // edges. At i = 0 only 7 pixels are averaged, and n counts them.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int p = in[base + k * step];
                    // Unsigned shift, so alpha stays 0 to 255 instead of going negative.
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                // Each average stays between 0 and 255, so packing the channels back together
                // cannot spill one into another.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    /**
     * Must stay consistent with equals and hashCode, since Glide matches cached results by this
     * key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
