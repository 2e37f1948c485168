/*
 * Shows an array of picture paths as RecyclerView image rows. Each holder inflates
 * item_portfolio_image into the parent without attaching it and finds iv_porfolio_img. On bind,
 * the holder passes the path for its position to BitmapUtils.loadBitmap together with the
 * application context and two drawable resources. The listener set through setOnItemClickListener
 * is copied into each holder at creation, and taps report the holder's layout position.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.view.MyItemClickListener;

public class PortfolioDetailAdapter extends RecyclerView.Adapter<PortfolioDetailAdapter.ViewHolder> {
    private String[] mPictures ;
    private Context mContext;
    private MyItemClickListener mOnclickListener;


    public PortfolioDetailAdapter(Context context, String[] pictures) {
        this.mContext = context;
        this.mPictures = pictures;
    }

    @Override
    public int getItemCount() {
        // Both branches yield the array length, so an empty array gives 0 rows.
        return (mPictures.length != 0 ? mPictures.length : 0);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row use the parent's layout
        // params while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portfolio_image, parent, false);
        return new ViewHolder(mContext,view,mOnclickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mPictures[position]);
    }

    /**
     * Call this before rows are created, because holders already built keep the listener they got.
     */
    public void setOnItemClickListener(MyItemClickListener mOnclickListener){
        this.mOnclickListener = mOnclickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private Context mContext;
        private View mView;
        private ImageView mImageView;
        private MyItemClickListener mOnClickListener;

        public ViewHolder(Context context, View itemView, MyItemClickListener onItemClickListener) {
            super(itemView);
            this.mContext = context;
            this.mView = itemView;
            mImageView = (ImageView) itemView.findViewById(R.id.iv_porfolio_img);
            this.mOnClickListener = onItemClickListener;
            mView.setOnClickListener(this);
        }

        public void bindData(String imagePath) {
            BitmapUtils.loadBitmap(mContext.getApplicationContext(), imagePath,
                    mImageView, R.drawable.img_place_holder, R.drawable.diibear_avatar);
        }

        @Override
        public void onClick(View v) {
            if(mOnClickListener != null){
                mOnClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
