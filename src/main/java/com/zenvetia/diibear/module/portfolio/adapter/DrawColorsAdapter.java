/*
 * Lists drawing colors as RatioImageView swatches filled from color strings. The click listener is
 * fixed in the constructor. When it is not null, it is attached to each swatch at bind time, and
 * the swatch's position is stored under the tag_int tag so the listener can tell which one was
 * tapped.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.RatioImageView;

import java.util.ArrayList;

public class DrawColorsAdapter extends RecyclerView.Adapter<DrawColorsAdapter.ViewHolder> {

    private ArrayList<String> colors;
    private View.OnClickListener listener;

    /**
     * A null listener leaves the swatches without a click listener from this adapter.
     */
    public DrawColorsAdapter(ArrayList<String> colors, View.OnClickListener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RatioImageView colorLayout;

        public ViewHolder(View view) {
            super(view);
            // The cast requires background_color in item_color to be a RatioImageView; otherwise
            // holder creation throws ClassCastException.
            colorLayout = (RatioImageView) view.findViewById(R.id.background_color);
            colorLayout.setOriginalSize(50, 50);
        }
    }

    @Override
    public DrawColorsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);
        DrawColorsAdapter.ViewHolder holder = new DrawColorsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DrawColorsAdapter.ViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry in colors must be a valid color string.
        holder.colorLayout.setBackgroundColor(Color.parseColor(colors.get(position)));
        holder.colorLayout.setTag(R.id.tag_int, position);
        if (listener != null) {
            holder.colorLayout.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
