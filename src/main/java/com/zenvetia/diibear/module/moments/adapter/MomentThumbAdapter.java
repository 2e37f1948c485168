/*
 * Fills a grid with photo and video thumbnails, each with a play mark for videos and a download
 * selection mark. getCount caps the tiles at nine when hasMax is set. getView either fully binds a
 * tile, loading its thumb through BitmapUtils and tagging the image view with the thumb, or, when
 * a recycled tile's tag already matches the item's thumb, refreshes only the selection mark. Both
 * paths apply the same selection rules, so a change to one needs the same change in the other.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.CommonUtils;
import com.zenvetia.diibear.util.FileUtil;

import java.util.List;

public class MomentThumbAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MomentPhotos> mPhotoList;
    /**
     * When true, at most nine items are shown.
     */
    private boolean hasMax = true;

    public MomentThumbAdapter(Context context, List<MomentPhotos> mPhotoList, boolean hasMax) {
        this.mContext = context;
        this.mPhotoList = mPhotoList;
        this.hasMax = hasMax;
        mInflater = LayoutInflater.from(context);
    }

    public MomentThumbAdapter(Context context, List<MomentPhotos> mPhotoList) {
        this(context, mPhotoList, true);
    }

    @Override
    public int getCount() {
        int size = mPhotoList.size();
        // Example: 15 photos with hasMax gives 9, and with hasMax false gives 15.
        return hasMax ? (size > 9 ? 9 : size):size;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list return null.
        if (mPhotoList != null && mPhotoList.size() > 0 && position >= 0 && position < mPhotoList.size()) {
            return mPhotoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_photo_thumb, null);
            holder.thumbIV = convertView.findViewById(R.id.iv_photo_thumb);
            // Set once at inflation; the holder keeps these views for every later bind.
            holder.thumbIV.setAdjustViewBounds(true);
            holder.playIV = convertView.findViewById(R.id.iv_play);
            holder.playIV.setAdjustViewBounds(true);
            holder.selectIV = convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // If the recycled view already shows this thumb, only the selection mark is refreshed
            // and the image reload is skipped. The tag is set below on every full bind, but it is
            // null when the bound item had no thumb.
            if (holder.thumbIV.getTag() != null && ((String) holder.thumbIV.getTag()).equals(mPhotoList.get(position).getThumb())) {
                // isShowImg decides whether the selection mark is shown at all; its look is chosen
                // below.
                if (mPhotoList.get(position).isShowImg()) {
                    holder.selectIV.setVisibility(View.VISIBLE);
                } else {
                    holder.selectIV.setVisibility(View.GONE);
                }
                if (mPhotoList.get(position).isSelected()) {
                    // A video always gets the unable mark, selected or not; only photos switch
                    // between the select and unselect marks.
                    if(FileUtil.isVideo(mPhotoList.get(position).getPhoto())){
                        holder.selectIV.setBackground(mContext.getResources().getDrawable(R.drawable.ic_download_unable));
                    }else{
                        holder.selectIV.setBackground(mContext.getResources().getDrawable(R.drawable.ic_download_select));
                    }
                } else {
                    if(FileUtil.isVideo(mPhotoList.get(position).getPhoto())){
                        holder.selectIV.setBackground(mContext.getResources().getDrawable(R.drawable.ic_download_unable));
                    }else {
                        holder.selectIV.setBackground(mContext.getResources().getDrawable(R.drawable.ic_download_unselect));
                    }
                }
                return convertView;
            }
        }
        MomentPhotos bean = mPhotoList.get(position);
        // Hidden first and shown again below only for videos, so a recycled tile that held a video
        // is reset.
        holder.playIV.setVisibility(View.GONE);
        // The load uses the application context, and the thumb passes through
        // CommonUtils.encodeUrl before it is loaded.
        BitmapUtils.loadBitmap(mContext.getApplicationContext(), CommonUtils.encodeUrl(bean.getThumb()), holder.thumbIV, R.drawable.img_place_holder_moment_thumb, -1);
        if (FileUtil.isVideo(bean.getPhoto())) {
            holder.playIV.setVisibility(View.VISIBLE);
        }
        // The raw thumb is stored, not the encoded URL, because the recycling check compares the
        // tag with getThumb.
        holder.thumbIV.setTag(bean.getThumb());
        if (bean.isShowImg()) {
            holder.selectIV.setVisibility(View.VISIBLE);
        } else {
            holder.selectIV.setVisibility(View.GONE);
        }
        // Same rule as the fast path: a video gets the unable mark, and a photo gets select or
        // unselect by isSelected.
        if (bean.isSelected()) {
            if(FileUtil.isVideo(mPhotoList.get(position).getPhoto())){
                holder.selectIV.setBackground(mContext.getResources().getDrawable(R.drawable.ic_download_unable));
            }else{
                holder.selectIV.setBackground(mContext.getResources().getDrawable(R.drawable.ic_download_select));
            }
        } else {
            if(FileUtil.isVideo(mPhotoList.get(position).getPhoto())){
                holder.selectIV.setBackground(mContext.getResources().getDrawable(R.drawable.ic_download_unable));
            }else {
                holder.selectIV.setBackground(mContext.getResources().getDrawable(R.drawable.ic_download_unselect));
            }
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView thumbIV;
        public ImageView playIV;
        public ImageView selectIV;
    }

}
