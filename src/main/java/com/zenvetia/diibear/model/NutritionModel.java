/*
 * Holds a double count alongside an int name, both stored and returned unchanged through plain
 * getters and setters.
 */
package com.zenvetia.diibear.model;

public class NutritionModel {

    private double count;
    private int name;

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }
}
