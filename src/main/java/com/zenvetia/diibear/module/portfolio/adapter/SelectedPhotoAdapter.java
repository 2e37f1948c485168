/*
 * Shows each picked Photo as a 60dp centre-cropped square, loaded by Glide from its url; the list
 * is replaced wholesale through updateItems.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.model.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of the photos picked so far.
 */
public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.ViewHolder> {

    private final Context context;
    private List<Photo> photos;

    public SelectedPhotoAdapter(Context context, List<Photo> photos) {
        this.context = context;
        // A null list becomes empty so getItemCount can always call size().
        this.photos = photos == null ? new ArrayList<Photo>() : photos;
    }

    public void updateItems(List<Photo> photos) {
        // Unlike the constructor, this stores the list as given, so it must be non-null. The
        // caller's list is kept by reference and all rows are rebound.
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // At density 3.0 the square is 180 pixels a side.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(photos.get(position).getUrl()).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
