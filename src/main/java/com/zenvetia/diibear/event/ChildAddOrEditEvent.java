/*
 * The fields are public and mutable. EventBus hands the same object to every subscriber, so a
 * change one subscriber makes is seen by the subscribers that run after it.
 */
package com.zenvetia.diibear.event;

import com.zenvetia.diibear.db.bean.ChildBean;

/**
 * Posted after a child is added (add true) or edited, with the child's id and stored bean.
 */
public class ChildAddOrEditEvent {
    public long id;
    public boolean add;
    public ChildBean childBean;

    public ChildAddOrEditEvent(long id, boolean add, ChildBean childBean) {
        this.id = id;
        this.add = add;
        this.childBean = childBean;
    }
}
