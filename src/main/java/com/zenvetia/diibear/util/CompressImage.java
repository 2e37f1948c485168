/*
 * Shrinks JPEGs by trading quality for size, and recursively deletes folders. compressImage works
 * in memory and returns a newly decoded Bitmap. compressBitmap reads one file and writes the
 * result to another, leaving the source untouched.
 */
package com.zenvetia.diibear.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks images to a size limit and clears the folders of cut-up thumbnails.
 */
public class CompressImage {
    /**
     * Read once, when the class loads, from the external storage root.
     */
    public static final String SD_CARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** Re-encodes the bitmap as JPEG, lowering quality until it is under 100 KB (or quality 10). */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Integer division makes this stop only under 101 KB, because 100.9 KB counts as 100.
        // Quality steps 100, 90 and so on down to 10 and no lower, so a large image can stay over
        // the limit.
        while (out.toByteArray().length / 1024 > 100 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * Writes the image at path to outFile as a JPEG of at most maxKb kilobytes (lowering quality,
     * then halving the size). Returns false when the image cannot be read or written.
     */
    public static boolean compressBitmap(String path, int maxKb, File outFile) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 90 to 30. Each later pass keeps quality 30 and halves width and
        // height. Example: with maxKb 200, a 900 KB first encode tries 80, 70 and so on down to
        // 30, then halves. Because of integer division, the result can reach just under (maxKb +
        // 1) KB.
        while (out.size() / 1024 > maxKb) {
            out.reset();
            if (quality > 30) {
                quality -= 10;
            } else {
                // Math.max keeps each side at least one pixel, since createScaledBitmap rejects a
                // size of zero.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // try-with-resources closes the stream, and any write failure returns false instead of
        // throwing.
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            out.writeTo(fos);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes what the folder holds, and the folder itself when deleteThisPath is set. */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        // Children are deleted with deleteThisPath true, so nested folders are emptied and then
        // removed. listFiles returns null for an unreadable folder, and that folder is then
        // skipped.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // A plain file is always deleted. A folder, now emptied, is removed only when
        // deleteThisPath is set. The results of delete are ignored.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
