/*
 * Lists images from a list of strings, loading each one into a RatioImageView through
 * BitmapUtils.loadFullyBitmap using the stored Context. The click listener given to the
 * constructor is attached to each image at bind time, and the row position is stored under tag_int
 * so the listener can tell which image was tapped.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.RatioImageView;

import java.util.ArrayList;

public class DrawImagesAdapter extends RecyclerView.Adapter<DrawImagesAdapter.ViewHolder> {
    private ArrayList<String> images;
    private View.OnClickListener listener;
    /**
     * Stored for the adapter's whole lifetime and passed to every image load.
     */
    private Context mContext;

    public DrawImagesAdapter(Context mContext, ArrayList<String> images, View.OnClickListener listener) {
        this.mContext = mContext;
        this.images = images;
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RatioImageView imageLayout;

        public ViewHolder(View view) {
            super(view);
            imageLayout = (RatioImageView) view.findViewById(R.id.background_image);
            // Called once per holder, so the size setting survives when the holder is reused.
            imageLayout.setOriginalSize(50, 50);
        }
    }

    @Override
    public DrawImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_2, parent, false);
        DrawImagesAdapter.ViewHolder holder = new DrawImagesAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DrawImagesAdapter.ViewHolder holder, int position) {
        BitmapUtils.loadFullyBitmap(mContext, images.get(position), holder.imageLayout);
        // The position tag is set on every bind, so a recycled row reports its current position
        // when tapped.
        holder.imageLayout.setTag(R.id.tag_int, position);
        if (listener != null) {
            holder.imageLayout.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
