/*
 * Mutable bean gathering the values of one medication request, with some defaults already in
 * place: a new instance has times 1, disposal code 1, medicine type 0 and an empty time list. All
 * accessors are plain reads and writes with no validation or conversion. Unlike MedicineModel,
 * this class has no photobatch field.
 */
package com.zenvetia.diibear.model;

import java.util.ArrayList;

public class MedicineSendModel {

    private String medicine_name;
    private String parent_note;
    private String signature;
    /**
     * Text form kept beside the float dosage. Neither setter updates the other, so calling
     * setDosage_value("2.5") leaves dosage at 0.0 until setDosage is also called.
     */
    private String dosage_value;// 药物数值
    private float dosage; // 药物服用量
    private int measure_type;
    /**
     * The explicit 0 equals the int default, so removing the initializer would not change
     * behaviour.
     */
    private int medicine_type = 0;
    /**
     * Starts at 1 rather than 0, so an instance built without a setTimes call reports one.
     */
    private int times = 1; // 服药次数
    /**
     * Also preset to 1, unlike MedicineModel, where the same field starts at 0.
     */
    private int remaining_medicine_disposal = 1; // 处置方式
    /**
     * Non-null empty list from construction; the getter returns this same list, so entries can be
     * appended without calling the setter.
     */
    private ArrayList<String> time_json =  new ArrayList<>();
    private  String medication_batch_date;// 批次日期

    public String getMedicine_name() {
        return medicine_name;
    }

    public void setMedicine_name(String medicine_name) {
        this.medicine_name = medicine_name;
    }


    public int getMeasure_type() {
        return measure_type;
    }

    public String getDosage_value() {
        return dosage_value;
    }

    public void setDosage_value(String dosage_value) {
        this.dosage_value = dosage_value;
    }

    public void setMeasure_type(int measure_type) {
        this.measure_type = measure_type;
    }

    public float getDosage() {
        return dosage;
    }

    public void setDosage(float dosage) {
        this.dosage = dosage;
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

    public int getRemaining_medicine_disposal() {
        return remaining_medicine_disposal;
    }

    public void setRemaining_medicine_disposal(int remaining_medicine_disposal) {
        this.remaining_medicine_disposal = remaining_medicine_disposal;
    }


    public ArrayList<String> getTime_json() {
        return time_json;
    }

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
