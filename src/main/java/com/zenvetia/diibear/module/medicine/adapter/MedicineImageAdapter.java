/*
 * Shows the LocalMedia list as a RecyclerView grid, loading each cell's image from the compressed
 * path when there is one. showAdd() decides both the cell count and which position is the add
 * cell, so getItemCount and getItemViewType always agree. The add cell calls the add listener, and
 * photo cells report their current position to the item listener.
 */
package com.zenvetia.diibear.module.medicine.adapter;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the photos of a medication request (picked by the parent, or taken by the teacher when
 * the medicine was given). Built with an add listener, it ends with an "add" cell while fewer
 * than selectMax are shown; read-only otherwise.
 */
public class MedicineImageAdapter extends RecyclerView.Adapter<MedicineImageAdapter.ViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit on photo cells; the add cell appears only while the list is below it. Defaults
     * to 9.
     */
    private int selectMax = 9;

    public MedicineImageAdapter(Context context) {
        this(context, null);
    }

    public MedicineImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the caller's list itself, so the caller must notify the adapter after changing it.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private boolean showAdd() {
        // The add cell needs both an add listener and room below selectMax. This also guarantees
        // the listener is non-null when the add cell is bound.
        return mOnAddPicClickListener != null && list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9 and an add listener, 4 photos give 5 cells with the add cell at index
        // 4, and 9 photos give 9 cells. Photos beyond selectMax are not shown.
        int count = Math.min(list.size(), selectMax);
        return showAdd() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return showAdd() && position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout; they differ only in the image and click handler set
        // in onBindViewHolder.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_medicine_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(R.drawable.ic_default_portfolio_add);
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
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the reported index matches the
                    // current data even if items moved since binding. It can be
                    // RecyclerView.NO_POSITION.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
        }
    }
}
