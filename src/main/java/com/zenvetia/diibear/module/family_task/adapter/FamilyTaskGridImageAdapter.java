/*
 * Shows a list of LocalMedia in square cells but never changes that list. The owning screen edits
 * the list it passed in and then notifies the adapter. Clicks are reported by adapter position to
 * the hosting Context when it implements ItemClickListener. A cell shows either a voice
 * placeholder with its length, or a picture taken from the compressed file when one exists.
 */
package com.zenvetia.diibear.module.family_task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The media of a family-task submission: photos, one video or one voice recording (mime type
 * 8000), each cell with a delete mark. Taps and deletes go to the ItemClickListener, which owns
 * the list.
 */
public class FamilyTaskGridImageAdapter extends RecyclerView.Adapter<FamilyTaskGridImageAdapter.ViewHolder> {

    /** Mime type the submit screen gives a voice recording. */
    public static final int TYPE_RECORDING = 8000;

    public interface ItemClickListener {
        void deletePicItem(int position);

        void previewItem(int position);
    }

    private final ItemClickListener mListener;
    private final Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cell side in pixels; 0 keeps the layout's own size.
     */
    private int itemLength = 0;

    public FamilyTaskGridImageAdapter(Context context) {
        this.mContext = context;
        // Only a host that implements ItemClickListener receives clicks. With any other Context
        // the listener is null and both click handlers do nothing.
        this.mListener = context instanceof ItemClickListener ? (ItemClickListener) context : null;
    }

    public void setItemLength(int itemLength) {
        this.itemLength = itemLength;
    }

    public void setList(List<LocalMedia> list) {
        // The list is kept by reference, so the caller's later edits show up after a notify.
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_family_task_grid_image, parent, false);
        // Applies only to cells created after setItemLength; cells created earlier keep their old
        // size.
        if (itemLength > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = itemLength;
            lp.height = itemLength;
            view.setLayoutParams(lp);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LocalMedia media = list.get(position);
        // A recording is recognised by its mime type being exactly the text of TYPE_RECORDING.
        boolean recording = String.valueOf(TYPE_RECORDING).equals(media.getMimeType());
        // The video mark is shown only for a non-recording whose path FileUtil treats as a video.
        holder.mVideo.setVisibility(!recording && media.getPath() != null && FileUtil.isVideo(media.getPath()) ? View.VISIBLE : View.GONE);
        if (recording) {
            holder.mImg.setImageResource(R.drawable.ic_voice_new_wait);
            holder.mDuration.setVisibility(View.VISIBLE);
            // The duration is in milliseconds and is cut to whole seconds, so 12500 shows as 12".
            long seconds = media.getDuration() / 1000;
            holder.mDuration.setText(String.format("%d\"", seconds));
        } else {
            holder.mDuration.setVisibility(View.GONE);
            // Uses the compressed file when compression produced one, otherwise the original path.
            String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                    ? media.getCompressPath() : media.getPath();
            BitmapUtils.loadBitmapCenterCrop(mContext, path, holder.mImg);
        }
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it stays correct after
                // removals. NO_POSITION during a pending layout change is ignored.
                int index = holder.getAdapterPosition();
                if (mListener != null && index != RecyclerView.NO_POSITION) {
                    mListener.deletePicItem(index);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (mListener != null && index != RecyclerView.NO_POSITION) {
                    mListener.previewItem(index);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mDel;
        final ImageView mVideo;
        final TextView mDuration;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
            mVideo = view.findViewById(R.id.iv_video_mark);
            mDuration = view.findViewById(R.id.tv_duration);
        }
    }
}
