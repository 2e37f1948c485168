// Replacement for XRecyclerView's ItemTouchHelperAdapter (com.jcodecraeer.xrecyclerview, not
// served): an adapter told when a row is dragged to a new place or swiped away.
package com.jcodecraeer.xrecyclerview;

public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
