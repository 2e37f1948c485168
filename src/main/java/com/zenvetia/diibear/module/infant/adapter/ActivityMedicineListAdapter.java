/*
 * Shows a list of activity items in a RecyclerView and groups them under sticky date headers,
 * creating rows only for the medicine activity type. For each row, onBindViewHolder fills in the
 * icon, the type label, the note, the teacher avatar and name, the time of day, and up to three
 * photo thumbnails loaded with Glide. Photo taps go to one shared listener, which reads the row
 * position and photo index from tags on the tapped view. Headers come from each item's add time:
 * getHeaderId hashes its date part so items from the same day share a header, and
 * onBindHeaderViewHolder displays that same date text.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ActivityItem;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityMedicineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<ActivityMedicineListAdapter.ActivityListHeaderHolder> {

    /**
     * Stored as passed in; getItemCount treats null as empty, but getItem and getItemViewType
     * assume it is non-null.
     */
    private ArrayList<ActivityItem> activityItemList;
    public Context context;
    /**
     * A weak reference, so the adapter itself does not keep the activity from being collected. It
     * stays null when the one-argument constructor is used, and it is handed to every medicine
     * holder.
     */
    private WeakReference<Activity> act;
    /**
     * One listener is shared by every photo view; while it is null, setClick attaches nothing, so
     * it has to be set before rows are bound for taps to work.
     */
    private View.OnClickListener onPhotoClickListener;

    public ActivityMedicineListAdapter(ArrayList<ActivityItem> activityItemList) {
        this.activityItemList = activityItemList;
    }

    public ActivityMedicineListAdapter(ArrayList<ActivityItem> activityItemList, Activity activity) {
        this.activityItemList = activityItemList;
        act = new WeakReference<>(activity);
    }

    /**
     * Affects only rows bound after this call; rows already on screen keep the listener, or the
     * lack of one, they were bound with.
     */
    public void setOnPhotoClickListener(View.OnClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the item's raw activity type from getItemViewType; only 3 gets a holder
        // here.
        switch (viewType) {
            // medicine
            case 3:
                return new ActivityListMedicineHolder(act, LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_activity_nap_medicine_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The activity type is used directly as the view type, which ties each row to a case in
        // onCreateViewHolder.
        return activityItemList.get(position).getActivityType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActivityListMedicineHolder) {
            ActivityListMedicineHolder viewHolder = (ActivityListMedicineHolder) holder;
            Context context = viewHolder.itemView.getContext();
            ActivityItem activityItem = getItem(position);
            final int activityType = activityItem.getActivityType();
            int resId = getActivityTypeIcon(activityType);
            int resName = getActivityTypeName(activityType);
            viewHolder.imgActivityListItemAvatar.setImageResource(resId);
            viewHolder.textActivityListItemType.setText(resName);
            viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
            // Photos are hidden on every bind because holders are recycled: a row that showed
            // three photos must not keep them for an item with fewer.
            viewHolder.photo_one.setVisibility(View.GONE);
            viewHolder.photo_two.setVisibility(View.GONE);
            viewHolder.photo_three.setVisibility(View.GONE);

            String actInfo = activityItem.getNote();

            // Only a null note hides the description; an empty string keeps it visible with no
            // text.
            if(actInfo != null ) {
                viewHolder.textActivityListItemDesc.setVisibility(View.VISIBLE);
                viewHolder.textActivityListItemDesc.setText(actInfo);
            }else{
                viewHolder.textActivityListItemDesc.setVisibility(View.GONE);
            }

            // The getCreated_by value is passed to Glide as the avatar image source, so it has to
            // be something Glide can load, such as a URL.
            Glide.with(context).load(activityItem.getCreated_by()).into(viewHolder.imageView_teacher);
            viewHolder.textView_teacher.setText(activityItem.getCreate_by_name());

            // Runs after all three photo views were hidden above, so it only has to turn on the
            // ones it fills.
            addMedicinePhotoBatchView(viewHolder,context,activityItem.getPhotoBatch(),position);

            // The date text is never cleared when the time is null, so a recycled row keeps the
            // previous item's time. The string must contain 'T' followed by hour and minute or substring throws.
            if(activityItem.getActiveTime() != null){
                // Takes the five characters of hour and minute after 'T'. For
                // example, "2020-01-02T09:30:15+08:00" gives "09:30".
                viewHolder.textActivityListItemDate.setText(activityItem.getActiveTime().substring(
                        activityItem.getActiveTime().indexOf("T")+1,
                        activityItem.getActiveTime().indexOf("T")+6));
            }
        }
    }
    /**
     * 活动照片
     *
     * @param photoBatch
     */
    private void addMedicinePhotoBatchView(final ActivityListMedicineHolder viewHolder,final Context context, final ActivityItem.PhotoBatch photoBatch,int position) {

        // Returning early leaves all three photo views hidden, as the caller set them.
        if (photoBatch == null) {
            return;
        }
        final List<ActivityItem.UploadedPhoto> uploadedPhotos = photoBatch.getUploadedPhotos();
        if (uploadedPhotos == null || uploadedPhotos.size() == 0) {
            return;
        }
        // Shows one view per photo, up to three. With more than three photos, only the first three
        // thumbnails appear and their taps report indexes 0 to 2. For example, five photos fill
        // photo_one, photo_two and photo_three with items 0, 1 and 2.
        switch (uploadedPhotos.size()) {

            case 1:
                viewHolder.photo_one.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotos.get(0).getThumb()).into(viewHolder.photo_one);
                setClick(viewHolder.photo_one,position,0);
                break;
            case 2:
                viewHolder.photo_one.setVisibility(View.VISIBLE);
                viewHolder.photo_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotos.get(0).getThumb()).into(viewHolder.photo_one);
                Glide.with(context).load(uploadedPhotos.get(1).getThumb()).into(viewHolder.photo_two);
                setClick(viewHolder.photo_one,position,0);
                setClick(viewHolder.photo_two,position,1);
                break;
            case 3:

                viewHolder.photo_one.setVisibility(View.VISIBLE);
                viewHolder.photo_two.setVisibility(View.VISIBLE);
                viewHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotos.get(0).getThumb()).into(viewHolder.photo_one);
                Glide.with(context).load(uploadedPhotos.get(1).getThumb()).into(viewHolder.photo_two);
                Glide.with(context).load(uploadedPhotos.get(2).getThumb()).into(viewHolder.photo_three);
                setClick(viewHolder.photo_one,position,0);
                setClick(viewHolder.photo_two,position,1);
                setClick(viewHolder.photo_three,position,2);
                break;
            default:
                if(uploadedPhotos.size()<=0){
                    return;
                }
                viewHolder.photo_one.setVisibility(View.VISIBLE);
                viewHolder.photo_two.setVisibility(View.VISIBLE);
                viewHolder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(uploadedPhotos.get(0).getThumb()).into(viewHolder.photo_one);
                Glide.with(context).load(uploadedPhotos.get(1).getThumb()).into(viewHolder.photo_two);
                Glide.with(context).load(uploadedPhotos.get(2).getThumb()).into(viewHolder.photo_three);
                setClick(viewHolder.photo_one,position,0);
                setClick(viewHolder.photo_two,position,1);
                setClick(viewHolder.photo_three,position,2);
                break;
        }

    }

    /**
     * The tags are keyed by resource id, so the shared listener reads R.id.tag_position and
     * R.id.tag_index back from the tapped view. The position is the one at bind time.
     */
    private void setClick(ImageView imageView, int position, int index){
        if(onPhotoClickListener == null) {
            return;
        }
        imageView .setTag(R.id.tag_position, position);
        imageView .setTag(R.id.tag_index, index);
        imageView .setOnClickListener(onPhotoClickListener);
    }

    @Override
    public long getHeaderId(int position) {
        String activityTimeStr = getActivityTimeStr(position);
        if (TextUtils.isEmpty(activityTimeStr)) {
            return 0;
        }
        char[] indexName = activityTimeStr.toCharArray();
        // The length test runs first, so index 10 is read only when the string is long enough.
        if(activityTimeStr.length() > 10 && indexName[10] == 'T'){
            activityTimeStr = activityTimeStr.substring(0,10);
        }
        return activityTimeStr.hashCode();
    }

    @Override
    public ActivityListHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new ActivityListHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activity_list_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(ActivityListHeaderHolder holder, int position) {
        // Applies the same ten-character cut as getHeaderId, so the shown date matches the
        // grouping. A null time returns without setting any text, while an empty string passes
        // through and is shown empty.
        String activityTimeStr = getActivityTimeStr(position);
        if (activityTimeStr == null) {
            return;
        }

        char[] indexName = activityTimeStr.toCharArray();
        if(activityTimeStr.length() > 10 && indexName[10] == 'T'){
            holder.textHeader.setText(activityTimeStr.substring(0,10));
        }else{
            holder.textHeader.setText(activityTimeStr);
        }
    }

    /**
     * Returns null for any position outside 0 to size minus one, which both header methods treat
     * as having no time.
     */
    private String getActivityTimeStr(int position) {
        String activityTimeStr = null;
        if(position <= activityItemList.size() - 1 && position > -1) {
            ActivityItem activityItem = activityItemList.get(position);
            activityTimeStr = activityItem.getAddTime();
        }
        return activityTimeStr;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        if (activityItemList == null) {
            return 0;
        }
        return activityItemList.size();
    }

    /**
     * There is no bounds check, so an out-of-range position throws from ArrayList.get.
     */
    public ActivityItem getItem(int position) {
        return activityItemList.get(position);
    }

    /**
     * Holds the views of one medicine row; ButterKnife.bind fills the annotated fields from the
     * inflated row layout.
     */
    static class ActivityListMedicineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.img_teacher_header)
        CircleImageView imageView_teacher;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView textView_teacher;
        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        @BindView(R.id.photo_three)
        ImageView photo_three;

        /**
         * Read from the weak reference once, at construction. It is null when the adapter was
         * built without an activity or the activity had already been collected.
         */
        Activity context;
        private WeakReference<Activity> mContextWeakReference;

        public ActivityListMedicineHolder(WeakReference<Activity> mContextWeakReference, View view) {
            super(view);

            ButterKnife.bind(this, view);
            this.mContextWeakReference = mContextWeakReference;
            context = mContextWeakReference != null ? mContextWeakReference.get() : null;
        }
    }

    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;


        public ActivityListHeaderHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The report container is hidden whenever a header is created, so headers in this list
            // show only the date.
            child_report.setVisibility(View.GONE);
        }
    }

    /**
     * Maps an activity type to its icon. Type 4 and any other value not listed fall back to the
     * food icon, the same as 0.
     */
    private int getActivityTypeIcon(int type){
        int result = R.drawable.ic_infant_food;
        switch (type){
            case 0:
                result = R.drawable.ic_infant_food;
                break;
            case 1:
                result = R.drawable.ic_infant_sleep;
                break;
            case 2:
                result = R.drawable.ic_infant_toilet;
                break;
            case 3:
                result = R.drawable.ic_infant_medicine;
                break;
            case 5:
                result = R.drawable.ic_infant_camera;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Uses the same type mapping as getActivityTypeIcon but returns the label string, with the
     * same food fallback for types not listed.
     */
    private int getActivityTypeName(int type){
        int result = R.string.txt_infant_menu_food;
        switch (type){
            case 0:
                result = R.string.txt_infant_menu_food;
                break;
            case 1:
                result = R.string.txt_infant_menu_sleep;
                break;
            case 2:
                result = R.string.txt_infant_menu_toilet;
                break;
            case 3:
                result = R.string.txt_infant_menu_medicine;
                break;
            case 5:
                result = R.string.txt_infant_menu_camera;
                break;
            default:
                break;
        }
        return result;
    }
}
