/*
 * Small numeric helpers: a random double in a range, DecimalFormat-based formatting, and the
 * maximum of three ints.
 */
package com.zenvetia.diibear.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class MathUtil {
	public static double getRandomNumber(double min, double max) {
		// The result falls in [min, max + 1), so min 1 and max 3 give values up to just below 4.
		return Math.random() * (max - min + 1) + min;
	}

	public static final String formatNumber(Number number) {
		// The default pattern gives at least one integer digit and exactly two decimals, so
		// 3.14159 becomes "3.14".
		return formatNumber(number, "#0.00");
	}

	public static final String formatNumber(Number number, String pattern) {
		String result;
		// A null or empty pattern falls back to String.valueOf.
		if (TextUtils.isEmpty(pattern)) {
			result = String.valueOf(number);
		} else {
			result = new DecimalFormat(pattern).format(number);
		}
		return result;
	}
	
	
	/**
	 * Returns the largest of the three ints, widened to float.
	 */
	public static float max(int a, int b, int c){
		if (a > b) {
			return (a > c) ? a : c;
		}else{
			return (b > c) ? b : c;
		}
	}
}
