/*
 * Read-only record of one course application, pairing the application id with the course's id,
 * name, cover and description, plus a creation time, a kind and a status.
 */
package com.zenvetia.diibear.model.model;

public class ApplyCourseData {

    private int apply_id;
    private String course_cover;
    private int course_id;
    private String course_name;
    private String create_time;
    private String desc;
    /**
     * kind and status are raw ints; no constants or checks in this class limit which values they
     * can hold.
     */
    private int kind;
    private int status;

    public int getApply_id() {
        return apply_id;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getKind() {
        return kind;
    }

    public int getStatus() {
        return status;
    }
}
