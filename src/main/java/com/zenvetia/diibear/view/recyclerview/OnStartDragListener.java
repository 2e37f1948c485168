/*
 * Callback through which a row hands its holder to whoever owns the ItemTouchHelper, so dragging
 * can begin.
 */
package com.zenvetia.diibear.view.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row, as when its drag handle is pressed.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
