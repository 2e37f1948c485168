/*
 * Read-only record of study progress for one course: an int course, a description, an image, a
 * name, and int kind, learning_num and percent values.
 */
package com.zenvetia.diibear.model;

public class StudyRecordBean {

    private int course;
    private String course_desc;
    private String course_img;
    private String course_name;
    private int kind;
    private int learning_num;
    /**
     * No range check is applied, so percent is not clamped to 0–100.
     */
    private int percent;

    public int getCourse() {
        return course;
    }

    public String getCourse_desc() {
        return course_desc;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getKind() {
        return kind;
    }

    public int getLearning_num() {
        return learning_num;
    }

    public int getPercent() {
        return percent;
    }
}
