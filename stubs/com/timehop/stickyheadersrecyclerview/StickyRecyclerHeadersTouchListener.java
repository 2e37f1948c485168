/*
 * Replaces StickyHeadersRecyclerView's touch listener (the served 0.4.3 is built against the
 * support-library RecyclerView): reports a tap on a drawn header with its row position and header id.
 */
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * While a listener is set, touches feed a GestureDetector; a single tap inside a header rectangle
 * the decoration recorded as drawn reports that header's view, row position and header id, and is
 * intercepted.
 */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
    public interface OnHeaderClickListener {
        void onHeaderClick(android.view.View header, int position, long headerId);
    }

    private final RecyclerView recyclerView;
    private final StickyRecyclerHeadersDecoration decoration;
    private final GestureDetector detector;
    private OnHeaderClickListener listener;

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
        this.detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return tap((int) e.getX(), (int) e.getY());
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    boolean tap(int x, int y) {
        for (int i = 0; i < decoration.drawn.size(); i++) {
            Rect r = decoration.drawn.valueAt(i);
            if (r.contains(x, y)) {
                int position = decoration.drawn.keyAt(i);
                if (listener != null) {
                    listener.onHeaderClick(decoration.header(recyclerView, position), position,
                            ((StickyRecyclerHeadersAdapter) recyclerView.getAdapter()).getHeaderId(position));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return listener != null && detector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
