/*
 * One survey question: a title, an int type, required and is_realname flags, an answer string, and
 * a list of Option choices. Each choice carries its own boolean answer and remark flags, and every
 * field is read-only.
 */
package com.zenvetia.diibear.model;

import java.util.List;

public class SurveyDetail {

    private String answer;
    private int id;
    private boolean is_realname;
    private List<Option> options;
    private boolean required;
    private String title;
    private int type;

    public String getAnswer() {
        return answer;
    }

    public int getId() {
        return id;
    }

    public boolean isIs_realname() {
        return is_realname;
    }

    public List<Option> getOptions() {
        return options;
    }

    public boolean isRequired() {
        return required;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Per-choice data; here answer is a boolean, unlike the String answer on the enclosing
     * question.
     */
    public static class Option {

        private boolean answer;
        private int id;
        private String name;
        private boolean remark;

        public boolean isAnswer() {
            return answer;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isRemark() {
            return remark;
        }
    }
}
