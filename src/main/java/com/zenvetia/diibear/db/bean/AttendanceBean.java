/*
 * Each row holds the readings taken at one attendance event. Every value except the two ids is a
 * string, so no parsing or unit conversion happens in this class.
 */
package com.zenvetia.diibear.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One attendance record (drop-off or pick-up) of a child on a date; childId is stored as text.
 */
@DatabaseTable(tableName = "Table_attendance")
public class AttendanceBean {

    /**
     * Local key generated on create. attendanceId is a separate column, and nothing here keeps it
     * unique.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private long attendanceId;
    @DatabaseField
    private String attendance_type;
    /**
     * This is a text column, unlike the long childId in AnnouncementBean and HappeningBean.
     * Queries must compare it as a string, for example "12" rather than 12.
     */
    @DatabaseField
    private String childId;
    @DatabaseField
    private String date;
    @DatabaseField
    private String imageurl;
    @DatabaseField
    private String pick_up;
    @DatabaseField
    private String recorded_on;
    /**
     * Temperature and weight are free text. Null or empty values are stored as they are, with no
     * check.
     */
    @DatabaseField
    private String temperature;
    @DatabaseField
    private String weight;

    public void setAttendanceId(long attendanceId) { this.attendanceId = attendanceId; }
    public void setAttendance_type(String attendance_type) { this.attendance_type = attendance_type; }
    public void setChildId(String childId) { this.childId = childId; }
    public void setDate(String date) { this.date = date; }
    public String getImageurl() { return imageurl; }
    public void setImageurl(String imageurl) { this.imageurl = imageurl; }
    public String getPick_up() { return pick_up; }
    public void setPick_up(String pick_up) { this.pick_up = pick_up; }
    public String getRecorded_on() { return recorded_on; }
    public void setRecorded_on(String recorded_on) { this.recorded_on = recorded_on; }
    public String getTemperature() { return temperature; }
    public void setTemperature(String temperature) { this.temperature = temperature; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
}
