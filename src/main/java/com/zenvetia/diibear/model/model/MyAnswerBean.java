/*
 * Read-only record of one of the user's answers: the answer text, its time string, and the id and
 * title of the question it belongs to.
 */
package com.zenvetia.diibear.model.model;

public class MyAnswerBean {

    private String answer;
    private String create_time;
    private int question_id;
    private String question_title;

    public String getAnswer() {
        return answer;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }
}
