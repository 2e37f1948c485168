/*
 * RecyclerView whose only addition is a default vertical LinearLayoutManager; everything else is
 * the platform RecyclerView.
 */
package com.zenvetia.diibear.view.grecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that lays its rows out in a vertical list until another layout manager is set.
 */
public class GRecyclerView extends RecyclerView {

    public GRecyclerView(Context context) {
        this(context, null);
    }

    public GRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor may already have created a layout manager from a layoutManager XML
        // attribute, and this check keeps that one instead of replacing it.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
