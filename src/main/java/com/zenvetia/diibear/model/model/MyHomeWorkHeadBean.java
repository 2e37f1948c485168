/*
 * Group header row for an expandable homework list, built on the adapter library's
 * AbstractExpandableItem, whose children are MyHomeworkDetailBean rows. getItemType returns 0 here
 * and 1 in MyHomeworkDetailBean, which is how a multi-type adapter tells the two row kinds apart.
 * getLevel returns 0 to mark it as the top level.
 */
package com.zenvetia.diibear.model.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MyHomeWorkHeadBean  extends AbstractExpandableItem<MyHomeworkDetailBean> implements MultiItemEntity, Serializable {

    private boolean is_task;
    private int kind;
    private String course_name;

    public boolean isIs_task() {
        return is_task;
    }

    public void setIs_task(boolean is_task) {
        this.is_task = is_task;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
