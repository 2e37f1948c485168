package com.zenvetia.diibear.module.newassessment.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.record.adapter.CommentsListAdapter;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CommonPopupWindow;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.RatioValueImageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;

/**
 * Sticky-header adapter for a moment list; header holders are typed ActivityListHeaderHolder so
 * the header-binding callbacks receive that type without casting.
 */
public class MomentAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<MomentAdapter.ActivityListHeaderHolder> {
    private View.OnClickListener onPhotoClickListener;

    /**
     * Static, so it holds no reference to the adapter; it cannot reach adapter fields such as the
     * photo listener.
     */
    static class  ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyItemClickListener myItemClickListener;

        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;

        public  ActivityListHeaderHolder(View itrem) {
            super(itrem);
            ButterKnife.bind(this, itrem);
        }

        @Override
        public void onClick(View v) {
          LogUtils.d("click");
        }
    }
    /**
     * Non-static, unlike the other holders, so setClick can read the adapter's
     * onPhotoClickListener.
     */
    class ActivityListNewMedicineHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{


        public  ActivityListNewMedicineHolder(View item) {
            super(item);
        }




        @Override
        public void onClick(View v) {

        }

        /**
         * The click listener is shared by every photo, so the tags carry which item and which
         * photo in it was tapped; the listener reads them back from the view.
         */
        private void setClick(ImageView view, int parentPosition, int position) {
            // With no listener set, no tags or click handler are attached and a tapped photo does
            // nothing.
            if (onPhotoClickListener != null) {
                view.setTag(R.id.tag_position, parentPosition);
                view.setTag(R.id.tag_index, position);
                view.setOnClickListener(onPhotoClickListener);
            }
        }


    }

    static class ParentUploadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CommonPopupWindow window;
        private CommonPopupWindow.LayoutGravity layoutGravity;
        private WeakReference<Activity> mContextWeakReference;
        CustomerTextView tv_rename, tv_delete;
        @BindView(R.id.iv_album_cover)
        ImageView iv_album_cover;

        @BindView(R.id.tv_album_name)
        CustomerTextView tv_album_name;
        @BindView(R.id.tv_album_count)
        CustomerTextView tv_album_count;

        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.relative_more)
        RelativeLayout relative_more;

        @BindView(R.id.rv_comments)
        RecyclerView rv_comments;

        @BindView(R.id.iv_comment)
        ImageView iv_comment;

        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;

        @BindView(R.id.iv_prise)
        ImageView mPraiseCB;

        @BindView(R.id.tv_prise_count)
        TextView tv_prise_count;

        @BindView(R.id.linear_praise)
        LinearLayout linear_praise;

        @BindView(R.id.rl_num)
        RelativeLayout rl_num;
        @BindView(R.id.relative_see_more)
        RelativeLayout relative_see_more;
        @BindView(R.id.rl_album)
        RelativeLayout rl_album;

        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.text_activity_list_item_time)
        CustomerTextView textActivityListItemTime;
        @BindView(R.id.text_activity_list_item_food)
        CustomerTextView extActivityListItemfood;
        @BindView(R.id.text_activity_list_item_food_option)
        CustomerTextView extActivityListItemfoodOption;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.img_activity_list_item_avatar)
        ImageView imgActivityListItemAvatar;
        @BindView(R.id.photo_one)
        RatioValueImageView photo_one;
        @BindView(R.id.photo_two)
        RatioValueImageView photo_two;
        @BindView(R.id.photo_three)
        RatioValueImageView photo_three;

        @BindView(R.id.img_video_play_one)
        ImageView img_video_play_one;
        @BindView(R.id.img_video_play_two)
        ImageView img_video_play_two;
        @BindView(R.id.img_video_play_three)
        ImageView img_video_play_three;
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
        @BindView(R.id.text_record_tag)
        CustomerTextView text_record_tag;
        @BindView(R.id.text_private)
        CustomerTextView text_private;
        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;
        private CommentsListAdapter commentsListAdapter;

        private MyItemClickListener mOnClickListener;
        Activity context;

        /**
         * The activity is read from the weak reference once, here, and kept in a strong field, so
         * it stays reachable for as long as the holder lives.
         */
        public ParentUploadHolder(WeakReference<Activity> mContextWeakReference,final MyItemClickListener myItemClickListener, View itemView) {
            super(itemView);
            // Binding must run before any @BindView field is used; the fields are null until then.
            ButterKnife.bind(this, itemView);
            this.mContextWeakReference = mContextWeakReference;
            context = this.mContextWeakReference.get();

            mOnClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
            // The popup is built from the item view's context, not the activity, so it still gets
            // a context when the weak reference is already cleared.
            window = new CommonPopupWindow(itemView.getContext(), R.layout.popup_record_item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    View view = getContentView();
                    // tv_rename and tv_delete are only set once the popup runs initView; until
                    // then they are null.
                    tv_rename = (CustomerTextView) view.findViewById(R.id.tv_rename);
                    tv_delete = (CustomerTextView) view.findViewById(R.id.tv_delete);
                }

                @Override
                protected void initEvent() {

                }
            };
            // 129 is handed to LayoutGravity as given; it fixes where the popup sits relative to
            // its anchor.
            layoutGravity = new CommonPopupWindow.LayoutGravity(129);

        }



        @Override
        public void onClick(View v) {
            // Clicks are ignored when no item listener was passed in.
            if (null != mOnClickListener){
                // The layout position is read at click time, not bind time, so it matches what the
                // user sees even after items move.
                int index = getLayoutPosition();
                mOnClickListener.onItemClick(v, index);
            }
        }
    }
}
