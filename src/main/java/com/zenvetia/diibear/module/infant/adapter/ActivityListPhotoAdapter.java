/*
 * Feeds a RecyclerView of photo moments and groups them under sticky date headers. Each row is a
 * Moments item from the list passed to the constructor; onBindViewHolder fills in the text,
 * counts, praise state and teacher avatar, then addPhotoView shows up to three thumbnails with
 * play overlays for videos. getHeaderId hashes the first ten characters of publishAt so adjacent
 * items sharing that prefix share one header, and onBindHeaderViewHolder prints that same prefix.
 * Clicks are routed by tagging views with the row position and handing them to listeners supplied
 * from outside, which read R.id.tag_int, tag_position and tag_index to find the item.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityListPhotoAdapter extends RecyclerView.Adapter<ActivityListPhotoAdapter.ActivityListHolder> implements StickyRecyclerHeadersAdapter<ActivityListPhotoAdapter.ActivityListHeaderHolder> {
    /**
     * Held by reference: the constructor stores the caller's list without copying it, so the
     * caller's changes appear here after a notify call.
     */
    private ArrayList<Moments> cameraList;
    private static final int PHOTO_SHOW_MAX_COUNT = 4;
    private static final int CHILD_AVATAR_SHOW_MAX_COUNT = 3;
    /* 记录每张相片的尺寸 */
    private int photoSize = 0;
    /**
     * Shared handler for the comment and praise areas and their count labels; each view it
     * receives carries its row position under R.id.tag_int.
     */
    private View.OnClickListener listener;
    /**
     * A weak reference, so the adapter does not keep the Activity alive; each row holder reads it
     * once, when it is created.
     */
    private WeakReference<Activity> act;
    public Context context;

    private LinearLayout.LayoutParams photoBatchParams;

    /**
     * Optional; while it is null, setClick leaves thumbnails without tags or a handler, and only
     * binds made after it is set attach it.
     */
    private View.OnClickListener onPhotoClickListener;

    public void setOnPhotoClickListener(View.OnClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    /**
     * cameraList may be null, in which case getItemCount reports zero rows.
     */
    public ActivityListPhotoAdapter(ArrayList<Moments> cameraList,Activity activity, View.OnClickListener listener){
        this.cameraList = cameraList;
        act = new WeakReference<Activity>(activity);
        this.listener = listener;
    }

    @Override
    public ActivityListHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activity_list_header, parent, false);
        return new ActivityListHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(ActivityListPhotoAdapter.ActivityListHeaderHolder holder, int position) {
        // Null means the position is outside the list, and the header text is then left unchanged.
        String item = getCameraActivityTimeStr(position);
        if (item == null) return;
        // Only the first ten characters are shown, which is the same prefix getHeaderId hashes;
        // for example, a 16-character value is cut to characters 0 to 9, while a 10-character
        // value is shown whole.
        if(item.length()>10){
            holder.textHeader.setText(item.substring(0, 10));
        }
        else {
            holder.textHeader.setText(item);
        }
    }

    /**
     * Returns publishAt for positions 0 to size-1 and null for anything else, such as -1 or size,
     * so header callbacks never index outside the list.
     */
    private String getCameraActivityTimeStr(int position) {
        return position <= cameraList.size() -1 && position > -1 ? cameraList.get(position)
                .getPublishAt() : null;
    }

    @Override
    public long getHeaderId(int position) {
        // Items whose publishAt is null or empty all get id 0 and share one group; otherwise the
        // id is the String hashCode of the ten-character prefix, so equal prefixes always give
        // equal ids.
        String item = getCameraActivityTimeStr(position);
        if (TextUtils.isEmpty(item)) return 0;
        return (item.length()>10?item.substring(0, 10):item).hashCode();

    }

    @Override
    public ActivityListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_pic_item, parent, false);
        // The item-click listener is whatever the static field holds at this moment; holders
        // created before setOnItemClickListener keep the earlier value, which may be null.
        return new ActivityListHolder(act, listener, myItemClickListener,view);
    }

    @Override
    public void onBindViewHolder(ActivityListHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Holders are recycled, so each optional view is first hidden and shown again below only
        // when this item needs it; without this reset a row could keep the photos of an item bound
        // earlier.
        holder.photo_one.setVisibility(View.GONE);
        holder.photo_two.setVisibility(View.GONE);
        holder.photo_three.setVisibility(View.GONE);


        // The position tag lets the single shared listener tell which row was tapped, and it is
        // rewritten on each bind because the holder may now show a different item.
        holder.mCommentRl.setTag(R.id.tag_int, position);
        holder.mPraiseRl.setTag(R.id.tag_int, position);

        holder.mCommentRl.setOnClickListener(listener);
        holder.mPraiseRl.setOnClickListener(listener);
        Moments cameraActivityCard = getItemPosition(position);
        // The type icon and label are always the camera entries, because 5 is passed as a fixed
        // argument.
        int icon = getActivityTypeIcon(5);
        int name = getActivityTypeName(5);
        holder.llActivityListItemPhotoContainer.setVisibility(View.GONE);
        holder.imgActivityListItemAvatar.setImageResource(icon);
        holder.textActivityListItemType.setText(name);
        // The row shows the part of publishAt after the header's ten-character prefix: spaces are
        // removed, then the first ten characters are dropped, so a value of 10 characters, one
        // space and 8 more characters shows those last 8.
        holder.textActivityListItemDate.setText(cameraActivityCard.getPublishAt().replace(" ","").substring(10));
        // Caption and comments come from the first photo of pList; they stay hidden when the
        // photo list is null or empty or when the value is null.
        List<MomentPhotos> pList = cameraActivityCard.getpList();
        MomentPhotos first = (pList == null || pList.isEmpty()) ? null : pList.get(0);
        holder.extActivityListItemfood.setVisibility(View.GONE);
        holder.extActivityListItemfoodOption.setVisibility(View.GONE);
        if(first != null && first.getCaption()!=null) {
            holder.extActivityListItemfood.setVisibility(View.VISIBLE);
            String food = cameraActivityCard.getpList().get(0).getCaption();
            holder.extActivityListItemfood.setText(food);
        }

        if(first != null && first.getComments()!=null) {
            holder.extActivityListItemfoodOption.setVisibility(View.VISIBLE);
            String foodOption = cameraActivityCard.getpList().get(0).getComments();
            holder.extActivityListItemfoodOption.setText(foodOption);
        }
        // Glide loads the avatar asynchronously into the CircleImageView; no load is started when
        // the avatar is null.
        if(cameraActivityCard.getAvatar()!=null) {
            Glide.with(context).load(cameraActivityCard.getAvatar()).into(holder.img_teacher_header);
        }

        LogUtils.d("tv_teacher:"+cameraActivityCard.getOwnerName());

        // The owner name is shown only if it is longer than two characters once spaces are
        // removed; for example, "A B" becomes "AB", length 2, so the default publisher string is
        // shown instead.
        if(cameraActivityCard.getOwnerName().trim().replace(" ","").length()>2) {
            holder.tv_teacher_name.setText(cameraActivityCard.getOwnerName());
        }
        else
        {
            LogUtils.d("tv_teachername:"+context.getResources().getString(R.string.default_publish_by));
            holder.tv_teacher_name.setText(context.getResources().getString(R.string.default_publish_by));
        }
        // The count labels get the same position tag and listener as the areas around them, so a
        // tap on either one reaches the listener with the row position.
        holder.tv_comments_count.setText(String.valueOf(cameraActivityCard.getCommentsCount()));
        holder.tv_comments_count.setTag(R.id.tag_int, position);
        holder.tv_comments_count.setOnClickListener(listener);

        holder.tv_praises_count.setText(String.valueOf(cameraActivityCard.getPraisesCount()));
        holder.tv_praises_count.setTag(R.id.tag_int, position);
        holder.tv_praises_count.setOnClickListener(listener);

        // isPraised picks the checked or unchecked drawable on every bind, so a recycled holder
        // does not keep another item's praise state.
        holder.mPraiseCB.setImageResource(
                cameraActivityCard.isPraised() ?
                        R.drawable.praise_checked
                        : R.drawable.praise_uncheck);

        // addPhotoView returns early for a null or empty list, which leaves the photo container
        // hidden as set above.
        addPhotoView(holder, context, cameraActivityCard.getpList(), position);

    }
    /**
     * Stores the row position under R.id.tag_position and the photo's index in pList under
     * R.id.tag_index, so the photo listener can find the exact photo; nothing is tagged or
     * attached while onPhotoClickListener is null.
     */
    private void setClick(ImageView photo,int position,int index){
        if (onPhotoClickListener != null) {
            photo.setTag(R.id.tag_position, position);
            photo.setTag(R.id.tag_index, index);
            photo.setOnClickListener(onPhotoClickListener);
        }

    }

    /**
     * Picks a layout by list size: one, two or three photos fill that many slots, showing
     * thumbnails from getThumb and turning on a play overlay where FileUtil.isVideo accepts the
     * getPhoto path. The overlays are reset to hidden first, because the holder may be recycled.
     */
    private void addPhotoView(ActivityListPhotoAdapter.ActivityListHolder activityListPhotoAdapter, Context context, List<MomentPhotos> photo,int position) {
        if (photo == null || photo.size() == 0) {
            return;
        }
        activityListPhotoAdapter.img_video_play_one.setVisibility(View.GONE);
        activityListPhotoAdapter.img_video_play_two.setVisibility(View.GONE);
        activityListPhotoAdapter.img_video_play_three.setVisibility(View.GONE);
        activityListPhotoAdapter.llActivityListItemPhotoContainer.setVisibility(View.VISIBLE);
        switch (photo.size()) {
            case 1:
                activityListPhotoAdapter.photo_one.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(photo.get(0).getPhoto())) {
                    activityListPhotoAdapter.img_video_play_one.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(photo.get(0).getThumb()).into(activityListPhotoAdapter.photo_one);
                setClick(activityListPhotoAdapter.photo_one,position,0);

                break;
            case 2:
                activityListPhotoAdapter.photo_one.setVisibility(View.VISIBLE);
                activityListPhotoAdapter.photo_two.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(photo.get(0).getPhoto())) {
                    activityListPhotoAdapter.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(photo.get(1).getPhoto())) {
                    activityListPhotoAdapter.img_video_play_two.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(photo.get(0).getThumb()).into(activityListPhotoAdapter.photo_one);
                Glide.with(context).load(photo.get(1).getThumb()).into(activityListPhotoAdapter.photo_two);
                setClick(activityListPhotoAdapter.photo_one,position,0);
                setClick(activityListPhotoAdapter.photo_two,position,1);
                break;
            case 3:
                activityListPhotoAdapter.photo_one.setVisibility(View.VISIBLE);
                activityListPhotoAdapter.photo_two.setVisibility(View.VISIBLE);
                activityListPhotoAdapter.photo_three.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(photo.get(0).getPhoto())) {
                    activityListPhotoAdapter.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(photo.get(1).getPhoto())) {
                    activityListPhotoAdapter.img_video_play_two.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(photo.get(2).getPhoto())) {
                    activityListPhotoAdapter.img_video_play_three.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(photo.get(0).getThumb()).into(activityListPhotoAdapter.photo_one);
                Glide.with(context).load(photo.get(1).getThumb()).into(activityListPhotoAdapter.photo_two);
                Glide.with(context).load(photo.get(2).getThumb()).into(activityListPhotoAdapter.photo_three);
                setClick(activityListPhotoAdapter.photo_one,position,0);
                setClick(activityListPhotoAdapter.photo_two,position,1);
                setClick(activityListPhotoAdapter.photo_three,position,2);
                break;
            // Reached for four or more photos; only indexes 0 to 2 are read, so later photos are
            // not shown, and no play overlay is turned on in this branch.
            default:
                if (photo.size() <= 0) {
                    break;
                }
                activityListPhotoAdapter.photo_one.setVisibility(View.VISIBLE);
                activityListPhotoAdapter.photo_two.setVisibility(View.VISIBLE);
                activityListPhotoAdapter.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(photo.get(0).getThumb()).into(activityListPhotoAdapter.photo_one);
                Glide.with(context).load(photo.get(1).getThumb()).into(activityListPhotoAdapter.photo_two);
                Glide.with(context).load(photo.get(2).getThumb()).into(activityListPhotoAdapter.photo_three);
                setClick(activityListPhotoAdapter.photo_one,position,0);
                setClick(activityListPhotoAdapter.photo_two,position,1);
                setClick(activityListPhotoAdapter.photo_three,position,2);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (cameraList == null) ? 0 : cameraList.size();
    }



    /**
     * A plain ArrayList lookup that throws IndexOutOfBoundsException for positions outside 0 to
     * size-1, unlike getCameraActivityTimeStr, which returns null.
     */
    public Moments getItemPosition(int position) {
        return cameraList.get(position);
    }


    /**
     * ==============================================================================================
     * 内部类
     * ==============================================================================================
     */

    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;
        /**
         * Binds the fields and then hides child_report, so each header shows only the date; the
         * bind must come first, or child_report would still be null.
         */
        public ActivityListHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            child_report.setVisibility(View.GONE);
        }
    }
    /**
     * Row holder whose whole item view is its own click target; each tap is forwarded to the
     * MyItemClickListener given at construction.
     */
    static class ActivityListHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        Activity context;
        private  View.OnClickListener listener;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;

        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout llActivityListItemPhotoContainer;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;

        @BindView(R.id.photo_one)
        ImageView photo_one;
        @BindView(R.id.photo_two)
        ImageView photo_two;
        @BindView(R.id.photo_three)
        ImageView photo_three;

        @BindView(R.id.img_video_play_one)
        ImageView img_video_play_one;
        @BindView(R.id.img_video_play_two)
        ImageView img_video_play_two;
        @BindView(R.id.img_video_play_three)
        ImageView img_video_play_three;

        //点赞
        @BindView(R.id.rl_praises)
        RelativeLayout mPraiseRl;
        @BindView(R.id.rl_comments)
        RelativeLayout mCommentRl;
        @BindView(R.id.tv_praises_count)
        CustomerTextView tv_praises_count;
        @BindView(R.id.tv_comments_count)
        CustomerTextView tv_comments_count;
        @BindView(R.id.image_parise)
        ImageView mPraiseCB;

        private WeakReference<Activity> mContextWeakReference;
        private MyItemClickListener mOnClickListener;

        public ActivityListHolder(WeakReference<Activity> activity,View.OnClickListener listener, MyItemClickListener mListener,View view) {
            super(view);
            ButterKnife.bind(this, view);
            mContextWeakReference = activity;
            // context is read from the weak reference once, here, and is null if the Activity has
            // already been collected.
            context = mContextWeakReference.get();
            this.listener = listener;
            mOnClickListener = mListener;
            view.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            if(mOnClickListener != null){
                // getLayoutPosition gives the row's position as currently laid out, and taps are
                // ignored when no item listener was supplied.
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);//这里利用回调来响应点击事件
            }
        }
    }

    /**
     * ==============================================================================================
     * 条目点击回调
     * ==============================================================================================
     */

    public static MyItemClickListener myItemClickListener;
    /**
     * Writes a static field shared by every adapter instance; only holders created after this call
     * receive the listener, because onCreateViewHolder passes the field's current value.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;

    }

    /**
     * Maps a type id to its drawable: 0 food, 1 sleep, 2 toilet, 3 medicine, 5 camera; 4 and any
     * other value keep the food icon set before the switch.
     */
    private int getActivityTypeIcon(int bizId) {
        int icon = R.drawable.ic_infant_food;
        switch (bizId) {
            case 0: {
                icon = R.drawable.ic_infant_food;
                break;
            }
            case 1: {
                icon = R.drawable.ic_infant_sleep;
                break;
            }
            case 2: {
                icon = R.drawable.ic_infant_toilet;
                break;
            }
            case 3: {
                icon = R.drawable.ic_infant_medicine;
                break;
            }
            case 5: {
                icon = R.drawable.ic_infant_camera;
                break;
            }
            default: {
            }
        }
        return icon;
    }
    /**
     * Same mapping as getActivityTypeIcon, but it returns the label string resource and falls back
     * to the food label for unknown ids.
     */
    private int getActivityTypeName(int bizId) {
        int name = R.string.txt_infant_menu_food;
        switch (bizId) {
            case 0: {
                name = R.string.txt_infant_menu_food;
                break;
            }
            case 1: {
                name = R.string.txt_infant_menu_sleep;
                break;
            }
            case 2: {
                name = R.string.txt_infant_menu_toilet;
                break;
            }
            case 3: {
                name = R.string.txt_infant_menu_medicine;
                break;
            }
            case 5: {
                name = R.string.txt_infant_menu_camera;
                break;
            }
            default: {
            }
        }
        return name;
    }

}
