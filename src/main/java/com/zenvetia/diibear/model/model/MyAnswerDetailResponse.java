/*
 * Pairs one QuestionDicBean with a list of AnswerListBean answers, each exposed through its own
 * getter.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class MyAnswerDetailResponse {

    private List<AnswerListBean> answer_list;
    private QuestionDicBean question_dic;

    public List<AnswerListBean> getAnswer_list() {
        return answer_list;
    }

    public QuestionDicBean getQuestion_dic() {
        return question_dic;
    }
}
