/*
 * Star ratings by name: each ScoreListBean pairs a name with an int star count, and nothing here
 * limits the count to a range.
 */
package com.zenvetia.diibear.model.newassessment;

import java.util.List;

public class AssessmentStarNum {

    private List<ScoreListBean> score_list;

    public List<ScoreListBean> getScore_list() {
        return score_list;
    }

    public static class ScoreListBean {

        private String name;
        private int star;

        public String getName() {
            return name;
        }

        public int getStar() {
            return star;
        }
    }
}
