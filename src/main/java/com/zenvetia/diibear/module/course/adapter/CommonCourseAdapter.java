/*
 * Shows a mixed list of Common messages in a RecyclerView, picking one card layout per item from
 * its type string. getItemViewType maps the string to a VIEW_TYPE code. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts the holder by the same
 * string and calls its bind method. Taps leave through one of three channels: the
 * MyItemClickListener set by setOnItemClickListener, the Handler for moment cards, or a
 * View.OnClickListener for payment cards. All three are handed over when holders are created. The
 * static homeItemList menu is shared by every adapter instance and by FirstViewHolder, which
 * rebuilds it.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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

public class CommonCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes returned by getItemViewType and switched on in onCreateViewHolder. Each type string
     * maps to exactly one code, and the two course strings use different codes that lead to the
     * same holder.
     */
    public static final int VIEW_TYPE_ANNOUNCEMENT = 0; // 通知
    public static final int VIEW_TYPE_HAPPENINGS = 1; // 新闻
    public static final int VIEW_TYPE_MOMENT = 2; // moment
    public static final int VIEW_TYPE_PORTFOLIO = 3; // portfolio
    public static final int VIEW_TYPE_WEEKLY_UPDATE = 4; // weekly update
    public static final int VIEW_TYPE_ATTENDANCE = 5; // 出勤卡
    public static final int VIEW_TYPE_PAYMENT = 6; // 缴费提醒
    public static final int VIEW_TYPE_RECIPES = 7; //食谱提醒
    public static final int VIEW_TYPE_LEAVE = 8; //请假日志
    public static final int VIEW_TYPE_COURSE = 9; //课程消耗提醒
    public static final int VIEW_TYPE_COURSE_ATTENDANCE = 10; //课程考勤

    /**
     * Static, so every adapter instance and every FirstViewHolder read and write the same list.
     * setMenuList replaces it, and FirstViewHolder.initData clears and refills whichever list it
     * currently refers to.
     */
    private static List<HomeItem> homeItemList = new ArrayList<>();
    /**
     * Weak reference so the adapter and its holders do not keep the activity alive. get() can
     * return null once the activity is gone, and the holders dereference the result without
     * checking.
     */
    private WeakReference<Activity> act;
    private MyItemClickListener clickListener;
    /**
     * The constructor stores the caller's list itself, so the caller's later additions or removals
     * show up after the caller calls notify.
     */
    private ArrayList<Common> commonList = new ArrayList<>();
    /**
     * Receives the MSG_CLICK_* messages sent by moment cards. It is passed only to
     * MomentViewHolder.
     */
    private Handler handler;
    // 三个红点,四个菜单都是占满一排的 也就是说8个菜单一页
    private boolean hasAssessmentNews = false; // 评估
    private boolean hasPortfolioIv = false;    // portfolio
    private boolean hasPhysicaltestMsg = false; // 体检表

    /**
     * Message what codes sent by MomentViewHolder.onClick. Each message's obj is the tapped card's
     * layout position as an Integer.
     */
    public static final int MSG_CLICK_COMMENT = 1;
    public static final int MSG_CLICK_PRAISE = 2;
    public static final int MSG_CLICK_ITEM = 3;
    /**
     * Click listener for payment cards only. It is given to PaymentViewHolder when that holder is
     * created.
     */
    private View.OnClickListener onClickListener;

    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
     */
    public CommonCourseAdapter(Activity act, ArrayList<Common> commonList, Handler handler) {
        this.act = new WeakReference<>(act);
        this.handler = handler;
        if (commonList == null) {
            this.commonList = new ArrayList<>();
        } else {
            this.commonList = commonList;
        }
    }

    @Override
    public int getItemCount() {
        return commonList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type string of the item. A null type makes the string switch throw
        // NullPointerException.
        Common common = commonList.get((position));
        switch (common.getType()) {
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
            // The two course strings get different codes, but onCreateViewHolder builds the same
            // holder and layout for both.
            case "course_left":
                return VIEW_TYPE_COURSE;
            case "attend_course":
                return VIEW_TYPE_COURSE_ATTENDANCE;
            // Any unlisted type is treated as a happenings card. For example, "survey" returns 1
            // here.
            default:
                return VIEW_TYPE_HAPPENINGS;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater uses the parent's context, while holders that need an activity receive the
        // weak reference act.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ANNOUNCEMENT:
                // Layouts are inflated with attachToRoot false, so RecyclerView attaches the item
                // views itself.
                return new AnnouncementViewHolder(act, inflater.inflate(R.layout.item_annoucement, parent, false),
                        clickListener);
            case VIEW_TYPE_HAPPENINGS:
                return new HappeningsViewHolder(act, inflater.inflate(R.layout.item_happening, parent, false),
                        clickListener);
            case VIEW_TYPE_MOMENT:
                // Moment cards report taps through the Handler instead of clickListener.
                return new MomentViewHolder(act, inflater.inflate(R.layout.item_moment, parent, false), handler);
            case VIEW_TYPE_PORTFOLIO:
                return new PortfolioViewHolder(act, inflater.inflate(R.layout.item_portfolio, parent, false), clickListener);
            case VIEW_TYPE_WEEKLY_UPDATE:
                return new WeeklyUpdateViewHolder(act, inflater.inflate(R.layout.item_weekly_update, parent, false), clickListener);
            case VIEW_TYPE_ATTENDANCE:
                // Holders that take clickListener capture its value now. Setting a new listener
                // later does not reach holders that already exist.
                return new AttendanceViewHolder(inflater.inflate(R.layout.item_attendance, parent, false), clickListener);
            case VIEW_TYPE_PAYMENT:
                // Payment cards get the plain onClickListener, which may be null. In that case the
                // row is not clickable.
                return new PaymentViewHolder(inflater.inflate(R.layout.item_payment_remind, parent, false), onClickListener);
            case VIEW_TYPE_RECIPES:
                return new RecipesViewHolder(act, inflater.inflate(R.layout.item_recipes_home, parent, false), clickListener);
            case VIEW_TYPE_LEAVE:
                return new LeaveViewHolder(act, inflater.inflate(R.layout.item_leave_home, parent, false), clickListener);
            case VIEW_TYPE_COURSE_ATTENDANCE:
                return new AttendanceCourseViewHolder(inflater.inflate(R.layout.item_home_course_page, parent, false), clickListener);
            case VIEW_TYPE_COURSE:
                return new AttendanceCourseViewHolder(inflater.inflate(R.layout.item_home_course_page, parent, false), clickListener);

        }
        // Reached only for a code outside the listed cases. getItemViewType never returns one.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This switches on the type string again, not on the holder's view type, so the two
        // switches must list the same strings. An unlisted type gets a HappeningsViewHolder from
        // the default mapping but matches no case here, so its card is not filled.
        Common common = commonList.get(position);
        switch (common.getType()) {
            case "announcement":
                ((AnnouncementViewHolder) holder).bindData(common);
                break;
            case "happenings":
                ((HappeningsViewHolder) holder).bindData(common);
                break;
            case "portfolio":
                ((PortfolioViewHolder) holder).bindData(common);
                break;
            case "weeklyupdate":
                ((WeeklyUpdateViewHolder) holder).bindData(common);
                break;
            case "moment":
                ((MomentViewHolder) holder).bindData(common);
                break;
            case "attendance":
                ((AttendanceViewHolder) holder).bind(common);
                break;
            case "payment":
                ((PaymentViewHolder) holder).bind(common);
                break;
            case "recipes":
                ((RecipesViewHolder) holder).bindData(common);
                break;
            case "leave":
                ((LeaveViewHolder) holder).bindData(common);
                break;
            // Both course strings share AttendanceCourseViewHolder. bindData there chooses the
            // icon and title from the string.
            case "attend_course":
            case "course_left":
                ((AttendanceCourseViewHolder) holder).bindData(common);
                break;

        }

    }

    /**
     * Announcement card. Its views are found by hand, and the whole card is clickable.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomerTextView mTitleTV;
        private WeakReference<Activity> mContextWeakReference;
        private ImageView mAvatarIV;
        private CustomerTextView mUserNameView;

        private CustomerTextView mTimeView;
        private TextView tv_new;
        private TextView textType;
        private TextView textContent;
        private MyItemClickListener mOnClickListener;

        /**
         * The constructor wires the click first and then looks up the views by id. The ids
         * tv_title, tv_content, tv_time and tv_new must exist in item_annoucement.
         */
        public AnnouncementViewHolder(WeakReference<Activity> contextWeakReference, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            mContextWeakReference = contextWeakReference;
            mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
            mTitleTV = itemView.findViewById(R.id.tv_title);
            textType = itemView.findViewById(R.id.text_msg_type);
            textContent = itemView.findViewById(R.id.tv_content);
            mUserNameView = itemView.findViewById(R.id.tv_username);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mAvatarIV = itemView.findViewById(R.id.iv_avatar);
            tv_new = itemView.findViewById(R.id.tv_new);
        }

        /**
         * Fills the card from one Common. The avatar is loaded only when a URL exists; otherwise
         * the image view keeps whatever the recycled view last showed.
         */
        public void bindData(Common common) {
            Activity context = mContextWeakReference.get();
            mTitleTV.setText(common.getTitle());
            textType.setText(common.getTypeId());
            textContent.setText(common.getText());
            // A submitter that is null, empty or only spaces shows the default_publish_by string
            // instead.
            if (common.getSubmitBy() != null && !"".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(common.getSubmitBy());
            } else {
                mUserNameView.setText(R.string.default_publish_by);
            }
            String avatarUrl = common.getSubmitByUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                BitmapUtils.loadBitmapCenterInside(context, avatarUrl, mAvatarIV,
                        R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }
            String dateTime = common.getDateTime();
            String timeHuman = "";
            // Unlike the other cards, this uses String.isEmpty, so getDateTime must not return
            // null here. An empty string leaves the time blank.
            if (!dateTime.isEmpty()) {
                timeHuman = DateUtil.timeDiffWithNow(dateTime);
            }
            mTimeView.setText(timeHuman);

            // The new badge shows only when both conditions hold. For example, kind 3 with
            // read_ornot 1 hides it, and so does kind 2 with read_ornot 0.
            if (common.getKind() == 3 && common.getRead_ornot() == 0) {
                tv_new.setVisibility(View.VISIBLE);// 新消息
            } else {
                tv_new.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                // getLayoutPosition gives the position as currently drawn. It can differ from the
                // adapter position while updates are pending.
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(view, position);
            }
        }

    }

    /**
     * Happenings card, also used for any type string this adapter does not list.
     */
    public static class HappeningsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomerTextView mTitleView;
        private WeakReference<Activity> mContextWeakReference;
        private ImageView mAvatarView;
        private CustomerTextView mUserNameView;

        private CustomerTextView mTimeView;
        private ImageView mImageView;
        private TextView textType;
        private MyItemClickListener mOnClickListener;

        /**
         * The listener is stored after the view lookups, and the whole item view reports taps.
         */
        public HappeningsViewHolder(WeakReference<Activity> contextWeakReference, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            mContextWeakReference = contextWeakReference;
            mTitleView = itemView.findViewById(R.id.tv_content_title);
            mUserNameView = itemView.findViewById(R.id.tv_username);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mImageView = itemView.findViewById(R.id.iv_content_img);
            mAvatarView = itemView.findViewById(R.id.iv_avatar);
            textType = itemView.findViewById(R.id.text_msg_type);
            mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        /**
         * The avatar is loaded only when a URL is present. The content image always goes through
         * BitmapUtils, with img_place_holder as its placeholder.
         */
        public void bindData(Common common) {
            Activity context = mContextWeakReference.get();
            mTitleView.setText(common.getTitle());
            textType.setText(common.getTypeId());
            String avatarUrl = common.getSubmitByUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                BitmapUtils.loadBitmap(context, avatarUrl, mAvatarView, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }
            BitmapUtils.loadBitmap(context, common.getFirstUrl(), mImageView, R.drawable.img_place_holder, -1);

            String dateTime = common.getDateTime();
            String timeHuman = "";
            // TextUtils.isEmpty treats null and "" alike, so a missing date gives an empty time
            // label.
            if (!TextUtils.isEmpty(dateTime)) {
                timeHuman = DateUtil.timeDiffWithNow(dateTime);
            }
            mTimeView.setText(timeHuman);

            if (common.getSubmitBy() != null && !"".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(common.getSubmitBy());
            } else {
                mUserNameView.setText(R.string.default_publish_by);
            }
        }

        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(view, position);
            }
        }
    }


    /**
     * Moment card. Its views and three click areas are bound through ButterKnife, and taps are
     * forwarded to the adapter's Handler.
     */
    public static class MomentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_username)
        CustomerTextView mUserNameView;
        @BindView(R.id.text_msg_type)
        TextView textType;
        @BindView(R.id.tv_desc)
        CustomerTextView mDescTV;
        @BindView(R.id.gv_thumbs)
        CustomGridView mImageGV;
        @BindView(R.id.tv_publish_time)
        CustomerTextView mTimeView;
        @BindView(R.id.rl_comments)
        RelativeLayout mCommentRl;
        @BindView(R.id.tv_comments_count)
        CustomerTextView mCountTV;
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
        @BindView(R.id.rl_photo)
        RelativeLayout rl_photo;
        /**
         * Activity used to format the parent prompt and to start the preview screen. It must still
         * be alive when bindData runs.
         */
        private WeakReference<Activity> mContextWeakReference;
        private Handler mHandler;

        public MomentViewHolder(WeakReference<Activity> contextWeakReference, View itemView, Handler handler) {
            super(itemView);
            mContextWeakReference = contextWeakReference;
            mHandler = handler;
            // Bind first: the next two lines dereference mImageGV, which is null until this call.
            ButterKnife.bind(this, itemView);
            // Fixed pixel width set once. The multi-photo branch of bindData switches it to
            // MATCH_PARENT (-1), and because the constructor does not rerun on recycling, a reused
            // holder keeps -1.
            mImageGV.getLayoutParams().width = 514;
            mImageGV.requestLayout();
        }

        /**
         * Shared handler for the whole card and the praise and comment areas. mHandler must be
         * non-null.
         */
        @OnClick({R.id.rl_item_home, R.id.rl_praises, R.id.rl_comments})
        void onClick(View view) {
            int position = getLayoutPosition();
            // MSG_CLICK_ITEM is sent for every tap, including praise and comment taps, before the
            // specific message. For example, a praise tap at position 4 sends (3, 4) and then (2,
            // 4), so the handler receives two messages.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_CLICK_ITEM, position));
            switch (view.getId()) {
                case R.id.rl_comments:
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CLICK_COMMENT, position));
                    break;
                case R.id.rl_praises:
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CLICK_PRAISE, position));
                    break;
                default:
                    break;
            }
        }

        /**
         * Shows either a parent-validation prompt or the full moment, depending on
         * getValidated_by_parent.
         */
        public void bindData(Common common) {
            final List<MomentPhotos> plist = common.getpList();
            final Activity context = mContextWeakReference.get();
            // The language decides which humanized time string is shown: "zh" picks getHumanizeZh,
            // and any other language picks getHumanizeEn.
            String lang = Locale.getDefault().getLanguage();

            textType.setText(common.getTypeId());
            if (common.getSubmitBy() != null && !"".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(common.getSubmitBy());
            } else {
                mUserNameView.setText(R.string.default_publish_by);
            }
            String time = "zh".equals(lang) ? common.getHumanizeZh() : common.getHumanizeEn();
            mTimeView.setText(time);
            if (!TextUtils.isEmpty(common.getSubmitByUrl())) {
                BitmapUtils.loadBitmap(context, common.getSubmitByUrl(), mAvatar, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }
            // Value 0 shows the prompt formatted with the current child's full name and hides the
            // comment, praise and photo areas. This needs GlobalParams.currentChild and the
            // activity to be non-null.
            if (common.getValidated_by_parent() == 0) {
                String desc = String.format((context.getResources().getString(R.string.text_validated_by_parent)), GlobalParams.currentChild.getFullname());
                if (TextUtils.isEmpty(desc)) {
                    mDescTV.setVisibility(View.INVISIBLE);
                } else {
                    mDescTV.setVisibility(View.VISIBLE);
                    mDescTV.setText(desc);

                }
                mCommentRl.setVisibility(View.GONE);
                mPraiseRl.setVisibility(View.GONE);
                rl_photo.setVisibility(View.GONE);

            } else {
                // Any other value shows the full moment. All three areas are made visible first,
                // then the comment area may be hidden again below.
                mCommentRl.setVisibility(View.VISIBLE);
                mPraiseRl.setVisibility(View.VISIBLE);
                rl_photo.setVisibility(View.VISIBLE);
                String desc = common.getComAndObse();
                if (TextUtils.isEmpty(desc)) {
                    mDescTV.setVisibility(View.INVISIBLE);
                } else {
                    mDescTV.setVisibility(View.VISIBLE);
                    mDescTV.setText(desc);

                }
                // The description text is set again here even when it is empty. The visibility
                // chosen just above still decides whether it is seen.
                mDescTV.setText(common.getComAndObse());
                // Comments show only when GlobalParams.canReply is true, which overrides the
                // VISIBLE set above.
                if (GlobalParams.canReply) {
                    mCommentRl.setVisibility(View.VISIBLE);
                } else {
                    mCommentRl.setVisibility(View.GONE);
                }
                mCountTV.setText(String.valueOf(common.getCommentsCount()));
                // The praise icon reflects isPraised. The counts come straight from the Common, so
                // a change shows only after a rebind.
                mPraiseCB.setImageResource(common.isPraised() ? R.drawable.praise_checked : R.drawable.praise_uncheck);
                mPraiseCountTV.setText(String.valueOf(common.getPraisesCount()));

                // Video mode applies only for exactly one item that FileUtil.isVideo accepts. Two
                // items, or one photo, use the grid instead. An empty list goes to the grid as
                // well.
                if (plist.size() == 1 && FileUtil.isVideo(plist.get(0).getPhoto())) {
                    mImageGV.setVisibility(View.GONE);
                    imgVideoThumb.setVisibility(View.VISIBLE);
                    imgPlay.setVisibility(View.VISIBLE);

                    MomentPhotos photo = plist.get(0);
                    // Glide loads the thumbnail with the item view's context, not the weak
                    // activity reference.
                    Glide.with(itemView.getContext()).load(photo.getThumb()).into(imgVideoThumb);
                    // One listener serves both the thumbnail and the play icon, and opens the
                    // preview at index 0.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PhotoAndVideoPreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            // The cast needs getpList to return an ArrayList at runtime; any other
                            // List type throws ClassCastException on tap.
                            ArrayList<MomentPhotos> ptList = (ArrayList<MomentPhotos>) plist;
                            bundle.putParcelableArrayList("photos", ptList);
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
                    // A new thumbnail adapter is built on every bind, so a recycled grid never
                    // shows the previous moment's photos.
                    MomentThumbAdapter adapter = new MomentThumbAdapter(context, plist);
                    mImageGV.getLayoutParams().width = -1;
                    mImageGV.setAdapter(adapter);
                    // The grid index i becomes the preview's start position. For example, tapping
                    // the third thumbnail opens the preview at 2.
                    mImageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(context, PhotoAndVideoPreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", i);
                            ArrayList<MomentPhotos> ptList = (ArrayList<MomentPhotos>) plist;
                            bundle.putParcelableArrayList("photos", ptList);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }

            }
        }
    }

    /**
     * Weekly update card. The whole item view reports taps to the item listener.
     */
    public static class WeeklyUpdateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomerTextView mTitleView;
        private WeakReference<Activity> mContextWeakReference;
        private ImageView mAvatarView;
        private CustomerTextView mNameView;
        private CustomerTextView mTimeView;
        private ImageView mImageView;
        private TextView textType;
        private MyItemClickListener mOnClickListener;

        public WeeklyUpdateViewHolder(WeakReference<Activity> contextWeakReference, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            mContextWeakReference = contextWeakReference;
            mAvatarView = itemView.findViewById(R.id.iv_avatar);
            mNameView = itemView.findViewById(R.id.tv_name);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mImageView = itemView.findViewById(R.id.iv_content_img);
            mTitleView = itemView.findViewById(R.id.tv_weekly_update_title);
            textType = itemView.findViewById(R.id.text_msg_type);
            mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        /**
         * The avatar falls back to the default drawable when no URL exists, so recycled cards do
         * not keep an old avatar.
         */
        public void bindData(Common common) {
            Activity context = mContextWeakReference.get();
            textType.setText(common.getTypeId());
            String avatarUrl = common.getSubmitByUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                BitmapUtils.loadBitmap(context, avatarUrl, mAvatarView);
            } else {
                mAvatarView.setImageResource(R.drawable.diibear_avatar);
            }
            mTitleView.setText(common.getTitle());

            String dateTime = common.getDateTime();
            String timeHuman = "";
            if (!TextUtils.isEmpty(dateTime)) {
                timeHuman = DateUtil.timeDiffWithNow(dateTime);
            }
            mTimeView.setText(timeHuman);

            if (common.getSubmitBy() != null && !"".equals(common.getSubmitBy().trim())) {
                mNameView.setText(common.getSubmitBy());
            } else {
                mNameView.setText(R.string.default_publish_by);
            }
            // The content image is loaded last and always, with img_place_holder as the
            // placeholder.
            BitmapUtils.loadBitmap(context, common.getFirstUrl(), mImageView, R.drawable.img_place_holder, -1);

        }

        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(view, position);
            }
        }
    }

    // portfolio message
    public static class PortfolioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The view fields are looked up by id in the constructor. The title comes from getContent,
         * not getTitle.
         */
        private CustomerTextView mPublishByTV;
        private WeakReference<Activity> mContextWeakReference;
        private CustomerTextView mTimeView;
        private ImageView mImageView;
        private ImageView mAvatarIV;
        private CustomerTextView mTitleView;
        private CustomerTextView textType;
        private MyItemClickListener mOnClickListener;

        public PortfolioViewHolder(WeakReference<Activity> contextWeakReference, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            mContextWeakReference = contextWeakReference;
            mPublishByTV = itemView.findViewById(R.id.tv_publish_by);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mImageView = itemView.findViewById(R.id.iv_content_img);
            textType = itemView.findViewById(R.id.text_msg_type);
            mAvatarIV = itemView.findViewById(R.id.iv_avatar);
            mTitleView = itemView.findViewById(R.id.tv_content_title);
            mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        /**
         * Same avatar rule as the weekly card: a URL loads the image, otherwise the default
         * drawable is set explicitly.
         */
        public void bindData(Common common) {
            Activity context = mContextWeakReference.get();

            if (!TextUtils.isEmpty(common.getSubmitByUrl())) {
                BitmapUtils.loadBitmap(context, common.getSubmitByUrl(), mAvatarIV);
            } else {
                mAvatarIV.setImageResource(R.drawable.diibear_avatar);
            }
            // getContent is shown as the title.
            mTitleView.setText(common.getContent());
            BitmapUtils.loadBitmap(context, common.getFirstUrl(), mImageView, R.drawable.img_place_holder, -1);
            textType.setText(common.getTypeId());
            if (common.getSubmitBy() != null && !"".equals(common.getSubmitBy().trim())) {
                mPublishByTV.setText(common.getSubmitBy());
            } else {
                mPublishByTV.setText(R.string.default_publish_by);
            }

            String dateTime = common.getDateTime();
            String timeHuman = "";
            if (!TextUtils.isEmpty(dateTime)) {
                timeHuman = DateUtil.timeDiffWithNow(dateTime);
            }
            mTimeView.setText(timeHuman);
        }

        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(view, position);
            }
        }
    }

    /**
     * Attendance card. Its views are bound by ButterKnife, and the whole item reports taps to the
     * item listener.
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
        private MyItemClickListener mOnClickListener;

        public AttendanceViewHolder(View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        /**
         * The avatar is always the fixed notice icon. The time and description come from the
         * Common.
         */
        public void bind(Common common) {
            imgAvatar.setImageResource(R.drawable.ic_notice);
            String dateTime = common.getDateTime();
            String timeHuman = "";
            // The emptiness check reads getDateTime, but the shown time is computed from
            // getTimestamp. An empty date string therefore hides the time even when a timestamp
            // exists.
            if (!TextUtils.isEmpty(dateTime)) {
                timeHuman = DateUtil.timeDiffWithNow(common.getTimestamp());
            }
            textTime.setText(timeHuman);
            textDesc.setText(common.getDesc());
            // Only the first image URL is shown. A null or empty array hides the image, so
            // recycled cards do not show a stale picture.
            if (common.getImageUrls() != null && common.getImageUrls().length > 0) {
                imgImage.setVisibility(View.VISIBLE);
                BitmapUtils.loadBitmap(itemView.getContext(), common.getImageUrls()[0], imgImage);

            } else {
                imgImage.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(view, position);
            }
        }
    }


    /**
     * Payment reminder card. It has no click handling of its own and uses the adapter's plain
     * listener, if one was set.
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
            // With a null listener the row gets no click listener and stays unclickable.
            if (onClickListener != null) {
                itemView.setOnClickListener(onClickListener);
            }
        }

        /**
         * The avatar is always the notice icon. The time prefers the numeric timestamp over the
         * date string.
         */
        public void bind(Common common) {
            imgAvatar.setImageResource(R.drawable.ic_notice);
            String content = common.getDateTime();
            long timestamp = common.getTimestamp();
            String timeHuman = "";
            // A positive timestamp wins. For example, timestamp 0 with a non-empty date string
            // uses the string, and both missing leaves the time blank.
            if (timestamp > 0) {
                timeHuman = DateUtil.timeDiffWithNow(common.getTimestamp());

            } else if (!TextUtils.isEmpty(content)) {
                timeHuman = DateUtil.timeDiffWithNow(content);
            }
            textTime.setText(timeHuman);

            String lang = Locale.getDefault().getLanguage();
            if ("zh".equals(lang)) {//中文提示
                // The hint line appears only in Chinese. For example, desc "Due\n\nTotal 300" has
                // "\n\n" at index 3, and the substring from there trims to "Total 300". Without a
                // blank line, indexOf gives -1, which Math.max raises to 0.
                textPaymentRemindHint.setVisibility(View.VISIBLE);
                textPaymentRemindHint.setText(R.string.home_hint_payment_remind);
                // Chinese UI shows only the text after the first blank line. A description without
                // "\n\n" is shown whole.
                textPaymentInfo.setText(common.getDesc().substring(Math.max(0, common.getDesc().indexOf("\n\n"))).trim());
            } else {
                textPaymentRemindHint.setVisibility(View.GONE);
                textPaymentInfo.setText(common.getDesc());
            }
            // Stores the layout position at bind time on the item view under tag_int. Because one
            // listener serves every payment row, the tag is the per-row value it can read back
            // from the clicked view. The tag is refreshed only on rebind.
            itemView.setTag(R.id.tag_int, getLayoutPosition());
        }
    }

    /**
     * Recipe card. Its views are bound by ButterKnife, and the whole item reports taps to the item
     * listener.
     */
    public static class RecipesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_username)
        CustomerTextView mUserNameView;
        @BindView(R.id.text_msg_type)
        TextView textType;
        @BindView(R.id.tv_desc)
        CustomerTextView mDescTV;
        @BindView(R.id.tv_publish_time)
        CustomerTextView mTimeView;
        private WeakReference<Activity> mContextWeakReference;
        private MyItemClickListener mOnClickListener;

        public RecipesViewHolder(WeakReference<Activity> contextWeakReference, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = contextWeakReference;
            mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }


        /**
         * Each field is set only when its value is non-empty. Otherwise a recycled card keeps the
         * previous row's text or image.
         */
        public void bindData(Common common) {
            if (!TextUtils.isEmpty(common.getDesc())) {
                mDescTV.setText(common.getDesc());
            }

            // Whatever getType writes is replaced on the next line, so the label always reads
            // tab_recipes.
            if (!TextUtils.isEmpty(common.getType())) {
                textType.setText(common.getType());
            }
            textType.setText(itemView.getResources().getString(R.string.tab_recipes));
            // The check is on getDateTime, but the shown time is computed from getDatestamp.
            if (!TextUtils.isEmpty(common.getDateTime())) {
                String timestamp = DateUtil.timeDiffWithNow(common.getDatestamp());
                mTimeView.setText(timestamp);
            }
            if (!TextUtils.isEmpty(common.getFirstUrl())) {
                // The avatar image comes from getFirstUrl, and the name line from getTitle.
                BitmapUtils.loadBitmap(itemView.getContext(), common.getFirstUrl(), mAvatar);
            }

            if (!TextUtils.isEmpty(common.getTitle())) {
                mUserNameView.setText(common.getTitle());
            }


        }

        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(view, position);
            }
        }
    }

    /**
     * Leave record card. Same layout ids and fill rules as the recipe card, but with the leave
     * label and a numeric timestamp.
     */
    public static class LeaveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_username)
        CustomerTextView mUserNameView;
        @BindView(R.id.text_msg_type)
        TextView textType;
        @BindView(R.id.tv_desc)
        CustomerTextView mDescTV;
        @BindView(R.id.tv_publish_time)
        CustomerTextView mTimeView;
        private WeakReference<Activity> mContextWeakReference;
        private MyItemClickListener mOnClickListener;

        public LeaveViewHolder(WeakReference<Activity> contextWeakReference, View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContextWeakReference = contextWeakReference;
            mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }


        /**
         * Fields are set only for non-empty values, so recycled cards may keep earlier text or
         * images where this item has none.
         */
        public void bindData(Common common) {
            if (!TextUtils.isEmpty(common.getDesc())) {
                mDescTV.setText(common.getDesc());
            }

            if (!TextUtils.isEmpty(common.getType())) {
                textType.setText(common.getType());
            }
            // The label always ends up as tab_leave, overwriting the getType text set just above.
            textType.setText(itemView.getResources().getString(R.string.tab_leave));
            // The time shows only for a positive timestamp. 0 or a negative value leaves the
            // previous text.
            if (common.getTimestamp() > 0) {
                String timestamp = DateUtil.timeDiffWithNow(common.getTimestamp());
                mTimeView.setText(timestamp);
            }
            if (!TextUtils.isEmpty(common.getFirstUrl())) {
                BitmapUtils.loadBitmap(itemView.getContext(), common.getFirstUrl(), mAvatar);
            }

            if (!TextUtils.isEmpty(common.getTitle())) {
                mUserNameView.setText(common.getTitle());
            }


        }

        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(view, position);
            }
        }
    }


    /**
     * Header holding a paged menu of up to nine shortcuts: eight per page in a four-column grid,
     * with radio dots under the pager. The menu entries live in the static homeItemList, and
     * itemList mirrors them in the same order across all pages.
     */
    public static class FirstViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.menu_viewPager)
        HeaderViewPage menu_viewPager;
        @BindView(R.id.radio_point)
        RadioGroup radioPoint;
        private List<View> viewList = new ArrayList<>();
        private WeakReference<Activity> mContextWeakReference;
        private List<HomeItem> itemList = new ArrayList<>();
        private MyItemClickListener listener;
        private HomeMenuAdapter homeMenuAdapter;

        /**
         * Order matters. Views are bound first, then initData fills homeItemList and may hide the
         * dots, and then initView reads homeItemList's size to build the pages.
         */
        public FirstViewHolder(WeakReference<Activity> contextWeakReference, View itemView, MyItemClickListener onClickListener, boolean hasAssessmentNews, boolean hasPortfolioIv) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            listener = onClickListener;
            mContextWeakReference = contextWeakReference;
            itemView.setOnClickListener(this);
            initData(hasAssessmentNews, hasPortfolioIv);
            initView();
        }

        /**
         * Refreshes the badge flags of the portfolio and assessment entries in place, keeping
         * their index. itemList.set needs itemList to be at least as long as homeItemList, which
         * holds after initView copies every entry. An empty list is rebuilt through initData
         * instead, which does not rebuild the pages.
         */
        private void bindData(boolean hasAssessmentNews, boolean hasPortfolioIv) {
            // 更新菜单红点数据
            if (homeItemList.size() > 0) {
                for (int i = 0; i < homeItemList.size(); i++) {
                    if (homeItemList.get(i).getNameId() == R.string.menu_school_portfolio) {
                        homeItemList.set(i, new HomeItem(i, R.drawable.home_menu_portfoli, R.string.menu_school_portfolio, hasPortfolioIv));
                        itemList.set(i, homeItemList.get(i));
                    } else if (homeItemList.get(i).getNameId() == R.string.menu_school_assessment) {
                        homeItemList.set(i, new HomeItem(i, R.drawable.home_menu_assessment, R.string.menu_school_assessment, hasAssessmentNews));
                        itemList.set(i, homeItemList.get(i));
                    }
                }
            } else {
                initData(hasAssessmentNews, hasPortfolioIv);
            }
            // homeMenuAdapter is the adapter of the page built last in initView, so this notifies
            // that page's grid.
            homeMenuAdapter.notifyDataSetChanged();
        }

        // 设置首页滑动的点
        private void initPoints(Context context) {
            int[] resource = {R.drawable.bg_guide_1, R.drawable.bg_guide_2};
            List<ImageView> imgList = new ArrayList<>();

            ImageView iv;
            for (int i = 0; i < resource.length; i++) {
                iv = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_page_img, null);
                iv.setImageResource(resource[i]);
                // The inflated radio item is added directly to the group. rBtn on the next line is
                // a separate inflation.
                radioPoint.addView(LayoutInflater.from(context).inflate(R.layout.radio_item_point,radioPoint,false));// 添加的是RadioButton
                RadioButton rBtn = (RadioButton)LayoutInflater.from(context).inflate(R.layout.radio_item_point,radioPoint,false);
                radioPoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menu_viewPager.getCurrentItem() == 0) {
                            menu_viewPager.setCurrentItem(1);
                        } else if (menu_viewPager.getCurrentItem() == 1) {
                            menu_viewPager.setCurrentItem(0);
                        }
                    }
                });
                imgList.add(iv);
            }
            if (radioPoint.getChildCount() > 0) {
                View radioBtn = radioPoint.getChildAt(0);
                radioBtn.performClick();
            }
        }

        /**
         * Rebuilds the shared menu in a fixed order. A name found in the child's stored comma list
         * leaves that entry out. Survey, time tree and health test are always added. For example,
         * "finance,assessment" leaves seven entries. If the query throws, menus stays empty and
         * all nine entries are added.
         */
        private void initData(boolean hasAssessmentNews, boolean hasPortfolioIv) {
            // 初始化菜单数据
            if (homeItemList.size() > 0) {
                homeItemList.clear();
            }
            String menus = "";
            try {
                // GlobalParams.currentChild must be set; getId is called on it before the query.
                if (String.valueOf(GlobalParams.currentChild.getId()) != null) {
                    menus = DAOManager.getInstance(itemView.getContext()).queryMenuByChildId(GlobalParams.currentChild.getId());
                }

            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<String> menuList = new ArrayList<>();
            if (!TextUtils.isEmpty(menus)) {
                // Split on commas without trimming, so "finance, assessment" yields " assessment",
                // which matches no check below.
                String[] tempMenu = menus.split(",");
                if (tempMenu != null) {
                    for (String s : tempMenu) {
                        menuList.add(s);
                    }
                }
            }
            if (!menuList.contains("attendance")) {
                homeItemList.add(new HomeItem(0, R.drawable.home_menu_attendance, R.string.menu_school_attendance, false));
            }
            if (!menuList.contains("happenings")) {
                homeItemList.add(new HomeItem(1, R.drawable.home_menu_announce, R.string.menu_school_happenings, false));
            }
            if (!menuList.contains("weekly update")) {
                homeItemList.add(new HomeItem(2, R.drawable.home_menu_weeklyupdate, R.string.menu_school_weekly_update, false));
            }
            homeItemList.add(new HomeItem(3, R.drawable.home_menu_survey, R.string.title_survey, false));
            // The portfolio entry is left out only when both "portfolio" and "ngportfolio" are
            // listed. Either one alone keeps it.
            if (!menuList.contains("portfolio") || !menuList.contains("ngportfolio")) {
                homeItemList.add(new HomeItem(4, R.drawable.home_menu_portfoli, R.string.menu_school_portfolio, hasPortfolioIv));
            }
            homeItemList.add(new HomeItem(5, R.drawable.home_menu_timetree, R.string.tree_of_time, false));
            if (!menuList.contains("finance")) {
                homeItemList.add(new HomeItem(6, R.drawable.home_menu_finance, R.string.title_finance, false));
            }
            if (!menuList.contains("assessment")) {
                homeItemList.add(new HomeItem(7, R.drawable.home_menu_assessment, R.string.menu_school_assessment, hasAssessmentNews));
            }
            homeItemList.add(new HomeItem(8, R.drawable.home_menu_health, R.string.menu_health_test, false));
            // Nine is the full count. Eight or fewer fit on one page, so the dots are hidden.
            if (homeItemList.size()<9){
                radioPoint.setVisibility(View.GONE);
            }

        }

        /**
         * Builds one page view per eight entries, each with its own non-scrolling four-column grid
         * and its own click routing, and then hands the pages to the pager.
         */
        private void initView() {
            // 初始化首列表视图
            final Activity context = mContextWeakReference.get();
            int size = homeItemList.size();
            final float pageSize = 8.0F;
            //8个item一页
            int page = (int) Math.ceil(size / pageSize);
            //页点 只有一页的话不显示
            if (page > 1) {
                initPoints(context);
            }
            if (itemList.size() > 0) {
                itemList.clear();
            }
            for (int i = 0; i < page; i++) {
                // Each page keeps its own tempList, so a tap position is resolved within that page
                // only.
                final List<HomeItem> tempList = new ArrayList<>();
                View v = LayoutInflater.from(context).inflate(R.layout.layout_menu_home, null);
                RecyclerView rv = v.findViewById(R.id.rv_home_menu);
                rv.setLayoutManager(new GridLayoutManager(context, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                // For page i = 1 with 9 entries, j runs from 8 to 15, but only j = 8 passes the
                // size check, so the second page holds one item.
                int pageNumber = (i + 1) * (int) pageSize;// 8,16,24
                for (int j = i * (int) pageSize; j < pageNumber; j++) {
                    if (j < homeItemList.size()) {
                        tempList.add(homeItemList.get(j));
                        itemList.add(homeItemList.get(j));
                    }
                }
                // Reassigned on every loop pass, so after the loop it refers to the last page's
                // adapter.
                homeMenuAdapter = new HomeMenuAdapter(tempList);
                rv.setAdapter(homeMenuAdapter);
                rv.addOnItemTouchListener(new RecyclerOnItemTouchListener(rv, new RecyclerOnItemTouchListener.OnTouchListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        super.onItemClick(view, position);
                        // position is an index into this page's tempList. For example, on page 2,
                        // position 0 is overall entry 8.
                        HomeItem homeItem = tempList.get(position);
                        Intent intent = new Intent();
                        // The entry's string resource id decides which screen opens, so entries
                        // can move between pages without changing this routing.
                        switch (homeItem.getNameId()) {
                            case R.string.menu_school_attendance:
                                intent.setClass(context,AttendanceActivity.class);
                                context.startActivity(intent);
                                break;
                            case R.string.menu_school_happenings:
                                intent.setClass(context,HappeningActivity.class);
                                context.startActivity(intent);
                                break;
                            case R.string.menu_school_weekly_update:
                                intent.setClass(context,WeeklyUpdateActivity.class);
                                context.startActivity(intent);
                                break;
                            case R.string.title_survey:
                                intent.setClass(context,SurveyListActivity.class);
                                context.startActivity(intent);
                                break;
                            case R.string.menu_school_portfolio:
                                // A stored uploadType of 2 opens Portfolio4Activity. Any other
                                // value, including an unset one, opens Portfolio3Activity.
                                if (SharePrefUtils.getInt("uploadType") == 2) {
                                    intent.setClass(context, Portfolio4Activity.class);
                                } else {
                                    intent.setClass(context, Portfolio3Activity.class); // 首页作品集
                                }
                                context.startActivity(intent);
                                break;
                            case R.string.tree_of_time:
                                intent.setClass(context,PhotoListActivity.class);
                                context.startActivity(intent);
                                break;
                            case R.string.title_finance:
                                intent.setClass(context,OutstandingBalanceActivity.class);
                                context.startActivity(intent);
                                break;
                            case R.string.menu_school_assessment:
                                // The same uploadType value chooses between AssessmentListActivity
                                // and AssessmentActivity.
                                if (SharePrefUtils.getInt("uploadType") == 2) { //跳转到新的评估
                                    intent.setClass(context, AssessmentListActivity.class);
                                } else {
                                    intent.setClass(context, AssessmentActivity.class);// 首页评估
                                }
                                context.startActivity(intent);
                                break;
                            case R.string.menu_health_test:
                                intent.setClass(context,HealthTestListActivity.class);
                                context.startActivity(intent);
                                break;

                        }


                    }


                }));


                // viewList only grows. initView is called once, from the constructor, so the pages
                // are not duplicated.
                viewList.add(v);// 新增到数组
            }
            // 设置适配器
            menu_viewPager.setAdapter(new MenuHeaderAdapter(viewList));
            menu_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {// 翻页底部点动画
                    if (position >= 0 && position <= radioPoint.getChildCount() - 1) {
                        View radioBtn = radioPoint.getChildAt(position);
                        radioBtn.performClick();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

        /**
         * A tap on the header itself is reported with position -1, because the header is not a row
         * of commonList.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, -1);
            }
        }
    }


    /**
     * Course card, used for both course message types. The icon and title depend on the type
     * string.
     */
    public static class AttendanceCourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_course_signed_content)
        CustomerTextView tv_course_signed_content;
        @BindView(R.id.tv_course_signed_date)
        CustomerTextView tv_course_signed_date;
        @BindView(R.id.iv_attendance)
        ImageView iv_attendance;
        @BindView(R.id.tv_course_title_name)
        CustomerTextView tv_course_title_name;
        private MyItemClickListener mOnClickListener;

        public AttendanceCourseViewHolder(View itemView, MyItemClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mOnClickListener = onClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                int position = getLayoutPosition();
                mOnClickListener.onItemClick(v, position);
            }
        }

        /**
         * The date is shown as received, not humanized like the other cards.
         */
        public void bindData(Common common) {
            tv_course_signed_date.setText(common.getDateTime());
            tv_course_signed_content.setText(common.getContent());
            // "attend_course" selects the sign-in icon and title. Any other type reaching here,
            // which means "course_left", gets the reminder icon. The icon is set as a background,
            // not as an image.
            if (common.getType().equalsIgnoreCase("attend_course")) {
                iv_attendance.setBackgroundResource(R.drawable.ic_course_signin);
                tv_course_title_name.setText(R.string.txt_course_signin);
            } else {
                iv_attendance.setBackgroundResource(R.drawable.ic_course_left_time);
                tv_course_title_name.setText(R.string.txt_course_remimber);
            }
        }
    }

    /**
     * Only payment holders created after this call receive the listener. Existing holders keep the
     * old one.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Stores the three flags only. Nothing is refreshed here, and the caller must trigger any
     * redraw.
     */
    public void setHomeUnreadMsg(boolean hasNewAssessment, boolean hasPortfolioUnread, boolean hasUnreadPhysicaltest){
        this.hasAssessmentNews = hasNewAssessment;
        this.hasPortfolioIv = hasPortfolioUnread;
        this.hasPhysicaltestMsg = hasUnreadPhysicaltest;
    }

    /**
     * Replaces the static list for every adapter instance. A later FirstViewHolder.initData clears
     * and refills the list passed in here.
     */
    public void setMenuList(List<HomeItem> homeItems) {
        homeItemList = homeItems;
    }

    /**
     * 给RecyclerView设置事件监听器
     *
     * @param listener 监听器的对象
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Read when holders are created, so it should be set before the list is first laid out.
        clickListener = listener;
    }
}
