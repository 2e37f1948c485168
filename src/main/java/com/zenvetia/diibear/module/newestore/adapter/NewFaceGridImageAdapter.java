/*
 * Drives a picture-upload grid of LocalMedia items that may end with an add tile. getItemCount and
 * isShowAddItem together decide whether a trailing position exists and whether it is that tile.
 * onBindViewHolder then renders either the upload icon or a thumbnail with a duration label, a
 * delete control and click handling. The caller supplies the add callback in the constructor and
 * sets the tile size, limit, list and listeners through setters. The tile size is read when each
 * holder is created, so it has to be set before the grid first lays out.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.zenvetia.diibear.china.R;

import java.util.ArrayList;
import java.util.List;

public class NewFaceGridImageAdapter extends RecyclerView.Adapter<NewFaceGridImageAdapter.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType: TYPE_CAMERA for the add tile, TYPE_PICTURE for
     * a media item. Both types inflate the same layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Edge length from which each tile's square size is derived by subtracting 30.
     */
    private int itemLength;
    protected OnItemClickListener mItemClickListener;
    private OnDeletePicClickListener onDeletePicClickListener;
    /**
     * Upper bound on items; once the list holds this many, the add tile disappears.
     */
    private int selectMax = 9;
    private View.OnClickListener onDeleteClickListener;
    private Context context;

    public void setItemLength(int length) {
        this.itemLength = length;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The adapter keeps the given list itself and reads it on every count and bind.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public NewFaceGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: three images give 4 positions, the last being the add tile;
        // nine items give 9 positions and no add tile. When the first item's type code is 2, the
        // count equals the list size, so no add tile is offered even below the limit.
        if (list.size() < selectMax) {
            if (list.size() > 0 && PictureMimeType.getMimeType(list.get(0).getMimeType()) == 2) {
                return list.size();
            } else {
                return list.size() + 1;
            }
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile is the position one past the last media item. When getItemCount returned
        // only the list size, no position reaches it.
        if (isShowAddItem(position))
            return TYPE_CAMERA;
        else
            return TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.itme_homework_pic, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private boolean isShowAddItem(int position) {
        // Both branches of the conditional yield list.size(), so the add tile always sits at index
        // size.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            // The add tile hides the delete control and forwards taps to the callback given in the
            // constructor.
            viewHolder.mImg.setImageResource(R.drawable.ic_homework_upload);
            viewHolder.ll_del.setVisibility(View.GONE);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            LocalMedia media = list.get(position);
            int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            String path;
            // A compressed copy is displayed when one exists; otherwise the original path is used.
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            int pictureType = PictureMimeType.getMimeType(media.getMimeType());
            long duration = media.getDuration();
            // The duration label is visible for type code 2 and for audio. Other items hide it,
            // though its icon and text are still set.
            viewHolder.tv_duration.setVisibility(pictureType == 2
                    ? View.VISIBLE : View.GONE);
            // Audio items get the audio icon beside the duration; all others get the video icon.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.picture_audio);
                viewHolder.tv_duration.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.video_icon);
                viewHolder.tv_duration.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            viewHolder.tv_duration.setText(DateUtils.formatDurationTime(duration));
            // Audio has no image to decode, so a fixed placeholder replaces the Glide load.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                // Thumbnails are center-cropped first and then given 5 px rounded corners; the
                // color placeholder fills the tile while loading.
                RoundedCorners roundedCorners = new RoundedCorners(5);
                RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners)
                        .placeholder(R.color.bg_survey)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // The listener is attached only if one was set before this bind, so setting it
                // later affects only rows bound afterwards.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured during the bind,
                        // so it reflects moves or removals since then.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
            if (onDeletePicClickListener != null) {
                // Delete taps report the item's current position to the listener; this adapter
                // removes nothing from the list itself.
                viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        onDeletePicClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }

        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Holds the tile's views and sizes the rl_add_pic container as a square once, at creation;
     * later setItemLength calls do not resize existing holders.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        RelativeLayout rl_add_pic;
        TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            rl_add_pic = view.findViewById(R.id.rl_add_pic);
            tv_duration = view.findViewById(R.id.tv_duration);
            ViewGroup.LayoutParams layoutParams = rl_add_pic.getLayoutParams();
            // Example: an itemLength of 300 gives a 270 by 270 container.
            layoutParams.height = itemLength - 30;
            layoutParams.width = itemLength - 30;
            rl_add_pic.setLayoutParams(layoutParams);
        }
    }

    public interface OnDeletePicClickListener {
        public void onItemClick(int position, View v);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;

    }

    public void setOnItemDeleteListener(View.OnClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    /**
     * This is the delete listener that onBindViewHolder attaches to ll_del.
     */
    public void setOnItemDeletePicListener(OnDeletePicClickListener listener) {
        this.onDeletePicClickListener = listener;
    }
}
