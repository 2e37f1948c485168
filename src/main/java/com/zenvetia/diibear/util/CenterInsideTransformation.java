/*
 * Implements a Glide bitmap transformation that scales the whole source by one factor so that it
 * fits inside the requested output size, keeping its aspect ratio, and centres it there. transform
 * takes a bitmap of the output size from Glide's pool, using the source's config or ARGB_8888 when
 * that is null. It passes that bitmap to centerInside, which maps the source rectangle onto the
 * target with a centring matrix and has drawBitmap paint the source onto it.
 */
package com.zenvetia.diibear.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * glide centerInside 的方式
 */
public class CenterInsideTransformation extends BitmapTransformation {
    public CenterInsideTransformation(Context context) {
        super();
    }

    public CenterInsideTransformation(BitmapPool mBitmapPool) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The pooled bitmap becomes the drawing target; centerInside allocates its own only when
        // it is handed null here.
        Bitmap result = pool.get(outWidth, outHeight, config);
        result = centerInside(result, toTransform, outWidth, outHeight);
        return result;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * Scales the whole source by one factor so that it fits inside targetWidth x targetHeight,
     * keeping its aspect ratio, and centres it there. Returns null for a null source.
     */
    public static Bitmap centerInside(Bitmap outBitmap, Bitmap toCrop, int targetWidth,
                                      int targetHeight) {
        if (toCrop == null) {
            return null;
        } else if (toCrop.getWidth() == targetWidth && toCrop.getHeight() == targetHeight) {
            // A source already at the target size is returned itself, and the passed-in bitmap is
            // left undrawn.
            return toCrop;
        }

        // Example: 200x100 into 100x100 is drawn 100x50 from y = 25.
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, toCrop.getWidth(), toCrop.getHeight()),
                new RectF(0, 0, targetWidth, targetHeight), Matrix.ScaleToFit.CENTER);

        Bitmap toReuse = outBitmap;
        Bitmap result;
        if (toReuse == null) {

            result = Bitmap.createBitmap(targetWidth, targetHeight,
                    toCrop.getConfig() != null ? toCrop.getConfig() : Bitmap.Config.ARGB_8888);
        } else {
            result = toReuse;
        }
        // Copying the alpha flag keeps transparent sources transparent in the result.
        result.setHasAlpha(toCrop.hasAlpha());
        // Bitmap filtering smooths the pixels when the matrix scales the source up or down.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        result = drawBitmap(toCrop,paint, matrix,result);
        return result;
    }


    private static Bitmap drawBitmap(final Bitmap source, Paint defaultPaint, Matrix matrix,
                                     Bitmap result) {
        // The canvas writes straight into result, so the bitmap returned is the same object that
        // was passed in.
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, matrix, defaultPaint);
        return result;
    }

}
