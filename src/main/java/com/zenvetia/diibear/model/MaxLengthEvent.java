/*
 * Mutable pair of a finish flag and a maximum length, each with a setter; they default to false
 * and 0, and neither is validated.
 */
package com.zenvetia.diibear.model;

public class MaxLengthEvent {

    private boolean finish;
    private int maxLength;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
