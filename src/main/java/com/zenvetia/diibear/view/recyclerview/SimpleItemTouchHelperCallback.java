/*
 * ItemTouchHelper callback that turns drags and swipes into ItemTouchHelperAdapter calls with
 * adapter positions. Long press is off, so the owner starts drags itself through
 * ItemTouchHelper.startDrag.
 */
package com.zenvetia.diibear.view.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.ItemTouchHelperAdapter;

/**
 * Lets rows be dragged to a new place and swiped away sideways, telling the adapter of each move
 * and removal. Dragging starts from the row's handle (startDrag), not from a long press.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // In a grid, rows drag in all four directions and cannot be swiped away, because the swipe
        // flags are 0. In a list, rows drag up and down and swipe away to either side.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rows of different view types never swap, so a row cannot be dropped onto a row of
        // another type, such as a footer.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter gets both current positions, e.g. 2 and 3 when row 2 passes row 3. Returning
        // true tells ItemTouchHelper the move was accepted.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Called once the swipe finishes; the adapter receives the swiped row's current position.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
