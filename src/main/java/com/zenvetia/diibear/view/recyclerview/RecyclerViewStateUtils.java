/*
 * Static helpers that treat the first footer of a HeaderAndFooterRecyclerViewAdapter as the list's
 * LoadingFooter, creating it when first needed. They keep the footer's state and tap handler in
 * step. Once created, the footer is kept, and later calls only change its state.
 */
package com.zenvetia.diibear.view.recyclerview;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads and sets the LoadingFooter state of a list whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter. Lists with another adapter have no footer: their state is
 * Normal and setting it does nothing.
 */
public class RecyclerViewStateUtils {

    /**
     * Adds the footer on first use. A list holding less than one page has nothing more to load, so
     * it gets no footer.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        // A finishing activity is skipped, so no view is built for a screen that is closing.
        if (activity == null || activity.isFinishing()
                || !(recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
        // With pageSize 20 and 12 rows and no footer yet, the call returns. Once a footer exists,
        // it is always updated, whatever the row count.
        if (adapter.getInnerAdapter().getItemCount() < pageSize && adapter.getFooterView() == null) {
            return;
        }
        // Relies on the first footer being a LoadingFooter; any other view in that place fails
        // this cast.
        LoadingFooter footer = (LoadingFooter) adapter.getFooterView();
        if (footer == null) {
            footer = new LoadingFooter(activity);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        // The retry handler is attached only in the error state and removed in all others, so
        // tapping the footer does nothing unless loading failed.
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        // Scrolls to the last row, the footer, so the new state is in view.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter) {
            View footer = ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).getFooterView();
            // A first footer that is not a LoadingFooter reads as Normal.
            if (footer instanceof LoadingFooter) {
                return ((LoadingFooter) footer).getState();
            }
        }
        return LoadingFooter.State.Normal;
    }
}
