/*
 * Shows images from a list of path or URL strings, one ImageView per item. The adapter inflates
 * item_image rows and gives each holder the constructor's context. On bind the holder passes the
 * string at that position to BitmapUtils, which loads it into the row's ImageView.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<String> mList = new ArrayList<>();

    public ImagesAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        // A null list is replaced by an empty one, so getItemCount returns 0 and onBindViewHolder
        // is never reached.
        this.mList = (list == null) ? new ArrayList<String>() : list;
    }

    @Override
    public int getItemCount() {
        return (mList != null) ? mList.size() : 0;
    }

    @Override
    public ImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_image, parent, false);
        return new ViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(ImagesAdapter.ViewHolder holder, int position) {
        holder.bindData(mList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private Context mContext;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            mImageView = (ImageView) itemView.findViewById(R.id.iv_item_image);
        }

        public void bindData(String obj) {
            // The string goes to the loader unchanged; unlike the avatar in WeeklyUpdateAdapter,
            // nothing here checks for an empty value or clears the view.
            BitmapUtils.loadBitmap(mContext, obj, mImageView);
        }
    }
}
