package com.zenvetia.diibear.module.newassessment.adapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import java.util.List;

/**
 * Adapter for a RecyclerView whose rows carry sticky headers of type ActivityListHeaderHolder; the
 * methods shown fill the photo grids of the different row kinds from a list of MomentPhotos.
 */
public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements StickyRecyclerHeadersAdapter<MomentAdapter.ActivityListHeaderHolder> {
    /**
     * Header row view holder; its views are bound by ButterKnife in the constructor, so the layout
     * must contain both ids below or binding fails.
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;
        MyItemClickListener myItemClickListener;

        public ActivityListHeaderHolder(View itemView) {
            super(itemView);
            // Binding must happen after super() so that itemView is set; until this runs,
            // textHeader and child_report are null.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // Clicking a header only logs; myItemClickListener is never used here.
            LogUtils.d("click");

        }

    }

    /**
     * Fills the photo grid of an activity row at the given adapter position. Thumbnails are loaded
     * with Glide and each image gets a click that reports the row position and the photo index.
     * Nothing is done for a null or empty list, so any views left visible by a recycled holder
     * stay as they were.
     */
    private void addPhotoPicView(ActivityListHolder holder, Context mContext, List<MomentPhotos> photos,
                                 final int position) {
        if (photos ==null || photos.size()==0)return;

        // The three play overlays are hidden first, because a recycled holder may still show them
        // from an earlier row; only the cases for one to four photos turn them back on.
        holder.img_video_play_one.setVisibility(View.GONE);
        holder.img_video_play_two.setVisibility(View.GONE);
        holder.img_video_play_three.setVisibility(View.GONE);
        // more than eight photos are laid out like nine
        int size = photos.size() > 8 ? 9 : photos.size();
        // Cases for fewer photos only set the rows and images they use to VISIBLE and never hide
        // the rest, so the holder must start with those hidden, or stale images from a recycled
        // row will show.
        switch (size) {
            // Nine or more photos: only the first nine are shown, e.g. a list of 12 uses indices 0
            // to 8 and drops the last three.
            case 9:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                // rl_num is shown for seven or more photos.
                holder.rl_num.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                holder.photo_seven.setVisibility(View.VISIBLE);
                holder.photo_eight.setVisibility(View.VISIBLE);
                holder.photo_nine.setVisibility(View.VISIBLE);

                // Only this case caches every variant on disk, shows a placeholder while loading
                // and fits the image to the view; the other cases use Glide's defaults.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placeholder)
                        .fitCenter();
                MomentPhotos photo = photos.get(0);
                final String path = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path)).apply(options).into(holder.photo_one);

                photo = photos.get(1);
                final String path1 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path1)).apply(options).into(holder
                        .photo_two);


                photo = photos.get(2);
                final String path2 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path2)).apply(options).into(holder.photo_three);


                photo = photos.get(3);
                final String path3 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path3)).apply(options).into(holder.photo_four);


                photo = photos.get(4);
                final String path4 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path4)).apply(options).into(holder
                        .photo_five);


                photo = photos.get(5);
                final String path5 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path5)).apply(options).into(holder
                        .photo_six);

                photo = photos.get(6);
                final String path6 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path6)).apply(options).into(holder
                        .photo_seven);


                photo = photos.get(7);
                final String path7 = photo.getThumb();

                Glide.with(mContext).asBitmap().load((path7)).apply(options).into(holder
                        .photo_eight);

                photo = photos.get(8);
                final String path8 = photo.getThumb();
                // the ninth photo is drawn as the view's background
                Glide.with(mContext).load((path8)).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable>
                            transition) {
                        holder.photo_nine.setBackground(resource);
                    }
                });
                // Each index passed to setClick matches the list index of the photo loaded into
                // that view, so a click opens the photo that is shown.
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                setClick(holder.photo_eight, position, 7);
                setClick(holder.photo_nine, position, 8);
                break;
            // Exactly eight photos fill all three rows but leave photo_nine as it is.
            case 8:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                holder.rl_num.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                holder.photo_seven.setVisibility(View.VISIBLE);
                holder.photo_eight.setVisibility(View.VISIBLE);
                MomentPhotos photo1 = photos.get(0);
                final String path11 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load((path11)).into(holder.photo_one);
                photo1 = photos.get(1);
                final String path12 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path12).into(holder
                        .photo_two);
                photo1 = photos.get(2);
                final String path13 = photo1.getThumb();

                Glide.with(mContext).asBitmap().load(path13).into(holder.photo_three);
                photo1 = photos.get(3);
                final String path14 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path14).into(holder.photo_four);
                photo1 = photos.get(4);
                final String path15 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path15).into(holder
                        .photo_five);
                photo1 = photos.get(5);
                final String path16 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path16).into(holder
                        .photo_six);
                photo1 = photos.get(6);
                final String path17 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path17).into(holder
                        .photo_seven);
                photo1 = photos.get(7);
                final String path18 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path18).into(holder
                        .photo_eight);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                setClick(holder.photo_eight, position, 7);
                break;
            // Seven photos fill the top row and one view each in the middle and bottom rows.
            case 7:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                holder.rl_num.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                holder.photo_seven.setVisibility(View.VISIBLE);
                // photo was declared inside case 9; Java switch scope lets it be reused here, but
                // it must be assigned before use because this case skips that declaration.
                photo = photos.get(0);
                final String path21 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path21)).into(holder.photo_one);
                photo = photos.get(1);
                final String path22 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path22)).into(holder
                        .photo_two);
                photo = photos.get(2);
                final String path24 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path24)).into(holder
                        .photo_three);
                photo = photos.get(3);
                final String path25 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path25)).into(holder
                        .photo_four);
                photo = photos.get(4);
                final String path26 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path26)).into(holder
                        .photo_five);
                photo = photos.get(5);
                final String path23 = photo.getThumb();
                Glide.with(mContext).asBitmap().load(path23).into(holder
                        .photo_six);
                photo = photos.get(6);
                final String path27 = photo.getThumb();
                Glide.with(mContext).asBitmap().load(path27).into(holder
                        .photo_seven);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                break;
            // Five and six photos need only the top and middle rows, so the bottom row and rl_num
            // are not touched.
            case 6:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);

                // photo1 was declared in case 8 and is reused here under the same switch scope
                // rule.
                photo1 = photos.get(0);
                final String path31 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path31).into(holder.photo_one);

                photo1 = photos.get(1);
                final String path32 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path32).into(holder.photo_two);

                photo1 = photos.get(2);
                final String path33 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path33).into(holder.photo_three);

                photo1 = photos.get(3);
                final String path34 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path34).into(holder.photo_four);

                photo1 = photos.get(4);
                final String path35 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path35).into(holder.photo_five);

                photo1 = photos.get(5);
                final String path36 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path36).into(holder.photo_six);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                break;
            case 5:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);

                photo1 = photos.get(0);
                final String path41 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path41).into(holder.photo_one);
                photo1 = photos.get(1);
                final String path42 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path42).into(holder.photo_two);
                photo1 = photos.get(2);
                final String path43 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path43).into(holder.photo_three);
                photo1 = photos.get(3);
                final String path44 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path44).into(holder.photo_four);
                photo1 = photos.get(4);
                final String path45 = photo1.getThumb();
                Glide.with(mContext).asBitmap().load(path45).into(holder.photo_five);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                break;
            // From four photos down, the video overlay is checked, but only for the first three
            // views, since there are only three overlay views; a video in fourth place gets no
            // play icon.
            case 4:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                // The video test uses getPhoto(), the full file path, while the image shown is
                // still getThumb().
                if (FileUtil.isVideo(photo.getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                final String path51 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path51)).into(holder.photo_one);
                photo = photos.get(1);
                if (FileUtil.isVideo(photo.getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);
                }
                final String path52 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path52)).into(holder.photo_two);
                photo = photos.get(2);
                if (FileUtil.isVideo(photo.getPhoto())) {
                    holder.img_video_play_three.setVisibility(View.VISIBLE);
                }
                final String path53 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path53)).into(holder.photo_three);
                photo = photos.get(3);
                final String path54 = photo.getThumb();
                Glide.with(mContext).asBitmap().load((path54)).into(holder.photo_four);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);

                break;
            // From three photos down, Glide loads without asBitmap(), so animated sources may
            // play, unlike the larger grids.
            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo1 = photos.get(0);
                if (FileUtil.isVideo(photo1.getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                final String path61 = photo1.getThumb();
                Glide.with(mContext).load(path61).into(holder.photo_one);
                photo1 = photos.get(1);
                if (FileUtil.isVideo(photo1.getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);
                }
                final String path62 = photo1.getThumb();
                Glide.with(mContext).load(path62).into(holder.photo_two);
                photo1 = photos.get(2);
                if (FileUtil.isVideo(photo1.getPhoto())) {
                    holder.img_video_play_three.setVisibility(View.VISIBLE);
                }
                final String path63 = photo1.getThumb();
                Glide.with(mContext).load(path63).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            case 2:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                if (FileUtil.isVideo(photo.getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                // The second photo's video flag is read straight from the list before photo moves
                // to index 1; the order of these two checks does not matter.
                if (FileUtil.isVideo(photos.get(1).getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);

                }
                final String path9 = photo.getThumb();
                Glide.with(mContext).load(path9).into(holder.photo_one);
                photo = photos.get(1);
                final String path10 = photo.getThumb();
                Glide.with(mContext).load(path10).into(holder.photo_two);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                if (FileUtil.isVideo(photo.getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                final String path0 = photo.getThumb();
                Glide.with(mContext).load(path0).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            // This branch is reached only for a size below 1. The guard at the top already returns
            // for 0, so this code is never reached for a valid list, and the return below stops it
            // first.
            default:
                if (photos.size() <= 0) return;

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path71 = photo.getThumb();
                Glide.with(mContext).load(path71).into(holder.photo_one);
                photo = photos.get(1);
                final String path72 = photo.getThumb();
                Glide.with(mContext).load(path72).into(holder.photo_two);
                photo = photos.get(2);
                final String path73 = photo.getThumb();
                Glide.with(mContext).load(path73).into(holder.photo_three);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }

    /**
     * Fills up to three thumbnails in a medicine row. An empty or null list leaves the row
     * untouched, and lists longer than three show only the first three.
     */
    private void addPhotoMedicineView(ActivityListMedicineHolder holder, Context mContext, List<MomentPhotos>
            photos,
                                      final int position) {
        if (photos ==null || photos.size()==0)return;
        MomentPhotos photo;
        // The switch uses the real size, so four or more photos fall into default, which shows the
        // first three just as case 3 does.
        switch (photos.size()) {
            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path10 = photo.getThumb();
                Glide.with(mContext).load((path10)).into(holder.photo_one);
                photo = photos.get(1);
                final String path11 = photo.getThumb();
                Glide.with(mContext).load((path11)).into(holder.photo_two);
                photo = photos.get(2);
                final String path12 = photo.getThumb();
                Glide.with(mContext).load((path12)).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            case 2:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path13 = photo.getThumb();
                Glide.with(mContext).load(path13).into(holder.photo_one);
                photo = photos.get(1);
                final String path14 = photo.getThumb();
                Glide.with(mContext).load(path14).into(holder.photo_two);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path1 = photo.getThumb();
                Glide.with(mContext).load(path1).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            default:
                // The size is at least 4 here, so this check never returns; the three get() calls
                // are within range.
                if (photos.size() <= 0) return;

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path7 = photo.getThumb();
                Glide.with(mContext).load(path7).into(holder.photo_one);
                photo = photos.get(1);
                final String path8 = photo.getThumb();
                Glide.with(mContext).load(path8).into(holder.photo_two);
                photo = photos.get(2);
                final String path9 = photo.getThumb();
                Glide.with(mContext).load(path9).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }

    /**
     * Same three-image layout as the medicine row but for potty rows; more than three photos show
     * only indices 0 to 2.
     */
    private void addPhotoPottyView(ActivityListPottyHolder holder, Context mContext, List<MomentPhotos> photos,
                                   final int position) {
        if (photos ==null || photos.size()==0)return;
        MomentPhotos photo;
        switch (photos.size()) {
            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path10 = photo.getThumb();
                Glide.with(mContext).load((path10)).into(holder.photo_one);
                photo = photos.get(1);
                final String path11 = photo.getThumb();
                Glide.with(mContext).load((path11)).into(holder.photo_two);
                photo = photos.get(2);
                final String path12 = photo.getThumb();
                Glide.with(mContext).load((path12)).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
            case 2:

                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path13 = photo.getThumb();
                Glide.with(mContext).load(path13).into(holder.photo_one);
                photo = photos.get(1);
                final String path14 = photo.getThumb();
                Glide.with(mContext).load(path14).into(holder.photo_two);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path1 = photo.getThumb();
                Glide.with(mContext).load(path1).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;
            // Unlike the medicine version there is no size check here; the early return above
            // ensures size is at least 4 in this branch, so indices 0 to 2 exist.
            default:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                photo = photos.get(0);
                final String path7 = photo.getThumb();
                Glide.with(mContext).load(path7).into(holder.photo_one);
                photo = photos.get(1);
                final String path8 = photo.getThumb();
                Glide.with(mContext).load(path8).into(holder.photo_two);
                photo = photos.get(2);
                final String path9 = photo.getThumb();
                Glide.with(mContext).load(path9).into(holder.photo_three);
                // Click indices stay 0 to 2 even when more photos exist, so the extra photos
                // cannot be reached from this row.
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }
    }


}
