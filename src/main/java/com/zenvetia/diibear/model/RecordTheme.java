package com.zenvetia.diibear.model;

public class RecordTheme {

    public static class AssessmentSubjectsBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
