/*
 * Decodes, rescales and saves bitmaps. decodeSampledBitmapFromFile first reads only the image
 * bounds, then picks a power-of-two sample size with calculateInSampleSize, then decodes once at
 * the reduced size. zoomBitmap scales a bitmap to exact pixel dimensions. saveBitmap and
 * saveImageToGallery write JPEG files, reporting the outcome as a boolean or as a path.
 */
package com.zenvetia.diibear.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import com.zenvetia.diibear.ConstantValues;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {

    public static final String JPG_SUFFIX = ".jpg";

    public static Bitmap decodeSampledBitmapFromFile(String pathName) {
        // The screen size is used only to decide which divisor sets the target size.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels, which lets the real decode below be sized first.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        LogUtils.d("outWidth: " + options.outWidth + "outHeight: " + options.outHeight
        + "screenWidth: " + width + "screenHeight: " + height);
        // Images more than twice the screen size on either side aim for a fifth of their own size;
        // all others aim for a quarter. Example with a 1080x1920 screen and a 4000x3000 image:
        // 4000 > 2160, so the target is 800x600. Halves 2000x1500 give sample 2 (1000>800,
        // 750>600), then sample 4 (375>600 fails), so the image decodes at 1000x750.
        if (options.outWidth > width * 2 || options.outHeight > height * 2) {
            options.inSampleSize = calculateInSampleSize(options, options.outWidth / 5, options.outHeight / 5);
        } else {
            options.inSampleSize = calculateInSampleSize(options, options.outWidth / 4, options.outHeight / 4);
        }

        // This must be reset, or the second decodeFile would again return only the bounds and no
        // bitmap.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Returns 1 when neither side exceeds the request. Otherwise it doubles the sample while both
     * half-sides divided by it still exceed the request. The result is the largest power of two
     * that keeps both decoded sides larger than the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while (halfHeight / inSampleSize > reqHeight
                    && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Each axis scales on its own, so the aspect ratio changes unless the expected size matches
     * it. Example: 200x100 to 100x100 gives scales of 0.5 and 1.0. When recleBit is true, the
     * source is recycled after copying and the caller must not touch bm again.
     */
    public static Bitmap zoomBitmap(Bitmap bm, boolean recleBit,
                                    int expWidth, int expHeight) {
        int width = bm.getWidth();// 原始的宽高
        int height = bm.getHeight();
        float scaleWidht = ((float) expWidth) / width;// 计算缩放率
        float scaleHeight = ((float) expHeight) / height;
        // 创建操作图片用的matrix
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);// 缩放图片动作
        // 创建新的图片
        Bitmap resizeImg = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        if (recleBit) {
            bm.recycle();
        }
        return resizeImg;
    }

    public static boolean saveBitmap(Bitmap mBitmap,int bitmapQuality,String bitmapPath,String bitmapName) {
        File saveFile;
        // With no path given, the folder is ConstantValues.IMAGE_PATH. The external storage root
        // is only logged and checked for null.
        if (bitmapPath==null) {
            String savePath = Environment.getExternalStorageDirectory()
                    .toString();
            LogUtils.trace("ImageUtils", " saveBitmap():" + savePath);
            if (savePath != null) {
                saveFile = new File(ConstantValues.IMAGE_PATH);
            } else {
                saveFile = null;
            }
        }else{
            saveFile=new File(bitmapPath);
        }

        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }

        try {
            // The name is appended after "/" exactly as given. Output is JPEG at bitmapQuality (0
            // to 100) whatever extension the name has, and any exception returns false.
            String filePath = saveFile.getPath() + "/" + bitmapName;
            FileOutputStream fos = new FileOutputStream(filePath);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, bitmapQuality, fos);
            fos.flush();
            fos.close();
            System.out.println("saveBmp is here");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String saveImageToGallery(Bitmap bmp, String userId,String fileName){
        // Files go into the erweima16 folder under the external storage root, which is created on
        // first use.
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "erweima16");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        long temStamp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateT = new Date(temStamp);
        String sDateT = sdf.format(dateT);

        // The saved file is named after the current time in milliseconds plus ".jpg".
        fileName = System.currentTimeMillis() + JPG_SUFFIX;
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (bmp == null)
                LogUtils.d("zkf null");
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Returns the written path on success and null if opening or writing fails. The
            // finally block closes the stream on both paths.
            return file.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try { if(fos!=null) fos.close(); } catch (IOException e) { e.printStackTrace(); }

        }
        return null;
    }
}
