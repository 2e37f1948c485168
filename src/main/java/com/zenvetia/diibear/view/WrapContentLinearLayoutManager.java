/*
 * Overrides only onLayoutChildren; the orientation and reverse-layout arguments go straight to
 * LinearLayoutManager.
 */
package com.zenvetia.diibear.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives a layout pass run against an adapter whose data changed
 * without a matching notify call: the "inconsistency detected" IndexOutOfBoundsException is caught
 * and the pass is skipped; the next notify lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is swallowed, after its stack trace is printed; other
            // exceptions still propagate, and nothing is retried here.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
