/*
 * Shows albums in a RecyclerView, one row per AlbumModel, with name, cover image, photo count and
 * tag. onCreateViewHolder inflates a row and hands it the adapter's current click listener, and
 * onBindViewHolder fills that row from the list entry at its position. A tap on a row reports the
 * row view and its layout position to the listener. Each holder keeps the listener it got at
 * creation, so setOnItemClick must be called before rows are created for those rows to report
 * taps.
 */
package com.zenvetia.diibear.module.photo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<AlbumModel> mStuList = new ArrayList<>();
    private MyItemClickListener myItemClickListener;
    private int itemLength;
    public AlbumPhotoAdapter(List<AlbumModel> mStuList,int itemLength) {
        // The caller's list is held as given, so later changes the caller makes to it show up here
        // only once the RecyclerView is notified.
        this.mStuList = mStuList;
        this.itemLength = itemLength;
    }

    /**
     * Swaps in a new list without notifying the RecyclerView, so the caller must call a notify
     * method afterwards for rows to redraw.
     */
    public void setmStuList(List<AlbumModel> mStuList) {
        this.mStuList = mStuList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = View.inflate(parent.getContext(), R.layout.item_select_album, null);
        // The listener is passed in here, so a later setOnItemClick does not reach holders that
        // already exist.
        StuHolder stuHolder = new StuHolder(v,myItemClickListener);
        return stuHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StuHolder) holder).BindData(mStuList.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return mStuList.size();
    }

    class StuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_type)
        TextView tv_type;

        private MyItemClickListener myItemClickListener;
        public StuHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            //itemView 为布局文件的最外层标签
            ButterKnife.bind(this, itemView);
            this.myItemClickListener = myItemClickListener;
            // Count and name are made visible on every new row, whatever visibility the layout
            // gives them.
            tv_num.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(myItemClickListener!=null){
                // getLayoutPosition is the position as last laid out, which can differ from the
                // adapter position while changes are pending; nothing is sent when no listener was
                // set.
                myItemClickListener.onItemClick(this.itemView, getLayoutPosition());
            }
        }

        public void BindData(AlbumModel albumModel){
            tv_name.setText(albumModel.getName());

            //Glide 图片加载
            RequestOptions requestOption = new RequestOptions().centerCrop().placeholder(R.drawable.ic_album_default);
            // With no image, a null load clears the recycled row's old bitmap and shows the
            // placeholder from requestOption above.
            if (albumModel.getImg() != null){
                // Covers get rounded corners of radius 15, fall back to the default album drawable
                // if loading fails, and cache both source and transformed images on disk.
                RequestOptions options =RequestOptions
                        .bitmapTransform(new RoundedCorners(15))
                        .error(R.drawable.ic_album_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(itemView.getContext()).load(albumModel.getImg()).apply(options).into(iv_image);

            } else {
                Glide.with(itemView.getContext()).load((Object) null).apply(requestOption).into(iv_image);
            }
            // The photo count fills the format placeholder of text_record_num, so a count of 12 is
            // written into that string where its placeholder sits.
            tv_num.setText(String.format(itemView.getResources().getString(R.string.text_record_num), albumModel.getPhoto_count()));
            tv_type.setText(albumModel.getTag_name());
        }
    }

    public void setOnItemClick(MyItemClickListener myItemClickListener){
        this.myItemClickListener = myItemClickListener;
    }
}
