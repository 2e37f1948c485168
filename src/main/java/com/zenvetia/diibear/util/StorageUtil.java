/*
 * File and bitmap helpers for external storage: copying files, decoding images at a reduced sample
 * size, recompressing to JPEG under a size limit, and saving PNGs. decodeBitmap feeds
 * calculateInSampleSize, and the path-based compressImage chains that decode into the quality
 * loop. The two static flags are shared state rewritten by updateExternalStorageState, and both
 * query methods call it before reading them.
 */
package com.zenvetia.diibear.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.zenvetia.diibear.ConstantValues;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageUtil {

	private static final String TAG = "StorageUtil";
	private static boolean mExternalStorageAvailable = false;
	private static boolean mExternalStorageWriteable = false;

	public static boolean isWriteableForSdCard() {
		updateExternalStorageState();
		return mExternalStorageWriteable;
	}

	public static boolean sdcardCheck() {
		updateExternalStorageState();
		return mExternalStorageAvailable;
	}

	public static void copyFile(File src, File dest) throws IOException {
		BufferedOutputStream out = null;
		BufferedInputStream in = null;

		try {
			in = new BufferedInputStream(new FileInputStream(src));
			out = new BufferedOutputStream(new FileOutputStream(dest));

			// Copies in 5 KB chunks until read returns -1. If the destination already exists,
			// FileOutputStream truncates it first.
			byte[] buffer = new byte[5 * 1024];
			while (true) {
				int size = in.read(buffer);
				if (size != -1) {
					out.write(buffer, 0, size);
				} else {
					break;
				}
			}
			out.flush();
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	// 读取本地文件为Bitmap
	public static Bitmap getLoacalBitmap(String url) {
		try {
			// A missing file yields null, and so does a file that BitmapFactory cannot decode.
			FileInputStream fis = new FileInputStream(url);
			// 将输入流转换为位图
			return BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	// 自定图片解码精度
	public static Bitmap decodeBitmapWithConfig(String pathName,
			Bitmap.Config config) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = config;
		try {
			return BitmapFactory.decodeFile(pathName, opts);
		} catch (Exception e) {
			return null;
		}
	}

	public static Bitmap decodeBitmap(String pathName, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight without allocating pixels, so the
		// sample size can be chosen before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	// 根据目标宽高计算采样率
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		// Scales by the longer side using integer division. For example, a 4000x3000 image with
		// reqWidth 1000 gives 4, and a 1000x3000 image with reqHeight 800 gives 3.
		if (width >= height && width > reqWidth) {
			inSampleSize = width / reqWidth;
		} else if (width < height && height > reqHeight) {
			inSampleSize = height / reqHeight;
		}

		if (inSampleSize <= 0) {
			inSampleSize = 1;
		}

		return inSampleSize;
	}

	// 按照quality来进行压缩
	public static byte[] compressImage(final Bitmap bitmap,int size){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到bos中
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		// Size is compared in whole KB, so 1500 bytes counts as 1. Quality steps through 100, 80,
		// 60, 40, 20 and 0, which means at most five recompressions, and the loop stops at 0 even
		// if the data is still above size.
		while(bos.toByteArray().length / 1024 > size && quality > 0){ //循环判断如果压缩后图片是否大于size kb,大于继续压缩
			bos.reset();
			quality -= 20;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		}
		// The input bitmap is recycled here, so it must not be drawn afterwards; this includes the
		// one decoded by the path overload.
		bitmap.recycle();
		return bos.toByteArray();
	}

	//总compress方法
	public static byte[] compressImage(final String picPath, int reqWidth, 	int reqHeight,int size){
		Bitmap bitmap = decodeBitmap(picPath, reqWidth, reqHeight);
		byte[] bytes = compressImage(bitmap,size);
		return bytes;
	}

	public static Bitmap decodeBitmap(byte[] data) {

		return BitmapFactory.decodeStream(new ByteArrayInputStream(data), null,
				null);
	}

	// Saved bitmap picture in SD card
	public static boolean saveBitmap(Bitmap b,String pathName,String bitName) {

		File f = null;

		// A null pathName falls back to ConstantValues.IMAGE_PATH, and any missing directories are
		// created before writing.
		if (pathName == null) {
			String bitPath = Environment.getExternalStorageDirectory()
					.toString();
			if (bitPath != null) {
				f = new File(ConstantValues.IMAGE_PATH);
			}
		} else {
			f = new File(pathName);
		}
		if (!f.exists()) {
			f.mkdirs();
		}

		try {
			String m = f.getPath() + "/" + bitName;
			FileOutputStream fos = new FileOutputStream(m);
			// PNG is lossless, so the quality value has no effect on the output.
			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			System.out.println("saveBmp is here");
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Mounted means readable and writable, read-only mounted means readable only, and any other
	 * state clears both flags.
	 */
	public static void updateExternalStorageState() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true;

		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}

	}
	public static String getSystemDirectory() {
		return "/system";
	}

}
