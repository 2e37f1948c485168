/*
 * Volunteer summary: sign_num and vol_num counts beside vol_data, whose ResultsBean entries give
 * an activity id, course id, creation time, kind and name. The counts are separate fields, and
 * nothing here makes them equal to the list's size.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class VolunteerModel {

    private int sign_num;
    private List<ResultsBean> vol_data;
    private int vol_num;

    public int getSign_num() {
        return sign_num;
    }

    public List<ResultsBean> getVol_data() {
        return vol_data;
    }

    public int getVol_num() {
        return vol_num;
    }

    public static class ResultsBean {

        private int act_id;
        private int course_id;
        private String create_time;
        private int kind;
        private String name;

        public int getAct_id() {
            return act_id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getKind() {
            return kind;
        }

        public String getName() {
            return name;
        }
    }
}
