/*
 * Read-only nested beans for photo answers: an AnswersBean ties a frame_id to a list of module
 * strings and a list of StudentInfosBean, and each StudentInfosBean pairs a StudentBean (name and
 * avatar) with a list of option values.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class CameryPhoto {

    /**
     * PhotosBean has no fields of its own and only groups the nested types.
     */
    public static class PhotosBean {

        public static class AnswersBean {

            private int frame_id;
            private List<String> modules;
            private List<StudentInfosBean> student_infos;

            public int getFrame_id() {
                return frame_id;
            }

            public List<String> getModules() {
                return modules;
            }

            public List<StudentInfosBean> getStudent_infos() {
                return student_infos;
            }
        }

        public static class StudentInfosBean {

            /**
             * options holds boxed Integers, so an element can be null and unboxing it into an int
             * throws NullPointerException.
             */
            private List<Integer> options;
            private StudentBean student;

            public List<Integer> getOptions() {
                return options;
            }

            public StudentBean getStudent() {
                return student;
            }

            public static class StudentBean {

                private String avatar;
                private String name;

                public String getAvatar() {
                    return avatar;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
