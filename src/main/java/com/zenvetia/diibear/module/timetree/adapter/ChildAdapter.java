/*
 * Shows a grid of child avatars from a list of ChildBean, optionally followed by one extra edit
 * cell. getItemCount adds that cell when showEdit is set, and getItem returns null for any
 * position past the end of the list. onBindViewHolder treats that null as the edit cell: it hides
 * the avatar and shows the edit icon. Real children get a highlighted border when marked for photo
 * upload, plus either their avatar image or a default picture.
 */
package com.zenvetia.diibear.module.timetree.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.CircleImageView;

import java.util.ArrayList;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {

    private ArrayList<ChildBean> list;
    private boolean showEdit;

    public ChildAdapter(ArrayList<ChildBean> list, boolean showEdit) {
        this.list = list;
        this.showEdit = showEdit;
    }

    /**
     * Returns null instead of throwing for the trailing edit position; with three children,
     * position 3 yields null.
     */
    private ChildBean getItem(int i) {
        if (i >= list.size()) {
            return null;
        } else {
            return list.get(i);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(inflater.inflate(R.layout.grid_item_child, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ChildBean item = getItem(i);
        Context context = viewHolder.itemView.getContext();
        // Both branches set visibility and border explicitly because a recycled holder may still
        // carry state from the other kind of cell.
        if (item == null) {
            //Edit button
            viewHolder.imgAvatar.setBorderColor(context.getResources().getColor(android.R.color.transparent));
            viewHolder.imgEdit.setImageResource(R.drawable.ic_edit);
            viewHolder.imgAvatar.setVisibility(View.GONE);
            viewHolder.imgEdit.setVisibility(View.VISIBLE);
        } else {
            //Child avatar
            viewHolder.imgEdit.setVisibility(View.GONE);
            viewHolder.imgAvatar.setVisibility(View.VISIBLE);
            if (item.isSelectForUploadPhoto()) {
                viewHolder.imgAvatar.setBorderColor(context.getResources().getColor(R.color.color_child_avatar_border));
            } else {
                viewHolder.imgAvatar.setBorderColor(context.getResources().getColor(android.R.color.transparent));
            }
            // A null or empty avatar path falls back to the bundled default image.
            if (TextUtils.isEmpty(item.getAvatar())) {
                viewHolder.imgAvatar.setImageResource(R.drawable.ic_edit_child_default_avatar);
            } else {
                BitmapUtils.loadBitmap(context, item.getAvatar(), viewHolder.imgAvatar);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With three children and showEdit true this reports four cells, and the fourth is the
        // edit button.
        if (showEdit) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return i;
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.img_edit)
        ImageView imgEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills imgAvatar and imgEdit through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
