/*
 * Shows a grid of video items, each with a thumbnail, a selected or unselected mark and an
 * uploaded badge, reusing each cell's views through a holder kept in the view tag. Every bind sets
 * all three views from the model, so a recycled cell keeps nothing from an earlier item.
 */
package com.zenvetia.diibear.module.timetree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.UploadVideo;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {
    private ArrayList<UploadVideo> list;

    public VideoAdapter(ArrayList<UploadVideo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UploadVideo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imgSelect = (ImageView) convertView.findViewById(R.id.img_select);
            viewHolder.imgPhoto = (ImageView) convertView.findViewById(R.id.img_photo);
            viewHolder.imgHasUpload = (ImageView) convertView.findViewById(R.id.img_has_upload);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UploadVideo uploadVideo = getItem(position);
        // The thumbnail bitmap comes ready-made from the model, and the cell position is tagged on
        // the image view so it can be read back from that view.
        viewHolder.imgPhoto.setImageBitmap(uploadVideo.getThumbnail());
        viewHolder.imgPhoto.setTag(R.id.tag_int, position);
        if (uploadVideo.isCheck()) {
            viewHolder.imgSelect.setImageResource(R.drawable.ic_edit_child_select);
        } else {
            viewHolder.imgSelect.setImageResource(R.drawable.ic_edit_child_normal);
        }
        // When the video has not been uploaded, the badge is removed from the layout with GONE
        // rather than only hidden.
        if (uploadVideo.isHasUpload()) {
            viewHolder.imgHasUpload.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgHasUpload.setVisibility(View.GONE);
        }
        return convertView;
    }

    static final class ViewHolder {
        ImageView imgSelect;
        ImageView imgPhoto;
        ImageView imgHasUpload;
    }
}
