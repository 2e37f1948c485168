/*
 * Read-only student summary with a class name, a student name and an int gender code. No setters
 * exist, so fields keep defaults unless filled reflectively.
 */
package com.zenvetia.diibear.model;

public class MemberDetailStudentInfoBean {

    private String class_name;
    private int student_gender;
    private String student_name;

    public String getClass_name() {
        return class_name;
    }

    public int getStudent_gender() {
        return student_gender;
    }

    public String getStudent_name() {
        return student_name;
    }
}
