/*
 * Turns a list of Common records into the rows of a home feed RecyclerView. getItemViewType maps
 * each record's type string to one of ten layouts, and onBindViewHolder switches on the same
 * string to cast and fill the matching holder. Most holders report taps through the
 * MyItemClickListener given to setOnItemClickListener. Moment rows post Message objects with
 * MSG_CLICK codes to the Handler passed in. Payment rows use a plain View.OnClickListener. Holders
 * capture these listeners when they are created, so the setters must run before rows are laid out.
 * FirstViewHolder builds a paged grid menu from the static homeItemList and opens a screen for
 * each entry.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.HomeItem;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.assessment.AssessmentActivity;
import com.zenvetia.diibear.module.finance.OutstandingBalanceActivity;
import com.zenvetia.diibear.module.healthtest.HealthTestListActivity;
import com.zenvetia.diibear.module.home.AttendanceActivity;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.home.adapter.HomeMenuAdapter;
import com.zenvetia.diibear.module.home.adapter.MenuHeaderAdapter;
import com.zenvetia.diibear.module.message.HappeningActivity;
import com.zenvetia.diibear.module.message.WeeklyUpdateActivity;
import com.zenvetia.diibear.module.moments.adapter.MomentThumbAdapter;
import com.zenvetia.diibear.module.newassessment.AssessmentListActivity;
import com.zenvetia.diibear.module.portfolio.Portfolio3Activity;
import com.zenvetia.diibear.module.portfolio.Portfolio4Activity;
import com.zenvetia.diibear.module.survey.SurveyListActivity;
import com.zenvetia.diibear.module.timetree.PhotoListActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.RecyclerOnItemTouchListener;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomGridView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.HeaderViewPage;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType. Each one selects one layout and one holder
     * class in onCreateViewHolder.
     */
    public static final int VIEW_TYPE_ANNOUNCEMENT = 0;
    public static final int VIEW_TYPE_HAPPENINGS = 1;
    public static final int VIEW_TYPE_MOMENT = 2;
    public static final int VIEW_TYPE_PORTFOLIO = 3;
    public static final int VIEW_TYPE_WEEKLY_UPDATE = 4;

    public static final int VIEW_TYPE_ATTENDANCE = 5;
    public static final int VIEW_TYPE_PAYMENT = 6;
    public static final int VIEW_TYPE_RECIPES = 7;
    public static final int VIEW_TYPE_LEAVE = 8;
    public static final int VIEW_TYPE_INSTRUCTION = 9;
    /**
     * Message.what codes that MomentViewHolder posts to the handler. The message's obj is the
     * row's layout position, boxed as an Integer.
     */
    public static final int MSG_CLICK_COMMENT = 1;
    public static final int MSG_CLICK_PRAISE = 2;
    public static final int MSG_CLICK_ITEM = 3;
    /**
     * Static, so every adapter instance and every FirstViewHolder share this one list.
     * FirstViewHolder.initData clears and refills it, and setMenuList replaces it outright.
     */
    private static List<HomeItem> homeItemList = new ArrayList<>();
    /**
     * Only payment rows use this. PaymentViewHolder attaches it in its constructor and skips it
     * when null, so it must be set before those rows are created.
     */
    private View.OnClickListener onClickListener;
    private ArrayList<Common> commonList = new ArrayList<>();

    /**
     * Passed into every holder except moment and payment rows when they are created. Setting it
     * afterwards does not reach holders that already exist.
     */
    private MyItemClickListener clickListener;

    /**
     * Held weakly and handed to the holders, which call get() when binding or opening screens.
     * Once the activity has been collected, get() returns null.
     */
    private WeakReference<Activity> act;

    private boolean hasAssessmentNews = false;
    private boolean hasPortfolioIv = false;
    private boolean hasPhysicaltestMsg = false;
    private Handler handler;

    /**
     * The list passed in is kept as is, not copied, so changes the caller makes show after a
     * notify call. A null list is replaced by an empty one, which gives zero rows.
     */
    public CommonAdapter2(Activity act, ArrayList<Common> commons, Handler handler) {
        this.act = new WeakReference<>(act);
        this.handler = handler;


        if (null == commons) {
            commons = new ArrayList<>();
        }

        commonList = commons;
    }

    @Override
    public int getItemCount() {
        return commonList.size();
    }

    /**
     * An unknown type string falls back to the happenings layout. For example, "weeklyupdate"
     * gives 4 and "news" gives 1. A null type throws, because a switch on a null String raises
     * NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        Common common = commonList.get(position);
        String type = common.getType();

        switch (type) {
            case "announcement":
                return VIEW_TYPE_ANNOUNCEMENT;
            case "happenings":
                return VIEW_TYPE_HAPPENINGS;
            case "moment":
                return VIEW_TYPE_MOMENT;
            case "portfolio":
                return VIEW_TYPE_PORTFOLIO;
            case "weeklyupdate":
                return VIEW_TYPE_WEEKLY_UPDATE;
            case "attendance":
                return VIEW_TYPE_ATTENDANCE;
            case "payment":
                return VIEW_TYPE_PAYMENT;
            case "recipes":
                return VIEW_TYPE_RECIPES;
            case "leave":
                return VIEW_TYPE_LEAVE;
            case "instruction":
                return VIEW_TYPE_INSTRUCTION;
            default:
                return VIEW_TYPE_HAPPENINGS;

        }

    }


    /**
     * Inflates the layout for the code, attached to parent only for layout parameters, and builds
     * its holder with the current act reference and the listener or handler that type needs. A
     * code outside 0 to 9 matches no case and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case VIEW_TYPE_ANNOUNCEMENT:
                view = inflater.inflate(R.layout.item_annoucement, parent, false);
                vh = new AnnouncementViewHolder(act, view, this.clickListener);
                break;
            case VIEW_TYPE_HAPPENINGS:
                view = inflater.inflate(R.layout.item_happening, parent, false);
                vh = new HappeningsViewHolder(act, view, this.clickListener);
                break;
            case VIEW_TYPE_MOMENT:
                view = inflater.inflate(R.layout.item_moment, parent, false);
                // Moment rows get the handler instead of the item listener. Their taps arrive as
                // messages, not as onItemClick calls.
                vh = new MomentViewHolder(act, view, this.handler);
                break;
            case VIEW_TYPE_PORTFOLIO:
                view = inflater.inflate(R.layout.item_portfolio, parent, false);
                vh = new PortfolioViewHolder(act, view, this.clickListener);
                break;
            case VIEW_TYPE_WEEKLY_UPDATE:
                view = inflater.inflate(R.layout.item_weekly_update, parent, false);
                vh = new WeeklyUpdateViewHolder(act, view, this.clickListener);
                break;
            case VIEW_TYPE_ATTENDANCE:
                view = inflater.inflate(R.layout.item_attendance, parent, false);
                // The attendance holder takes no activity reference. It loads its image through
                // itemView's context.
                vh = new AttendanceViewHolder(view, this.clickListener);
                break;

            case VIEW_TYPE_PAYMENT:
                view = inflater.inflate(R.layout.item_payment_remind, parent, false);
                // Payment rows use the View.OnClickListener from setOnClickListener, not the
                // MyItemClickListener.
                vh = new PaymentViewHolder(view, this.onClickListener);
                break;

            case VIEW_TYPE_RECIPES:
                view = inflater.inflate(R.layout.item_recipes_home, parent, false);
                vh = new RecipesViewHolder(act, view, this.clickListener);
                break;

            case VIEW_TYPE_LEAVE:
                view = inflater.inflate(R.layout.item_leave_home, parent, false);
                vh = new LeaveViewHolder(act, view, this.clickListener);
                break;

            case VIEW_TYPE_INSTRUCTION:
                view = inflater.inflate(R.layout.item_instruction_home, parent, false);
                vh = new InstructionViewHolder(act, view, this.clickListener);
                break;
        }

        return vh;
    }

    /**
     * The switch is on the type string, not on the holder class. Each cast holds only because
     * getItemViewType chose the layout from the same string. A type string outside the listed
     * cases reaches the default branch, which binds nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Common common = commonList.get(position);
        String commonType = common.getType();
        switch (commonType) {
            case "announcement":
                AnnouncementViewHolder viewHolder = (AnnouncementViewHolder) holder;
                viewHolder.bindData(common);
                break;

            case "happenings":
                HappeningsViewHolder happeningsViewHolder = (HappeningsViewHolder) holder;
                happeningsViewHolder.bindData(common);
                break;
            case "portfolio":
                PortfolioViewHolder portfolioViewHolder = (PortfolioViewHolder) holder;
                portfolioViewHolder.bindData(common);
                break;
            case "weeklyupdate":
                WeeklyUpdateViewHolder weeklyUpdateViewHolder = (WeeklyUpdateViewHolder) holder;
                weeklyUpdateViewHolder.bindData(common);
                break;
            case "moment":
                MomentViewHolder viewHolder2 = (MomentViewHolder) holder;
                viewHolder2.bindData(common);
                break;

            // Attendance and payment holders expose bind, and the other holders expose bindData.
            case "attendance":
                AttendanceViewHolder aViewHolder2 = (AttendanceViewHolder) holder;
                aViewHolder2.bind(common);
                break;
            case "payment":
                PaymentViewHolder pViewHolder2 = (PaymentViewHolder) holder;
                pViewHolder2.bind(common);
                break;
            case "recipes":
                RecipesViewHolder readRecipes = (RecipesViewHolder) holder;
                readRecipes.bindData(common);
                break;

            case "leave":
                LeaveViewHolder readLeave = (LeaveViewHolder) holder;
                readLeave.bindData(common);
                break;
            case "instruction":
                InstructionViewHolder readInstruction = (InstructionViewHolder) holder;
                readInstruction.bindData(common);
                break;

            default:
                break;
        }
    }


    /**
     * Takes effect only for payment rows created after this call.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Stores the unread flags for the assessment, portfolio and physical-test menu entries.
     */
    public void setHomeUnreadMsg(boolean hasAssessmentNews, boolean hasPortfolioNews, boolean hasPhysicaltestNews) {
        this.hasAssessmentNews = hasAssessmentNews;
        this.hasPortfolioIv = hasPortfolioNews;
        this.hasPhysicaltestMsg = hasPhysicaltestNews;
    }

    /**
     * Replaces the static menu list shared by all instances. The list is held, not copied.
     */
    public void setMenuList(List<HomeItem> lsit) {
        homeItemList = lsit;
    }
    /**
     * Call this before the adapter first creates rows, because holders keep the listener they were
     * built with.
     */
    public void setOnItemClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Row for an announcement, showing title, type label, body, author, relative time, up to three
     * photos and a new badge. Views are found by findViewById. A tap on the whole row reports the
     * layout position to the item listener.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CustomerTextView mTitleTV;
        private CustomerTextView mUserNameView;
        private CustomerTextView mTimeView;
        private TextView textType,textContent;
        private ImageView mAvatarIV;
        private ImageView photo_left, photo_media, photo_right;
        private LinearLayout linear_imgs;
        private TextView tv_new;

        public AnnouncementViewHolder(WeakReference<Activity> act, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            this.mContextWeakReference = act;
            this.mOnClickListener = onClickListener;
            // The holder is its own row click listener. Taps go to onClick below, which reads the
            // position when the tap happens.
            itemView.setOnClickListener(this);

            mTitleTV = (CustomerTextView) itemView.findViewById(R.id.tv_title);
            textType = itemView.findViewById(R.id.text_msg_type);
            textContent = itemView.findViewById(R.id.tv_content);
            mUserNameView = itemView.findViewById(R.id.tv_username);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mAvatarIV = itemView.findViewById(R.id.iv_avatar);
            photo_left = itemView.findViewById(R.id.photo_left);
            photo_media = itemView.findViewById(R.id.photo_media);
            photo_right = itemView.findViewById(R.id.photo_right);
            linear_imgs = itemView.findViewById(R.id.linear_imgs);
            tv_new = itemView.findViewById(R.id.tv_new);

        }

        private WeakReference<Activity> mContextWeakReference;

        private MyItemClickListener mOnClickListener;

        /**
         * Fills every view from the record. Glide calls receive the activity from the weak
         * reference, which may be null once the activity is gone.
         */
        public void bindData(Common common) {
            Activity act = mContextWeakReference.get();
            mTitleTV.setText(common.getTitle());
            textType.setText(common.getTypeId());
            textContent.setText(common.getText());
            // A null author, or one that is blank after trimming such as "  ", shows the default
            // publisher string.
            if (common.getSubmitBy() != null && !"".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(common.getSubmitBy());
            } else {
                mUserNameView.setText(R.string.default_publish_by);
            }

            String url = common.getSubmitByUrl();
            // Nothing is loaded when the avatar URL is null or empty.
            if (!TextUtils.isEmpty(url)) {
                BitmapUtils.loadBitmapCenterInside(act, url, mAvatarIV, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }

            String timestamp = common.getDateTime();
            String time = "";
            // The date string is used directly, so it must be non-null. An empty string gives a
            // blank time.
            if (!timestamp.isEmpty()) {
                time = DateUtil.timeDiffWithNow(timestamp);

            }
            mTimeView.setText(time);

            //有图的时候
            if (common.getAnnouncement_type() == 1) {
                linear_imgs.setVisibility(View.VISIBLE);
                int length = common.getImageUrls().length;
                switch (length) {
                    case 0:
                        photo_left.setVisibility(View.GONE);
                        photo_media.setVisibility(View.GONE);
                        photo_right.setVisibility(View.GONE);
                        break;
                    case 1:
                        photo_left.setVisibility(View.VISIBLE);
                        photo_media.setVisibility(View.GONE);
                        photo_right.setVisibility(View.GONE);
                        Glide.with(act)
                                .load(common.getImageUrls()[0])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_left);
                        break;
                    case 2:
                        photo_left.setVisibility(View.VISIBLE);
                        photo_media.setVisibility(View.VISIBLE);
                        photo_right.setVisibility(View.GONE);
                        Glide.with(act)
                                .load(common.getImageUrls()[0])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_left);
                        Glide.with(act)
                                .load(common.getImageUrls()[1])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_media);
                        break;
                    case 3:
                        photo_left.setVisibility(View.VISIBLE);
                        photo_media.setVisibility(View.VISIBLE);
                        photo_right.setVisibility(View.VISIBLE);
                        Glide.with(act)
                                .load(common.getImageUrls()[0])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_left);
                        Glide.with(act)
                                .load(common.getImageUrls()[1])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_media);
                        Glide.with(act)
                                .load(common.getImageUrls()[2])
                                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                                .into(photo_right);
                        break;
                }
            } else {
                linear_imgs.setVisibility(View.GONE);
            }

            //news mark
            if (common.getKind() == 3 && common.getRead_ornot() == 0) {
                tv_new.setVisibility(View.VISIBLE);
            } else {
                tv_new.setVisibility(View.GONE);
            }


        }

        @Override
        public void onClick(View v) {

            if (mOnClickListener != null) {
                // getLayoutPosition is read at tap time, so the index matches what is on screen
                // even after the list has changed.
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }


        }
    }

    /**
     * Row for a happening post, showing title, type label, avatar, one cover image, relative time
     * and author. A tap on the whole row reports its position to the item listener.
     */
    public static class HappeningsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CustomerTextView mTitleView;
        private CustomerTextView mTimeView;
        private CustomerTextView mUserNameView;

        private ImageView mImageView;
        private ImageView mAvatarView;

        private WeakReference<Activity> mContextWeakReference;

        private MyItemClickListener mOnClickListener;
        private TextView textType;

        public HappeningsViewHolder(WeakReference<Activity> act, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            this.mContextWeakReference = act;
            mTitleView = itemView.findViewById(R.id.tv_content_title);
            mUserNameView = itemView.findViewById(R.id.tv_username);
            mTimeView = itemView.findViewById(R.id.tv_time);

            mImageView = itemView.findViewById(R.id.iv_content_img);

            mAvatarView = itemView.findViewById(R.id.iv_avatar);

            textType = itemView.findViewById(R.id.text_msg_type);
            this.mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (null != mOnClickListener) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);

            }
        }

        /**
         * Unlike the announcement row, an empty or null timestamp is accepted here, because
         * TextUtils.isEmpty checks for null.
         */
        public void bindData(Common common) {
            Activity act = mContextWeakReference.get();
            mTitleView.setText(common.getTitle());
            textType.setText(common.getTypeId());
            String url = common.getSubmitByUrl();
            if (!TextUtils.isEmpty(url)) {
                BitmapUtils.loadBitmap(act, url, mAvatarView, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }

            // getFirstUrl goes to Glide without a check. The placeholder shows while the image
            // loads.
            Glide.with(act)
                    .load(common.getFirstUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                    .into(mImageView);

            String timestamp = common.getDateTime();
            String time = "";
            if (!TextUtils.isEmpty(timestamp)) {
                time = DateUtil.timeDiffWithNow(timestamp);
            }
            mTimeView.setText(time);

            if (common.getSubmitBy() != null && !"".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(common.getSubmitBy());
            } else {
                mUserNameView.setText(R.string.default_publish_by);
            }

        }
    }


    /**
     * Row for a weekly update, showing avatar, author name, time, title, type label and one cover
     * image. A tap on the row reports its position to the item listener.
     */
    public static class WeeklyUpdateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CustomerTextView mTitleView;
        private CustomerTextView mTimeView;
        private CustomerTextView mNameView;
        private ImageView mImageView;
        private ImageView mAvatarView;


        private WeakReference<Activity> mContextWeakReference;

        private MyItemClickListener mOnClickListener;
        private TextView textType;

        public WeeklyUpdateViewHolder(WeakReference<Activity> act, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            this.mContextWeakReference = act;
            mAvatarView = itemView.findViewById(R.id.iv_avatar);
            mNameView = itemView.findViewById(R.id.tv_name);
            mTimeView = itemView.findViewById(R.id.tv_time);

            mImageView = itemView.findViewById(R.id.iv_content_img);
            mTitleView = itemView.findViewById(R.id.tv_weekly_update_title);
            textType = itemView.findViewById(R.id.text_msg_type);

            this.mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (null != mOnClickListener) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);

            }
        }

        public void bindData(Common common) {
            Activity act = mContextWeakReference.get();
            textType.setText(common.getTypeId());
            String url = common.getSubmitByUrl();
            // When the URL is empty the avatar is reset to the default drawable, so a recycled row
            // does not keep another post's avatar.
            if (!TextUtils.isEmpty(url)) {
                BitmapUtils.loadBitmap(act, url, mAvatarView);
            } else {
                mAvatarView.setImageResource(R.drawable.diibear_avatar);
            }

            mTitleView.setText(common.getTitle());
            String timestamp = common.getDateTime();
            String time = "";
            if (!TextUtils.isEmpty(timestamp)) {
                time = DateUtil.timeDiffWithNow(timestamp);

            }
            mTimeView.setText(time);

            if (common.getSubmitBy() != null && !"".equals(common.getSubmitBy().trim())) {
                mNameView.setText(common.getSubmitBy());
            } else {
                mNameView.setText(R.string.default_publish_by);
            }
            Glide.with(act)
                    .load(common.getFirstUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                    .into(mImageView);
        }
    }

    /**
     * Row for a portfolio post, showing the author avatar, a text, one cover image, type label,
     * publisher and relative time. A tap on the row reports its position.
     */
    public static class PortfolioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CustomerTextView mTitleView;
        private CustomerTextView mTimeView;
        private CustomerTextView mPublishByTV;

        private ImageView mImageView;
        private ImageView mAvatarIV;
        private CustomerTextView textType;


        private WeakReference<Activity> mContextWeakReference;

        private MyItemClickListener mOnClickListener;

        public PortfolioViewHolder(WeakReference<Activity> act, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            this.mContextWeakReference = act;
            mPublishByTV = itemView.findViewById(R.id.tv_publish_by);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mImageView = itemView.findViewById(R.id.iv_content_img);
            textType = itemView.findViewById(R.id.text_msg_type);
            mAvatarIV = itemView.findViewById(R.id.iv_avatar);
            mTitleView = itemView.findViewById(R.id.tv_content_title);

            this.mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            if (null != mOnClickListener) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);

            }
        }

        public void bindData(Common common) {

            Activity act = mContextWeakReference.get();
            // An empty avatar URL resets the image to the default, the same as in the weekly
            // update row.
            if (!TextUtils.isEmpty(common.getSubmitByUrl())) {
                BitmapUtils.loadBitmap(act, common.getSubmitByUrl(), mAvatarIV);
            } else {
                mAvatarIV.setImageResource(R.drawable.diibear_avatar);
            }
            // This row shows the record's content, not its title, in the title view.
            mTitleView.setText(common.getContent());

            Glide.with(act)
                    .load(common.getFirstUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_place_holder))
                    .into(mImageView);

            textType.setText(common.getTypeId());
            if (common.getSubmitBy() != null && !"".equals(common.getSubmitBy().trim())) {
                mPublishByTV.setText(common.getSubmitBy());
            } else {
                mPublishByTV.setText(R.string.default_publish_by);
            }

            String timestamp = common.getDateTime();
            String time = "";

            if (!TextUtils.isEmpty(timestamp)) {
                time = DateUtil.timeDiffWithNow(timestamp);
            }
            mTimeView.setText(time);

        }

    }


    /**
     * Row for a moment post, with its views bound by ButterKnife. Taps on comments, praises or the
     * row go to the handler through onClick. Taps on the video thumbnail or the photo grid open
     * the preview screen directly.
     */
    public static class MomentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_username)
        CustomerTextView mUserNameView;
        @BindView(R.id.tv_desc)
        CustomerTextView mDescTV;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.rl_photo)
        RelativeLayout rl_photo;
        @BindView(R.id.tv_publish_time)
        CustomerTextView mTimeView;
        @BindView(R.id.rl_comments)
        RelativeLayout mCommentRl;
        @BindView(R.id.tv_comments_count)
        CustomerTextView mCountTV;
        @BindView(R.id.text_msg_type)
        TextView textType;
        @BindView(R.id.rl_praises)
        RelativeLayout mPraiseRl;
        @BindView(R.id.image_parise)
        ImageView mPraiseCB;
        @BindView(R.id.tv_praises_count)
        CustomerTextView mPraiseCountTV;
        @BindView(R.id.img_video_thumb)
        ImageView imgVideoThumb;
        @BindView(R.id.img_video_play)
        ImageView imgPlay;
        @BindView(R.id.gv_thumbs)
        CustomGridView mImageGV;

        private WeakReference<Activity> mContextWeakReference;


        private Handler mHandler;


        /**
         * ButterKnife.bind must run before the grid's layout params are read. The grid width
         * starts fixed at 514 pixels, and bindData widens it to MATCH_PARENT whenever it shows the
         * grid.
         */
        public MomentViewHolder(WeakReference<Activity> act, View itemView, Handler handler) {
            super(itemView);
            this.mContextWeakReference = act;
            this.mHandler = handler;
            ButterKnife.bind(this, itemView);

            mImageGV.getLayoutParams().width = 514;
            mImageGV.requestLayout();
        }

        /**
         * The time is not computed from a timestamp. The record's ready-made Chinese text is used
         * when the default language is "zh", and the English text otherwise. The activity from the
         * weak reference must be present, because it formats strings and starts the preview
         * screen.
         */
        public void bindData(Common common) {
            final Activity context = mContextWeakReference.get();
            String lang = Locale.getDefault().getLanguage();

            textType.setText(common.getTypeId());
            if (common.getSubmitBy() != null && !"".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(common.getSubmitBy());
            } else {
                mUserNameView.setText(R.string.default_publish_by);
            }
            String timestamp = "";
            if ("zh".equals(lang)) {
                timestamp = common.getHumanizeZh();
            } else {
                timestamp = common.getHumanizeEn();
            }

            mTimeView.setText(timestamp);
            if (!TextUtils.isEmpty(common.getSubmitByUrl())) {
                BitmapUtils.loadBitmap(context, common.getSubmitByUrl(), mAvatar, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }

            // When validated_by_parent is 0, only a message built from the current child's full
            // name is shown, and the comments, praises and media are hidden. Any other value shows
            // the full post. GlobalParams.currentChild must be non-null on this path.
            if (common.getValidated_by_parent() == 0) {
                String msg = String.format(context.getResources().getString(R.string.text_validated_by_parent), GlobalParams.currentChild.getFullname());
                if (TextUtils.isEmpty(msg)) {
                    mDescTV.setVisibility(View.INVISIBLE);
                } else {
                    mDescTV.setVisibility(View.VISIBLE);
                    mDescTV.setText(msg);
                }
                mCommentRl.setVisibility(View.GONE);
                mPraiseRl.setVisibility(View.GONE);
                rl_photo.setVisibility(View.GONE);

            } else {
                mCommentRl.setVisibility(View.VISIBLE);
                mPraiseRl.setVisibility(View.VISIBLE);
                rl_photo.setVisibility(View.VISIBLE);
                String content = common.getComAndObse();
                // An empty description is made INVISIBLE rather than GONE, so the row keeps its
                // height.
                if (TextUtils.isEmpty(content)) {
                    mDescTV.setVisibility(View.INVISIBLE);
                } else {
                    mDescTV.setVisibility(View.VISIBLE);
                    mDescTV.setText(content);
                }

                mDescTV.setText(common.getComAndObse());
                // Whether the comments area shows depends on GlobalParams.canReply, which
                // overrides the VISIBLE set a few lines above.
                if (GlobalParams.canReply) {
                    mCommentRl.setVisibility(View.VISIBLE);
                } else {
                    mCommentRl.setVisibility(View.GONE);
                }

                mCountTV.setText(String.valueOf(common.getCommentsCount()));

                mPraiseCB.setImageResource(common.isPraised() ? R.drawable.praise_checked : R.drawable.praise_uncheck);
                mPraiseCountTV.setText(String.valueOf(common.getPraisesCount()));

                final List<MomentPhotos> list = common.getpList();
                // Exactly one item that FileUtil reports as a video shows the thumbnail with a
                // play icon. Anything else, including one photo or an empty list, goes to the
                // photo grid. getpList must not return null.
                if (list.size() == 1 && FileUtil.isVideo(list.get(0).getPhoto())) {
                    mImageGV.setVisibility(View.GONE);

                    imgVideoThumb.setVisibility(View.VISIBLE);
                    imgPlay.setVisibility(View.VISIBLE);

                    MomentPhotos photo = list.get(0);
                    Glide.with(itemView.getContext())
                            .load(photo.getThumb())
                            .apply(new RequestOptions().centerCrop())
                            .into(imgVideoThumb);
                    // The thumbnail and the play icon share one listener, which opens the preview
                    // at index 0 with the whole list. The cast needs getpList to return an
                    // ArrayList of Parcelable items at run time.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PhotoAndVideoPreviewActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", 0);
                            b.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) list);
                            intent.putExtras(b);
                            context.startActivity(intent);
                        }
                    };

                    imgVideoThumb.setOnClickListener(listener);
                    imgPlay.setOnClickListener(listener);
                } else {
                    imgVideoThumb.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);
                    mImageGV.setVisibility(View.VISIBLE);
                    // A new thumbnail adapter is built on every bind, and the grid width is set
                    // before the adapter is attached.
                    MomentThumbAdapter thumbAdapter = new MomentThumbAdapter(context, list);
                    mImageGV.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    mImageGV.setAdapter(thumbAdapter);

                    mImageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, PhotoAndVideoPreviewActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", position);
                            b.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) list);
                            intent.putExtras(b);
                            context.startActivity(intent);
                        }
                    });
                }
            }


        }

        /**
         * Every tap first posts MSG_CLICK_ITEM. Taps on comments or praises then post their own
         * code as well. A praise tap at position 4 therefore sends what 3 and then what 2, both
         * with obj 4. mHandler must be non-null.
         */
        @OnClick({R.id.rl_comments, R.id.rl_praises, R.id.rl_item_home})
        void onClick(View view) {
            int position = getLayoutPosition();
            mHandler.sendMessage(mHandler.obtainMessage(MSG_CLICK_ITEM, position));

            switch (view.getId()) {
                case R.id.rl_comments:
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CLICK_COMMENT, position));
                    break;
                case R.id.rl_praises:
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CLICK_PRAISE, position));
                    break;
                default:

            }
        }
    }

    /**
     * Row for an attendance record, showing a fixed notice icon, time, description and an optional
     * first image. A tap on the row reports its position to the item listener.
     */
    public static class AttendanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_msg_type)
        TextView textType;
        @BindView(R.id.text_pick_by_name)
        TextView textDesc;
        @BindView(R.id.img_sign_info)
        ImageView imgImage;

        public AttendanceViewHolder(View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            this.mOnClickListener = onClickListener;
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

        }

        private MyItemClickListener mOnClickListener;

        public void bind(Common info) {
            imgAvatar.setImageResource(R.drawable.ic_notice);
            // The time is formatted from getTimestamp, and only when getDateTime is non-empty.
            // Otherwise it is blank.
            String timestamp = !TextUtils.isEmpty(info.getDateTime()) ? DateUtil.timeDiffWithNow(info.getTimestamp()) : "";
            textTime.setText(timestamp);
            textDesc.setText(info.getDesc());

            // The image slot is hidden unless at least one URL exists. Only the first URL is
            // loaded.
            if (info.getImageUrls() != null && info.getImageUrls().length > 0) {
                imgImage.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load(info.getImageUrls()[0])
                        .apply(new RequestOptions().centerCrop())
                        .into(imgImage);
            } else {
                imgImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (null != mOnClickListener) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }
        }
    }


    /**
     * Row for a payment reminder. The adapter's View.OnClickListener handles taps, and the row's
     * position is stored as a tag for that listener to read.
     */
    public static class PaymentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.text_time)
        CustomerTextView textTime;
        @BindView(R.id.text_payment_remind_hint)
        CustomerTextView textPaymentRemindHint;
        @BindView(R.id.text_payment_info)
        TextView textPaymentInfo;

        public PaymentViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (null != onClickListener) {
                itemView.setOnClickListener(onClickListener);
            }
        }

        public void bind(Common info) {
            imgAvatar.setImageResource(R.drawable.ic_notice);
            String timestamp = info.getDateTime();
            long millisecond = info.getTimestamp();
            String time = "";
            // A positive millisecond value is used first, then the date string. If both are
            // missing the time is blank. For example, a timestamp of 0 with a date string set uses
            // the string.
            if (millisecond > 0) {
                time = DateUtil.timeDiffWithNow(millisecond);
            } else if (!TextUtils.isEmpty(timestamp)) {
                time = DateUtil.timeDiffWithNow(timestamp);
            }
            textTime.setText(time);

            // Both branches are the same. The info text is everything from the first blank line
            // on, trimmed. A description with no "\n\n" is shown whole, trimmed, and a null
            // description throws.
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                textPaymentRemindHint.setVisibility(View.VISIBLE);
                textPaymentRemindHint.setText(R.string.home_hint_payment_remind);
                // For example, the description "Fee due\n\nTotal 100" shows "Total 100".
                textPaymentInfo.setText(info.getDesc().substring(Math.max(0, info.getDesc().indexOf("\n\n"))).trim());
            } else {
                textPaymentRemindHint.setVisibility(View.VISIBLE);
                textPaymentRemindHint.setText(R.string.home_hint_payment_remind);
                textPaymentInfo.setText(info.getDesc().substring(Math.max(0, info.getDesc().indexOf("\n\n"))).trim());
            }

            // The position is stored under tag_int on every bind, so the tag follows the row when
            // it is recycled to another index.
            int position = getLayoutPosition();
            itemView.setTag(R.id.tag_int, position);
        }
    }

    //首页菜单
    public static class FirstViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Holder for the paged home menu. initData fills the static homeItemList, and initView
         * splits it into pages of eight in a four-column grid inside the pager. A tap on an entry
         * opens the screen named by that entry's string id.
         */
        private WeakReference<Activity> mContextWeakReference;

        /**
         * Each page built in initView overwrites this field, so afterwards it points at the last
         * page's adapter only.
         */
        private HomeMenuAdapter homeMenuAdapter; //单个菜单的
        /**
         * The page views given to MenuHeaderAdapter, in page order.
         */
        private List<View> viewList = new ArrayList<>();//菜单显示的
        /**
         * Filled by initView in page order, so its indices match homeItemList. bindData relies on
         * that when it calls set.
         */
        private List<HomeItem> itemList = new ArrayList<>();//所有的显示菜单
        private MyItemClickListener listener;

        @BindView(R.id.menu_viewPager)
        HeaderViewPage menu_viewPager;
        @BindView(R.id.radio_point)
        RadioGroup radioPoint;

        /**
         * Order matters here. ButterKnife must bind radioPoint and the pager before initData can
         * hide the dots. initData must fill homeItemList before initView counts pages from it.
         */
        public FirstViewHolder(WeakReference<Activity> act, View view, MyItemClickListener listener,
                               boolean hasAssessmentNews, boolean hasPortfolioNews) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
            this.mContextWeakReference = act;
            itemView.setOnClickListener(this);
            initData(hasAssessmentNews, hasPortfolioNews);
            initView();
        }

        /**
         * Updates only the portfolio and assessment entries in place with new news flags, using
         * the index as the new id. A portfolio entry at index 3 becomes HomeItem(3, …), not id 4.
         * An empty list is rebuilt with initData instead. notifyDataSetChanged then reaches only
         * the adapter held in homeMenuAdapter.
         */
        private void bindData(boolean hasAssessmentNews, boolean hasPortfolioNews) {

            if (homeItemList.size() > 0) {
                for (int i = 0; i < homeItemList.size(); i++) {
                    HomeItem item = homeItemList.get(i);
                    if (item.getNameId() == R.string.menu_school_portfolio) {
                        homeItemList.set(i, new HomeItem(i,
                                R.drawable.home_menu_portfoli, R.string.menu_school_portfolio, hasPortfolioNews));
                        itemList.set(i, homeItemList.get(i));
                    } else if (item.getNameId() == R.string.menu_school_assessment) {
                        homeItemList.set(i, new HomeItem(i,
                                R.drawable.home_menu_assessment, R.string.menu_school_assessment, hasAssessmentNews));

                        itemList.set(i, homeItemList.get(i));
                    }
                }

            } else {
                initData(hasAssessmentNews, hasPortfolioNews);
            }


            homeMenuAdapter.notifyDataSetChanged();
        }

        /**
         * Adds one dot to radioPoint for each of the two ids. A tap on the group switches the
         * pager between pages 0 and 1. At the end it performs a click on the first dot.
         */
        private void initPoints(Context context) {
            int[] ids = new int[]{R.drawable.bg_guide_1, R.drawable.bg_guide_2};

            List<ImageView> imgList = new ArrayList<>();
            for (int id : ids) {
                ImageView img = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_page_img, null);
                img.setImageResource(id);

                View view = LayoutInflater.from(context).inflate(R.layout.radio_item_point, radioPoint, false);
                radioPoint.addView(view);

                RadioButton button = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radio_item_point, radioPoint, false);

                radioPoint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (menu_viewPager.getCurrentItem() == 0){
                                menu_viewPager.setCurrentItem(1);
                            }else if (menu_viewPager.getCurrentItem() == 1){
                                menu_viewPager.setCurrentItem(0);
                            }
                        }
                    });
                imgList.add(img);
            }
            if (radioPoint.getChildCount() > 0) {
                radioPoint.getChildAt(0).performClick();
            }
        }

        /**
         * Rebuilds homeItemList from scratch. A comma-separated string of menu names stored for
         * the current child is read from the database. Each optional entry is added only when its
         * name is absent from that string, so the stored names are menus to hide. Survey, time
         * tree and health test are added unconditionally. Portfolio is left out only when both
         * "portfolio" and "ngportfolio" are listed.
         */
        private void initData(boolean hasAssessmentNews, boolean hasPortfolioNews) {
            if (homeItemList.size() > 0) {
                homeItemList.clear();
            }
            String homeItems = "";
            try {
                // If currentChild is null, the resulting exception is caught by the general catch.
                // homeItems then stays empty and all nine entries are added.
                if(String.valueOf(GlobalParams.currentChild.getId()) !=null){
                    homeItems = DAOManager.getInstance(itemView.getContext())
                            .queryMenuByChildId(GlobalParams.currentChild.getId());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<String> list = new ArrayList<>();
            String str[] = null;
            if (!TextUtils.isEmpty(homeItems)) {
                str = homeItems.split(",");

                if (null != str) {
                    for (String s : str) {
                        list.add(s);
                    }
                }
            }


            if (!list.contains("attendance")) {
                homeItemList.add(new HomeItem(0, R.drawable.home_menu_attendance,
                        R.string.menu_school_attendance, false));
            }
            if (!list.contains("happenings")) {
                homeItemList.add(new HomeItem(1, R.drawable.home_menu_announce,
                        R.string.menu_school_happenings, false));
            }

            if (!list.contains("weekly update")) {
                homeItemList.add(new HomeItem(2, R.drawable.home_menu_weeklyupdate,
                        R.string.menu_school_weekly_update, false));
            }
            // Ids run from 0 to 8 in this fixed order, with gaps where entries are hidden. For
            // example, the stored string "finance,assessment" gives seven entries with ids 0, 1,
            // 2, 3, 4, 5, 8.
            homeItemList.add(new HomeItem(3, R.drawable.home_menu_survey,
                    R.string.title_survey, false));
            if (!list.contains("portfolio") || !list.contains("ngportfolio")) {
                homeItemList.add(new HomeItem(4, R.drawable.home_menu_portfoli,
                        R.string.menu_school_portfolio, hasPortfolioNews));

            }

            homeItemList.add(new HomeItem(5, R.drawable.home_menu_timetree,
                    R.string.tree_of_time, false));

            if (!list.contains("finance")) {
                homeItemList.add(new HomeItem(6, R.drawable.home_menu_finance,
                        R.string.title_finance, false));
            }
            if (!list.contains("assessment")) {
                homeItemList.add(new HomeItem(7, R.drawable.home_menu_assessment,
                        R.string.menu_school_assessment, hasAssessmentNews));
            }

            homeItemList.add(new HomeItem(8, R.drawable.home_menu_health,
                    R.string.menu_health_test, false));

            // Nine entries need two pages of eight, so with fewer than nine the single page has no
            // dots.
            if (homeItemList.size() < 9) {
                radioPoint.setVisibility(View.GONE);
            }
        }

        /**
         * The page count is ceil(size / 8). For example, nine entries give ceil(1.125) = 2 pages,
         * and an empty list gives none, leaving the pager empty. The activity must still be alive,
         * because it inflates the pages and starts screens.
         */
        private void initView() {
            final Activity act = mContextWeakReference.get();
            int pageCount = (int) Math.ceil((homeItemList.size()) / 8.0f);
            if (pageCount > 1) {
                initPoints(act);//初始化指示器
            }

            if (itemList.size() > 0) {
                itemList.clear();
            }
            View view = null;
            for (int i = 0; i < pageCount; i++) {
                final List<HomeItem> tempList = new ArrayList<>();
                view = LayoutInflater.from(act).inflate(R.layout.layout_menu_home, null);
                RecyclerView menuView = (RecyclerView) view.findViewById(R.id.rv_home_menu);
                // Scrolling is turned off in both directions, so the grid does not take swipes
                // meant for the pager.
                menuView.setLayoutManager(new GridLayoutManager(act, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                // k covers this page's eight slots and stops at the end of the list. Page 1 of
                // nine entries takes only index 8.
                for (int k = i * 8; k < (i + 1)*8; k++) {
                    if (k < homeItemList.size()) {
                        tempList.add(homeItemList.get(k));
                        itemList.add(homeItemList.get(k));
                    }
                }

                homeMenuAdapter = new HomeMenuAdapter(tempList);
                menuView.setAdapter(homeMenuAdapter);

                // Each page's listener captures its own tempList, so position is the index within
                // that page. The first entry of page 2 is tempList.get(0), not
                // homeItemList.get(8).
                menuView.addOnItemTouchListener(new RecyclerOnItemTouchListener(menuView, new RecyclerOnItemTouchListener.OnTouchListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        super.onItemClick(view, position);
                        HomeItem item = tempList.get(position);
                        Intent intent = new Intent();

                        // Entries are matched by their name string id, not by position, so hidden
                        // or reordered entries still open the right screen.
                        switch (item.getNameId()) {
                            case R.string.menu_school_attendance:
                                intent.setClass(act, AttendanceActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_weekly_update:
                                intent.setClass(act, WeeklyUpdateActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_happenings:
                                intent.setClass(act, HappeningActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.menu_school_portfolio:
                                // The same uploadType preference switches both the portfolio and
                                // the assessment screens, so the two change together.
                                if (SharePrefUtils.getInt("uploadType") == 2) {
                                    intent.setClass(act, Portfolio4Activity.class);
                                } else {
                                    intent.setClass(act, Portfolio3Activity.class);
                                }
                                act.startActivity(intent);
                                break;

                            case R.string.menu_school_assessment:
                                if (SharePrefUtils.getInt("uploadType") == 2) {
                                    intent.setClass(act, AssessmentListActivity.class);
                                } else {
                                    intent.setClass(act, AssessmentActivity.class);
                                }
                                act.startActivity(intent);
                                break;

                            case R.string.menu_health_test:
                                intent.setClass(act, HealthTestListActivity.class);
                                act.startActivity(intent);
                                break;

                            case R.string.title_finance:
                                intent.setClass(act, OutstandingBalanceActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.title_survey:
                                intent.setClass(act, SurveyListActivity.class);
                                act.startActivity(intent);
                                break;
                            case R.string.tree_of_time:
                                intent.setClass(act, PhotoListActivity.class);
                                act.startActivity(intent);
                                break;

                            default:

                                break;
                        }
                    }
                }));
                viewList.add(view);
            }

            MenuHeaderAdapter headerAdapter = new MenuHeaderAdapter(viewList);
            menu_viewPager.setAdapter(headerAdapter);

            // Page changes click the matching dot, so the indicator follows swipes. The range
            // check skips pages that have no dot, as on a single page where initPoints never ran.
            menu_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position >= 0 && position <= radioPoint.getChildCount() - 1) {
                        radioPoint.getChildAt(position).performClick();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        @Override
        public void onClick(View v) {
            // -1 stands for the menu as a whole rather than a feed row.
            if (null != listener) {
                listener.onItemClick(v, -1);
            }
        }
    }

    /**
     * Row for a recipe notice. The description is shown, the title goes in the name field, the
     * image from getFirstUrl goes in the avatar slot, and the type label shows the recipes tab
     * string. A tap on the row reports its position.
     */
    public static class RecipesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_username)
        CustomerTextView mUserNameView;
        @BindView(R.id.tv_desc)
        CustomerTextView mDescTV;
        @BindView(R.id.tv_publish_time)
        CustomerTextView mTimeView;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;

        @BindView(R.id.text_msg_type)
        TextView textType;

        private WeakReference<Activity> mContextWeakReference;

        private MyItemClickListener mOnClickListener;

        public RecipesViewHolder(WeakReference<Activity> act, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mContextWeakReference = act;
            this.mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        /**
         * Each view is set only when its source is non-empty. A view whose source is empty is left
         * as it was.
         */
        public void bindData(Common comment) {
            if (!TextUtils.isEmpty(comment.getDesc())) {
                mDescTV.setText(comment.getDesc());
            }

            if (!TextUtils.isEmpty(comment.getType())) {
                this.textType.setText(comment.getType());
            }
            this.textType.setText(itemView.getResources().getString(R.string.tab_recipes));
            // The time is formatted from getDatestamp, and only when getDateTime is non-empty.
            if (!TextUtils.isEmpty(comment.getDateTime())) {
                String timeStr = DateUtil.timeDiffWithNow(comment.getDatestamp());
                mTimeView.setText(timeStr);
            }

            if (!TextUtils.isEmpty(comment.getFirstUrl())) {
                BitmapUtils.loadBitmap(itemView.getContext(), comment.getFirstUrl(), mAvatar);
            }

            if (!TextUtils.isEmpty(comment.getTitle())) {
                mUserNameView.setText(comment.getTitle());
            }

        }

        @Override
        public void onClick(View v) {
            if (null != mOnClickListener) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * Row for a leave notice. It fills the same views as the recipe row, with the tab_leave label
     * as its type.
     */
    public static class LeaveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_username)
        CustomerTextView mUserNameView;
        @BindView(R.id.tv_desc)
        CustomerTextView mDescTV;
        @BindView(R.id.tv_publish_time)
        CustomerTextView mTimeView;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;

        @BindView(R.id.text_msg_type)
        TextView textType;

        private WeakReference<Activity> mContextWeakReference;

        private MyItemClickListener mOnClickListener;

        public LeaveViewHolder(WeakReference<Activity> act, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mContextWeakReference = act;
            this.mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        public void bindData(Common comment) {
            if (!TextUtils.isEmpty(comment.getDesc())) {
                mDescTV.setText(comment.getDesc());
            }

            if (!TextUtils.isEmpty(comment.getType())) {
                this.textType.setText(comment.getType());
            }
            this.textType.setText(itemView.getResources().getString(R.string.tab_leave));
            // The time shows only for a positive millisecond timestamp. A value of 0 or less
            // leaves the time view untouched.
            if (comment.getTimestamp() > 0) {
                String timeStr = DateUtil.timeDiffWithNow(comment.getTimestamp());
                mTimeView.setText(timeStr);
            }

            if (!TextUtils.isEmpty(comment.getFirstUrl())) {
                BitmapUtils.loadBitmap(itemView.getContext(), comment.getFirstUrl(), mAvatar);
            }

            if (!TextUtils.isEmpty(comment.getTitle())) {
                mUserNameView.setText(comment.getTitle());
            }

        }

        @Override
        public void onClick(View v) {
            if (null != mOnClickListener) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * Row for an instruction notice. It fills the same views as the leave row, with the
     * tab_instruction label as its type.
     */
    public static class InstructionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_username)
        CustomerTextView mUserNameView;
        @BindView(R.id.tv_desc)
        CustomerTextView mDescTV;
        @BindView(R.id.tv_publish_time)
        CustomerTextView mTimeView;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;

        @BindView(R.id.text_msg_type)
        TextView textType;

        private WeakReference<Activity> mContextWeakReference;

        private MyItemClickListener mOnClickListener;

        public InstructionViewHolder(WeakReference<Activity> act, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mContextWeakReference = act;
            this.mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        public void bindData(Common comment) {
            if (!TextUtils.isEmpty(comment.getDesc())) {
                mDescTV.setText(comment.getDesc());
            }

            if (!TextUtils.isEmpty(comment.getType())) {
                this.textType.setText(comment.getType());
            }
            this.textType.setText(itemView.getResources().getString(R.string.tab_instruction));
            // The time shows only when getTimestamp is positive, as in the leave row.
            if (comment.getTimestamp() > 0) {
                String timeStr = DateUtil.timeDiffWithNow(comment.getTimestamp());
                mTimeView.setText(timeStr);
            }

            // The first image URL fills the avatar slot. Nothing is loaded when it is empty.
            if (!TextUtils.isEmpty(comment.getFirstUrl())) {
                BitmapUtils.loadBitmap(itemView.getContext(), comment.getFirstUrl(), mAvatar);
            }

            if (!TextUtils.isEmpty(comment.getTitle())) {
                mUserNameView.setText(comment.getTitle());
            }

        }

        @Override
        public void onClick(View v) {
            if (null != mOnClickListener) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }
        }
    }
}
