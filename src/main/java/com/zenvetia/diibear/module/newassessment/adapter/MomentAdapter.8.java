package com.zenvetia.diibear.module.newassessment.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import java.util.List;

public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StickyRecyclerHeadersAdapter<MomentAdapter.ActivityListHeaderHolder> {
    /**
     * This listener is shared by every photo view and is applied in setClick only when it is
     * non-null. Row and photo index reach it through the view tags.
     */
    private View.OnClickListener onPhotoClickListener;
    /**
     * This field is static, so one value is shared by all instances of the adapter.
     */
    public static MyItemClickListener myItemClickListener;

    /**
     * This holder binds its views but never registers itself as a click listener, so onClick is
     * not reached through the constructor.
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyItemClickListener myItemClickListener;
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;

        public ActivityListHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onClick(View view) {
            LogUtils.d("click");
        }
    }

    class InstructActHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_act_name_value)
        CustomerTextView tv_act_name_value;
        @BindView(R.id.tv_name_value)
        CustomerTextView tv_name_value;
        @BindView(R.id.tv_purpose_indirect_value)
        CustomerTextView tv_purpose_indirect_value;
        @BindView(R.id.tv_purpose_value)
        CustomerTextView tv_purpose_value;
        @BindView(R.id.tv_area)
        CustomerTextView tv_area;
        @BindView(R.id.tv_time)
        CustomerTextView tv_time;
        @BindView(R.id.iv_avatar)
        CircleImageView iv_avatar;
        @BindView(R.id.ll_pic_one)
        LinearLayout ll_pic_one;
        @BindView(R.id.ll_pic_two)
        LinearLayout ll_pic_two;
        @BindView(R.id.ll_pic_three)
        LinearLayout ll_pic_three;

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

        @BindView(R.id.tv_pic_num)
        CustomerTextView tv_pic_num;

        public MyItemClickListener myItemClickListener;

        /**
         * The whole row's click goes to onClick below, which reports the layout position. Photo
         * taps use onPhotoClickListener instead, and that listener takes the tap when it is set.
         */
        public InstructActHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        public void bindData(final MonentItem monentItem) {
            //头像
            if (!TextUtils.isEmpty(monentItem.getAvator())) {
                BitmapUtils.loadBitmap(itemView.getContext(), monentItem.getAvator(), iv_avatar);
            }
            // tv_area shows the same instruct name as tv_act_name_value below.
            if (!TextUtils.isEmpty(monentItem.getInstruct_name())) {
                tv_area.setText(monentItem.getInstruct_name());
            }
            // The substring call needs the guard. The date must have at least 20 characters so
            // that characters 11 to 15 exist. For "2020-01-02T08:30:00Z" this yields "08:30". A
            // shorter date leaves the previous text in the view.
            if (!TextUtils.isEmpty(monentItem.getDate()) && monentItem.getDate().length()>=20) {
                tv_time.setText(monentItem.getDate().substring(11, 16));
            }

            //活动名字
            if (!TextUtils.isEmpty(monentItem.getInstruct_name())) {
                tv_act_name_value.setText(monentItem.getInstruct_name());
            }
            //引导者名字
            if (!TextUtils.isEmpty(monentItem.getVice_name())) {
                tv_name_value.setText(monentItem.getVice_name());
            }
            //直接目的
            if (!TextUtils.isEmpty(monentItem.getDirect_purpose())) {
                tv_purpose_value.setText(monentItem.getDirect_purpose());
            }
            //间接目的
            if (!TextUtils.isEmpty(monentItem.getIndirect_purpose())) {
                tv_purpose_indirect_value.setText(monentItem.getIndirect_purpose());
            }
            //照片
            ll_pic_one.setVisibility(View.GONE);
            ll_pic_two.setVisibility(View.GONE);
            ll_pic_three.setVisibility(View.GONE);
            // getIllustrationsPhotos() is used without a null check here, so a null list throws
            // before setPic's own null guard is reached.
            if (monentItem.getIllustrationsPhotos().size() > 0) {
                // getLayoutPosition() is passed as the row position and stored as a tag on every
                // photo, so the shared photo listener can tell which row was tapped. The value is
                // read at bind time, so it can be stale if items move without a rebind.
                setPic(monentItem.getIllustrationsPhotos(), getLayoutPosition());
            }
            // The count label appears only above 9 photos, which matches the overflow branch of
            // setPic. Its text is the resource R.string.text_record_pic_total formatted with the
            // full list size, not with 9.
            if(monentItem.getIllustrationsPhotos().size()>9){
                tv_pic_num.setVisibility(View.VISIBLE);
                tv_pic_num.setText(String.format(itemView.getContext().getResources().getString(R.string.text_record_pic_total),monentItem.getIllustrationsPhotos().size()));
            }else {
                tv_pic_num.setVisibility(View.GONE);
            }

        }

        /**
         * Loads up to nine photos into the fixed grid of nine views and registers a tap for each.
         * The block argument is the adapter position that is stored in each photo's tag.
         */
        private void setPic(List<String> photoPaths, int block) {

            if (photoPaths == null || photoPaths.size() == 0)
                return;

            int pathsSize = photoPaths.size();
            if (pathsSize > 9) {
                // Any list longer than 9 is collapsed to case 10, so the switch never sees more
                // than 10. Only indices 0 to 8 are loaded, so a list of 25 shows its first nine
                // photos and the full count of 25 goes in tv_pic_num.
                pathsSize = 10;
            }


            // One option set is shared by every photo in the row: it caches both source and
            // transformed data on disk, shows a placeholder while loading, and scales to fit.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placeholder)
                    .fitCenter();

            // Each case lights up one LinearLayout per three photos: 1 to 3 photos use ll_pic_one,
            // 4 to 6 add ll_pic_two, and 7 or more add ll_pic_three. Slots in a visible row beyond
            // the list size are not cleared, so they can keep images from a recycled bind.
            switch (pathsSize) {
                case 1:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);
                    break;
                case 2:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);
                    break;
                case 3:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);
                    break;
                case 4:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);
                    break;
                case 5:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);
                    break;
                case 6:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(5)).apply(requestOptions).into(photo_six);
                    setClick(photo_six, block, 5);

                    break;
                case 7:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(5)).apply(requestOptions).into(photo_six);
                    setClick(photo_six, block, 5);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(6)).apply(requestOptions).into(photo_seven);
                    setClick(photo_seven, block, 6);
                    break;
                case 8:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(5)).apply(requestOptions).into(photo_six);
                    setClick(photo_six, block, 5);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(6)).apply(requestOptions).into(photo_seven);
                    setClick(photo_seven, block, 6);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(7)).apply(requestOptions).into(photo_eight);
                    setClick(photo_eight, block, 7);

                    break;
                case 9:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(5)).apply(requestOptions).into(photo_six);
                    setClick(photo_six, block, 5);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(6)).apply(requestOptions).into(photo_seven);
                    setClick(photo_seven, block, 6);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(7)).apply(requestOptions).into(photo_eight);
                    setClick(photo_eight, block, 7);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(8)).apply(requestOptions).into(photo_nine);
                    setClick(photo_nine, block, 8);
                    break;
                case 10:
                    ll_pic_one.setVisibility(View.VISIBLE);
                    ll_pic_two.setVisibility(View.VISIBLE);
                    ll_pic_three.setVisibility(View.VISIBLE);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(0)).apply(requestOptions).into(photo_one);
                    setClick(photo_one, block, 0);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(1)).apply(requestOptions).into(photo_two);
                    setClick(photo_two, block, 1);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(2)).apply(requestOptions).into(photo_three);
                    setClick(photo_three, block, 2);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(3)).apply(requestOptions).into(photo_four);
                    setClick(photo_four, block, 3);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(4)).apply(requestOptions).into(photo_five);
                    setClick(photo_five, block, 4);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(5)).apply(requestOptions).into(photo_six);
                    setClick(photo_six, block, 5);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(6)).apply(requestOptions).into(photo_seven);
                    setClick(photo_seven, block, 6);

                    Glide.with(itemView.getContext()).asBitmap().load(photoPaths.get(7)).apply(requestOptions).into(photo_eight);
                    setClick(photo_eight, block, 7);

                    // The ninth slot of an overflowing list is loaded as a Drawable and set as the
                    // view's background, not as its image content, so the "more photos" overlay
                    // laid over photo_nine can be drawn on top of it. This is the only branch that
                    // does not use asBitmap().into(ImageView), so Glide does not tie this load to
                    // photo_nine and a recycled holder can still receive it later.
                    Glide.with(itemView.getContext()).load(photoPaths.get(8)).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            photo_nine.setBackground(resource);
                        }
                    });
                    setClick(photo_nine, block, 8);

                    break;
            }

        }

        /**
         * The tags are set only when a listener exists, so a handler reading R.id.tag_position or
         * R.id.tag_index can rely on both being present. With no listener, the view keeps any
         * earlier listener and tags.
         */
        private void setClick(ImageView imageView, int block, int index) {
            if (onPhotoClickListener != null) {
                imageView.setTag(R.id.tag_position, block);
                imageView.setTag(R.id.tag_index, index);
                imageView.setOnClickListener(onPhotoClickListener);
            }
        }

        @Override
        public void onClick(View view) {
            // The listener may be null, and then a row tap does nothing.
            if (myItemClickListener != null) {
                myItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }


}
