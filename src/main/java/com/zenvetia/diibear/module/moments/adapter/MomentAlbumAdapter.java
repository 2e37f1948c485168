/*
 * Fills a grid with album tiles, each a square cover with rounded corners, a tag, a name and a
 * record count. getCount caps the tiles at nine when hasMax is set, and getView reads the list
 * directly by position. getView reaches the screen width, Glide and string resources through the
 * Fragment, so it relies on a non-null fragment from the four-argument constructor.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.util.ViewUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.List;

public class MomentAlbumAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AlbumModel> mPhotoList;
    /**
     * When true, at most nine albums are shown; AlbumListAdapter passes false.
     */
    private boolean hasMax = true;
    private Fragment fragment;

    public MomentAlbumAdapter(Context context, List<AlbumModel> mPhotoList, boolean hasMax) {
        this.mContext = context;
        this.mPhotoList = mPhotoList;
        this.hasMax = hasMax;
        mInflater = LayoutInflater.from(context);
    }

    public MomentAlbumAdapter(Context context, List<AlbumModel> mPhotoList, boolean hasMax, Fragment fragment) {
        this.mContext = context;
        this.mPhotoList = mPhotoList;
        this.hasMax = hasMax;
        this.fragment = fragment;
        mInflater = LayoutInflater.from(context);
    }

    public MomentAlbumAdapter(Context context, List<AlbumModel> mPhotoList) {
        this(context, mPhotoList, true);
    }

    @Override
    public int getCount() {
        int size = mPhotoList.size();
        // Example: 12 albums with hasMax gives 9, and with hasMax false gives 12; 5 albums gives 5
        // either way.
        return hasMax ? (size > 9 ? 9 : size):size;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the shown range give null here; getView does not use this method
        // and reads the list directly.
        if (mPhotoList != null && mPhotoList.size() > 0 && position >= 0 && position < getCount()) {
            return mPhotoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an album when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows inflate the layout and store their views in a ViewHolder tag; recycled rows
        // reuse the tag and skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_album_photo, null);
            holder.ivAvator = convertView.findViewById(R.id.iv_avator);
            holder.tvType = convertView.findViewById(R.id.tv_type);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvNum = convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlbumModel model = mPhotoList.get(position);

        //根据屏幕大小，计算图片宽高比
        int pWidth = ViewUtils.getScreenWidth(fragment.getActivity()) / 2;
        ViewGroup.LayoutParams params = holder.ivAvator.getLayoutParams();
        params.height = pWidth;
        params.width = pWidth;
        holder.ivAvator.setLayoutParams(params);

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_album_default);
        // RoundedCorners(15) rounds the bitmap's corners with a 15 pixel radius, the album default
        // icon shows on error, and DiskCacheStrategy.ALL caches both the source and the
        // transformed image.
        RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(15))
                .error(R.drawable.ic_album_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(fragment)
                .load(model.getImg())
                .apply(myOptions)
                .into(holder.ivAvator);
        holder.tvType.setText(model.getTag_name());
        holder.tvName.setText(model.getName());
        // The photo count fills the format placeholder in the text_record_num string.
        holder.tvNum.setText(String.format(fragment.getResources().getString(R.string.text_record_num),model.getPhoto_count()));
        return convertView;
    }

    class ViewHolder {
        public ImageView ivAvator;
        public TextView tvType;
        public CustomerTextView tvName;
        public CustomerTextView tvNum;
    }

}
