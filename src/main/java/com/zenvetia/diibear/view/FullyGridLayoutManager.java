/*
 * Grid layout manager that turns off its own vertical scrolling, so a RecyclerView using it leaves
 * vertical drags to the scrolling page it sits in; both constructors pass their arguments straight
 * to GridLayoutManager.
 */
package com.zenvetia.diibear.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that shows all its rows at full height inside a scrolling page: it measures to its content
 * and leaves vertical scrolling to the page around it.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
