/*
 * Read-only course record: id, title, room, klassname, type, two lesson counts and a list of
 * ClassTimeListBean slots, each a week string and a class_time string.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class Course {

    private List<ClassTimeListBean> class_time_list;
    private int id;
    private String klassname;
    /**
     * left_lessons and total_lessons are strings, so comparing or subtracting them needs the
     * caller to parse them first.
     */
    private String left_lessons;
    private String room;
    private String title;
    private String total_lessons;
    private String type;

    public List<ClassTimeListBean> getClass_time_list() {
        return class_time_list;
    }

    public int getId() {
        return id;
    }

    public String getKlassname() {
        return klassname;
    }

    public String getLeft_lessons() {
        return left_lessons;
    }

    public String getRoom() {
        return room;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_lessons() {
        return total_lessons;
    }

    public String getType() {
        return type;
    }

    public static class ClassTimeListBean {

        private String class_time;
        private String week;

        public String getClass_time() {
            return class_time;
        }

        public String getWeek() {
            return week;
        }
    }
}
