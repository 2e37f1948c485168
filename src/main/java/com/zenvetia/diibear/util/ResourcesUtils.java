/*
 * Static helpers that read drawables, colors, pixel sizes and formatted strings from a Context's
 * resources. Where the running API level offers a theme-aware framework call, they use it. Each
 * Context lookup first passes through checkArgument, while getScreenHeight reads the system
 * display metrics and needs no Context.
 */
package com.zenvetia.diibear.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class ResourcesUtils {
	/**
	 * Throwing here stops the class from being instantiated, even through reflection.
	 */
	private ResourcesUtils() {
		throw new RuntimeException();
	}

	public static final Drawable getDrawable(Context context, int resId) {
		checkArgument(context, resId);
		Resources res = context.getResources();
		// The overload that takes the Context theme is only called on API 21 and later; older
		// levels use the single-argument form.
		return Build.VERSION.SDK_INT < 21 ? res.getDrawable(resId) : res.getDrawable(resId, context.getTheme());
	}

	public static final int getColor(Context context, int resId) {
		checkArgument(context, resId);
		Resources res = context.getResources();
		return Build.VERSION.SDK_INT < 23 ? res.getColor(resId) : res.getColor(resId, context.getTheme());
	}

	public static final int getDimensionPixelSize(Context context, int resId) {
		checkArgument(context, resId);
		return context.getResources().getDimensionPixelSize(resId);
	}

	public static final String getString(Context context, int resId,
			Object... formatArgs) {
		checkArgument(context, resId);
		return context.getResources().getString(resId, formatArgs);
	}

	/**
	 * Rejects a null Context or any id of 0 or below before any resource lookup runs.
	 */
	private static final void checkArgument(Context context, int resId) {
		if (context == null || resId <= 0) {
			throw new IllegalArgumentException();
		}
	}
	public static final int getScreenHeight(){
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}
