/*
 * Outer container for SurveysBean, which pairs an int student_id with a list of Survey records
 * returned as held.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class SurveyResponse {

    public static class SurveysBean {

        private int student_id;
        private List<Survey> survey_data;

        public int getStudent_id() {
            return student_id;
        }

        public List<Survey> getSurvey_data() {
            return survey_data;
        }
    }
}
