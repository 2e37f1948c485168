/*
 * Plain data holder for one observed student: an avatar string, a name and a list of evaluation
 * entries, each a nested bean of three strings (answers, moudel, options), all reached through
 * getters and setters with no other logic.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class ObserveStudent {

    private String avatar;
    /**
     * The setter keeps the caller's list reference and the getter returns that same reference, so
     * changes made through either side show on the other; the field is null until set.
     */
    private List<ObserveEvaluateBean> observeEvaluateList;
    private String stuName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<ObserveEvaluateBean> getObserveEvaluateList() {
        return observeEvaluateList;
    }

    public void setObserveEvaluateList(List<ObserveEvaluateBean> observeEvaluateList) {
        this.observeEvaluateList = observeEvaluateList;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    /**
     * Static nested, so entries can be built without an ObserveStudent instance; each of its three
     * fields starts null.
     */
    public static class ObserveEvaluateBean {

        private String answers;
        private String moudel;
        private String options;

        public String getAnswers() {
            return answers;
        }

        public void setAnswers(String answers) {
            this.answers = answers;
        }

        public String getMoudel() {
            return moudel;
        }

        public void setMoudel(String moudel) {
            this.moudel = moudel;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }
    }
}
