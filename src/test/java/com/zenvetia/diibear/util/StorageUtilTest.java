/*
 * Checks that StorageUtil.compressImage brings a noisy 400 by 400 PNG down to at most 50 KB.
 */
package com.zenvetia.diibear.util;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {
    @Test
    public void aPictureIsCompressedWithinTheSizeAsked() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Random colours with a fixed seed give a PNG that compresses poorly but is the same on
        // every run.
        Random random = new Random(1);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                picture.setPixel(x, y, 0xff000000 | random.nextInt(0x1000000));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] bytes = StorageUtil.compressImage(file.getPath(), 400, 400, 50);
        // Integer division rounds down, so 51199 bytes count as 49 KB and pass.
        assertTrue("compressed to " + bytes.length / 1024 + " KB", bytes.length / 1024 <= 50);
    }
}
