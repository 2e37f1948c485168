/*
 * Captures an Activity's window by drawing its decor view into the drawing cache, cropping a
 * region inset by fixed margins, and then releasing the cache.
 */
package com.zenvetia.diibear.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;

public class ScreenShotUtils {

	/**
	 * Use this method to get the screen image
	 * @param a activity
	 * @return screen picture
	 */
	public static Bitmap getScreenshot(Activity a) {

		View view = a.getWindow().getDecorView();
		view.buildDrawingCache();

		Rect rect = new Rect();
		view.getWindowVisibleDisplayFrame(rect);

		/**
		 * 
		 * Get a Bitmap
		 */
		Display display = a.getWindowManager().getDefaultDisplay();
		int width =  display.getWidth();
		int hight =  display.getHeight();
		view.setDrawingCacheEnabled(true);
		Bitmap temp = view.getDrawingCache();
		int width2 = Utils.dip2px(30);
		// The crop starts Utils.dip2px(30) from the left and Utils.dip2px(100) from the top. Its
		// width is the display width minus that left inset on both sides, and its height is the
		// cache height minus Utils.dip2px(180).
		Bitmap bitmap = Bitmap.createBitmap(temp,width2,Utils.dip2px(100), width-width2*2, temp.getHeight()-Utils.dip2px(180));
		
		view.destroyDrawingCache();
		return bitmap;

	}

}
