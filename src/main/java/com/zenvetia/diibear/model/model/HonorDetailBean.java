/*
 * Read-only list of courses, each with an id, name, kind, a finish_ornot flag and a finish time
 * string.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class HonorDetailBean {

    private List<CourseListBean> course_list;

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public static class CourseListBean {

        private int course_id;
        private String course_name;
        /**
         * finish_ornot is a raw int rather than a boolean, and no check here limits it to two
         * values.
         */
        private int finish_ornot;
        private String finish_time;
        private int kind;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public int getFinish_ornot() {
            return finish_ornot;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public int getKind() {
            return kind;
        }
    }
}
