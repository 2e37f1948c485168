/*
 * Shows an array of picture paths or URLs as image rows, each loaded fit-center. Taps are reported
 * with the tapped row's position through a MyItemClickListener.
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

public class HappeningDetailAdapter extends RecyclerView.Adapter<HappeningDetailAdapter.ViewHolder> {
    private Context mContext;
    private String[] mPictures;
    private MyItemClickListener mOnclickListener;

    public HappeningDetailAdapter(Context context, String[] pictures){
        this.mContext = context;
        this.mPictures = pictures;
    }

    @Override
    public int getItemCount() {
        return mPictures.length != 0 ? mPictures.length : 0;
    }

    @Override
    public HappeningDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_happening_image, parent, false);
        // Each holder receives the click listener when it is created, so setOnItemClickListener
        // must be called before the RecyclerView creates holders; holders made earlier keep the
        // previous value.
        HappeningDetailAdapter.ViewHolder viewHolder = new HappeningDetailAdapter.ViewHolder(mContext, view, mOnclickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HappeningDetailAdapter.ViewHolder holder, int position) {
        holder.bindData(mPictures[position]);
    }




    public void setOnItemClickListener(MyItemClickListener listener){
        mOnclickListener = listener;
    }

    /**
     * The whole row view is the click target. onClick reports getLayoutPosition, which is the
     * row's position in the current layout rather than a position saved at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private Context mContext;
        private View mView;
        private ImageView mImageView;
        private MyItemClickListener mOnClickListener;

        public ViewHolder(Context context,View view,MyItemClickListener onClickListener){
            super(view);
            this.mContext = context;
            this.mView = view;
            mImageView = (ImageView) mView.findViewById(R.id.iv_happening_img);
            mOnClickListener = onClickListener;
            mView.setOnClickListener(this);
        }

        public void bindData(String data){
            // Loads the picture fit-centered into the image view, using the context passed down
            // from the adapter.
            BitmapUtils.loadBitmapFitCenter(mContext,data,mImageView);
        }


        @Override
        public void onClick(View v) {
            if(mOnClickListener != null) {
                mOnClickListener.onItemClick(v,getLayoutPosition());
            }
        }
    }


}
