/*
 * Lists color swatches from a list of color strings and paints each CircleImageView's background
 * with the parsed color. Each swatch stores its position under the tag_int tag, so one shared
 * click listener can read that tag to tell which color was tapped.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;

import java.util.ArrayList;

public class BottomColorsAdapter extends RecyclerView.Adapter<BottomColorsAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView colorLayout;

        public ViewHolder(View view) {
            super(view);
            colorLayout = (CircleImageView) view.findViewById(R.id.background_color);
        }
    }

    private ArrayList<String> colors;
    private View.OnClickListener listener;

    public BottomColorsAdapter(ArrayList<String> colors) {
        this.colors = colors;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_puzzle_color, parent, false);
        BottomColorsAdapter.ViewHolder holder = new BottomColorsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for any string it cannot parse, which makes this bind fail.
        holder.colorLayout.setBackgroundColor(Color.parseColor(colors.get(position)));
        // The tag holds an Integer position that stays correct only while the list is unchanged or
        // the row is bound again.
        holder.colorLayout.setTag(R.id.tag_int, position);
        // A listener set after rows are bound reaches those rows only when they are bound again.
        if (listener != null) {
            holder.colorLayout.setOnClickListener(listener);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

}
