/*
 * Applies the same inset to every item, whatever its position or the layout.
 */
package com.zenvetia.diibear.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the items of a list or grid: half the space (in pixels) on every side of
 * each item, so neighbours end up one full space apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Odd spaces lose a pixel: space 5 gives 2 per side, so neighbours sit 4 apart, and the
        // list's outer edges get half a space.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
