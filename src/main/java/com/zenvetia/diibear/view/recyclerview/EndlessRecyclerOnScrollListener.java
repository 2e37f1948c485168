/*
 * Scroll listener that checks for the end of the list only when scrolling stops, then calls
 * onLoadNextPage, which subclasses override.
 */
package com.zenvetia.diibear.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadNextPage when a list comes to rest with its last row in view, so a screen can load
 * its next page.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Works for LinearLayoutManager and its subclasses such as GridLayoutManager; any other
        // layout manager never triggers a load.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int count = layoutManager.getItemCount();
        // With 20 rows the call happens once row 19 is visible, and an empty list never calls. It
        // fires again each time the list comes to rest at the end, so the override must ignore
        // calls while a load is already running.
        if (count > 0 && lastVisible >= count - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * Called with the list when its end is reached.
     */
    public void onLoadNextPage(View view) {
    }
}
