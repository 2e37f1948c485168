/*
 * Feeds a RecyclerView with a mixed home feed of Common items, choosing a row kind from each
 * item's type string. getItemViewType maps the string to a view-type constant, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder switches on the same string again
 * to fill it, so the two switches must stay in step. Happening and attendance rows report taps to
 * a MyItemClickListener with their layout position. Moment rows post comment and praise taps to
 * the Handler given at construction, and open PhotoAndVideoPreviewActivity for media. All holders
 * share one weak reference to the activity.
 */
package com.zenvetia.diibear.module.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.moments.adapter.MomentThumbAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.view.CustomGridView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * attend_course and course_left get distinct codes but the same layout and holder.
     */
    public static final int VIEW_TYPE_COURSE_HISTORY = 0;
    public static final int VIEW_TYPE_HAPPENINGS = 1;
    public static final int VIEW_TYPE_MOMENT = 2;
    public static final int VIEW_TYPE_COURSE_ATTENDANCE = 3;
    public static final int VIEW_TYPE_COURSE_LEFT = 4;

    /**
     * Used as Message.what for the Handler; the row's layout position travels in Message.obj as a
     * boxed Integer.
     */
    public static final int MSG_CLICK_COMMENT = 1;
    public static final int MSG_CLICK_PRAISE = 2;

    /**
     * Weak so the adapter does not keep the activity alive; this same reference object is handed
     * to every holder, which calls get() at bind time.
     */
    private WeakReference<Activity> act;
    private ArrayList<Common> commonList = new ArrayList<>();
    private Handler handler;
    private View.OnClickListener onClickListener;
    private MyItemClickListener clickListener;
    /**
     * A null list becomes an empty one; otherwise the caller's list is kept by reference, not
     * copied, so the caller must notify the adapter after changing it.
     */
    public CommonHomeAdapter(Activity act, ArrayList<Common> pList, Handler handler) {
        this.act = new WeakReference<>(act);
        this.handler = handler;
        if (null == pList) {
            commonList = new ArrayList<>();
        } else {
            commonList = pList;
        }
    }

    @Override
    public int getItemCount() {
        return commonList.size();
    }

    /**
     * Unmatched types fall back to VIEW_TYPE_HAPPENINGS; for example, type "moment" yields 2 and
     * "course_left" yields 4. Switching on the string throws NullPointerException if getType
     * returns null.
     */
    @Override
    public int getItemViewType(int position) {
        int type = VIEW_TYPE_HAPPENINGS;
        Common common = commonList.get(position);
        switch (common.getType()){
            case "happenings": {
                type = VIEW_TYPE_HAPPENINGS;
                break;
            }
            case "moment": {
                type = VIEW_TYPE_MOMENT;
                break;
            }
            case "attend_course": {
                type = VIEW_TYPE_COURSE_ATTENDANCE;
                break;
            }
            case "course_left": {
                type = VIEW_TYPE_COURSE_LEFT;
                break;
            }
        }
        return type;
    }

    /**
     * The adapter's current clickListener and handler are handed to each holder here, so later
     * changes to them reach only holders created afterwards.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HAPPENINGS: {
                View itemView = inflater.inflate(R.layout.item_happening, parent, false);
                HappeningsViewHolder happeningsViewHolder = new HappeningsViewHolder(act, itemView,clickListener);
                holder = happeningsViewHolder;
                break;
            }
            case VIEW_TYPE_MOMENT: {
                View itemView = inflater.inflate(R.layout.item_moment, parent, false);
                MomentViewHolder momentViewHolder = new MomentViewHolder(act, itemView,handler);
                holder = momentViewHolder;
                break;
            }
            case VIEW_TYPE_COURSE_ATTENDANCE : {
                View itemView = inflater.inflate(R.layout.item_home_course_page, parent, false);
                AttendanceCourseViewHolder attendanceCourseViewHolder = new AttendanceCourseViewHolder(itemView,clickListener);
                holder = attendanceCourseViewHolder;
                break;
            }
            // Reminder rows reuse the attendance layout and holder;
            // AttendanceCourseViewHolder.bindData picks the icon and title from the type.
            case VIEW_TYPE_COURSE_LEFT: {
                View itemView = inflater.inflate(R.layout.item_home_course_page, parent, false);
                AttendanceCourseViewHolder attendanceCourseViewHolder = new AttendanceCourseViewHolder(itemView,clickListener);
                holder = attendanceCourseViewHolder;
                break;
            }
        }
        return holder;
    }

    /**
     * Switches on the type string again rather than on the holder's class, so each cast relies on
     * getItemViewType having produced the matching holder for the same position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Common common = commonList.get(position);
        // Unknown types are laid out as happenings but left unbound
        switch (common.getType()){
            case "happenings": {
                ((HappeningsViewHolder) holder).bindData(common);
                break;
            }
            case "moment": {
                ((MomentViewHolder) holder).bindData(common);
                break;
            }
            case "attend_course":
            case "course_left": {
                ((AttendanceCourseViewHolder) holder).bindData(common);
            }
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Must be set before the RecyclerView creates rows for the listener to be wired into them.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.clickListener = myItemClickListener;
    }

    /**
     * Row for a happening: title, type label, author avatar and name, relative time and one
     * content image; a tap anywhere on the row is reported with its layout position.
     */
    public static class HappeningsViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mAvatarView;
        private CustomerTextView mUserNameView;
        private CustomerTextView mTimeView;
        private CustomerTextView mTitleView;
        private ImageView mImageView;
        private TextView textType;
        private WeakReference<Activity> mContextWeakReference;
        private MyItemClickListener mOnClickListener;

        /**
         * Views are found by id directly, and the whole row is the click target, with this holder
         * as its listener.
         */
        public HappeningsViewHolder(WeakReference<Activity> contextWeakReference, View itemView, MyItemClickListener listener) {
            super(itemView);
            mContextWeakReference = contextWeakReference;
            mTitleView = itemView.findViewById(R.id.tv_content_title);
            mUserNameView = itemView.findViewById(R.id.tv_username);
            mTimeView = itemView.findViewById(R.id.tv_time);
            mImageView = itemView.findViewById(R.id.iv_content_img);
            mAvatarView = itemView.findViewById(R.id.iv_avatar);
            textType = itemView.findViewById(R.id.text_msg_type);
            mOnClickListener = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * The activity is read from the weak reference on each bind and passed to BitmapUtils, so
         * it is null once the activity has been collected. The avatar is loaded only for a
         * non-empty URL, with the avatar drawable as placeholder and error image.
         */
        public void bindData(Common common){
            Activity act = mContextWeakReference.get();
            mTitleView.setText(common.getTitle());
            textType.setText(common.getTypeId());
            String  userAvatar = common.getSubmitByUrl();
            if(!TextUtils.isEmpty(userAvatar)) {
                BitmapUtils.loadBitmap(act, userAvatar, mAvatarView, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }
            BitmapUtils.loadBitmap(act, common.getFirstUrl(), mImageView, R.drawable.img_place_holder, -1);
            String timeStr = common.getDateTime();
            String time = "";
            // A null or empty timestamp leaves the time text blank instead of calling
            // DateUtil.timeDiffWithNow.
            if (!TextUtils.isEmpty(timeStr)) {
                time = DateUtil.timeDiffWithNow(timeStr);
            }
            mTimeView.setText(time);
            // A null or whitespace-only author, such as "  ", shows the default publisher string;
            // trim is reached only after the null check.
            if (null == common.getSubmitBy() || "".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(R.string.default_publish_by);
            } else {
                mUserNameView.setText(common.getSubmitBy());
            }
        }

        @Override
        public void onClick(View view) {
            if (mOnClickListener != null) {
                // getLayoutPosition gives the row's position in the latest laid-out state, which
                // is what the listener receives.
                mOnClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Row for both attendance and course-reminder items; ButterKnife.bind in the constructor fills
     * its fields, and a tap anywhere on the row goes to the item listener.
     */
    public static class AttendanceCourseViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_course_signed_date)
        CustomerTextView tv_course_signed_date;
        @BindView(R.id.tv_course_signed_content)
        CustomerTextView tv_course_signed_content;
        @BindView(R.id.iv_attendance)
        ImageView iv_attendance;
        @BindView(R.id.tv_course_title_name)
        CustomerTextView tv_course_title_name;


        private MyItemClickListener mOnClickListener;
        public AttendanceCourseViewHolder(@NonNull View itemView, MyItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mOnClickListener  = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * Date and content are shown as given. Type "attend_course", in any letter case, gets the
         * sign-in icon and title, while every other type, such as "course_left", gets the reminder
         * icon and title.
         */
        public void bindData(Common common){
            tv_course_signed_date.setText(common.getDateTime());
            tv_course_signed_content.setText(common.getContent());
            if(common.getType().equalsIgnoreCase("attend_course")){
                iv_attendance.setBackgroundResource(R.drawable.ic_course_signin);
                tv_course_title_name.setText(R.string.txt_course_signin);
            } else {
                iv_attendance.setBackgroundResource(R.drawable.ic_course_left_time);
                tv_course_title_name.setText(R.string.txt_course_remimber);
            }

        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                mOnClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Row for a moment post with author, description, relative time, comment and praise counts,
     * and either a thumbnail grid or a single video preview. Comment and praise taps become
     * Handler messages rather than listener calls.
     */
    public static class MomentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_username)
        CustomerTextView mUserNameView;
        @BindView(R.id.tv_desc)
        CustomerTextView mDescTV;
        @BindView(R.id.gv_thumbs)
        CustomGridView mImageGV;
        @BindView(R.id.tv_publish_time)
        CustomerTextView mTimeView;
        @BindView(R.id.rl_comments)
        RelativeLayout mCommentRl;
        @BindView(R.id.text_msg_type)
        TextView textType;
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

        private Handler mHandler;
        private WeakReference<Activity> mContextWeakReference;
        /**
         * ButterKnife.bind must run first because it fills mImageGV. The width set here lasts only
         * until a non-video bind sets MATCH_PARENT on the same layout params.
         */
        public MomentViewHolder(WeakReference<Activity> contextWeakReference, View itemView, Handler handler) {
            super(itemView);
            this.mContextWeakReference = contextWeakReference;
            this.mHandler = handler;
            ButterKnife.bind(this, itemView);
            int VIDEO_WIDTH = 514;
            mImageGV.getLayoutParams().width = VIDEO_WIDTH;
            mImageGV.requestLayout();
        }


        public void bindData(Common common){
            Activity act = mContextWeakReference.get();
            // The language code decides which prebuilt humanized time is shown: a default locale
            // such as zh_CN gives "zh" and the Chinese text, and any other language gets the
            // English one.
            String language = Locale.getDefault().getLanguage();
            textType.setText(common.getTypeId());
            if(null == common.getSubmitBy() || "".equals(common.getSubmitBy().trim())) {
                mUserNameView.setText(R.string.default_publish_by);
            } else {
                mUserNameView.setText(common.getSubmitBy());
            }

            String description = common.getComAndObse();
            // An empty description hides the text view with INVISIBLE, so it still takes up its
            // space in the row.
            if(TextUtils.isEmpty(description)) {
                mDescTV.setVisibility(View.INVISIBLE);
            } else {
                mDescTV.setVisibility(View.VISIBLE);
                mDescTV.setText(description);
            }
            mDescTV.setText(common.getComAndObse());

            String timeText = "";
            if ("zh".equals(language)) {
                timeText = common.getHumanizeZh();
            } else {
                timeText = common.getHumanizeEn();
            }
            mTimeView.setText(timeText);
            if(!TextUtils.isEmpty(common.getSubmitByUrl())) {
                BitmapUtils.loadBitmap(act, common.getSubmitByUrl(), mAvatar, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            }
            // GlobalParams.canReply is a global switch read on each bind; when it is false the
            // comment area is GONE and no comment taps can reach onClick.
            if (GlobalParams.canReply) {
                mCommentRl.setVisibility(View.VISIBLE);
            } else {
                mCommentRl.setVisibility(View.GONE);
            }

            mCountTV.setText(String.valueOf(common.getCommentsCount()));
            mPraiseCB.setImageResource(common.isPraised() ? R.drawable.praise_checked : R.drawable.praise_uncheck);
            mPraiseCountTV.setText(String.valueOf(common.getPraisesCount()));
            // getpList must be non-null, and the casts to ArrayList below require it to be an
            // ArrayList for the preview to receive it.
            final List<MomentPhotos> pList = common.getpList();
            // Only a moment with exactly one item whose photo path FileUtil.isVideo accepts is
            // shown as a video; two videos, or one image, go to the grid.
            if (pList.size() == 1 && FileUtil.isVideo(pList.get(0).getPhoto())) {
                mImageGV.setVisibility(View.GONE);
                imgVideoThumb.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.VISIBLE);
                MomentPhotos photos = pList.get(0);
                Glide.with(itemView.getContext()).load(photos.getThumb()).into(imgVideoThumb);
                // One listener serves both the thumbnail and the play icon, opening the preview at
                // position 0 with the whole one-item list.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent i = new Intent(act, PhotoAndVideoPreviewActivity.class);
                        final Bundle pBundle = new Bundle();
                        pBundle.putInt("position", 0);
                        pBundle.putParcelableArrayList("photos", (ArrayList<MomentPhotos>) pList);
                        i.putExtras(pBundle);
                        act.startActivity(i);
                    }
                };
                imgVideoThumb.setOnClickListener(onClickListener);
                imgPlay.setOnClickListener(onClickListener);
            } else {
                imgVideoThumb.setVisibility(View.GONE);
                imgPlay.setVisibility(View.GONE);
                mImageGV.setVisibility(View.VISIBLE);
                // A new MomentThumbAdapter is built on every bind, so a recycled row shows the
                // current moment's thumbnails; a grid tap opens the preview at the tapped index.
                MomentThumbAdapter thumbAdapter = new MomentThumbAdapter(act, pList);
                mImageGV.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mImageGV.setAdapter(thumbAdapter);
                mImageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        final Intent i = new Intent(act, PhotoAndVideoPreviewActivity.class);
                        final Bundle pBundle = new Bundle();
                        pBundle.putInt("position", position);
                        pBundle.putParcelableArrayList("photos", (ArrayList<MomentPhotos>) pList);
                        i.putExtras(pBundle);
                        act.startActivity(i);
                    }
                });
            }
        }

        /**
         * ButterKnife routes taps on the comments and praise areas here. The handler receives
         * MSG_CLICK_COMMENT or MSG_CLICK_PRAISE with the row's layout position as obj; for
         * example, a praise tap on the third row sends what 2 with obj 2.
         */
        @OnClick({R.id.rl_comments, R.id.rl_praises})
        void onClick(View view) {
            int position = getLayoutPosition();
            switch(view.getId()){
                case R.id.rl_comments:{
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CLICK_COMMENT, position));
                    break;
                }
                case R.id.rl_praises: {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CLICK_PRAISE,position));
                    break;
                }
            }
        }

    }
}
