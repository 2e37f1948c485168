/*
 * Static helpers for the capture screen. rotateBitmap makes a turned and mirrored copy, while
 * saveBitmap and saveImage write JPEG data to a new file from newFile and return null when writing
 * fails.
 */
package com.zenvetia.diibear.module.customcamera.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.zenvetia.diibear.ConstantValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns and saves the pictures of the face capture screen; files go to the capture folder under
 * time-based names.
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";

    /** The bitmap turned by degree and flipped horizontally and/or vertically. */
    public static Bitmap rotateBitmap(Bitmap origin, float degree, boolean flipHorizontal, boolean flipVertical) {
        Matrix matrix = new Matrix();
        // The rotation comes first and the flip second; createBitmap then moves the mapped bounds
        // back to the origin, so no translation is needed.
        matrix.preRotate(degree);
        matrix.postScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1);
        // With filter set to true, turning or scaling is resampled smoothly instead of by nearest
        // pixel.
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /** Saves as JPEG; the file, or null when it could not be written. */
    public static File saveBitmap(Bitmap bitmap) {
        File file = newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 100 is the top JPEG quality; try-with-resources closes the stream on both the
            // success and the failure path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap", e);
            return null;
        }
    }

    /** Writes already encoded JPEG bytes; the file, or null when it could not be written. */
    public static File saveImage(byte[] jpeg) {
        File file = newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
            return file;
        } catch (IOException e) {
            Log.e(TAG, "saveImage", e);
            return null;
        }
    }

    private static File newFile() {
        File dir = new File(ConstantValues.IMAGE_CAPTURE_DIR);
        // The result of mkdirs is ignored; if the folder cannot be made, opening the stream fails
        // and the save returns null.
        dir.mkdirs();
        // Names are in milliseconds, so two saves in the same millisecond get one name and the
        // second overwrites the first.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
