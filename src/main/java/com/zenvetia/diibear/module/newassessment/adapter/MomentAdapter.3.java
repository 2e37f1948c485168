package com.zenvetia.diibear.module.newassessment.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.RecordListRefresh;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.Dialog.PicAndVideoDialog;
import com.zenvetia.diibear.view.MyItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import java.util.List;

/**
 * Adapter for the moment list with sticky date headers. Row content, the photo grid and delete
 * confirmation are handled here, while the headers use ActivityListHeaderHolder.
 */
public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<MomentAdapter.ActivityListHeaderHolder> {

    private View.OnClickListener commentClickListener;
    private View.OnClickListener albumInfoClickListener;

    /**
     * The tag stores the row position so the shared album listener can tell which row was clicked.
     * The listener and tag are set only when commentClickListener is non-null.
     */
    private void setAlbumInfoClick(RelativeLayout layout, int position) {
        if (commentClickListener != null) {
            layout.setTag(R.id.tag_position_album, position);
            layout.setOnClickListener(albumInfoClickListener);
        }
    }

    /**
     * The listener is stored as given. It reaches row layouts only through setAlbumInfoClick, so
     * it affects rows bound after this call.
     */
    public void setAlbumInfoClickListener(View.OnClickListener albumInfoClickListener) {
        this.albumInfoClickListener = albumInfoClickListener;
    }

    /**
     * Shows a cancel/confirm dialog. Only the confirm button starts the delete request, and the
     * dialog is closed in either case.
     */
    private void showDeleteConfirm(Context context, final long banchid, final int position) {
        PicAndVideoDialog.Builder builder = new PicAndVideoDialog.Builder(context);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setMessage(context.getResources().getString(R.string.text_delete_hint));
        builder.setPositiveButton(context.getResources().getString(R.string.text_delete_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request starts before the dialog closes. Its result arrives later
                        // through the response callbacks and does not depend on the dialog still
                        // being open.
                        deletePhoto(banchid, position);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private SubClickListener subClickListener;

    /**
     * Callback for events that ask the owning screen to refresh its record list.
     */
    public interface SubClickListener {
        void OnClickListener(RecordListRefresh type);
    }

    /**
     * Receives the refresh events sent after a successful delete. With no listener set, a
     * successful delete has no visible effect here.
     */
    public void setOnEditItemClick(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    private void deletePhoto(long id, final int position) {
        // The batch id is placed into the path as a decimal, so id 42 gives "/api/photobatch/42/".
        String url = String.format("/api/photobatch/%1$d/", id);
        HttpManager.delete(url, this, new HttpManager.OnResponse<Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onFailed(int errorCode, String message, String detailMessage) {
                super.onFailed(errorCode, message, detailMessage);
            }

            @Override
            public Boolean analyseResult(String result) {
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(result).getAsJsonObject();
                // A response counts as success only when it has a "status" field equal to 1. A
                // missing field or any other value gives false. Text that is not a JSON object
                // makes the parse itself throw.
                if (obj.has("status") && obj.get("status").getAsInt() == 1) {
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean prpos) {
                // On a false result nothing is sent, so the list is not told to refresh.
                if (prpos) {
                    if (subClickListener != null) {
                        // The row position captured when the dialog was opened is passed on,
                        // together with the true flag, inside the refresh event. If rows have
                        // moved since then, it may no longer point at the same item.
                        subClickListener.OnClickListener(new RecordListRefresh(true, position));
                    }
                }
            }
        });
    }

    /**
     * Fills the photo grid of one list row from the first items of the list. Each visible cell
     * gets a thumbnail and a click tag holding the row position and that item's index. A null or
     * empty list leaves the holder exactly as it was.
     */
    private void addPhotoPicParentView(ParentUploadHolder holder, final Context context, List<MomentPhotos> list, final int position) {
        // Returning here also keeps every list.get below in range, since each case reads only
        // indices smaller than the size it matched.
        if (list == null || list.size() == 0) {
            return;
        }
        // All three play badges are hidden first because a recycled holder may still show badges
        // from an earlier item. Only the first three cells ever get a badge, and only in the one-,
        // two-, three- and four-item layouts.
        holder.img_video_play_one.setVisibility(View.GONE);
        holder.img_video_play_two.setVisibility(View.GONE);
        holder.img_video_play_three.setVisibility(View.GONE);
        // Lists longer than eight all map to case 9, so at most nine cells are filled and any
        // items past the ninth get no thumbnail or click. For example, a list of 15 goes through
        // case 9 and uses indices 0 to 8.
        switch (list.size() > 8 ? 9 : list.size()) {
            case 1:
                holder.photo_one.setVisibility(View.VISIBLE);
                // A cell is treated as video by checking the full photo path, not the thumbnail
                // path, which is the one actually loaded into the view.
                if (FileUtil.isVideo(list.get(0).getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                setClick(holder.photo_one, position, 0);
                break;

            case 2:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(list.get(0).getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(list.get(1).getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(list.get(1).getThumb()).into(holder.photo_two);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                break;

            case 3:
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(list.get(0).getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(list.get(1).getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(list.get(2).getPhoto())) {
                    holder.img_video_play_three.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(list.get(2).getThumb()).into(holder.photo_three);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;

            case 4:
                // From four items on, the middle row of the grid is made visible in addition to
                // the first row.
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                if (FileUtil.isVideo(list.get(0).getPhoto())) {
                    holder.img_video_play_one.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(list.get(1).getPhoto())) {
                    holder.img_video_play_two.setVisibility(View.VISIBLE);
                }
                if (FileUtil.isVideo(list.get(2).getPhoto())) {
                    holder.img_video_play_three.setVisibility(View.VISIBLE);
                }
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).into(holder.photo_four);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                break;

            case 5:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).into(holder.photo_four);
                Glide.with(context).asBitmap().load(list.get(4).getThumb()).into(holder.photo_five);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                break;

            case 6:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).into(holder.photo_four);
                Glide.with(context).asBitmap().load(list.get(4).getThumb()).into(holder.photo_five);
                Glide.with(context).asBitmap().load(list.get(5).getThumb()).into(holder.photo_six);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                break;

            case 7:
                holder.llActivityListItemPhotoContainer_middle.setVisibility(View.VISIBLE);
                // From seven items on, the bottom row is shown as well. Seven or more items fill
                // all three rows.
                holder.llActivityListItemPhotoContainer_bottom.setVisibility(View.VISIBLE);
                // The count area is made visible only for seven or more items.
                holder.rl_num.setVisibility(View.VISIBLE);
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                holder.photo_four.setVisibility(View.VISIBLE);
                holder.photo_five.setVisibility(View.VISIBLE);
                holder.photo_six.setVisibility(View.VISIBLE);
                holder.photo_seven.setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).into(holder.photo_four);
                Glide.with(context).asBitmap().load(list.get(4).getThumb()).into(holder.photo_five);
                Glide.with(context).asBitmap().load(list.get(5).getThumb()).into(holder.photo_six);
                Glide.with(context).asBitmap().load(list.get(6).getThumb()).into(holder.photo_seven);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                break;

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
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).into(holder.photo_four);
                Glide.with(context).asBitmap().load(list.get(4).getThumb()).into(holder.photo_five);
                Glide.with(context).asBitmap().load(list.get(5).getThumb()).into(holder.photo_six);
                Glide.with(context).asBitmap().load(list.get(6).getThumb()).into(holder.photo_seven);
                Glide.with(context).asBitmap().load(list.get(7).getThumb()).into(holder.photo_eight);

                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                setClick(holder.photo_four, position, 3);
                setClick(holder.photo_five, position, 4);
                setClick(holder.photo_six, position, 5);
                setClick(holder.photo_seven, position, 6);
                setClick(holder.photo_eight, position, 7);
                break;

            case 9:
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
                holder.photo_nine.setVisibility(View.VISIBLE);
                // These options apply only in the nine-cell layout. They cache both source and
                // resized data on disk, show the placeholder while loading, and fit the image
                // inside the cell.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placeholder)
                        .fitCenter();
                Glide.with(context).asBitmap().load(list.get(0).getThumb()).apply(requestOptions).into(holder.photo_one);
                Glide.with(context).asBitmap().load(list.get(1).getThumb()).apply(requestOptions).into(holder.photo_two);
                Glide.with(context).asBitmap().load(list.get(2).getThumb()).apply(requestOptions).into(holder.photo_three);
                Glide.with(context).asBitmap().load(list.get(3).getThumb()).apply(requestOptions).into(holder.photo_four);
                Glide.with(context).asBitmap().load(list.get(4).getThumb()).apply(requestOptions).into(holder.photo_five);
                Glide.with(context).asBitmap().load(list.get(5).getThumb()).apply(requestOptions).into(holder.photo_six);
                Glide.with(context).asBitmap().load(list.get(6).getThumb()).apply(requestOptions).into(holder.photo_seven);
                Glide.with(context).asBitmap().load(list.get(7).getThumb()).apply(requestOptions).into(holder.photo_eight);
                // The ninth cell shows its thumbnail as background
                Glide.with(context).load(list.get(8).getThumb()).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The ninth cell gets the loaded drawable as its background rather than as
                        // its image content. Its view is therefore not a target Glide tracks, and
                        // the drawable lands whenever the load finishes.
                        holder.photo_nine.setBackground(resource);
                    }
                });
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

            default:
                if (list.size() <= 0) {
                    return;
                }
                // Fills three cells from indices 0 to 2, which needs at least three items in the
                // list.
                holder.photo_one.setVisibility(View.VISIBLE);
                holder.photo_two.setVisibility(View.VISIBLE);
                holder.photo_three.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(0).getThumb()).into(holder.photo_one);
                Glide.with(context).load(list.get(1).getThumb()).into(holder.photo_two);
                Glide.with(context).load(list.get(2).getThumb()).into(holder.photo_three);
                setClick(holder.photo_one, position, 0);
                setClick(holder.photo_two, position, 1);
                setClick(holder.photo_three, position, 2);
                break;
        }


    }

    /**
     * Holder for a sticky date header. It carries the header date text and the child report
     * layout.
     */
    static class ActivityListHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyItemClickListener myItemClickListener;

        @BindView(R.id.text_activity_list_header_date)
        TextView textHeader;
        @BindView(R.id.child_report)
        LinearLayout child_report;

        /**
         * The view bindings are filled as soon as the holder is created, so the bound fields are
         * set before any use.
         */
        public ActivityListHeaderHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Only writes a debug log. Nothing in this holder registers it as a click listener on its
         * views.
         */
        @Override
        public void onClick(View v) {
            LogUtils.d("click");
        }
    }
}
