/*
 * Shows albums in a RecyclerView, one row per AlbumModel with a square cover, name, photo count
 * and tag. The adapter holds the album list and a side length in pixels. Each StuHolder it creates
 * resizes its cover to that length, and BindData fills the row from one album. Row clicks go to
 * the listener set through setOnItemClick, but each holder keeps the listener that was current
 * when it was created.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list, so later changes the
     * caller makes to that list appear on the next bind.
     */
    private List<AlbumModel> mStuList = new ArrayList<>();
    private MyItemClickListener myItemClickListener;
    /**
     * Side length written into the cover's width and height by every StuHolder constructor.
     */
    private int itemLength;

    public ActivityPhotoAdapter(List<AlbumModel> list, int length) {
        mStuList = list;
        itemLength = length;
    }

    /**
     * Only swaps the reference; the rows redraw after the caller also calls one of RecyclerView's
     * notify methods.
     */
    public void setmStuList(List<AlbumModel> list) {
        this.mStuList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout params declared on the row's root XML element are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.item_activity_photo, null);
        // Holders created before a later setOnItemClick keep the old listener, or null.
        return new StuHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((StuHolder) holder).BindData(mStuList.get(position));
    }

    @Override
    public int getItemCount() {
        return mStuList.size();
    }

    public void setOnItemClick(MyItemClickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }

    /**
     * Non-static inner class, so the holder can read the adapter's itemLength.
     */
    class StuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener myItemClickListener;

        @BindView(R.id.iv_avator)
        ImageView iv_avator;

        @BindView(R.id.tv_type)
        TextView tv_type;

        @BindView(R.id.tv_name)
        CustomerTextView tv_name;

        @BindView(R.id.tv_num)
        CustomerTextView tv_num;

        public StuHolder(@NonNull View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            // Binding has to come first because the following lines use iv_avator, tv_num and
            // tv_name.
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            // For example, an itemLength of 300 makes the cover 300 by 300 pixels, whatever size
            // the XML gives it.
            ViewGroup.LayoutParams layoutParams = iv_avator.getLayoutParams();
            layoutParams.height = itemLength;
            layoutParams.width = itemLength;
            iv_avator.setLayoutParams(layoutParams);
            tv_num.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != myItemClickListener) {
                // getLayoutPosition gives the row's position in the current layout, which is
                // passed to the listener along with the whole row view.
                myItemClickListener.onItemClick(itemView, getLayoutPosition());
            }
        }

        public void BindData(AlbumModel albumModel) {
            tv_name.setText(albumModel.getName());
            // With no image URL any pending load is cancelled and the cover is cleared, so a
            // recycled holder does not keep the previous album's cover.
            if (albumModel.getImg() != null) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_album_default);
                // Rounds the corners by 15 pixels, shows the default album image if the load
                // fails, and caches both the source and the transformed image on disk.
                RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new RoundedCorners(15
                )).error(R.drawable.ic_album_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(itemView.getContext())
                        .load(albumModel.getImg())
                        .apply(requestOptions1)
                        .into(iv_avator);
            } else {
                Glide.with(itemView.getContext()).clear(iv_avator);
                iv_avator.setImageDrawable(null);
            }
            // Fills the text_record_num pattern with the photo count through String.format, so the
            // pattern's placeholder must match the type of that count.
            tv_num.setText(String.format(itemView.getResources().getString(R.string.text_record_num),albumModel.getPhoto_count()));
            tv_type.setText(albumModel.getTag_name());
        }
    }
}
