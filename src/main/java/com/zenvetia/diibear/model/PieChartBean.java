/*
 * Holds one chart slice: a float angle, an int color and a valuer string, each stored and returned
 * unchanged.
 */
package com.zenvetia.diibear.model;

public class PieChartBean {

    /**
     * No value is checked, so an angle outside any expected range is kept as given.
     */
    private float angle;
    private int color;
    private String valuer;

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getValuer() {
        return valuer;
    }

    public void setValuer(String valuer) {
        this.valuer = valuer;
    }
}
