/*
 * Immutable entry bundling an Android Typeface with two strings, name and showName, all set once
 * in the constructor.
 */
package com.zenvetia.diibear.model;

import android.graphics.Typeface;

public class Font {

    private String name;
    private String showName;
    private Typeface typeface;

    /**
     * Argument order is typeface, name, showName; the two strings share a type, so swapping them
     * still compiles.
     */
    public Font(Typeface typeface, String name, String showName) {
        this.typeface = typeface;
        this.name = name;
        this.showName = showName;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
