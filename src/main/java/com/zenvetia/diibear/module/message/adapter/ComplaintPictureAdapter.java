/*
 * Binds the picked LocalMedia into a grid of image cells, each with a delete button, plus an add
 * cell at the end. Positions below list.size() are photos, and position list.size() is the add
 * cell. The add cell exists only while list.size() is below selectMax. Deletion edits list and
 * uploadList in place at the same index, so the two must stay the same length and order.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.RecordMedia;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images picked for a complaint, followed by an "add" cell while fewer than selectMax
 * are picked. The picked media and the upload list run side by side: deleting a cell removes the
 * same index from both and tells the listener.
 */
public class ComplaintPictureAdapter extends RecyclerView.Adapter<ComplaintPictureAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final Context context;
    /**
     * The add cell calls this with no null check, so the add cell needs a non-null listener.
     */
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private List<RecordMedia> uploadList = new ArrayList<>();
    /**
     * Once this many images are picked, the add cell disappears. Defaults to 3.
     */
    private int selectMax = 3;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        /**
         * Called after a delete has shortened both lists and the adapter has been notified.
         */
        void onDeleteItemClick();
    }

    public ComplaintPictureAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** Shows the given lists themselves; the caller notifies the adapter after changing them. */
    public void setList(List<LocalMedia> list, List<RecordMedia> uploadList) {
        this.list = list;
        this.uploadList = uploadList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 3, 2 images give 3 cells with the add cell at index 2, and 3 images give
        // 3 cells with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when getItemCount added the add cell, so this needs no
        // selectMax check.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_complaint_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.ic_default_portfolio_add);
            // The add cell shows no delete button; photo cells set it visible again below.
            holder.mDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        BitmapUtils.loadBitmapCenterCrop(context, path, holder.mImg);
        holder.mDel.setVisibility(View.VISIBLE);
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time. NO_POSITION and the add cell's index are
                // ignored, so a tap on a stale cell removes nothing.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // Removing the same index from uploadList keeps it aligned with list. The
                    // removal reaches the lists passed to setList.
                    uploadList.remove(index);
                    // A full refresh is needed because every later cell shifts down and the add
                    // cell can come back. Example: with selectMax 3, deleting one of 3 images
                    // leaves 2 images and an add cell.
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        mItemClickListener.onDeleteItemClick();
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
        }
    }
}
