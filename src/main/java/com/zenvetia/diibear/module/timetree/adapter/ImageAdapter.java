/*
 * Feeds a grid of photos for upload from a list of UploadPhoto items. When getView is given a
 * recycled row, it reuses the row and finds its three image views through a holder stored as the
 * row's tag. Otherwise it inflates a new row and builds the holder. Each call loads the photo from
 * its path, picks the checked or unchecked select icon, and shows the uploaded badge only for
 * photos already uploaded.
 */
package com.zenvetia.diibear.module.timetree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

    private ArrayList<UploadPhoto> list;

    public ImageAdapter(ArrayList<UploadPhoto> list){
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UploadPhoto getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so the holder is built once here and later
        // retrieved from the tag.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.grid_item , viewGroup , false);
            holder = new ViewHolder();
            holder.imgSelect = (ImageView) view.findViewById(R.id.img_select);
            holder.imgPhoto = (ImageView) view.findViewById(R.id.img_photo);
            holder.imgHasUpload = (ImageView) view.findViewById(R.id.img_has_upload);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        UploadPhoto item = getItem(i);

        BitmapUtils.loadBitmap(viewGroup.getContext(), item.getPath(), holder.imgPhoto);
        // Both icons are set explicitly because a recycled row keeps the previous item's icon.
        if(item.isCheck())
            holder.imgSelect.setImageResource(R.drawable.ic_edit_child_select);
        else
            holder.imgSelect.setImageResource(R.drawable.ic_edit_child_normal);
        holder.imgHasUpload.setVisibility(item.isHasUpload() ? View.VISIBLE : View.GONE);

        return view;
    }

    static final class ViewHolder {

        ImageView imgSelect;
        ImageView imgPhoto;
        ImageView imgHasUpload;
    }
}
