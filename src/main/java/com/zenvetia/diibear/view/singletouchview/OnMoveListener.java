/*
 * Callback reporting a SingleTouchView's new status for the item with this id.
 */
package com.zenvetia.diibear.view.singletouchview;

public interface OnMoveListener {
    void onMove(long id, SingleTouchView.TouchViewStatus status);
}
