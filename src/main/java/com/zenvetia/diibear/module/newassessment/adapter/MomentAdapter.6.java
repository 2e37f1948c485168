package com.zenvetia.diibear.module.newassessment.adapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.zenvetia.diibear.view.RatioValueImageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<MomentAdapter.ActivityListHeaderHolder> {

    /**
     * Sticky header holder. Its onClick only logs, and its click listener field is never assigned
     * in this class.
     */
    static class ActivityListHeaderHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;
        MyItemClickListener myItemClickListener;

        public ActivityListHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            LogUtils.d("click");

        }
    }


    /**
     * Row holder for a medicine-application moment with a teacher note, a verification record, the
     * administering teacher and up to nine photo thumbnails.
     */
    class ActivityListNewMedicineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_activity_list_item_avatar)
        CircleImageView imgActivityListItemAvatar;
        @BindView(R.id.text_activity_list_item_type)
        CustomerTextView textActivityListItemType;
        @BindView(R.id.text_activity_list_item_date)
        CustomerTextView textActivityListItemDate;
        @BindView(R.id.ll_activity_list_item_photo_container)
        LinearLayout ll_activity_list_item_photo_container;
        @BindView(R.id.tv_teacher_note)
        TextView tv_teacher_note;
        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;
        @BindView(R.id.tv_verified)
        TextView tv_verified;
        @BindView(R.id.tv_administered)
        TextView tv_administered;
        @BindView(R.id.tv_child_name)
        TextView tv_child_name;
        @BindView(R.id.ll_activity_list_item_photo_container_middle)
        LinearLayout llActivityListItemPhotoContainer_middle;
        @BindView(R.id.ll_activity_list_item_photo_container_bottom)
        LinearLayout llActivityListItemPhotoContainer_bottom;
        @BindView(R.id.img_item_one)
        CircleImageView img_item_one;
        @BindView(R.id.linear_teacher_note)
        LinearLayout linear_teacher_note;


        //9个图片 开始---------------------------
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
        //9个图片 结束---------------------------

        ActivityListNewMedicineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onClick(View view) {
        }


        /**
         * Fills the row from one MonentItem. The header icon and the type text are fixed for every
         * item. Fields that are empty are skipped rather than cleared, so a recycled holder can
         * keep text from an earlier item in those views.
         */
        public void bind(final MonentItem item) {
            imgActivityListItemAvatar.setImageResource(R.drawable.ic_infant_medicine);
            textActivityListItemType.setText(itemView.getResources()
                    .getString(R.string.text_medicine_apply));
            // This sets the same text as the block below. That later block also controls whether
            // the note container is shown.
            if (!TextUtils.isEmpty(item.getTeacher_note())) {
                tv_teacher_note.setText(item.getTeacher_note());
            }
            if (!TextUtils.isEmpty(item.getVerified_medication_record())) {
                tv_verified.setText(item.getVerified_medication_record());
            }
            if (!TextUtils.isEmpty(item.getAdministered_teacher())) {
                // tv_child_name is given the administered teacher's name here, the same value that
                // tv_administered gets further down.
                tv_child_name.setText(item.getAdministered_teacher());
            }
            // 显示老师的备注
            if (!TextUtils.isEmpty(item.getTeacher_note())){
                linear_teacher_note.setVisibility(View.VISIBLE);
                tv_teacher_note.setText(item.getTeacher_note());
            }else {
                linear_teacher_note.setVisibility(View.GONE);
            }
            // Both branches load into img_item_one with the default avatar as placeholder and
            // error image. An empty path makes the default avatar show.
            if (!TextUtils.isEmpty(item.getAdministered_teacher_avatar())) {
                BitmapUtils.loadBitmapCenterInside(itemView.getContext(),
                        item.getAdministered_teacher_avatar(),
                        img_item_one,
                        R.drawable.default_user_avatar,
                        R.drawable.default_user_avatar
                );
            } else {
                BitmapUtils.loadBitmapCenterInside(itemView.getContext(),
                        "",
                        img_item_one,
                        R.drawable.default_user_avatar,
                        R.drawable.default_user_avatar
                );
            }

            if (!TextUtils.isEmpty(item.getDate())) {
                // Assumes a date string of at least 16 characters in a "yyyy-MM-dd HH:mm..."
                // shape, so characters 11 to 15 are the time. For example "2020-01-02 08:30:00"
                // shows "08:30". A non-empty string shorter than 16 characters throws
                // StringIndexOutOfBoundsException.
                textActivityListItemDate.setText(item.getDate().substring(11, 16));

            }

            if (!TextUtils.isEmpty(item.getAdministered_teacher())) {
                tv_administered.setText(item.getAdministered_teacher());
            }


            // Lays out at most nine thumbnails in three rows of three. Each case sets the
            // visibility of the views it uses, because a recycled holder keeps whatever the
            // previous item left behind. A case that does not touch a view leaves that view in its
            // old state.
            switch (item.getMonentPhotos().size()) {
                case 9:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    photo_seven.setVisibility(View.VISIBLE);
                    photo_eight.setVisibility(View.VISIBLE);
                    photo_nine.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(5).getThumb(), photo_six);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(6).getThumb(), photo_seven);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(7).getThumb(), photo_eight);
                    // 第九张图片设为背景
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_placeholder)
                            .fitCenter();
                    // The ninth thumbnail is drawn as the view background rather than its image
                    // content, so any image content set on photo_nine earlier stays in front of
                    // it. The SimpleTarget is not cleared when the holder is rebound, so a load
                    // that finishes late can still set this background after the row shows another
                    // item.
                    Glide.with(itemView.getContext())
                            .load(item.getMonentPhotos().get(8).getThumb()).apply(options).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            photo_nine.setBackground(resource);
                        }
                    });


                    // Every thumbnail click gets the holder's current layout position and the
                    // photo's index, so a handler can find both the row and the photo. The
                    // position is read at bind time, and it can be stale if items move without the
                    // row being rebound.
                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    setClick(photo_six, getLayoutPosition(), 5);
                    setClick(photo_seven, getLayoutPosition(), 6);
                    setClick(photo_eight, getLayoutPosition(), 7);
                    setClick(photo_nine, getLayoutPosition(), 8);
                    // The total is shown only for nine or more photos. Other cases do not set
                    // tv_pic_num, so a recycled row keeps its previous visibility and text.
                    tv_pic_num.setVisibility(View.VISIBLE);
                    tv_pic_num.setText(String.format(itemView.getResources().getString(R.string.text_record_pic_total), item.getMonentPhotos().size()));
                    break;
                // All nine slots are first made visible, then photo_nine is hidden again after the
                // clicks are set. The net result is eight visible thumbnails with all three rows
                // shown.
                case 8:

                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    photo_seven.setVisibility(View.VISIBLE);
                    photo_eight.setVisibility(View.VISIBLE);
                    photo_nine.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(5).getThumb(), photo_six);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(6).getThumb(), photo_seven);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(7).getThumb(), photo_eight);

                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    setClick(photo_six, getLayoutPosition(), 5);
                    setClick(photo_seven, getLayoutPosition(), 6);
                    setClick(photo_eight, getLayoutPosition(), 7);
                    photo_nine.setVisibility(View.GONE);
                    break;
                // Seven photos fill row one, row two and the first slot of row three. The eighth
                // and ninth slots are hidden last, after being made visible above.
                case 7:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    photo_seven.setVisibility(View.VISIBLE);
                    photo_eight.setVisibility(View.VISIBLE);
                    photo_nine.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);

                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(5).getThumb(), photo_six);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(6).getThumb(), photo_seven);
                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    setClick(photo_six, getLayoutPosition(), 5);
                    setClick(photo_seven, getLayoutPosition(), 6);
                    photo_eight.setVisibility(View.GONE);
                    photo_nine.setVisibility(View.GONE);
                    break;
                // Six photos fill the top and middle rows exactly, so the bottom row is hidden and
                // no slot is hidden within the visible rows.
                case 6:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);

                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(5).getThumb(), photo_six);

                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    setClick(photo_six, getLayoutPosition(), 5);
                    break;
                // Five photos: slot six is made visible and then hidden again at the end, leaving
                // one empty place in the middle row.
                case 5:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);

                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);

                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    photo_six.setVisibility(View.GONE);
                    break;
                // Four photos: slot five is hidden, but slot six stays VISIBLE with no new image
                // loaded. It may still show a thumbnail left from an earlier bind.
                case 4:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);

                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    photo_five.setVisibility(View.GONE);
                    break;
                // Three photos fill exactly the top row. The middle and bottom rows are hidden.
                case 3:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);

                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);

                    break;
                // Two photos: the third slot of the top row is hidden after the row is shown.
                case 2:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);
                    photo_three.setVisibility(View.GONE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    break;
                // One photo: only the first slot stays visible, after the row's other slots were
                // made visible and hidden again.
                case 1:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);
                    photo_two.setVisibility(View.GONE);
                    photo_three.setVisibility(View.GONE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    setClick(photo_one, getLayoutPosition(), 0);

                    break;
                // No photos: all three rows are hidden, but the individual slot views keep their
                // old visibility until a later bind sets them.
                case 0:
                    ll_activity_list_item_photo_container.setVisibility(View.GONE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.GONE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.GONE);
                    break;
                // Reached for ten or more photos. The first nine thumbnails are shown, and
                // tv_pic_num shows the full count. For example, 12 photos fill all nine slots and
                // the text is formatted with 12, so the count covers photos beyond the ninth.
                default:
                    photo_one.setVisibility(View.VISIBLE);
                    photo_two.setVisibility(View.VISIBLE);
                    photo_three.setVisibility(View.VISIBLE);
                    photo_four.setVisibility(View.VISIBLE);
                    photo_five.setVisibility(View.VISIBLE);
                    photo_six.setVisibility(View.VISIBLE);
                    photo_seven.setVisibility(View.VISIBLE);
                    photo_eight.setVisibility(View.VISIBLE);
                    photo_nine.setVisibility(View.VISIBLE);
                    ll_activity_list_item_photo_container.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                    llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(0).getThumb(), photo_one);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(1).getThumb(), photo_two);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(2).getThumb(), photo_three);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(3).getThumb(), photo_four);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(4).getThumb(), photo_five);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(5).getThumb(), photo_six);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(6).getThumb(), photo_seven);
                    BitmapUtils.loadAvatar(itemView.getContext(),
                            item.getMonentPhotos().get(7).getThumb(), photo_eight);


                    // 第九张图片设为背景，其余数量由 tv_pic_num 显示
                    RequestOptions options1 = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_placeholder)
                            .fitCenter();
                    // Same background loading as in the nine-photo case. The placeholder is still
                    // applied through the request options while the load is pending.
                    Glide.with(itemView.getContext())
                            .load(item.getMonentPhotos().get(8).getThumb()).apply(options1).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            photo_nine.setBackground(resource);
                        }
                    });

                    setClick(photo_one, getLayoutPosition(), 0);
                    setClick(photo_two, getLayoutPosition(), 1);
                    setClick(photo_three, getLayoutPosition(), 2);
                    setClick(photo_four, getLayoutPosition(), 3);
                    setClick(photo_five, getLayoutPosition(), 4);
                    setClick(photo_six, getLayoutPosition(), 5);
                    setClick(photo_seven, getLayoutPosition(), 6);
                    setClick(photo_eight, getLayoutPosition(), 7);
                    setClick(photo_nine, getLayoutPosition(), 8);
                    tv_pic_num.setVisibility(View.VISIBLE);
                    tv_pic_num.setText(String.format(itemView.getResources().getString(R.string.text_record_pic_total), item.getMonentPhotos().size()));
                    break;
            }
        }

    }
}
