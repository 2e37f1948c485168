/*
 * Holds one push message's fields: activity, task, student and course ids, a from string, group
 * title and info, and a student string. All are read through getters only and default to null, or
 * 0 for the int course_id, so an unset course_id cannot be told apart from 0.
 */
package com.zenvetia.diibear.model;

public class PushModel {

    private String activity_id;
    private int course_id;
    private String from;
    private String group_info;
    private String group_title;
    private String student;
    private String student_id;
    private String task_id;

    public String getActivity_id() {
        return activity_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getFrom() {
        return from;
    }

    public String getGroup_info() {
        return group_info;
    }

    public String getGroup_title() {
        return group_title;
    }

    public String getStudent() {
        return student;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getTask_id() {
        return task_id;
    }
}
