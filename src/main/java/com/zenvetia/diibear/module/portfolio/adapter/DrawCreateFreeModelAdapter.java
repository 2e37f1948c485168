/*
 * Feeds an AdapterView with DrawPhoto entries, each shown as a name and an image loaded by Glide.
 * The isGrid flag, fixed in the constructor, picks one of two row layouts for every row. getView
 * inflates a new row only when no view is offered for reuse; otherwise it takes the ViewHolder
 * back from the reused view's tag and refills it.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.DrawPhoto;
import com.zenvetia.diibear.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

public class DrawCreateFreeModelAdapter extends BaseAdapter {
    private List<DrawPhoto> models = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Both layouts must contain text_view and image_view, because the same lookups run for either
     * one.
     */
    private boolean isGrid;

    public DrawCreateFreeModelAdapter(Context context, boolean isGrid, List<DrawPhoto> models) {
        this.layoutInflater = LayoutInflater.from(context);
        this.isGrid = isGrid;
        this.models = models;
    }


    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the DrawPhoto, so callers must index models
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is no row to reuse, so the view is inflated and its child
        // lookups are done once and cached in the tag.
        if (convertView == null) {
            if (isGrid) {
                convertView = layoutInflater.inflate(R.layout.item_draw_create_grid, parent, false);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_draw_create_list, parent, false);
            }
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.text_view);
            holder.imageView = convertView.findViewById(R.id.image_view);
            holder.imageView.setOriginalSize(1, 1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(models.get(position).getName());
        // Glide first shows a thumbnail at one tenth of full size, then the full image; a new load
        // into a reused row's image view replaces that view's earlier request.
        Glide.with(parent.getContext())
                .load(models.get(position).getSrc())
                .thumbnail(0.1f)
                .into(holder.imageView);

        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        RatioImageView imageView;
    }
}
