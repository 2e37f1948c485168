/*
 * Lists fonts as text rows, with each row drawn in its own typeface and showing the font's display
 * name. The row position is stored on the TextView under the tag_int tag, so one shared click
 * listener can get the position back from the clicked view.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Font;

import java.util.ArrayList;

public class BottomFontsAdapter extends RecyclerView.Adapter<BottomFontsAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView fontLayout;

        public ViewHolder(View view) {
            super(view);
            // The cast requires textView in item_puzzle_font to be a TextView; otherwise holder
            // creation throws ClassCastException.
            fontLayout = (TextView) view.findViewById(R.id.textView);
        }
    }

    private ArrayList<Font> fonts;
    private View.OnClickListener listener;

    public BottomFontsAdapter(ArrayList<Font> fonts) {
        this.fonts = fonts;
    }

    @Override
    public BottomFontsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_puzzle_font, parent, false);
        BottomFontsAdapter.ViewHolder holder = new BottomFontsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BottomFontsAdapter.ViewHolder holder, int position) {
        // The typeface is set on every bind, so a recycled row never keeps the previous font.
        holder.fontLayout.setTypeface(fonts.get(position).getTypeface());
        holder.fontLayout.setText(fonts.get(position).getShowName());
        holder.fontLayout.setTag(R.id.tag_int, position);
        if (listener != null) {
            holder.fontLayout.setOnClickListener(listener);
        }
    }

    /**
     * Rows that are already bound get this listener only when they are bound again.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

}
