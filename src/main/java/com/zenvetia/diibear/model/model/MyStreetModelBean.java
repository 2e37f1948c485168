/*
 * Mutable entry of four ints, count, ivSrc, name and status, each with a getter and a setter. name
 * is an int, not text, so it holds a number rather than a display string.
 */
package com.zenvetia.diibear.model.model;

public class MyStreetModelBean {

    private int count;
    private int ivSrc;
    private int name;
    private int status;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIvSrc() {
        return ivSrc;
    }

    public void setIvSrc(int ivSrc) {
        this.ivSrc = ivSrc;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
