/*
 * Read-only record of one community question: title, description, author name and avatar, creation
 * time, and two counters for answers and reads.
 */
package com.zenvetia.diibear.model.model;

public class CommunityQuestionBean {

    /**
     * answer_num and read_num are plain counts taken as given; nothing here increments or bounds
     * them.
     */
    private int answer_num;
    private String avatar;
    private String create_time;
    private int id;
    private String name;
    private String question_desc;
    private String question_title;
    private int read_num;

    public int getAnswer_num() {
        return answer_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuestion_desc() {
        return question_desc;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public int getRead_num() {
        return read_num;
    }
}
