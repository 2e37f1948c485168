/*
 * Holds a response with a status code, an answer count and a list of MyAnswerBean items.
 * answer_num is stored on its own and is never derived from or checked against the size of data,
 * which stays null until set.
 */
package com.zenvetia.diibear.model.model;

import java.util.List;

public class MyAnswerResponse {

    private int status;
    private int answer_num;
    private List<MyAnswerBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }

    public List<MyAnswerBean> getData() {
        return data;
    }

    public void setData(List<MyAnswerBean> data) {
        this.data = data;
    }
}
