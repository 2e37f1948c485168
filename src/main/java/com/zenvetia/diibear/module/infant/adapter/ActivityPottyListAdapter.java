/*
 * Shows potty activity entries in a RecyclerView under sticky date headers. onCreateViewHolder
 * inflates a row whose holder binds its views at once. onBindViewHolder then fills the row from
 * the Potty at that position: type icon and title, time of day, publisher, notes, a potty summary
 * line, the creator's avatar and up to three photo thumbnails. getHeaderId and
 * onBindHeaderViewHolder both cut each timestamp to its date part, so rows from one day share a
 * header that shows that date. Photo taps go to one shared listener, which tells the photos apart
 * by the position and index tags set in setClick.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ActivityItem;
import com.zenvetia.diibear.model.Potty;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves row holders as a RecyclerView adapter and header holders through the sticky-headers
 * interface; rows that return the same header id appear under one header.
 */
public class ActivityPottyListAdapter extends RecyclerView.Adapter<ActivityPottyListAdapter.ActivityListHolder> implements StickyRecyclerHeadersAdapter<ActivityPottyListAdapter.ActivityListHeaderHolder> {
    public Context context;
    private static final int PHOTO_SHOW_MAX_COUNT = 4;
    /**
     * The list reference passed to the constructor; rows read from it at bind time, so later
     * changes to it show on the next bind.
     */
    private ArrayList<Potty> activityItemList;
    private LinearLayout.LayoutParams photoBatchParams;
    private View.OnClickListener onPhotoClickListener;
    private int photoSize = 0;
    /**
     * Held weakly so the adapter does not keep the activity alive; every row holder receives this
     * same reference.
     */
    private WeakReference<Activity> act;
    public ActivityPottyListAdapter(ArrayList<Potty> list, Activity act) {
        activityItemList = list;
        this.act = new WeakReference<Activity>(act);
    }
    /**
     * Only photos bound after this call get the listener, because setClick attaches it during bind
     * and only when it is non-null.
     */
    public void setOnPhotoClickListener(View.OnClickListener listener) {
        onPhotoClickListener = listener;
    }
    @Override
    public ActivityListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with parent for layout params but not attached, since RecyclerView
        // attaches it itself.
        return new ActivityListHolder(act,LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_activity_potty_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ActivityListHolder holder, final int position) {
        // Resources are read from the row's own context, not from the public context field.
        Context context = holder.itemView.getContext();
        Potty item = getItem(position);
        // The same activity type code picks both the icon and the title; see the two lookup
        // methods below for which codes are known.
        int iconResId = getActivityTypeIcon(item.getActivity_type());
        int typeResId = getActivityTypeName(item.getActivity_type());
        holder.imgActivityListItemAvatar.setImageResource(iconResId);
        holder.textActivityListItemType.setText(typeResId);
        // Both texts are made visible first so a recycled row starts from a known state; the notes
        // check below may hide the description again.
        holder.textActivityListItemDesc.setVisibility(View.VISIBLE);
        holder.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
        String teacher_name = item.getCreate_by_name();
        // Spaces are removed and the string trimmed before the length test, so a name needs at
        // least three non-blank characters to be shown. For example "A B" becomes "AB", length 2,
        // and the default publisher text is used instead.
        if (teacher_name.replace(" ", "").trim().length() > 2) {
            holder.tv_teacher_name.setText(item.getCreate_by_name());
        } else {
            holder.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
        }
        // Assumes add_time has a 'T' followed by hours and minutes, e.g. "2020-01-02T09:15:30+08:00"
        // gives "09:15", whatever offset follows.
        if (item.getAdd_time() != null) {
            // time of day taken from the timestamp, the five characters after 'T'
            holder.textActivityListItemTime.setText(item.getAdd_time().substring(item.getAdd_time().indexOf("T") + 1, item.getAdd_time().indexOf("T") + 6));
        }
        // Null notes hide the description view; an empty string keeps it visible with no text.
        if (item.getNotes() != null) {
            holder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            holder.textActivityListItemDesc.setText(item.getNotes());
        } else {
            holder.textActivityListItemDesc.setVisibility(View.GONE);
        }
        // The summary is built as "<category>:" followed by each known sub-type label and a comma,
        // for categories 0, 1 and 2 only. Any other potty_type leaves the buffer empty, so the
        // view is blank.
        StringBuffer sBuffer = new StringBuffer();
        switch (item.getActivity().getPotty_type()) {
            case 0:
                sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_diaper));
                sBuffer.append(":");
                // Sub-type codes 0 to 4 map to the same five labels in each category; other codes
                // add nothing.
                for (Integer i : item.getActivity().getPotty_type_sub()) {
                    if (i == 0) {
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                        sBuffer.append(",");
                    } else if (i == 1) {
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                        sBuffer.append(",");
                    } else if (i == 2) {
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                        sBuffer.append(",");
                    }else if(i == 3){
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                        sBuffer.append(",");
                    }else if(i == 4){
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                        sBuffer.append(",");
                    }
                }
                break;
            // Same sub-type labels as above, after the potty category label.
            case 1:
                sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty));
                sBuffer.append(":");
                for (Integer i : item.getActivity().getPotty_type_sub()) {
                    if (i == 0) {
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                        sBuffer.append(",");
                    } else if (i == 1) {
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                        sBuffer.append(",");
                    } else if (i == 2) {
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                        sBuffer.append(",");
                    }else if(i == 3){
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                        sBuffer.append(",");
                    }else if(i == 4){
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                        sBuffer.append(",");
                    }
                }
                break;
            // Same sub-type labels again, after the accident category label.
            case 2:
                sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_accident));
                sBuffer.append(":");
                for (Integer i : item.getActivity().getPotty_type_sub()) {
                    if (i == 0) {
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_wet));
                        sBuffer.append(",");
                    } else if (i == 1) {
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_bm));
                        sBuffer.append(",");
                    } else if (i == 2) {
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_deaper_dry));
                        sBuffer.append(",");
                    }else if(i == 3){
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_pee));
                        sBuffer.append(",");
                    }else if(i == 4){
                        sBuffer.append(context.getResources().getString(R.string.txt_infant_toilet_potty_accident));
                        sBuffer.append(",");
                    }
                }
                break;

        }
        // Cuts off the comma left by the last label. With category 0 and sub-types [0, 1] the
        // buffer ends "<wet>,<bm>," and the text stops before the final comma. With no matching
        // sub-type there is no comma, and "<category>:" is shown as is.
        if(sBuffer.toString().contains(","))
        holder.extActivityListItemfoodOption.setText(sBuffer.toString().substring(0,sBuffer.lastIndexOf(",")));
        else holder.extActivityListItemfoodOption.setText(sBuffer.toString());
        // Glide loads the creator's avatar into the small teacher image; the type icon above is a
        // local drawable instead.
        Glide.with(context).load(item.getCreate_by_avatar()).into(holder.img_teacher_header);
        // Photo views are hidden first and then shown only for this item's photos, so a recycled
        // row does not keep a previous item's photos.
        addFoodPhotoBatchView(holder,context, item.getPhotobatch(), position);
    }


    /**
     * Returns early when there is no batch or the batch has no photos, leaving all slots hidden.
     * Otherwise the first min(count, 3) slots show the thumbnails of the photos at the same index,
     * each with a click carrying that index. For example, 5 photos show thumbnails 0, 1 and 2
     * only.
     */
    private void addFoodPhotoBatchView(ActivityListHolder holder,Context context, ActivityItem.PhotoBatch photoBatch, int position) {

        List<ActivityItem.UploadedPhoto> uploadedPhotos = null;
        holder.photo_one.setVisibility(View.GONE);
        holder.photo_two.setVisibility(View.GONE);
        holder.photo_three.setVisibility(View.GONE);
        if (null == photoBatch) return;
        uploadedPhotos = photoBatch.getUploadedPhotos();
        if(null==uploadedPhotos || uploadedPhotos.size()==0) return;
        // Each case shows exactly as many slots as there are photos, up to three.
        switch (uploadedPhotos.size()) {
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(uploadedPhotos.get(0).getThumb())
                        .into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            case 2:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(uploadedPhotos.get(0).getThumb())
                        .into(holder.photo_one);
                Glide.with(context)
                        .load(uploadedPhotos.get(1).getThumb())
                        .into(holder.photo_two);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(uploadedPhotos.get(0).getThumb())
                        .into(holder.photo_one);
                Glide.with(context)
                        .load(uploadedPhotos.get(1).getThumb())
                        .into(holder.photo_two);
                Glide.with(context)
                        .load(uploadedPhotos.get(2).getThumb())
                        .into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            // Four or more photos reach this branch and show only the first three thumbnails.
            default:
                if (uploadedPhotos.size() <= 0)
                    return;
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(uploadedPhotos.get(0).getThumb())
                        .into(holder.photo_one);
                Glide.with(context)
                        .load(uploadedPhotos.get(1).getThumb())
                        .into(holder.photo_two);
                Glide.with(context)
                        .load(uploadedPhotos.get(2).getThumb())
                        .into(holder.photo_three);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);

                break;
        }
    }

    /**
     * With no listener set, this attaches neither tags nor a listener to the photo.
     */
    private void setClick(ImageView photoView, int position, int index) {
        if (onPhotoClickListener != null) {
            // Position is the adapter position at bind time, and index is the photo's place in
            // uploadedPhotos, from 0 to 2.
            photoView.setTag(R.id.tag_position, position);
            photoView.setTag(R.id.tag_index, index);
            photoView.setOnClickListener(onPhotoClickListener);
        }
    }

    /**
     * Null or empty timestamps all get header id 0. Otherwise a timestamp of the form
     * yyyy-MM-ddTHH:mm... is cut to its first ten characters, and that string's hashCode is the
     * id, so every item from one day shares a header. A string without 'T' at index 10 is hashed
     * whole.
     */
    @Override
    public long getHeaderId(int position) {
        String timeStr = getActivityTimeStr(position);
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        } else {
            // items are grouped by the date part of the timestamp
            if (timeStr.length() > 10) {
                // Index 10 is the character right after a ten-character yyyy-MM-dd date.
                if (timeStr.toCharArray()[10] == 'T') {
                    timeStr = timeStr.substring(0, 10);
                }
            }
            return timeStr.hashCode();
        }
    }

    @Override
    public ActivityListHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new ActivityListHeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_activity_list_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(ActivityListHeaderHolder holder, int position) {
        // A null timestamp returns without touching the text, so a recycled header keeps its old
        // text. Otherwise the text gets the same cut as getHeaderId, so the header shown matches
        // the grouping.
        String header = getActivityTimeStr(position);
        if (header == null) {
            return;
        }
        if (header.length() > 10) {
            if (header.toCharArray()[10] == 'T') {
                holder.textHeader.setText(header.substring(0, 10));
            } else {
                holder.textHeader.setText(header);
            }
        }else if(header.length()==10){
            holder.textHeader.setText(header);
        } else {
            holder.textHeader.setText(header);
        }
    }

    /**
     * Returns null for positions outside the list instead of throwing, so header lookups at any
     * position reach the null and empty cases above.
     */
    private String getActivityTimeStr(int position) {
        String timeStr = null;
        if (position <= activityItemList.size() - 1 && position > -1) {
            timeStr = activityItemList.get(position).getAdd_time();
        }
        return timeStr;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return activityItemList == null ? 0 : activityItemList.size();
    }


    /**
     * No bounds check here; callers pass positions below getItemCount.
     */
    public Potty getItem(int position) {
        return activityItemList.get(position);
    }

    /**
     * Codes map as 0 food, 1 sleep, 2 toilet, 3 medicine and 5 camera; any other code, such as 4,
     * falls back to the food icon. Keep this table in step with getActivityTypeName so icon and
     * title agree.
     */
    @DrawableRes
    private int getActivityTypeIcon(int type) {
        @DrawableRes int resId;
        switch (type) {
            case 0:
                resId = R.drawable.ic_infant_food;
                break;
            case 2:
                resId = R.drawable.ic_infant_toilet;
                break;
            case 3:
                resId = R.drawable.ic_infant_medicine;
                break;
            case 5:
                resId = R.drawable.ic_infant_camera;
                break;
            case 1:
                resId = R.drawable.ic_infant_sleep;
                break;
            default:
                resId = R.drawable.ic_infant_food;
                break;
        }
        return resId;
    }

    /**
     * Same code table as getActivityTypeIcon, with unknown codes titled as food.
     */
    @StringRes
    private int getActivityTypeName(int type) {
        @StringRes int resId;
        switch (type) {
            case 0:
                resId = R.string.txt_infant_menu_food;
                break;
            case 2:
                resId = R.string.txt_infant_menu_toilet;
                break;
            case 3:
                resId = R.string.txt_infant_menu_medicine;
                break;
            case 5:
                resId = R.string.txt_infant_menu_camera;
                break;
            case 1:
                resId = R.string.txt_infant_menu_sleep;
                break;
            default:
                resId = R.string.txt_infant_menu_food;
                break;
        }
        return resId;
    }

    static class ActivityListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_activity_list_item_avatar)
        CircleImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout llActivityListItemPhotoContainer;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_three)
        ImageView photo_three;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        Activity context;
        private WeakReference<Activity> mContextWeakReference;
        public ActivityListHolder(WeakReference<Activity> act,View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every view field is set before onBindViewHolder
            // uses it.
            ButterKnife.bind(this, itemView);
            this.mContextWeakReference = act;
            // This is null if the activity was already collected when the holder was made.
            this.context = mContextWeakReference.get();
        }


    }

    /**
     * Holder for a sticky header, with its one date TextView bound the same way as the row holder.
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;

        public ActivityListHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
