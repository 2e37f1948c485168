/*
 * Shows a list of MomentPhotos as fixed-size thumbnails in a RecyclerView, each with a play icon
 * for videos and, unless parent_type is 1, a checkbox. The adapter keeps the caller's list itself,
 * and a checkbox change writes its state back into that list's entry and reports it to the hosting
 * context through UpdateCheckListener. Item taps go to the MyItemClickListener set by
 * setOnItemClick, which must be set before holders are created, since each holder keeps the
 * listener it was given at creation.
 */
package com.zenvetia.diibear.module.record.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ValidateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MomentPhotos> photossList = new ArrayList<>();
    private int parent_type = 0;
    private int itemLength = 0;

    private MyItemClickListener myItemClickListener;

    /**
     * itemLength is the side, in pixels, from which each item's size is derived; parent_type 1
     * hides every checkbox.
     */
    public ValidateAdapter(List<MomentPhotos> data, int itemLength, int parent_type){
        this.photossList = data;
        this.itemLength = itemLength;
        this.parent_type = parent_type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_validate_photo, null);
        // The holder gets the listener current at this moment; a later setOnItemClick call does
        // not reach holders already created.
        return new ValidateHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MomentPhotos momentPhotos = photossList.get(position);
        ((ValidateHolder) holder).BindData(momentPhotos);
    }

    @Override
    public int getItemCount() {
        return this.photossList.size();
    }

    class ValidateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(com.luck.picture.lib.R.id.iv_photo)
        ImageView iv_photo;

        @BindView(R.id.check_photo)
        CheckBox check_photo;

        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        @BindView(R.id.iv_play)
        ImageView iv_play;

        private MyItemClickListener myItemClickListener;
        private CheckSwitcher checkSwitcher;

        public ValidateHolder(View itemView,MyItemClickListener myItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.myItemClickListener = myItemClickListener;
            // Each item is made square at itemLength - 40 per side, for example an itemLength of
            // 300 gives 260 by 260.
            rl_item.setLayoutParams(new RelativeLayout.LayoutParams(itemLength - 40, itemLength - 40));
            // One CheckSwitcher per holder; it reads the holder's position when the change
            // happens, so it stays correct after the holder is rebound to another item.
            checkSwitcher = new CheckSwitcher(itemView.getContext());
            check_photo.setOnCheckedChangeListener(checkSwitcher);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // With no item listener set, taps on the item are ignored.
            if (myItemClickListener != null){
                myItemClickListener.onItemClick(itemView,getLayoutPosition());
            }
        }

        public void BindData(MomentPhotos momentPhotos){
            if (parent_type == 1){
                check_photo.setVisibility(View.GONE);
            }else{
                check_photo.setVisibility(View.VISIBLE);
            }

            // The play icon depends on the full photo path, while the image shown is loaded from
            // the thumb.
            if (FileUtil.isVideo(momentPhotos.getPhoto())){
                iv_play.setVisibility(View.VISIBLE);
            }else{
                iv_play.setVisibility(View.GONE);
            }

            // The placeholder shows while loading and also if loading fails; ALL caches both the
            // source data and the transformed image on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(itemView.getContext())
                    .load(momentPhotos.getThumb())
                    .apply(options)
                    .into(iv_photo);

            // Sets the box to match this item's record, so a recycled holder never keeps a checked
            // box from a previous item. Unchecking it here is not reported, as no tap made it.
            if (momentPhotos.isRecord_selected()){
                check_photo.setChecked(true);
            } else {
                check_photo.setOnCheckedChangeListener(null);
                check_photo.setChecked(false);
                check_photo.setOnCheckedChangeListener(checkSwitcher);
            }
        }

        class CheckSwitcher implements CompoundButton.OnCheckedChangeListener {
            private Context mContext;

            public CheckSwitcher(Context context){
                mContext = context;
            }
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The hosting context must implement UpdateCheckListener, or this cast throws
                // ClassCastException on the first change; the null test below only covers a null
                // context.
                UpdateCheckListener activity = (UpdateCheckListener)mContext;
                // The record follows the box, so a later bind shows this choice again.
                photossList.get(getLayoutPosition()).setRecord_selected(isChecked);
                if (activity!= null){
                    // Reports user taps and the check set during binding; an uncheck made
                    // during binding is not reported.
                    activity.UpdateCheckEdit(getLayoutPosition(), isChecked);
                }

            }
        }

    }

    /**
     * Implemented by the hosting context to hear checkbox changes as the item's adapter position
     * and its new checked state.
     */
    public interface UpdateCheckListener {
        void UpdateCheckEdit(Integer position, boolean checked);
    }

    public void setOnItemClick(MyItemClickListener myItemClickListener){
        this.myItemClickListener = myItemClickListener;
    }
}
