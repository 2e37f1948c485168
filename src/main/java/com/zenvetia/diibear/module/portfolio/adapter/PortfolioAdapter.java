/*
 * Lists school portfolio posts. Each row has the publisher's avatar, a first image, the publisher
 * name, a relative publish time, the post text and a fixed type label. onCreateViewHolder builds a
 * ViewHolder that finds its views once and keeps the adapter's context and click listener.
 * onBindViewHolder passes the item at the position to bindData. Taps report the layout position to
 * the listener. Each holder copies the listener when it is created, so setOnItemClickListener must
 * be called before rows are created.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Portfolio;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;

public class PortfolioAdapter extends RecyclerView.Adapter<PortfolioAdapter.ViewHolder> {

    private ArrayList<Portfolio> mList = new ArrayList<>();
    private Context mContext;
    private MyItemClickListener mOnclickListener;

    public PortfolioAdapter(Context context, ArrayList<Portfolio> list) {
        mContext = context;
        // A null list becomes an empty one, so the adapter shows no rows instead of failing. A
        // non-null list is kept by reference.
        mList = list == null ? new ArrayList<Portfolio>() : list;
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portfolio, parent, false);
        // The holder gets the adapter's context, not the parent's, for image loads and string
        // lookups.
        ViewHolder viewHolder = new ViewHolder(mContext, view, mOnclickListener);
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Portfolio item = mList.get(position);
        holder.bindData(item);

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mAvatarIV, mImageView;
        private CustomerTextView mPublishByTV, mTimeView, mTitleView, textType;
        private View mView;
        private Context mContext;
        private MyItemClickListener mOnClickListener;

        public ViewHolder(Context context, View view, MyItemClickListener onClickListener) {
            super(view);
            mContext = context;
            mView = view;
            mPublishByTV = (CustomerTextView) view.findViewById(R.id.tv_publish_by);
            mTimeView = (CustomerTextView) view.findViewById(R.id.tv_time);
            mImageView = (ImageView) view.findViewById(R.id.iv_content_img);
            mAvatarIV = (ImageView) view.findViewById(R.id.iv_avatar);
            mTitleView = (CustomerTextView) view.findViewById(R.id.tv_content_title);
            textType = (CustomerTextView)view.findViewById(R.id.text_msg_type);
            mOnClickListener = onClickListener;
            mView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (mOnClickListener != null) {
                mOnClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        public void bindData(Portfolio item) {


            // An empty avatar url sets the default avatar directly instead of starting a load.
            // This also replaces the old avatar of a recycled row.
            if (!TextUtils.isEmpty(item.getAvatarUrl())) {
                BitmapUtils.loadBitmap(mContext, item.getAvatarUrl(), mAvatarIV, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
            } else {
                mAvatarIV.setImageResource(R.drawable.diibear_avatar);
            }
            // The first image loads with the application context and shows img_place_holder as the
            // placeholder.
            BitmapUtils.loadBitmap(mContext.getApplicationContext(), Uri.parse(item.getFirstImgUrl()), mImageView, R.drawable.img_place_holder, -1);
            // A null, empty or whitespace-only publisher name shows the default_publish_by string.
            if (item.getPublishedBy() == null || "".equals(item.getPublishedBy().trim())) {
                mPublishByTV.setText(R.string.default_publish_by);
            } else {
                mPublishByTV.setText(item.getPublishedBy());
            }
            // An empty publish time gives an empty time text, which also clears text left from a
            // recycled row. Otherwise DateUtil formats the time relative to now.
            String timeStr = "";
            if (!TextUtils.isEmpty(item.getPublishTime())) {
                timeStr = DateUtil.timeDiffWithNow(item.getPublishTime());
            }
            mTitleView.setText(item.getContent());
            mTimeView.setText(timeStr);
            // The type label is always menu_school_portfolio, whatever the item.
            textType.setText(mContext.getResources().getString(R.string.menu_school_portfolio));

        }
    }

    /**
     * Holders created before this call keep the listener they were built with.
     */
    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        this.mOnclickListener = onItemClickListener;
    }
}
