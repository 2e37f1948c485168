/*
 * Row holder with a per-row cache of child views, so binding code can call findViewById on every
 * bind without searching the view tree each time.
 */
package com.zenvetia.diibear.view.grecyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a GRecyclerViewAdapter row: finds the row's views by id, remembering each one found.
 */
public class GRecyclerViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private final SparseArray<View> views = new SparseArray<>();

    public GRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        View view = views.get(id);
        // An id not found in the row is not remembered: the stored null reads back as null, so the
        // next call searches again.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
