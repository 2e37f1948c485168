/*
 * Fills a grid of local media tiles, each with a thumbnail, a check mark, an enlarge area and, for
 * videos, a duration label. Taps do not call a listener: each becomes a Message whose what is one
 * of the MSG_ codes and whose obj is the tile position, sent to handler for images or handler2 for
 * videos. Every visible state of a tile follows the Media flags isVideo, isCheck and isUploaded.
 * To redraw a tile, the owner changes those flags and refreshes the adapter. The check tap also
 * reads the static flag NewLocalMediaSelectFragment.mCanCheck.
 */
package com.zenvetia.diibear.module.photo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Media;
import com.zenvetia.diibear.module.photo.fragment.NewLocalMediaSelectFragment;
import com.zenvetia.diibear.module.photo.fragment.NewVideoFragment;

import java.util.List;

public class NewGridViewAdapter extends ArrayAdapter<Media> {
    private List<Media> mGalleryModelList;
    private Context mContext;
    LayoutInflater viewInflater;
    public NewVideoFragment videoFragment;

    /**
     * Message codes put in what: a tap on the check mark, on the thumbnail, or on the enlarge
     * area.
     */
    public static final int MSG_RADIO_CHECKED = 0;
    public static final int MSG_IMAGE_CLICKED = 1;
    public static final int MSG_BIG = 2;
    /**
     * Overwritten on each getView call with the current item's type and read only within that
     * call.
     */
    private boolean isVideo;

    /**
     * On selected this handler will be notified
     */
    private Handler handler,handler2;

    public NewGridViewAdapter(Context context, int layoutResourceId,
                              List<Media> galleryModelList, boolean isOnSocial, Handler handler) {
        super(context, layoutResourceId, galleryModelList);
        mGalleryModelList = galleryModelList;
        mContext = context;
        this.handler = handler;
        viewInflater = LayoutInflater.from(mContext);
    }

    /**
     * Same as the constructor above, but also takes the Handler that video tiles send their taps
     * to.
     */
    public NewGridViewAdapter(Context context, int layoutResourceId,
                              List<Media> galleryModelList, boolean isOnSocial, Handler handler, Handler handler2) {
        super(context, layoutResourceId, galleryModelList);
        mGalleryModelList = galleryModelList;
        mContext = context;
        this.handler = handler;
        this.handler2 = handler2;
        viewInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // Counts the same list that was given to the ArrayAdapter superclass.
        return mGalleryModelList.size();
    }

    @Override
    public Media getItem(int i) {
        return mGalleryModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        final Media galleryModel = mGalleryModelList.get(position);
        // A null entry returns the recycled view as it is, or null when there is none.
        if (null == galleryModel) {
            return view;
        }
        isVideo = galleryModel.isVideo();
        // Video tiles route every tap to handler2 and image tiles to handler.
        final Handler finalHandler = isVideo ? handler2: handler;

        // New rows cache their child views in the tag, so recycled rows skip findViewById.
        if (view == null) {
            view = viewInflater.inflate(R.layout.layout_grid_item_media_chooser_new, viewGroup, false);
            holder = new ViewHolder();
            holder.checkBox = (ImageView) view.findViewById(R.id.img_check);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_image);
            holder.rlBig = (RelativeLayout) view.findViewById(R.id.rl_big);
            holder.frontIv = (ImageView) view.findViewById(R.id.iv_image_front);
            holder.textDuration = view.findViewById(R.id.text_duration);
            holder.ivUploaded = view.findViewById(R.id.iv_uploaded);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ViewHolder finalHolder = holder;
        // Listeners are set again on every bind, since a recycled view now stands for a new
        // position that the closures capture.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checking is disabled the icon is reset to unchecked at once, but the
                // message is still sent so the owner decides what happens.
                if(!NewLocalMediaSelectFragment.mCanCheck){
                    finalHolder.checkBox.setImageResource(R.drawable.ic_unselect_moment3);
                }

                // obtainMessage makes finalHandler the target, and obj carries the position boxed
                // as an Integer, so tapping tile 4 sends what 0 with obj 4.
                Message m = finalHandler.obtainMessage();
                m.what = MSG_RADIO_CHECKED;
                m.obj = position;
                finalHandler.sendMessage(m);
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message m = finalHandler.obtainMessage();
                m.what = MSG_IMAGE_CLICKED;
                m.obj = position;
                finalHandler.sendMessage(m);
            }
        });

        // Videos show their duration with an "s" suffix, so a duration of 12 reads "12s".
        if(isVideo){
            holder.textDuration.setVisibility(View.VISIBLE);
            holder.ivUploaded.setVisibility(View.GONE);
            holder.textDuration.setText(galleryModel.getDuration()+"s");
        }else{
            holder.textDuration.setVisibility(View.GONE);
            holder.ivUploaded.setVisibility(View.VISIBLE);
        }

        RequestOptions options = new RequestOptions();
        // A multiplier of 0.5 loads the bitmap at half the view's size, so a 200 pixel tile
        // decodes a 100 pixel image; the placeholder shows until it arrives.
        options.sizeMultiplier(0.5f);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.image_placeholder);
        Glide.with(mContext)
                .asBitmap()
                .load(galleryModel.getUrl())
                .apply(options)
                .into(holder.imageView);

        // The icon is set on every bind because a recycled view keeps the previous item's icon.
        if (galleryModel.isCheck()) {
            holder.checkBox.setImageResource(R.drawable.ic_edit_child_select);
        } else {
            holder.checkBox.setImageResource(R.drawable.ic_unselect_moment3);
        }

        if(galleryModel.isVideo()){
            holder.checkBox.setVisibility(View.GONE);
            holder.rlBig.setVisibility(View.GONE);
            // Clearing the listener stops a recycled video tile from keeping the enlarge handler
            // of an earlier image tile.
            holder.rlBig.setOnClickListener(null);
        }else{
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.rlBig.setVisibility(View.VISIBLE);
            holder.rlBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message m = finalHandler.obtainMessage();
                    m.what = MSG_BIG;
                    m.obj = position;
                    finalHandler.sendMessage(m);
                }
            });
        }


        // The front overlay is visible only while the item is checked.
        if(galleryModel.isCheck()){
            holder.frontIv.setVisibility(View.VISIBLE);
        }else{
            holder.frontIv.setVisibility(View.GONE);
        }

        // The uploaded mark is shown only for uploaded images, replacing the visibility set in the
        // video branch above.
        if(!isVideo){
            if(galleryModel.isUploaded()){
                holder.ivUploaded.setVisibility(View.VISIBLE);
            }else{
                holder.ivUploaded.setVisibility(View.GONE);
            }
        }else{
            holder.ivUploaded.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        ImageView imageView;
        ImageView checkBox;
        ImageView frontIv;
        RelativeLayout rlBig;
        TextView textDuration;
        ImageView ivUploaded;
    }
}
