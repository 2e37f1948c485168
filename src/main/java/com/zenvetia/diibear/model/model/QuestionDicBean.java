/*
 * One dictionary entry of a question: id, title and description text, read only through getters.
 */
package com.zenvetia.diibear.model.model;

public class QuestionDicBean {

    private int id;
    private String question_desc;
    private String question_title;

    public int getId() {
        return id;
    }

    public String getQuestion_desc() {
        return question_desc;
    }

    public String getQuestion_title() {
        return question_title;
    }
}
