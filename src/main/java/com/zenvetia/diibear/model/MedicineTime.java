/*
 * Pairs an int time with a checked flag; the time is fixed at construction, while the flag can be
 * toggled.
 */
package com.zenvetia.diibear.model;

public class MedicineTime {

    private boolean checked;
    private int time;

    public MedicineTime(int time, boolean checked) {
        this.time = time;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getTime() {
        return time;
    }
}
