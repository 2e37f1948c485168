/*
 * Read-only nested beans for assessment themes grouped by year: each YearsBean carries a year, a
 * klass string and a list of StudentSubjectsBean entries, each with an id, subject id, name, read
 * flag and date range. With no setters or constructors, fields keep Java defaults unless set
 * directly, so getStudent_subjects can return null.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class AssessmentTheme {

    public static class YearsBean {

        private String klass;
        private List<StudentSubjectsBean> student_subjects;
        private int year;

        public String getKlass() {
            return klass;
        }

        public List<StudentSubjectsBean> getStudent_subjects() {
            return student_subjects;
        }

        public int getYear() {
            return year;
        }

        public static class StudentSubjectsBean {

            private int allow_guardian_submission;
            /**
             * date_from and date_to stay raw strings; nothing here parses them or checks that one
             * precedes the other.
             */
            private String date_from;
            private String date_to;
            private int id;
            private boolean is_read;
            private String name;
            private int subject_id;

            public int getAllow_guardian_submission() {
                return allow_guardian_submission;
            }

            public String getDate_from() {
                return date_from;
            }

            public String getDate_to() {
                return date_to;
            }

            public int getId() {
                return id;
            }

            public boolean isIs_read() {
                return is_read;
            }

            public String getName() {
                return name;
            }

            public int getSubject_id() {
                return subject_id;
            }
        }
    }
}
