/*
 * Shows a list of Common records as rows with a time, a teacher line, up to three photo thumbnails
 * and the first photo's caption, comments and name. onCreateViewHolder inflates a row and binds
 * its views through ButterKnife. onBindViewHolder resets each view that a recycled row could carry
 * over, fills the row from commonList at that position, and hands the thumbnails to addPhotoView
 * and their taps to setClick. The photo click listener is shared by all thumbnails and takes
 * effect only on rows bound after it is set. Each row's collection button opens ValidatedActivity
 * with that row's record.
 */
package com.zenvetia.diibear.module.record.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.record.ValidatedActivity;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.RatioValueImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, which is held by reference, so any
     * change the caller makes must be followed by a notify call for the RecyclerView to see it.
     */
    private ArrayList<Common> commonList = new ArrayList<>();
    /**
     * Shared by every thumbnail. While it is null, setClick leaves thumbnails without click
     * handling.
     */
    private View.OnClickListener onPhotoClickListener;

    public CollectionAdapter(ArrayList<Common> commonList) {
        this.commonList = commonList;
    }

    public void setOnPhotoClickListener(View.OnClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row layout's own layout params
        // without adding the view, which RecyclerView does itself.
        return new CollectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollectionHolder collectionHolder = (CollectionHolder) holder;

        Context context = collectionHolder.itemView.getContext();
        final Common common = commonList.get(position);
        // Each bind first restores the defaults (camera avatar, visible description, all three
        // photo slots hidden), so only what this item sets is shown.
        collectionHolder.imgActivityListItemAvatar.setImageResource(R.drawable.ic_infant_camera);
        collectionHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
        collectionHolder.photo_one.setVisibility(View.GONE);
        collectionHolder.photo_two.setVisibility(View.GONE);
        collectionHolder.photo_three.setVisibility(View.GONE);
        String datetime;
        String date;
        if (!TextUtils.isEmpty(common.getDateTime())) {
            // Spaces are removed before slicing. For a value laid out as yyyy-MM-dd HH:mm:ss this
            // leaves the hour at index 10, so characters 10 to 14 are HH:mm, e.g. 09:45 from a
            // time of 09:45:00. A value shorter than 15 characters once spaces are gone throws
            // StringIndexOutOfBoundsException.
            datetime = common.getDateTime().replace(" ", "");
            date = datetime.substring(10, 15);
            // When the date is empty, the date view is cleared below, so a recycled row cannot
            // show the previous item's date.
            collectionHolder.textActivityListItemDate.setText(date);
        } else {
            collectionHolder.textActivityListItemDate.setText("");
        }
        // The teacher text is likewise cleared when empty, so an empty value does not keep the old
        // text.
        if (!TextUtils.isEmpty(common.getSubmitBy()))
            collectionHolder.tv_teacher.setText(String.format(context.getResources().getString(R.string.collection_release_teacher), common.getSubmitBy()));
        else
            collectionHolder.tv_teacher.setText("");
        // Only the first photo supplies the caption, comments and name; the others add only
        // thumbnails.
        if (common.getpList().size() > 0) {
            // addPhotoView only makes visible the slots it fills, so it relies on all three having
            // been hidden at the start of this bind.
            addPhotoView(collectionHolder, context, common.getpList(), position);
            if (!TextUtils.isEmpty(common.getpList().get(0).getCaption())) {
                collectionHolder.text_activity_list_item_quality.setVisibility(View.VISIBLE);
                collectionHolder.text_activity_list_item_quality.setText(common.getpList().get(0).getCaption());
            } else {
                collectionHolder.text_activity_list_item_quality.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(common.getpList().get(0).getComments())) {
                collectionHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                collectionHolder.textActivityListItemDesc.setText(common.getpList().get(0).getComments());
            } else {
                collectionHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(common.getpList().get(0).getName_other())) {
                // The type text is cleared when the name is empty, so it cannot carry over from a
                // recycled row.
                collectionHolder.textActivityListItemType.setText(common.getpList().get(0).getName_other());
            } else {
                collectionHolder.textActivityListItemType.setText("");
            }
        } else {
            // The slots were already hidden above; the caption and comments are hidden here.
            collectionHolder.photo_one.setVisibility(View.GONE);
            collectionHolder.photo_two.setVisibility(View.GONE);
            collectionHolder.photo_three.setVisibility(View.GONE);
            collectionHolder.text_activity_list_item_quality.setVisibility(View.GONE);
            collectionHolder.textActivityListItemDesc.setVisibility(View.GONE);
        }

        // A new listener is set on every bind. It replaces the holder's own listener from its
        // constructor and the one from the row's previous item, and it captures this item's common
        // and the row's context.
        collectionHolder.btn_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The record goes in as a Serializable extra under the key moment_data, which the
                // receiving activity has to read with the same key.
                bundle.putSerializable("moment_data", common);
                Intent intent = new Intent();
                intent.setClass(context, ValidatedActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows as many slots as there are photos, capped at three. Lists of one to three fill that
     * many slots in order; longer lists fill all three with the first three photos, so a list of
     * five shows items 0, 1 and 2. For each shown slot Glide loads the thumbnail, and setClick
     * gives it its row position and photo index.
     */
    private void addPhotoView(CollectionHolder holder, Context context, List<MomentPhotos> list, int position) {
        if (list == null || list.size() == 0)
            return;
        switch (list.size()) {
            case 0:
                break;
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                // Glide ties the load to the target view, so a later load into the same recycled
                // slot takes the place of this one.
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            case 2:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(list.get(1).getThumb()).into(holder.photo_two);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 3:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(list.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            default:
                if (list.size() <= 0)
                    return;
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(list.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }


    /**
     * Stores the row position and photo index as view tags so the one shared listener can tell
     * which photo was tapped. With no listener set, the view is left untouched, so a listener set
     * after binding reaches a row only when that row is bound again.
     */
    private void setClick(ImageView view, int position, int index) {
        if (onPhotoClickListener != null) {
            view.setTag(R.id.tag_position, position);
            view.setTag(R.id.tag_index, index);
            view.setOnClickListener(onPhotoClickListener);

        }
    }

    @Override
    public int getItemCount() {
        return commonList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; all per-item behaviour is set from
     * onBindViewHolder.
     */
    static class CollectionHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {


        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;
        @BindView(R.id.text_activity_list_item_quality)
        CustomerTextView text_activity_list_item_quality;
        @BindView(R.id.btn_collection)
        CustomerButton btn_collection;
        @BindView(R.id.tv_teacher)
        CustomerTextView tv_teacher;

        public CollectionHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through CollectionAdapter$CollectionHolder_ViewBinding,
            // which must happen before btn_collection is used on the next line.
            ButterKnife.bind(this, itemView);
            btn_collection.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
