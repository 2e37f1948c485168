/*
 * Child row under a MyHomeWorkHeadBean in the expandable homework list, carrying a course id,
 * kind, task flag, name and a list of lesson entries from MyHomeworkData. Its item type of 1
 * separates it from header rows, which return 0. The lesson list is null until set, and its getter
 * and setter keep the field's spelling.
 */
package com.zenvetia.diibear.model.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyHomeworkDetailBean implements MultiItemEntity{

    private int course_id;
    private int kind;
    private boolean is_task;
    private String course_name;
    private List<MyHomeworkData.FinishBean.ContentBean> lesssons;

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public boolean isIs_task() {
        return is_task;
    }

    public void setIs_task(boolean is_task) {
        this.is_task = is_task;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public List<MyHomeworkData.FinishBean.ContentBean> getLesssons() {
        return lesssons;
    }

    public void setLesssons(List<MyHomeworkData.FinishBean.ContentBean> lesssons) {
        this.lesssons = lesssons;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
