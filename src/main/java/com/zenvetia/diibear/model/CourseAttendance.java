/*
 * Read-only flat attendance row for a course: date, week, attendance time, course, klassname, left
 * lessons, pick-up, temperature and an int type code. Everything except type is a string, so
 * numeric-looking values such as temperature and left_lessons arrive unparsed.
 */
package com.zenvetia.diibear.model;

public class CourseAttendance {

    private String attendance_time;
    private String course;
    private String date;
    private String klassname;
    private String left_lessons;
    private String pick_up;
    private String temperature;
    private int type;
    private String week;

    public String getAttendance_time() {
        return attendance_time;
    }

    public String getCourse() {
        return course;
    }

    public String getDate() {
        return date;
    }

    public String getKlassname() {
        return klassname;
    }

    public String getLeft_lessons() {
        return left_lessons;
    }

    public String getPick_up() {
        return pick_up;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getType() {
        return type;
    }

    public String getWeek() {
        return week;
    }
}
