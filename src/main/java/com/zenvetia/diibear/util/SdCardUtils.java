/*
 * Reports whether external storage is currently mounted for both reading and writing.
 */
package com.zenvetia.diibear.util;

import android.os.Environment;

public class SdCardUtils {
	public static boolean externalStorageAvailable(){
		 return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
