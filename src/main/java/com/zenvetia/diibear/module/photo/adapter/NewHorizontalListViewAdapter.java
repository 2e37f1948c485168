/*
 * Backs a horizontal strip of upload photo thumbnails, each loaded with Glide from its photo URI.
 * The item at the stored position gets the main green background and all others the plain
 * background. setPosition moves that highlight and redraws the strip.
 */
package com.zenvetia.diibear.module.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.UploadPhoto;

import java.util.ArrayList;

public class NewHorizontalListViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<UploadPhoto> mFilePaths;

    /**
     * While it stays at -1 it matches no position, so no row is marked selected.
     */
    private int selectIndex = -1;

    /**
     * Index of the item drawn with the green background; an index outside the list highlights
     * nothing.
     */
    private int position = 0;

    public NewHorizontalListViewAdapter(Context mContext, ArrayList<UploadPhoto> paths, int position) {
        this.mContext = mContext;
        this.mFilePaths = paths;
        this.position = position;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPosition(int position) {
        this.position = position;
        // notifyDataSetChanged rebinds the visible items, so both the old and the new highlighted
        // items are redrawn.
        notifyDataSetChanged();
    }

    public int getCount() {
        return mFilePaths.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself rather than the UploadPhoto at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontal_list_item2, null);
            holder.mImage = (ImageView) convertView.findViewById(R.id.img_list_item);
            holder.rlBg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();

        }

        // Selected state and background are set on every bind, because a recycled view keeps the
        // state of its previous item.
        if(position == selectIndex){
            convertView.setSelected(true);
        }else{
            convertView.setSelected(false);
        }

        if (position == this.position) {
            holder.rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.main_green_color));
        } else {
            holder.rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.color_bg));
        }
        // The application context ties the Glide request to the app rather than to the hosting
        // screen's lifecycle.
        Glide.with(mContext.getApplicationContext()).load(mFilePaths.get(position).getPhotoUri()).into(holder.mImage);
        return convertView;
    }

    private static class ViewHolder {
        private ImageView mImage;
        private RelativeLayout rlBg;
    }

}
