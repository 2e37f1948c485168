/*
 * Shows the pictures of one weekly update, one image per row taken from an array of picture
 * strings, and reports row taps to a listener. Rows use item_weekly_update_image. Each holder
 * receives the listener set when it is created, loads its string through BitmapUtils with
 * fit-center scaling, and reports taps with its layout position.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.MyItemClickListener;

public class WeeklyUpdateDetailAdapter extends RecyclerView.Adapter<WeeklyUpdateDetailAdapter.ViewHolder> {
    private Context mContext;
    private MyItemClickListener mOnclickListener;
    private String[] mPictures;

    public WeeklyUpdateDetailAdapter(Context context, String[] pictures) {
        this.mContext = context;
        this.mPictures = pictures;
    }

    @Override
    public int getItemCount() {
        // Both branches give the array length, so the count is simply that length, for example 0
        // for an empty array.
        return (mPictures.length != 0) ? mPictures.length : 0;
    }

    @Override
    public WeeklyUpdateDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_weekly_update_image, parent, false);
        // The holder keeps the listener it gets here, so setOnItemClickListener must come before
        // rows are created for those rows to report taps.
        return new ViewHolder(mContext, view, mOnclickListener);
    }

    @Override
    public void onBindViewHolder(WeeklyUpdateDetailAdapter.ViewHolder holder, int position) {
        // position indexes the array directly; it stays in range because getItemCount reports the
        // array length.
        holder.bindData(mPictures[position]);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mOnclickListener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View mView;
        private Context mContext;
        private ImageView mImageView;
        private MyItemClickListener mOnClickListener;

        public ViewHolder(Context context, View itemView, MyItemClickListener clickListener) {
            super(itemView);
            this.mContext = context;
            this.mView = itemView;
            mImageView = (ImageView) itemView.findViewById(R.id.iv_weekly_update_img);
            this.mOnClickListener = clickListener;
            mView.setOnClickListener(this);
        }

        public void bindData(String obj) {
            BitmapUtils.loadBitmapFitCenter(mContext.getApplicationContext(), obj, mImageView);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                mOnClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
