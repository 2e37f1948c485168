/*
 * Counts the characters of s that belong to the Han script, and returns 0 for null.
 */
package com.zenvetia.diibear.util;

/**
 * Counts Chinese characters in text.
 */
public class HanziUtils {

    public static int getHanziNum(String s) {
        int count = 0;
        if (s == null) {
            return 0;
        }
        for (int i = 0; i < s.length(); i++) {
            // Checks one UTF-16 char at a time, so Han characters outside the Basic Multilingual
            // Plane arrive as surrogates and are not counted.
            if (Character.UnicodeScript.of(s.charAt(i)) == Character.UnicodeScript.HAN) {
                count++;
            }
        }
        return count;
    }
}
