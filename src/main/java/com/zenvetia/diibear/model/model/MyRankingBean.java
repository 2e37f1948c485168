/*
 * A ranking list in data plus a current_guardian entry, which adds a rank to the same avatar, name
 * and points fields. points and rank are strings, so nothing here sorts or compares them as
 * numbers.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class MyRankingBean {

    private CurrentGuardianBean current_guardian;
    private List<DataBean> data;

    public CurrentGuardianBean getCurrent_guardian() {
        return current_guardian;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String name;
        private String points;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPoints() {
            return points;
        }
    }

    /**
     * A separate class from DataBean, so this entry is never an element of the data list, even
     * when the same person also appears there.
     */
    public static class CurrentGuardianBean {

        private String avatar;
        private String name;
        private String points;
        private String rank;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPoints() {
            return points;
        }

        public String getRank() {
            return rank;
        }
    }
}
