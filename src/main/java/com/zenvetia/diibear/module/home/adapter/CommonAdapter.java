/*
 * Feeds a RecyclerView with a mixed feed of Common items, choosing one of seven row layouts from
 * each item's type string, plus an optional header row. When showTree is true, the header sits at
 * position 0 and every other position is shifted by one. That shift applies both when positions
 * are mapped to list indexes and when holders report clicks. getItemViewType turns the type string
 * into a view-type int, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * switches on the same string to cast the holder and fill it. Most rows report taps through a
 * MyItemClickListener, payment rows through a plain OnClickListener, and moment rows post praise
 * or comment messages to a Handler.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.moments.adapter.MomentThumbAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomGridView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list. The constructor replaces it with the caller's own list object rather than a
     * copy, so later changes the caller makes to that list show here once the adapter is notified.
     */
    private ArrayList<Common> commonList = new ArrayList<>();
    /**
     * Held weakly and handed as is to the activity-based holders, so neither the adapter nor its
     * rows keep the activity alive; get() returns null once the activity has been collected.
     */
    private WeakReference<Activity> act;
    /**
     * Receives MSG_CLICK_PRAISE and MSG_CLICK_COMMENT from moment rows; it is passed only to
     * MomentViewHolder.
     */
    private Handler handler;
    /**
     * Both listeners are read only in onCreateViewHolder and handed to holders there, so a setter
     * must run before rows are created for those rows to receive it.
     */
    private MyItemClickListener clickListener;
    private View.OnClickListener onClickListener;
    /**
     * When true, adapter position 0 is the header row and a list index equals the adapter position
     * minus one.
     */
    private boolean showTree=false;


    /**
     * Header view type; FirstViewHolder also passes this value as the position in its click
     * callback, which distinguishes it from list indexes of 0 or more.
     */
    public static final int VIEW_TYPE_HEADER = -1;

    public static final int VIEW_TYPE_ANNOUNCEMENT= 0;
    public static final int VIEW_TYPE_HAPPENINGS = 1;
    public static final int VIEW_TYPE_MOMENT = 2;
    public static final int VIEW_TYPE_PORTFOLIO= 3;
    public static final int VIEW_TYPE_WEEKLY_UPDATE= 4;
    public static final int VIEW_TYPE_ATTENDANCE= 5;
    public static final int VIEW_TYPE_PAYMENT= 6;

    /**
     * Used as Message.what codes; the message obj carries the list index of the tapped moment as
     * an Integer.
     */
    public static final int MSG_CLICK_COMMENT = 0x0001;
    public static final int MSG_CLICK_PRAISE = 0x0002;


    /**
     * A null list becomes an empty one, so getItemCount and the binders never read a null list; a
     * non-null list is kept, not copied.
     */
    public CommonAdapter(Activity act, ArrayList<Common> tmpList, Handler handler, boolean showTree) {
        this.act = new WeakReference<Activity>(act);
        this.handler = handler;
        this.showTree=showTree;
        commonList = tmpList == null ? new ArrayList<Common>() : tmpList;
    }


    @Override
    public int getItemCount() {
        // Example: three items with showTree gives 4, and positions 1 to 3 map to indexes 0 to 2;
        // an empty list with showTree still shows the header alone.
        if (showTree) {
            return commonList != null ? commonList.size() + 1 : 1;
        }
        return commonList != null ? commonList.size() : 0;
    }

    /**
     * Maps the item's type string to a view type in two steps. The first switch matches the string
     * against the seven known names, and the second returns the matching constant. A string that
     * matches none keeps -1 and reaches the default, which returns VIEW_TYPE_HAPPENINGS rather
     * than the header value. A null type string throws from the string switch.
     */
    @Override
    public int getItemViewType(int position) {
        if (showTree) {
            // The header has no backing item, so it returns before the list is read.
            if (position==0) return VIEW_TYPE_HEADER;
            // Converts the adapter position to a list index; for example, position 1 reads
            // commonList.get(0).
            position--;
        }

        int type =-1;
        switch (commonList.get(position).getType()){
            case "announcement":
                type=VIEW_TYPE_ANNOUNCEMENT;
                break;
            case "happenings":
                type = VIEW_TYPE_HAPPENINGS;
                break;
            case "moment":
                type = VIEW_TYPE_MOMENT;
                break;
            case "portfolio":
                type = VIEW_TYPE_PORTFOLIO;
                break;
            case "weeklyupdate":
                type = VIEW_TYPE_WEEKLY_UPDATE;
                break;
            case "attendance":
                type = VIEW_TYPE_ATTENDANCE;
                break;
            case "payment":
                type = VIEW_TYPE_PAYMENT;
                break;
        }
        switch (type) {
            case VIEW_TYPE_ANNOUNCEMENT:
                return VIEW_TYPE_ANNOUNCEMENT;
            case VIEW_TYPE_HAPPENINGS:
                return VIEW_TYPE_HAPPENINGS;
            case VIEW_TYPE_MOMENT:
                return VIEW_TYPE_MOMENT;
            case VIEW_TYPE_PORTFOLIO:
                return VIEW_TYPE_PORTFOLIO;
            case VIEW_TYPE_WEEKLY_UPDATE:
                return VIEW_TYPE_WEEKLY_UPDATE;
            case VIEW_TYPE_ATTENDANCE:
                return VIEW_TYPE_ATTENDANCE;
            case VIEW_TYPE_PAYMENT:
                return VIEW_TYPE_PAYMENT;
            default:
                return VIEW_TYPE_HAPPENINGS;
        }
    }

    /**
     * Inflates the layout for the view type without attaching it to parent, because the
     * RecyclerView attaches it, then builds the holder with the listener that type uses. The
     * listener fields are read at this moment, so holders created earlier keep whatever listener
     * existed then. The final null is reached only for a view type outside the eight that
     * getItemViewType returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_first_item, parent, false);
                FirstViewHolder firstViewHolder = new FirstViewHolder(view, clickListener, showTree);
                return firstViewHolder;

            case VIEW_TYPE_ANNOUNCEMENT:
                View itemAnnouncement = layoutInflater.inflate(R.layout.item_annoucement, parent, false);
                AnnouncementViewHolder holderAnnouncement = new AnnouncementViewHolder(act, itemAnnouncement, clickListener, showTree);
                return holderAnnouncement;

            case VIEW_TYPE_HAPPENINGS:
                View itemHappening = layoutInflater.inflate(R.layout.item_happening, parent, false);
                HappeningsViewHolder holder = new HappeningsViewHolder(act, itemHappening, clickListener, showTree);
                return holder;

            case VIEW_TYPE_MOMENT:
                View itemMoment = layoutInflater.inflate(R.layout.item_moment, parent, false);
                // Moment rows report taps through the handler instead of clickListener.
                MomentViewHolder holderMoment = new MomentViewHolder(act, itemMoment, handler, showTree);
                return holderMoment;

            case VIEW_TYPE_PORTFOLIO:
                View itemPort = layoutInflater.inflate(R.layout.item_portfolio, parent, false);
                PortfolioViewHolder portfolioHolder = new PortfolioViewHolder(act, itemPort, clickListener, showTree);
                return portfolioHolder;

            case VIEW_TYPE_WEEKLY_UPDATE:
                View itemWeek = layoutInflater.inflate(R.layout.item_weekly_update, parent, false);
                WeeklyUpdateViewHolder weeklyHolder = new WeeklyUpdateViewHolder(act, itemWeek, clickListener, showTree);
                return weeklyHolder;

            case VIEW_TYPE_ATTENDANCE: {
                View itemAttendance = layoutInflater.inflate(R.layout.item_attendance, parent, false);
                AttendanceViewHolder attendanceViewHolder = new AttendanceViewHolder(itemAttendance, clickListener, showTree);
                return attendanceViewHolder;
            }
            case VIEW_TYPE_PAYMENT: {
                View itemPayment = layoutInflater.inflate(R.layout.item_payment_remind, parent, false);
                // Payment rows take the plain OnClickListener for the whole row; when it is null,
                // the row gets no click handler.
                PaymentViewHolder paymentViewHolder = new PaymentViewHolder(itemPayment, showTree, onClickListener);
                return paymentViewHolder;
            }
        }
        return null;
    }

    /**
     * Switches on the same type string as getItemViewType, so each cast matches the holder created
     * for that string. A type string outside the seven cases, which getItemViewType shows as a
     * happenings row, matches no case here and leaves the holder's views as they were.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int firstPosition) {
        if (showTree) {
            // The header row has nothing to bind.
            if (firstPosition==0) return;
           firstPosition--;
        }
        Common common = commonList.get(firstPosition);
        switch (common.getType()) {
            case "announcement":
                AnnouncementViewHolder holderAnnouncement = (AnnouncementViewHolder) rawHolder;
                holderAnnouncement.bindData(common);
                break;

            case "happenings":
                HappeningsViewHolder happeningsViewHolder = (HappeningsViewHolder) rawHolder;
                happeningsViewHolder.bindData(common);
                break;

            case "portfolio":
                PortfolioViewHolder portfolioViewHolder = (PortfolioViewHolder) rawHolder;
                portfolioViewHolder.bindData(common);
                break;

            case "weeklyupdate":
                WeeklyUpdateViewHolder weeklyUpdateViewHolder = (WeeklyUpdateViewHolder) rawHolder;
                weeklyUpdateViewHolder.bindData(common);
                break;

            case "moment":
                MomentViewHolder momentViewHolder = (MomentViewHolder) rawHolder;
                momentViewHolder.bindData(common);
                break;

            case "attendance":
                AttendanceViewHolder attendanceViewHolder = (AttendanceViewHolder) rawHolder;
                attendanceViewHolder.bind(common);
                break;
            case "payment":
                PaymentViewHolder paymentViewHolder = (PaymentViewHolder) rawHolder;
                paymentViewHolder.bind(common);
                break;
        }
    }


    /**
     * Used only by payment rows, and only by those created after this call.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    /**
     * Used by header, announcement, happenings, portfolio, weekly update and attendance rows
     * created after this call.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * Header row holder; a tap passes VIEW_TYPE_HEADER (-1) as the position instead of a list
     * index.
     */
    public static class FirstViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyItemClickListener listener;
        public FirstViewHolder(View itemView, MyItemClickListener clickListener, boolean showTree) {
            super(itemView);
            this.listener = clickListener;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if(listener != null)
                listener.onItemClick(v, VIEW_TYPE_HEADER);
        }
    }

    /**
     * Attendance row whose view fields are filled by ButterKnife.bind in the constructor; bind
     * fills the time, description and an optional picture, and a tap anywhere on the row reports
     * the list index.
     */
    public static class AttendanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_msg_type)
        TextView textType;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_pick_by_name)
        TextView textDesc;
        @BindView(R.id.img_sign_info)
        ImageView imgImage;
        /**
         * The same flag as the adapter's; it makes onClick subtract one from the layout position.
         */
        private final boolean showTree;


        private MyItemClickListener mOnClickListener;

        public AttendanceViewHolder(View itemView, MyItemClickListener listener, boolean showTree) {
            super(itemView);
            // Must run before any field is used; it fills every @BindView field or throws if a
            // view is missing.
            ButterKnife.bind(this, itemView);
            mOnClickListener = listener;
            this.showTree=showTree;
            itemView.setOnClickListener(this);
        }

        /**
         * The avatar is set to the notice icon on every bind. The time is blank when the date
         * string is empty; otherwise it is a relative time computed from the numeric timestamp.
         * Only the first picture URL is shown. A null or empty array hides the picture view, so a
         * recycled row does not show the picture it held before.
         */
        public void bind(Common common) {
            imgAvatar.setImageResource(R.drawable.ic_notice);
            String strTime = TextUtils.isEmpty(common.getDateTime()) ? "" : DateUtil.timeDiffWithNow(common.getTimestamp());
            textTime.setText(strTime);
            textDesc.setText(common.getDesc());
            if (common.getImageUrls() != null && common.getImageUrls().length > 0) {
                imgImage.setVisibility(View.VISIBLE);
                Glide
                        .with(itemView.getContext())
                        .load(common.getImageUrls()[0])
                        .apply(new RequestOptions().centerCrop())
                        .into(imgImage);
            } else {
                imgImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                // The position is read at tap time, so it reflects moves since the last bind; with
                // showTree, layout position 3 reports index 2.
                int position = getLayoutPosition();
                if (showTree) {
                    position -= 1;
                }
                mOnClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * Payment reminder row. Instead of calling a listener of its own, it stores its list index in
     * the row's tag under R.id.tag_int, so the shared OnClickListener can look up which item was
     * tapped.
     */
    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.text_payment_remind_hint)
        CustomerTextView textPaymentRemindHint;
        @BindView(R.id.text_payment_info)
        TextView textPaymentInfo;
        @BindView(R.id.text_time)
        CustomerTextView textTime;
        private final boolean showTree;

        public PaymentViewHolder(View itemView, boolean showTree, View.OnClickListener onClickListener) {
            super(itemView);
            this.showTree = showTree;
            ButterKnife.bind(this, itemView);
            if (onClickListener != null) {
                itemView.setOnClickListener(onClickListener);
            }
        }

        public void bind(Common common) {
            imgAvatar.setImageResource(R.drawable.ic_notice);
            String timestamp = common.getDateTime();
            long timeMillis = common.getTimestamp();
            // Prefers the numeric timestamp when it is positive; otherwise it parses the date
            // string, and it shows nothing when neither is present. For example, a timestamp of 0
            // with an empty date string gives an empty label.
            String strTime = timeMillis > 0 ? DateUtil.timeDiffWithNow(timeMillis) : TextUtils.isEmpty(timestamp) ? "" : DateUtil.timeDiffWithNow(timestamp);
            textTime.setText(strTime);
            textPaymentInfo.setText(common.getDesc());
            // The index is captured at bind time and refreshed only when the row is bound again;
            // with showTree, layout position 1 stores index 0.
            int position = getLayoutPosition();
            if (showTree) {
                position -= 1;
            }
            itemView.setTag(R.id.tag_int, position);
        }
    }

    /**
     * Happenings row with a title, type label, author, avatar, main picture and relative time; its
     * views are looked up once in the constructor, and a tap reports the list index.
     */
    public static class HappeningsViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        private WeakReference<Activity> mContextWeakReference;
        private CustomerTextView mTitleView;
        private CustomerTextView mUserNameView;
        private ImageView mImageView;
        private CustomerTextView mTimeView;
        private ImageView mAvatarView;
        private TextView textType;

        private MyItemClickListener mOnClickListener;
        private final boolean showTree;

        public HappeningsViewHolder(WeakReference<Activity> weakReference, View itemView, MyItemClickListener mOnClickListener, boolean showTree) {
            super(itemView);
            mContextWeakReference = weakReference;
            mTitleView = itemView.findViewById(R.id.tv_content_title);
            mUserNameView = itemView.findViewById(R.id.tv_username);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mImageView = itemView.findViewById(R.id.iv_content_img);
            mAvatarView = itemView.findViewById(R.id.iv_avatar);
            textType=itemView.findViewById(R.id.text_msg_type);
            this.mOnClickListener = mOnClickListener;
            this.showTree = showTree;
            itemView.setOnClickListener(this);
        }

        /**
         * The activity comes from the shared weak reference and is passed as is to BitmapUtils and
         * Glide. The avatar loads only when a URL is present, with diibear_avatar as both
         * placeholder and error image.
         */
        public void bindData(Common common) {
            final Activity act = mContextWeakReference.get();
            mTitleView.setText(common.getTitle());
            textType.setText(common.getTypeId());
            String avatarUrl = common.getSubmitByUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                BitmapUtils.loadBitmap(act, avatarUrl, mAvatarView, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }

            // Glide shows img_place_holder until the first URL loads, then crops the picture to
            // fill the view.
            Glide
                    .with(act)
                    .load(common.getFirstUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                    .into(mImageView);

            String timestamp = common.getDateTime();
            // A null or empty date string gives an empty label; otherwise DateUtil gives the time
            // relative to now.
            String strTime =   TextUtils.isEmpty(timestamp) ? "" : DateUtil.timeDiffWithNow(timestamp);
            mTimeView.setText(strTime);
            // A null author, or one that is blank after trimming, falls back to the
            // default_publish_by string.
            if (common.getSubmitBy() == null || "".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(R.string.default_publish_by);
            } else {
                mUserNameView.setText(common.getSubmitBy());
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                if (showTree) position-=1;
                mOnClickListener.onItemClick(v, position);
            }
        }
    }







    /**
     * Portfolio row. Unlike the happenings row, its title view shows the item's content, and it
     * uses the default avatar drawable when there is no author URL.
     */
    public static class PortfolioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<Activity> mContextWeakReference;
        private CustomerTextView mPublishByTV;
        private ImageView mImageView;
        private CustomerTextView mTitleView;
        private CustomerTextView mTimeView;
        private ImageView mAvatarIV;
        private CustomerTextView textType ;

        private MyItemClickListener mOnClickListener;
        private final boolean showTree;

        public PortfolioViewHolder(WeakReference<Activity> weakReference, View itemView, MyItemClickListener listener, boolean showTree) {
            super(itemView);
            mContextWeakReference = weakReference;
            mPublishByTV = itemView.findViewById(R.id.tv_publish_by);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mImageView = itemView.findViewById(R.id.iv_content_img);
            textType=itemView.findViewById(R.id.text_msg_type);
            mAvatarIV = itemView.findViewById(R.id.iv_avatar);
            mTitleView = itemView.findViewById(R.id.tv_content_title);
            mOnClickListener = listener;
            this.showTree = showTree;
            itemView.setOnClickListener(this);
        }

        /**
         * Both avatar branches set the image, so a recycled row never keeps the previous item's
         * avatar.
         */
        public void bindData(Common common) {
            final Activity act = mContextWeakReference.get();
            String submitUrl = common.getSubmitByUrl();
            if (!TextUtils.isEmpty(submitUrl)) {
                BitmapUtils.loadBitmap(act, common.getSubmitByUrl(), mAvatarIV);
            } else {
                mAvatarIV.setImageResource(R.drawable.diibear_avatar);
            }

            mTitleView.setText(common.getContent());
            Glide
                    .with(act)
                    .load(common.getFirstUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                    .into(mImageView);


            textType.setText(common.getTypeId());
            if (common.getSubmitBy() == null || "".equals(common.getSubmitBy().trim())) {
                mPublishByTV.setText(R.string.default_publish_by);
            } else {
                mPublishByTV.setText(common.getSubmitBy());
            }

            String timestamp = common.getDateTime();
            String strTime =   TextUtils.isEmpty(timestamp) ? "" : DateUtil.timeDiffWithNow(timestamp);
            mTimeView.setText(strTime);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                if (showTree) position-=1;
                mOnClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * Weekly update row with a type label, author name and avatar, title, relative time and main
     * picture; each bind step sets a different view, and a tap reports the list index.
     */
    public static class WeeklyUpdateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<Activity> mContextWeakReference;
        private ImageView mAvatarView;
        private CustomerTextView mNameView;
        private CustomerTextView mTimeView;
        private CustomerTextView mTitleView;
        private ImageView mImageView;
        private TextView textType;

        private MyItemClickListener mOnClickListener;
        private final boolean showTree;


        public WeeklyUpdateViewHolder(WeakReference<Activity> weakReference, View itemView, MyItemClickListener listener, boolean showTree) {
            super(itemView);
            mContextWeakReference = weakReference;
            mAvatarView = itemView.findViewById(R.id.iv_avatar);
            mNameView = itemView.findViewById(R.id.tv_name);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mImageView = itemView.findViewById(R.id.iv_content_img);
            mTitleView = itemView.findViewById(R.id.tv_weekly_update_title);
            textType=itemView.findViewById(R.id.text_msg_type);
            mOnClickListener = listener;
            this.showTree = showTree;
            itemView.setOnClickListener(this);
        }

        /**
         * As in the portfolio row, the empty-URL branch resets the avatar to diibear_avatar so the
         * image is set on every bind.
         */
        public void bindData(Common common) {
            final Activity act = mContextWeakReference.get();
            textType.setText(common.getTypeId());
            String submitUrl = common.getSubmitByUrl();
            if (!TextUtils.isEmpty(submitUrl)) {
                BitmapUtils.loadBitmap(act, common.getSubmitByUrl(), mAvatarView);
            } else {
                mAvatarView.setImageResource(R.drawable.diibear_avatar);
            }

            mTitleView.setText(common.getTitle());

            String timestamp = common.getDateTime();
            String strTime = TextUtils.isEmpty(timestamp) ? "" : DateUtil.timeDiffWithNow(timestamp);
            mTimeView.setText(strTime);

            if (common.getSubmitBy() == null || "".equals(common.getSubmitBy().trim())) {
                mNameView.setText(R.string.default_publish_by);
            } else {
                mNameView.setText(common.getSubmitBy());
            }
            Glide
                    .with(act)
                    .load(common.getFirstUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                    .into(mImageView);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                if (showTree) position-=1;
                mOnClickListener.onItemClick(v, position);
            }
        }
    }


    /**
     * Moment row. ButterKnife fills its fields and routes taps on the praise and comment areas to
     * onClick, which posts a message to the adapter's handler. bindData shows either a single
     * video thumbnail with a play icon or a grid of thumbnails, and either one opens
     * PhotoAndVideoPreviewActivity.
     */
    public static class MomentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_parise)
        ImageView mPraiseCB;
        @BindView(R.id.tv_praises_count)
        CustomerTextView mPraiseCountTV;
        @BindView(R.id.rl_praises)
        RelativeLayout mPraiseRl;
        @BindView(R.id.tv_comments_count)
        CustomerTextView mCountTV;
        @BindView(R.id.rl_comments)
        RelativeLayout mCommentRl;
        @BindView(R.id.tv_publish_time)
        CustomerTextView mTimeView;
        @BindView(R.id.gv_thumbs)
        CustomGridView mImageGV;
        @BindView(R.id.tv_desc)
        CustomerTextView mDescTV;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_username)
        CustomerTextView mUserNameView;

        @BindView(R.id.img_video_thumb)
        ImageView imgVideoThumb;
        @BindView(R.id.img_video_play)
        ImageView imgPlay;
        @BindView(R.id.text_msg_type)
        TextView textType;


        private WeakReference<Activity> mContextWeakReference;
        private Handler mHandler;
        private final boolean showTree;

        public MomentViewHolder(WeakReference<Activity> weakReference, View itemView, Handler handler, boolean showTree) {
            super(itemView);
            mContextWeakReference = weakReference;
            mHandler = handler;
            ButterKnife.bind(this, itemView);
            this.showTree = showTree;
            // Sets the grid width to 514 pixels when the holder is created. The grid branch of
            // bindData changes it to MATCH_PARENT, and nothing sets it back, so a holder keeps
            // MATCH_PARENT once it has shown a grid.
            mImageGV.getLayoutParams().width = 514;
            mImageGV.requestLayout();
        }

        public void bindData(Common common) {
            final Activity context = mContextWeakReference.get();
            // Only the language code is compared; every language other than zh gets the English
            // humanized time.
            String local = Locale.getDefault().getLanguage();

            textType.setText(common.getTypeId());
            if (common.getSubmitBy() == null || "".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(R.string.default_publish_by);
            } else {
                mUserNameView.setText(common.getSubmitBy());
            }
            // INVISIBLE rather than GONE, so an empty description still takes up its space in the
            // layout.
            if (TextUtils.isEmpty(common.getComAndObse())) {
                mDescTV.setVisibility(View.INVISIBLE);
            } else {
                mDescTV.setVisibility(View.VISIBLE);
                mDescTV.setText(common.getComAndObse());
            }
            mDescTV.setText(common.getComAndObse());

            String humanizeStr = "zh".equals(local) ? common.getHumanizeZh() : common.getHumanizeEn();
            mTimeView.setText(humanizeStr);

            if (!TextUtils.isEmpty(common.getSubmitByUrl())) {
                BitmapUtils.loadBitmap(context, common.getSubmitByUrl(), mAvatar, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }
            // GlobalParams.canReply is read on each bind, so changing it shows or hides the
            // comment area when the row is next bound.
            if (GlobalParams.canReply) {
                mCommentRl.setVisibility(View.VISIBLE);
            } else {
                mCommentRl.setVisibility(View.GONE);
            }
            mCountTV.setText(String.valueOf(common.getCommentsCount()));

            // The praise icon and count come straight from the item, so a tap only changes them
            // after the list data changes and the row is bound again.
            mPraiseCB.setImageResource(common.isPraised() ? R.drawable.praise_checked : R.drawable.praise_uncheck);
            mPraiseCountTV.setText(String.valueOf(common.getPraisesCount()));

            final List<MomentPhotos> list = common.getpList();
            // The video layout is used only for exactly one item that FileUtil.isVideo accepts; an
            // empty list, several items or a single photo go to the grid. getpList must not return
            // null here because size() is called on it.
            if (list.size() == 1 && FileUtil.isVideo(list.get(0).getPhoto())) {
                mImageGV.setVisibility(View.GONE);
                imgVideoThumb.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.VISIBLE);

                MomentPhotos video = list.get(0);
                Glide.with(itemView.getContext()).load(video.getThumb()).apply(new RequestOptions().centerCrop()).into(imgVideoThumb);

                // One listener serves both the thumbnail and the play icon, and opens the preview
                // at index 0 with the whole list.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoAndVideoPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 0);
                        // The list goes into the bundle under photos and the start index under
                        // position; the cast requires the list to be an ArrayList of Parcelable
                        // items.
                        bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                };
                imgVideoThumb.setOnClickListener(listener);
                imgPlay.setOnClickListener(listener);
            } else {
                imgVideoThumb.setVisibility(View.GONE);
                imgPlay.setVisibility(View.GONE);

                mImageGV.setVisibility(View.VISIBLE);
                // A new thumbnail adapter is built on every bind, so a recycled grid always shows
                // this item's photos.
                MomentThumbAdapter thumbsAdapter = new MomentThumbAdapter(context, list);
                mImageGV.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mImageGV.setAdapter(thumbsAdapter);
                mImageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, PhotoAndVideoPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        // The grid position is an index into list, so the preview opens on the
                        // tapped photo.
                        bundle.putInt("position", position);
                        bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
        }

        /**
         * Bound to the praise and comment containers by the binding class. The index is read at
         * tap time and sent as msg.obj with what set to MSG_CLICK_PRAISE or MSG_CLICK_COMMENT; for
         * example, with showTree, tapping praise at layout position 2 sends index 1.
         */
        @OnClick({R.id.rl_praises, R.id.rl_comments})
        void onClick(View view) {
            int position = getLayoutPosition();
            if (showTree) {
                position -= 1;
            }
            switch (view.getId()) {
                case R.id.rl_praises:
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CLICK_PRAISE, position));
                    break;
                case R.id.rl_comments:
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CLICK_COMMENT, position));
                    break;
            }
        }
    }

    /**
     * Announcement row with a title, text, type, author, avatar, time, an optional strip of up to
     * three pictures and a new badge; views are looked up once in the constructor, and a tap
     * reports the list index.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private WeakReference<Activity> mContextWeakReference;
        private CustomerTextView mTitleTV;
        private TextView textContent;
        private CustomerTextView mUserNameView;
        private CustomerTextView mTimeView;
        private ImageView mAvatarIV;

        private ImageView photo_left;
        private ImageView photo_media;
        private ImageView photo_right;
        private LinearLayout linear_imgs;

        private TextView tv_new;
        private TextView textType;
        private MyItemClickListener mOnClickListener;
        private final boolean showTree;

        public AnnouncementViewHolder(WeakReference<Activity> weakReference, View itemView, MyItemClickListener onClickListener, boolean showTree) {
            super(itemView);
            mContextWeakReference = weakReference;
            this.mOnClickListener = onClickListener;
            this.showTree = showTree;
            itemView.setOnClickListener(this);
            mTitleTV = itemView.findViewById(R.id.tv_title);
            textType = itemView.findViewById(R.id.text_msg_type);
            textContent = itemView.findViewById(R.id.tv_content);
            mUserNameView = itemView.findViewById(R.id.tv_username);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mAvatarIV = itemView.findViewById(R.id.iv_avatar);

            photo_left = itemView.findViewById(R.id.photo_left);
            photo_media = itemView.findViewById(R.id.photo_media);
            photo_right = itemView.findViewById(R.id.photo_right);
            linear_imgs=itemView.findViewById(R.id.linear_imgs);

            tv_new=itemView.findViewById(R.id.tv_new);

        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                if (showTree) {
                    position -= 1;
                }
                mOnClickListener.onItemClick(v, position);
            }
        }

        public void bindData(Common common) {
            final Activity act = mContextWeakReference.get();
            mTitleTV.setText(common.getTitle());
            textType.setText(common.getTypeId());
            textContent.setText(common.getText());

            //set user name
            if (common.getSubmitBy() == null || "".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(R.string.default_publish_by);
            } else {
                mUserNameView.setText(common.getSubmitBy());
            }
            //set user avatar
            String submitUrl = common.getSubmitByUrl();
            if (!TextUtils.isEmpty(submitUrl)) {
                // Center-inside scaling keeps the whole avatar visible; with an empty URL, no load
                // is started.
                BitmapUtils.loadBitmapCenterInside(act, submitUrl, mAvatarIV, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }
            String timestamp = common.getDateTime();
            // Like the other holders, a null or empty date string shows no time.
            String strTime = TextUtils.isEmpty(timestamp) ? "" : DateUtil.timeDiffWithNow(timestamp);
            mTimeView.setText(strTime);

            // announcement type 1 carries up to three pictures
            if(common.getAnnouncement_type()==1){
                linear_imgs.setVisibility(View.VISIBLE);
                // The picture count decides how many of the three image views show, from left to
                // right; for example, two pictures show the left and middle views and hide the
                // right one. A count above three matches no case and leaves the three views as
                // they were.
                switch (common.getImageUrls().length){
                    case 0:
                        photo_left.setVisibility(View.GONE);
                        photo_media.setVisibility(View.GONE);
                        photo_right.setVisibility(View.GONE);
                        break;
                    case 1:
                        photo_left.setVisibility(View.VISIBLE);
                        photo_media.setVisibility(View.GONE);
                        photo_right.setVisibility(View.GONE);
                        Glide
                                .with(mContextWeakReference.get())
                                .load(common.getImageUrls()[0])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_left);
                        break;
                    case 2:
                        photo_left.setVisibility(View.VISIBLE);
                        photo_media.setVisibility(View.VISIBLE);
                        photo_right.setVisibility(View.GONE);
                        Glide
                                .with(mContextWeakReference.get())
                                .load(common.getImageUrls()[0])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_left);
                        Glide
                                .with(mContextWeakReference.get())
                                .load(common.getImageUrls()[1])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_media);
                        break;
                    case 3:
                        photo_left.setVisibility(View.VISIBLE);
                        photo_media.setVisibility(View.VISIBLE);
                        photo_right.setVisibility(View.VISIBLE);
                        Glide
                                .with(mContextWeakReference.get())
                                .load(common.getImageUrls()[0])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_left);
                        Glide
                                .with(mContextWeakReference.get())
                                .load(common.getImageUrls()[1])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_media);
                        Glide
                                .with(mContextWeakReference.get())
                                .load(common.getImageUrls()[2])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_right);
                        break;
                }

            }else{
                // Other announcement types hide the whole picture strip, whatever image URLs the
                // item has.
                linear_imgs.setVisibility(View.GONE);
            }
            // The new badge shows only when kind is 3 and read_ornot is 0; any other combination
            // hides it.
            if(common.getKind()==3&&common.getRead_ornot()==0){
                tv_new.setVisibility(View.VISIBLE);
            }else{
                tv_new.setVisibility(View.GONE);
            }
        }
    }
}
