/*
 * Shows image groups in a RecyclerView, one row per ImageGroup with its folder name, image count
 * and top image. The adapter inflates item_image_group rows and gives each holder the context
 * passed to the constructor. On bind it hands the ImageGroup at that position to the holder, which
 * fills the two texts and starts the image load through BitmapUtils.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ImageGroup;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;

public class ImageGroupAdapter extends RecyclerView.Adapter<ImageGroupAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ImageGroup> mList = new ArrayList<>();

    public ImageGroupAdapter(Context context, ArrayList<ImageGroup> list) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 and nothing is bound; a
        // non-null list is held by reference, so later edits the caller makes to it are what the
        // adapter reads.
        this.mList = (list == null) ? new ArrayList<ImageGroup>() : list;
    }

    @Override
    public int getItemCount() {
        return (mList != null) ? mList.size() : 0;
    }

    @Override
    public ImageGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout params are kept.
        View view = inflater.inflate(R.layout.item_image_group, parent, false);
        return new ViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(ImageGroupAdapter.ViewHolder holder, int position) {
        holder.bindData(mList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private CustomerTextView mTextViewTitle, mTextViewCounts;
        private Context mContext;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            mImageView = (ImageView) itemView.findViewById(R.id.iv_goup);
            mTextViewTitle = (CustomerTextView) itemView.findViewById(R.id.tv_group_name);
            mTextViewCounts = (CustomerTextView) itemView.findViewById(R.id.tv_group_count);
        }

        public void bindData(ImageGroup obj) {
            mTextViewTitle.setText(obj.getFolderName());
            // Concatenating with an empty string turns the int into text; an int passed straight
            // to setText would be taken as a string resource id.
            mTextViewCounts.setText("" + obj.getImageCounts());
            BitmapUtils.loadBitmap(mContext.getApplicationContext(), obj.getTopImagePath(), mImageView);
        }

        public void bindPosition(int position) {

        }
    }
}
