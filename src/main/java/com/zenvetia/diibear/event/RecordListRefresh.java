/*
 * Immutable pair fixed by the constructor. Nothing here checks removePosition against any list
 * size, so the receiver must make sure it is in range before removing.
 */
package com.zenvetia.diibear.event;

/**
 * Handed from a record list item to its screen: refresh the list and remove the item at
 * removePosition.
 */
public class RecordListRefresh {
    private boolean refresh;
    private int removePosition;

    public RecordListRefresh(boolean refresh, int removePosition) {
        this.refresh = refresh;
        this.removePosition = removePosition;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getRemovePosition() {
        return removePosition;
    }
}
