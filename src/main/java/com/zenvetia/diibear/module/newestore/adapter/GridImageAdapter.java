/*
 * Displays a grid of media paths as square thumbnails, marks videos with a play icon, and reports
 * a tap on a thumbnail with its current position. The caller supplies the list through setList and
 * the cell size through setItemLength. Each view holder reads itemLength when it is created to
 * size its square, so that value has to be set before the RecyclerView first creates views.
 * getItemViewType returns TYPE_PICTURE for every position, so every bound row takes the picture
 * branch of onBindViewHolder.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context context;
    /**
     * The list starts empty, so getItemCount returns 0 until setList is called.
     */
    private List<String> list = new ArrayList<>();
    private int selectMax = 9;

    private LayoutInflater mInflater;
    protected GridImageAdapter.OnItemClickListener mItemClickListener;
    private View.OnClickListener onDeleteClickListener;
    private View.OnClickListener onDeletePicClickListener;

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Side length in pixels of one grid cell; the square image frame is 30 pixels smaller.
     */
    private int itemLength;

    public void setItemLength(int itemLength) {
        this.itemLength = itemLength;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller has to trigger
     * a refresh. Later changes to the passed list show through because the list is not copied.
     */
    public void setList(List<String> list) {
        this.list = list;
    }


    public GridImageAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R
                .layout.
                item_image_look, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == GridImageAdapter.TYPE_PICTURE) {
            String path = list.get(position);
            // FileUtil.isVideo decides from the path alone. A video shows the play overlay and a
            // Glide frame taken 1000 microseconds into the clip. A photo hides the overlay and
            // gets 5-pixel rounded corners.
            if (FileUtil.isVideo(path)) {
                viewHolder.mPlay.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions().centerCrop().frame(1000).placeholder(R.color.bg_survey).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext()).load(path).apply(requestOptions).into(viewHolder.mImg);
            } else {
                viewHolder.mPlay.setVisibility(View.GONE);
                RoundedCorners roundedCorners = new RoundedCorners(5);
                RequestOptions options = new RequestOptions()
                        .transforms(new CenterCrop(), roundedCorners)
                        .placeholder(R.color.bg_survey)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext()).load(path).apply(options).into(viewHolder.mImg);
            }
            // The listener is attached only if it was set before this row was bound.
            // getAdapterPosition is read at tap time, so the reported index follows inserts and
            // removals. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }


    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PICTURE;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mPlay;
        RelativeLayout rl_add_pic;


        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mPlay = (ImageView) view.findViewById(R.id.iv_play);
            rl_add_pic = (RelativeLayout) view.findViewById(R.id.rl_add_pic);

            // Example: with itemLength 300, the frame becomes 270 by 270 pixels.
            ViewGroup.LayoutParams params = rl_add_pic.getLayoutParams();
            //设置为正方形
            params.height = itemLength - 30;
            params.width = itemLength - 30;
            rl_add_pic.setLayoutParams(params);
        }
    }

    public interface OnItemClickListener {
         void onItemClick(int position, View view);
    }
}
