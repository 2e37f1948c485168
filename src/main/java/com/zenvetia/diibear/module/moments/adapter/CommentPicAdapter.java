/*
 * Shows MomentPhotos as thumbnail tiles in a RecyclerView, with a play mark on videos. The adapter
 * keeps the context only through a WeakReference and hands it to each ViewHolder, which reads it
 * at bind time and loads the thumb with Glide. Taps on a tile go, with the tile's layout position,
 * to the MyItemClickListener that was set when that holder was created.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommentPicAdapter extends RecyclerView.Adapter<CommentPicAdapter.ViewHolder> {
    private List<MomentPhotos> mList = new ArrayList<>();
    /**
     * A weak reference, so the adapter does not keep the context alive; each holder reads it again
     * on every bind.
     */
    private WeakReference<Context>mContextWeakReference;
    private MyItemClickListener mOnClickListener;
    private boolean hasMax = true;

    public CommentPicAdapter(Context context, List<MomentPhotos> mList, boolean hasMax) {
        this.hasMax = hasMax;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder always have a
        // list to read.
        this.mList = mList == null ? new ArrayList<MomentPhotos>() : mList;
        this.mContextWeakReference = new WeakReference<>(context);
    }

    public CommentPicAdapter(Context context, List<MomentPhotos> mList){
        this(context, mList, true);
    }

    /**
     * Holders copy the listener when they are created, so a listener set after tiles exist reaches
     * only holders created later.
     */
    public void setmOnClickListener(MyItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_thumb, parent, false);
        // The current listener is passed in here, and the holder keeps it for as long as the
        // holder lives.
        ViewHolder viewHolder = new ViewHolder(mContextWeakReference, view, mOnClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MomentPhotos item = mList.get(position);
        holder.bindData(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mImageView;
        private ImageView mPlayIV;
        private WeakReference<Context>mContextWeakReference;
        private MyItemClickListener mOnClickListener;

        public ViewHolder(WeakReference<Context> weakReference, View itemView, MyItemClickListener mOnClickListener){
            super(itemView);
            this.mContextWeakReference = weakReference;
            mImageView = itemView.findViewById(R.id.iv_photo_thumb);
            mPlayIV = itemView.findViewById(R.id.iv_play);
            this.mOnClickListener = mOnClickListener;
            itemView.setOnClickListener(this);
        }

        public void bindData(MomentPhotos momentPhotos) {
            Context context = mContextWeakReference.get();
            // The play mark is set both ways on every bind, so a recycled tile that showed a video
            // does not keep its mark.
            if (FileUtil.isVideo(momentPhotos.getPhoto())) {
                mPlayIV.setVisibility(View.VISIBLE);
            } else {
                mPlayIV.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(momentPhotos.getThumb())) {
                Glide
                        .with(context)
                        .load(momentPhotos.getThumb())
                        .apply(
                                new RequestOptions()
                                        .centerCrop()
                                        .placeholder(R.drawable.img_place_holder_moment_thumb)
                        )
                        .into(mImageView);
            }else{
                // With no thumb URL the placeholder is set directly, replacing any image a
                // recycled tile still held.
                mImageView.setImageResource(R.drawable.img_place_holder_moment_thumb);
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                // getLayoutPosition gives the tile's current place in the list as laid out.
                mOnClickListener.onItemClick(v,getLayoutPosition());
            }
        }
    }
}
