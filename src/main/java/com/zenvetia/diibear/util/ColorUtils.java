/*
 * Supplies a fixed palette of eight hex colour strings, white first and black last, built as a new
 * list on each call so a caller may change its copy freely.
 */
package com.zenvetia.diibear.util;

import java.util.ArrayList;

public class ColorUtils {
    public static ArrayList<String> getSimpleColors() {
        ArrayList<String> simpleColors = new ArrayList<String>();
        simpleColors.add("#FFFFFF");
        simpleColors.add("#bf3535");
        simpleColors.add("#f2f767");
        simpleColors.add("#f7a767");
        simpleColors.add("#6af767");
        simpleColors.add("#67daf7");
        simpleColors.add("#c667f7");
        simpleColors.add("#000000");
        return simpleColors;
    }
}
