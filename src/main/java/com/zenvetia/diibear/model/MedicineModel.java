/*
 * Mutable bean for one medication entry: name, note, signature, dosage, type codes, a count, a
 * disposal code, a photo batch number, a list of time strings and a batch date. Each value has a
 * plain getter and setter with no checks. Only time_json starts with a value other than the
 * language default.
 */
package com.zenvetia.diibear.model;

import java.util.ArrayList;

public class MedicineModel {

    private String medicine_name;
    private String parent_note;
    private String signature;
    /**
     * A float here, whereas MedicationDetail keeps dosage as a double, so values moved between the
     * two are narrowed or widened.
     */
    private float dosage;
    private int measure_type;
    private int medicine_type;
    private int times;
    private int remaining_medicine_disposal;
    /**
     * A long here but an int in MedicationDetail and its records, so values above
     * Integer.MAX_VALUE do not survive a cast into those fields.
     */
    private long photobatch;
    /**
     * Starts as an empty list so getTime_json never returns null on a fresh object; calling
     * setTime_json(null) undoes that.
     */
    private ArrayList<String> time_json =  new ArrayList<>();
    private  String medication_batch_date;// 批次日期

    public String getMedicine_name() {
        return medicine_name;
    }

    public void setMedicine_name(String medicine_name) {
        this.medicine_name = medicine_name;
    }

    public String getParent_note() {
        return parent_note;
    }

    public void setParent_note(String parent_note) {
        this.parent_note = parent_note;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public float getDosage() {
        return dosage;
    }

    public void setDosage(float dosage) {
        this.dosage = dosage;
    }

    public int getMeasure_type() {
        return measure_type;
    }

    public void setMeasure_type(int measure_type) {
        this.measure_type = measure_type;
    }

    public int getMedicine_type() {
        return medicine_type;
    }

    public void setMedicine_type(int medicine_type) {
        this.medicine_type = medicine_type;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getRemaining_medicine_disposal() {
        return remaining_medicine_disposal;
    }

    public void setRemaining_medicine_disposal(int remaining_medicine_disposal) {
        this.remaining_medicine_disposal = remaining_medicine_disposal;
    }
    public long getPhotobatch() {
        return photobatch;
    }

    public void setPhotobatch(long photobatch) {
        this.photobatch = photobatch;
    }

    /**
     * Returns the live list, so add calls through it change this object's times directly, with no
     * setter call needed.
     */
    public ArrayList<String> getTime_json() {
        return time_json;
    }

    /**
     * Keeps the given reference rather than a copy, so the caller and this object then share one
     * list.
     */
    public void setTime_json(ArrayList<String> time_json) {
        this.time_json = time_json;
    }

    public String getMedication_batch_date() {
        return medication_batch_date;
    }

    public void setMedication_batch_date(String medication_batch_date) {
        this.medication_batch_date = medication_batch_date;
    }
}
