/*
 * Callback reporting a SingleTouchFreeView's new status for the item with this id.
 */
package com.zenvetia.diibear.view.singletouchview;

public interface OnMoveFreeListener {
    void onMove(long id, SingleTouchFreeView.TouchViewStatus status);
}
