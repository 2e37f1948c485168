/*
 * Carries an updated video model and its list position, both fixed at construction;
 * EstoreShowFragment's handler matches items by the model's id and does not use the position.
 */
package com.zenvetia.diibear.module.newestore.event;

import com.zenvetia.diibear.model.EstoreShowModel;

/**
 * Posted when a short video's likes, comments or collection change, so the lists showing it
 * update the item at that position.
 */
public class RefreshVideoListEvent {
    private EstoreShowModel result;
    private int position;

    public RefreshVideoListEvent(EstoreShowModel result, int position) {
        this.result = result;
        this.position = position;
    }

    public EstoreShowModel getResult() {
        return result;
    }

    public int getPosition() {
        return position;
    }
}
