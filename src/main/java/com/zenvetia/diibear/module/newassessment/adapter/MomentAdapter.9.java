package com.zenvetia.diibear.module.newassessment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.library.AutoFlowLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.RecordListRefresh;
import com.zenvetia.diibear.module.record.adapter.CommentsListAdapter;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.RatioValueImageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;

/**
 * Adapter for a mixed list of records, with sticky date headers supplied through
 * StickyRecyclerHeadersAdapter. Every item holder except the header takes the same three
 * arguments: a weak reference to the host Activity, an optional click listener and the inflated
 * row view.
 */
public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<MomentAdapter.ActivityListHeaderHolder>  {

    /**
     * Holder for the sticky date header. ButterKnife binds both views in the constructor, so the
     * header layout must contain both ids or binding fails.
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;

        MyItemClickListener myItemClickListener;

        public ActivityListHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {
            LogUtils.d("click");
        }
    }

    /**
     * 饮食的ViewHolder
     */
    static class ActivityListFoodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        /**
         * Holder for food rows. The row view is given this holder as its click handler, so a tap
         * anywhere on the row is forwarded with the row's layout position.
         */
        public ActivityListFoodHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            // The Activity is read from the weak reference once, here, and then kept as a strong
            // field for the holder's life. If the Activity is already gone this field stays null,
            // and it is never refreshed later, so code using it must check for null.
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when no listener was passed in. The row view still has this
            // holder set as its click handler.
            if (mOnClickListener != null) {
                // getLayoutPosition is the position as currently drawn. It can differ from the
                // adapter's data position while a change is pending, so a listener that indexes
                // the data list must allow for that gap.
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    //帮宝行为
    static class ActivityListPottyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.img_activity_list_item_avatar)
        CircleImageView imgActivityListItemAvatar;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;


        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        public ActivityListPottyHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    //睡眠
    static class ActivityListNapHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.text_activity_list_item_quality)
        CustomerTextView text_activity_list_item_quality;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        public ActivityListNapHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    /**
     * General record holder. It is the only one with nine photo slots in three row containers,
     * video play overlays, album, tag, privacy, comment and praise views, and a nested comments
     * list. Its layout must provide every bound id.
     */
    static class ActivityListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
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
        LinearLayout llActivityListItemPhotoContainer;
        @BindView(R.id.ll_activity_list_item_photo_container_middle)
        LinearLayout llActivityListItemPhotoContainer_middle;
        @BindView(R.id.ll_activity_list_item_photo_container_bottom)
        LinearLayout llActivityListItemPhotoContainer_bottom;

        @BindView(R.id.tv_album_count)
        CustomerTextView tv_album_count;

        @BindView(R.id.tv_album_name)
        CustomerTextView tv_album_name;

        @BindView(R.id.rl_album)
        RelativeLayout rl_album;

        @BindView(R.id.rl_num)
        RelativeLayout rl_num;

        @BindView(R.id.text_private)
        CustomerTextView text_private;
        @BindView(R.id.text_record_tag)
        CustomerTextView text_record_tag;
        @BindView(R.id.iv_comment)
        ImageView iv_comment;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.iv_prise)
        ImageView mPraiseCB;
        @BindView(R.id.tv_prise_count)
        TextView tv_prise_count;
        @BindView(R.id.relative_fun)
        RelativeLayout relative_fun;
        @BindView(R.id.linear_praise)
        LinearLayout linear_praise;
        @BindView(R.id.iv_album_cover)
        ImageView iv_album_cover;
        @BindView(R.id.flow_record)
        AutoFlowLayout flow_record;
        @BindView(R.id.relative_see_more)
        RelativeLayout relative_see_more;
        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;
        @BindView(R.id.rv_comments)
        RecyclerView rv_comments;

        @BindView(R.id.img_video_play_one)
        ImageView img_video_play_one;
        @BindView(R.id.img_video_play_two)
        ImageView img_video_play_two;
        @BindView(R.id.img_video_play_three)
        ImageView img_video_play_three;

        /**
         * Adapter for the nested rv_comments list. It is null until something outside the
         * constructor assigns it.
         */
        private CommentsListAdapter commentsListAdapter;

        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        public ActivityListHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    //吃药吃药
    static class ActivityListMedicineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;


        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        public ActivityListMedicineHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    //照片
    static class ActivityPicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.img_teacher_header)
        CircleImageView img_teacher_header;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.text_activity_list_item_desc)
        CustomerTextView textActivityListItemDesc;
        @BindView(R.id.tv_teacher_name)
        CustomerTextView tv_teacher_name;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        private WeakReference<Activity> mContextWeakReference;
        Activity context;
        private MyItemClickListener mOnClickListener;

        public ActivityPicHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }

    /**
     * 心率的viewholder
     */

    static class HeartHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.tv_max_rate)
        CustomerTextView tv_max_rate;
        @BindView(R.id.tv_min_rate)
        CustomerTextView tv_min_rate;
        @BindView(R.id.tv_max_time)
        CustomerTextView tv_max_time;
        @BindView(R.id.tv_min_time)
        CustomerTextView tv_min_time;
        @BindView(R.id.tv_sleep_time)
        CustomerTextView tv_sleep_time;
        @BindView(R.id.tv_run_num)
        CustomerTextView tv_run_num;

        private WeakReference<Activity> mContextWeakReference;
        /**
         * Kept private here, while the other holders leave this field package-visible.
         */
        private Activity context;
        private MyItemClickListener mOnClickListener;

        public HeartHolder(WeakReference<Activity> weakReference, MyItemClickListener onClickListener, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mContextWeakReference = weakReference;
            context = mContextWeakReference.get();
            this.mOnClickListener = onClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int pos = getLayoutPosition();
                mOnClickListener.onItemClick(v, pos);
            }
        }
    }


    /**
     * Callback for comment actions. It passes a row position and a flag whose meaning the caller
     * defines.
     */
    public interface CommentsClickListener{
        void OnClickListener(int postion, int flag);
    }

    /**
     * Callback that hands a RecordListRefresh event to whoever asked for the record list to be
     * refreshed.
     */
    public interface SubClickListener{
        void OnClickListener(RecordListRefresh refresh);
    }

}
