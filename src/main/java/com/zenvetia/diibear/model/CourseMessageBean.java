/*
 * Wrapper around a list of DataBean course messages, each with an apply_id, title, content, create
 * time, deny reason and three int codes: course, course_kind and course_status. Only getters
 * exist, so getData returns null if the list was never filled, and code iterating it must check
 * that first.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class CourseMessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int apply_id;
        private String content;
        private int course;
        private int course_kind;
        private int course_status;
        private String create_time;
        private String deny_reason;
        private String title;

        public int getApply_id() {
            return apply_id;
        }

        public String getContent() {
            return content;
        }

        public int getCourse() {
            return course;
        }

        public int getCourse_kind() {
            return course_kind;
        }

        public int getCourse_status() {
            return course_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDeny_reason() {
            return deny_reason;
        }

        public String getTitle() {
            return title;
        }
    }
}
