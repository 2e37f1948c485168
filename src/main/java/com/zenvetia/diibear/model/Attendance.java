/*
 * Write-only attendance record of five strings (image url, pick-up, recorded time, temperature,
 * weight), each with a setter but no getter, so this class offers no way to read them back.
 */
package com.zenvetia.diibear.model;

public class Attendance {

    private String imageurl;
    private String pick_up;
    private String recorded_on;
    private String temperature;
    private String weight;

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setPick_up(String pick_up) {
        this.pick_up = pick_up;
    }

    public void setRecorded_on(String recorded_on) {
        this.recorded_on = recorded_on;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
