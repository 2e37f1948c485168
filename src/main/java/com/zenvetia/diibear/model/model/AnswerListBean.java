/*
 * Read-only record of one answer: its text, the author's avatar and name, and a creation time kept
 * as an unparsed string.
 */
package com.zenvetia.diibear.model.model;

public class AnswerListBean {

    private String answer;
    private String avatar;
    private String create_time;
    private String name;

    public String getAnswer() {
        return answer;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getName() {
        return name;
    }
}
