/*
 * Shows photos in a RecyclerView for choosing. Each row has a back image, a front image, a
 * checkbox and a square root layout. Binding stores the Photo in the holder and loads its URL into
 * the back image. A tap on either image goes to one OnClickItemListener, which receives both image
 * views, the checkbox and the photo so it can change the row. setListener must be called before
 * the first tap, because onClick calls the listener with no null check.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Photo;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.RatioImageView;
import com.zenvetia.diibear.view.SquareItemLayout;

import java.util.List;

public class ChoosePhotoAdapter extends RecyclerView.Adapter<ChoosePhotoAdapter.ViewHolder> {
    private Context mContext;
    private OnClickItemListener listener;
    private List<Photo> photos;

    public ChoosePhotoAdapter(Context mContext, List<Photo> photos) {
        this.mContext = mContext;
        this.photos = photos;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_image)
        RatioImageView imageView;

        @BindView(R.id.iv_image_front)
        RatioImageView frontImageView;

        @BindView(androidx.appcompat.R.id.checkbox)
        CheckBox checkBox;

        @BindView(R.id.root)
        SquareItemLayout root;

        /**
         * Reassigned on every bind, so onClick reports the photo the row is showing now, not the
         * one it showed when it was created.
         */
        Photo photo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            imageView.setOnClickListener(this);
            frontImageView.setOnClickListener(this);
            imageView.setOriginalSize(50, 50);
            frontImageView.setOriginalSize(50, 50);
        }

        @Override
        public void onClick(View v) {
            // The clicked view v lets the listener tell whether the back image or the front image
            // was tapped.
            listener.onTouch(v, imageView, frontImageView, checkBox, photo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_photo, parent, false);
        ViewHolder holder = new ChoosePhotoAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.photo = photos.get(position);
        // Only the back image is loaded here; frontImageView and checkBox are not reset on bind,
        // and getUrl must not return null.
        BitmapUtils.loadFullyBitmap(mContext, photos.get(position).getUrl().toString(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for image taps inside a row; it receives the row's views so it can update them
     * directly.
     */
    public interface OnClickItemListener {
        void onTouch(View view, ImageView imageView, ImageView frontImageView, CheckBox checkBox, Photo photo);
    }
}
