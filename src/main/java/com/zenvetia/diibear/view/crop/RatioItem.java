/*
 * Immutable pair of a label and a width-to-height crop ratio, such as 1.5 for a 3:2 frame.
 */
package com.zenvetia.diibear.view.crop;

/**
 * A named crop ratio: width divided by height.
 */
public class RatioItem {
    private final String text;
    private final float ratio;

    public RatioItem(String text, float ratio) {
        this.text = text;
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }
}
