/*
 * Checks user input strings with regular expressions or emptiness tests; Pattern.matches only
 * succeeds when the whole string matches.
 */
package com.zenvetia.diibear.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class ValidationUtil {
	/**
	 * 验证电子邮件
	 */
	 public static boolean verifyEmail(String v) {
	        return Pattern.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*", v);
	    }
	
	/**
	 * 验证姓名
	 */
	public static boolean verifyName(String v){
		return v!=null&&v.length()>0;
	}
	
	/**
	 * 验证电话号码
	 */
	 public static boolean verifyPhone(String v){
		 // Accepts an optional prefix of + and digits, then 11 digits starting with 1, so
		 // "+8613812345678" matches.
		 return Pattern.matches("(\\+\\d+)?1[0-9]\\d{9}$", v); 
	 }
	
		/**
		 * 验证输入年龄
		 */
	 public static boolean verifyAge(String v){
		 if(TextUtils.isEmpty(v)){
			 return false;
		 }
		  // Accepts only a positive integer with no leading zero, so "0" and "012" both fail.
		  return Pattern.matches("^([1-9][0-9]*)$", v);
	 }
}
