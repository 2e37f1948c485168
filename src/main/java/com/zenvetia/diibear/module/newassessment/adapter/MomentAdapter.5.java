package com.zenvetia.diibear.module.newassessment.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.RatioValueImageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder > implements StickyRecyclerHeadersAdapter<MomentAdapter.ActivityListHeaderHolder> {

    private ArrayList<MonentItem> mountItemList;
    private View.OnClickListener onPhotoClickListener;
    private View.OnClickListener onPriseClickListener;
    private View.OnClickListener onCommClickListener;
    private View.OnClickListener commentClickListener;
    public Context context;
    public static MyItemClickListener myItemClickListener;




    private void addPhotoNapView(ActivityListNapHolder holder, Context context, List<MomentPhotos> momentPhotos,int position) {
        // Null or empty lists return early, so image views keep whatever visibility and image a
        // recycled holder last had.
        if (momentPhotos == null || momentPhotos.size() == 0) return;
        switch (momentPhotos.size()) {
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            case 2:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 3:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(momentPhotos.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            // Lists longer than three still fill only the first three slots. Index i of the list
            // always goes into slot i, so a click index is also the list index.
            default:
                // Unreachable given the early return above. Size here is always 4 or more.
                if (momentPhotos.size() <= 0) break;

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(momentPhotos.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }

    private void addPhotoFoodPicView(ActivityListFoodHolder holder, Context context,
                              List<MomentPhotos> momentPhotos,int position) {
        // Same layout as addPhotoNapView: up to three thumbnails, and any extra photos are not
        // shown.
        if (momentPhotos == null || momentPhotos.size() == 0) return;
        switch (momentPhotos.size()) {
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);

                setClick(holder.photo_one, position, 0);
                break;
            case 2:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 3:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(momentPhotos.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            default:
                if (momentPhotos.size() <= 0) break;

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(momentPhotos.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(momentPhotos.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(momentPhotos.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }

    /**
     * Listeners get wired only when onPhotoClickListener is set. The click handler reads the item
     * position and the photo index back from these two view tags.
     */
    private void setClick(ImageView image, int pos, int index) {
        if (onPhotoClickListener != null) {
            image.setTag(R.id.tag_position, pos);
            image.setTag(R.id.tag_index, index);
            image.setOnClickListener(onPhotoClickListener);
        }
    }
    /**
     * The praise handler reads the item position from tag_prise. Without a listener, the view
     * keeps any handler left from an earlier bind.
     */
    private void setPrise(ImageView image, int pos) {
        if (onPriseClickListener != null) {
            image.setTag(R.id.tag_prise, pos);
            image.setOnClickListener(onPriseClickListener);
        }
    }
    /**
     * The comment-icon handler reads the item position from tag_comm. A separate tag id keeps it
     * apart from the photo position tag.
     */
    private void setComm(ImageView image, int pos) {
        if (onCommClickListener != null) {
            image.setTag(R.id.tag_comm, pos);
            image.setOnClickListener(onCommClickListener);
        }
    }
    /**
     * Stores the position under tag_position_comment, which is different from the id that setClick
     * uses, so one view can carry both.
     */
    private void setCommentClick(ImageView image, int pos) {
        if (commentClickListener != null) {
            image.setTag(R.id.tag_position_comment, pos);
            image.setOnClickListener(commentClickListener);
        }
    }
    @Override
    public long getHeaderId(int position) {
        // Header id groups rows by the first 10 characters of the date string, so rows sharing
        // that prefix fall under one sticky header. A null or empty date maps to id 0, putting all
        // such rows in one group. Distinct prefixes can still share a hashCode and merge headers.
        String dateStr = getActivityTimeStr(position);
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        // Strings of 10 characters or fewer are hashed whole, so a short date and a longer one
        // with the same start get different ids.
        if (dateStr.length() > 10) {
            dateStr = dateStr.substring(0, 10);
        }
        return dateStr.hashCode();
    }
    @Override
    public ActivityListHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activity_list_header, parent, false);
        return new ActivityListHeaderHolder(view);
    }
    @Override
    public void onBindHeaderViewHolder(ActivityListHeaderHolder holder, int position) {
        // Uses the same date as getHeaderId, so the header text matches the grouping. Positions
        // outside the list give null and leave the holder untouched.
        String dateStr = getActivityTimeStr(position);
        if(dateStr==null){return;}
        if (dateStr.length() > 10) {
            // The report section shows only when some item on the same day has type 0, 1 or 2.
            // With no such item it is hidden. This scans the whole list on every header bind.
            boolean isreport=true;
            for(MonentItem item:mountItemList){
                // Matching uses contains on each item's date, not equality, and calls getDate
                // without a null check, so every item in the list needs a non-null date here.
                if(item.getDate().contains(dateStr.substring(0, 10))&&(item.getType()==2||item.getType()==1||item.getType()==0)){
                    isreport=false;
                    break;
                }
            }
            holder.textHeader.setText(dateStr.substring(0, 10));
            if(isreport){
                holder.child_report.setVisibility(View.GONE);
            }else{
                holder.child_report.setVisibility(View.VISIBLE);
            }

        } else {
            holder.textHeader.setText(dateStr);
        }

    }
    private String getActivityTimeStr(int position) {
        // Bounds check returns null for any position outside 0..size-1, so header callbacks never
        // index past the list.
        if (position > (mountItemList.size() - 1) || position <= -1) {
            return null;
        }
        return mountItemList.get(position).getDate();
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty. getItem and the header methods still dereference
        // mountItemList, so they assume it is set.
        if (mountItemList == null) {
            return 0;
        } else {
            return mountItemList.size();
        }
    }

    public MonentItem getItem(int position) {
        return mountItemList.get(position);
    }

    /**
     * Writes a static field, so the listener is shared by every adapter instance and outlives this
     * one.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        myItemClickListener = listener;
    }
    /**
     * Types 5 and 8 share the camera icon. Type 0 and any unknown type fall back to the food icon.
     */
    private int getActivityTypeIcon(int activityType) {
        int iconResId = R.drawable.ic_infant_food;
        switch (activityType) {
            case 1:
                iconResId = R.drawable.ic_infant_sleep;
                break;
            case 2:
                iconResId = R.drawable.ic_infant_toilet;
                break;
            case 3:
                iconResId = R.drawable.ic_infant_medicine;
                break;
            case 8:
            case 5:
                iconResId = R.drawable.ic_infant_camera;
                break;
            default:
                iconResId = R.drawable.ic_infant_food;
                break;
        }
        return iconResId;

    }
    /**
     * Unlike the icon mapping, type 8 has no case here, so it gets the food name while showing the
     * camera icon.
     */
    private int getActivityTypeName(int activityType){
        int typeName = R.string.txt_infant_menu_food;
        switch (activityType){
            case  1:typeName = R.string.txt_infant_menu_sleep;break;
            case  2:typeName = R.string.txt_infant_menu_toilet;break;
            case  3:typeName = R.string.txt_infant_menu_medicine;break;
            case  5:typeName = R.string.txt_infant_menu_camera;break;
        }
        return typeName;
    }


    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;

        /**
         * Never assigned in this holder, and onClick only logs, so header taps trigger no item
         * callback.
         */
        MyItemClickListener myItemClickListener;
        public ActivityListHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }



        @Override
        public void onClick(View v) {
            LogUtils.d("click");
        }
    }

    class  ActivityListNewMedicineHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.tv_administered)
        TextView tv_administered;
        @BindView(R.id.tv_verified)
        TextView tv_verified;

        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;
        @BindView(R.id.photo_four)
        RatioValueImageView photo_four;
        @BindView(R.id.photo_five)
        RatioValueImageView photo_five;
        @BindView(R.id.photo_six)
        RatioValueImageView photo_six;
        @BindView(R.id.photo_seven)
        RatioValueImageView photo_seven;
        @BindView(R.id.photo_eight)
        RatioValueImageView photo_eight;
        @BindView(R.id.photo_nine)
        RatioValueImageView photo_nine;

        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout ll_activity_list_item_photo_container;
        @BindView(R.id.ll_activity_list_item_photo_container_bottom)
        LinearLayout llActivityListItemPhotoContainer_bottom;
        @BindView(R.id.ll_activity_list_item_photo_container_middle)
        LinearLayout llActivityListItemPhotoContainer_middle;
        @BindView(R.id.tv_child_name)
        TextView tv_child_name;
        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;
        @BindView(R.id.img_activity_list_item_avatar)
        CircleImageView imgActivityListItemAvatar;
        @BindView(R.id.img_item_one)
        CircleImageView img_item_one;
        @BindView(R.id.linear_teacher_note)
        LinearLayout linear_teacher_note;
        @BindView(R.id.tv_teacher_note)
        TextView tv_teacher_note;

        private MyItemClickListener mOnClickListener;
        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        /**
         * Resolves the weak reference once at construction. The held Activity may be null if it
         * was already collected.
         */
        public ActivityListNewMedicineHolder(WeakReference<Activity> context,MyItemClickListener onClickListener, View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mContextWeakReference = context;
            this.context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);

        }
        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                // Uses the layout position, which can differ from the adapter position while
                // changes are still being laid out.
                final int position = getLayoutPosition();
                mOnClickListener.onItemClick(view, position);
            }
        }

    }
}
