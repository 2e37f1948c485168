/*
 * Gives a RecyclerView row clicks through one item-touch listener. It does not use a click
 * listener on each row view. Every touch event passes through a GestureDetector, and only a
 * completed single tap is reported with the row under the finger.
 */
package com.zenvetia.diibear.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a RecyclerView row into onItemClick with the row view and its adapter position.
 */
public class RecyclerOnItemTouchListener implements RecyclerView.OnItemTouchListener {

    /** Callers override onItemClick; some call super.onItemClick first, so it is a class with a no-op. */
    public static class OnTouchListener {
        /**
         * Empty on purpose, so subclasses may override it or call super without effect.
         */
        public void onItemClick(View view, int position) {
        }
    }

    private final GestureDetector gestureDetector;

    public RecyclerOnItemTouchListener(final RecyclerView recyclerView, final OnTouchListener listener) {
        // The detector is built once per listener and kept in a field, so it can follow a gesture
        // from down to up across calls.
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Coordinates are relative to the RecyclerView. A tap on a gap between rows finds
                // no child and reports nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a row
                    // that is being removed, so handlers should check for it.
                    listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector only watches the events. Returning false leaves scrolling and the row's own
        // clickable children working.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
