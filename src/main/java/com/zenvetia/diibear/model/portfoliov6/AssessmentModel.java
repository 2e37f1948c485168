/*
 * Assessments grouped by year: each YearsBean holds a year and its AssessmentsBean entries. Each
 * entry also has its own year with a setter, so code can copy the group's year onto each entry
 * before flattening the groups into one list. A select flag lets chosen entries be marked.
 */
package com.zenvetia.diibear.model.portfoliov6;

import java.util.List;

public class AssessmentModel {

    private List<YearsBean> years;

    public List<YearsBean> getYears() {
        return years;
    }

    public static class YearsBean {

        private List<AssessmentsBean> assessments;
        private int year;

        public List<AssessmentsBean> getAssessments() {
            return assessments;
        }

        public int getYear() {
            return year;
        }

        public static class AssessmentsBean {

            private int id;
            private String name;
            private boolean select;
            private int year;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }
}
