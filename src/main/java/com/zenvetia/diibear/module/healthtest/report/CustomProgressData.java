/*
 * A plain mutable holder with no logic: every field has a getter and setter, and nothing checks
 * the values that are set.
 */
package com.zenvetia.diibear.module.healthtest.report;

/**
 * One section of a CustomProgressView ruler: its title under the bar, its length on the scale,
 * its colour, the tick mark text at its right end and the picture shown when the value falls in it.
 */
public class CustomProgressData {
    /**
     * Text fields start as empty strings rather than null; len, sectionColor and pictureId start
     * at 0.
     */
    private String sectionTitle = "";
    private float len;
    private int sectionColor;
    /**
     * Holds the label text itself, not a position on the scale.
     */
    private String tickmarks = "";
    private int pictureId;

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public float getLen() {
        return len;
    }

    public void setLen(float len) {
        this.len = len;
    }

    public int getSectionColor() {
        return sectionColor;
    }

    public void setSectionColor(int sectionColor) {
        this.sectionColor = sectionColor;
    }

    public String getTickmarks() {
        return tickmarks;
    }

    public void setTickmarks(String tickmarks) {
        this.tickmarks = tickmarks;
    }

    public int getPictureId() {
        return pictureId;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }
}
