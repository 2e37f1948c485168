/*
 * Positions 0 to list.size()-1 hold picked media, and position list.size() holds the add cell,
 * which exists only while the list is below selectMax. Bind picks the cell kind from
 * getItemViewType. It shows either the add icon or the media image with its delete and video
 * marks, and forwards clicks to whichever listener is set.
 */
package com.zenvetia.diibear.module.record.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the media picked for a moment, followed by an "add" cell while fewer than selectMax are
 * picked. Cells are square, itemLength pixels a side when it is set. The delete mark of a cell
 * carries its position under R.id.tag_record_delete_position and is handed to the delete listener,
 * which removes the item itself.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type values only; both types inflate the same layout and share ViewHolder.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * At 9 picked items the add cell disappears; setSelectMax changes the cap but never trims a
     * longer list.
     */
    private int selectMax = 9;
    /**
     * 0 keeps the layout's own size. A positive value is applied in onCreateViewHolder, so it must
     * be set before the first holders are created.
     */
    private int itemLength = 0;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private View.OnClickListener mDeleteListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = listener;
    }

    public void setItemLength(int itemLength) {
        this.itemLength = itemLength;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** Shows the given list itself; the caller notifies the adapter after changing it. */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemDeletePicListener(View.OnClickListener listener) {
        this.mDeleteListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 items give 4 cells, the fourth being the add cell; 9 items give
        // exactly 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Valid because the add cell, when present, is always last; when the list is full,
        // position list.size() is never requested.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_record_grid_image, parent, false);
        // Setting both width and height to itemLength makes the cell square whatever the layout
        // file says.
        if (itemLength > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = itemLength;
            lp.height = itemLength;
            view.setLayoutParams(lp);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // A holder that last showed a picture can be rebound here, so the delete and video
            // marks are hidden explicitly.
            holder.mImg.setImageResource(R.drawable.ic_default_portfolio_add);
            holder.mDel.setVisibility(View.GONE);
            holder.mVideo.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        String path = media.getPath();
        // Paths are tried in order: compressed, then cropped, then original; a flag that is set
        // with an empty path falls through to the next choice.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        } else if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            path = media.getCutPath();
        }
        BitmapUtils.loadBitmapCenterCrop(context, path, holder.mImg);
        // The video mark follows the chosen path, so a null path shows no mark.
        holder.mVideo.setVisibility(path != null && FileUtil.isVideo(path) ? View.VISIBLE : View.GONE);
        holder.mDel.setVisibility(View.VISIBLE);
        // This is the position at bind time; after an item is removed, the remaining cells carry
        // matching tags only once they are bound again.
        holder.mDel.setTag(R.id.tag_record_delete_position, position);
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    mDeleteListener.onClick(v);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Item clicks read getAdapterPosition at click time rather than the bind-time
                    // position, so they follow moves; it is NO_POSITION (-1) while the holder is
                    // being removed.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mDel;
        final ImageView mVideo;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
            mVideo = view.findViewById(R.id.iv_video_mark);
        }
    }
}
