/*
 * Shows weekly updates as clickable rows with publisher avatar and name, title, time since sharing
 * and a first image. The adapter inflates item_weekly_update rows and gives each new holder the
 * context and the click listener set at that moment. On bind it passes the WeeklyUpdate at that
 * position to the holder, which fills the views. A tap on a row calls the listener with the
 * holder's layout position.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.WeeklyUpdate;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.DateUtil;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;

public class WeeklyUpdateAdapter extends RecyclerView.Adapter<WeeklyUpdateAdapter.ViewHolder> {
    private Context mContext;
    private MyItemClickListener mOnclickListener;
    private ArrayList<WeeklyUpdate> mList = new ArrayList<>();

    public WeeklyUpdateAdapter(Context context, ArrayList<WeeklyUpdate> list) {
        this.mContext = context;
        // A null list becomes an empty one, giving a count of 0.
        this.mList = (list == null) ? new ArrayList<WeeklyUpdate>() : list;
    }

    @Override
    public int getItemCount() {
        return (mList != null) ? mList.size() : 0;
    }

    @Override
    public WeeklyUpdateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_weekly_update, parent, false);
        // The listener is copied into each holder when it is created, so setOnItemClickListener
        // must be called before rows are created; holders made earlier keep what they got, which
        // may be null.
        return new ViewHolder(mContext, view, mOnclickListener);
    }

    @Override
    public void onBindViewHolder(WeeklyUpdateAdapter.ViewHolder holder, int position) {
        holder.bindData(mList.get(position));
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mOnclickListener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Context mContext;
        private View mView;
        private ImageView mAvatarView;
        private ImageView mImageView;
        private CustomerTextView mNameView, mTimeView, mTitleView;
        private MyItemClickListener mOnClickListener;

        public ViewHolder(Context context, View itemView, MyItemClickListener clickListener) {
            super(itemView);
            this.mContext = context;
            this.mView = itemView;
            mAvatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mNameView = (CustomerTextView) itemView.findViewById(R.id.tv_name);
            mTimeView = (CustomerTextView) itemView.findViewById(R.id.tv_time);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_content_img);
            mTitleView = (CustomerTextView) itemView.findViewById(R.id.tv_weekly_update_title);
            this.mOnClickListener = clickListener;
            // The whole row is the click target, and the holder itself handles the click.
            mView.setOnClickListener(this);
        }

        public void bindData(WeeklyUpdate obj) {
            String submit_by_url = obj.getSubmit_by_url();
            // With an empty avatar URL nothing is loaded and the avatar view is cleared.
            if (!TextUtils.isEmpty(submit_by_url)) {
                BitmapUtils.loadBitmap(mContext, submit_by_url, mAvatarView);
            } else {
                // Clearing the drawable keeps a recycled row from still showing the previous
                // item's avatar.
                mAvatarView.setImageDrawable(null);
            }

            mTitleView.setText(obj.getTitle());

            String share_date = obj.getShare_date();
            String time = "";
            if (!TextUtils.isEmpty(share_date)) {
                // A null or empty share date leaves the time text empty, so timeDiffWithNow is
                // never called with it.
                time = DateUtil.timeDiffWithNow(share_date);
            }
            mTimeView.setText(time);

            // A name that is null, empty or only spaces falls back to default_publish_by; any
            // other name is shown untrimmed, so " x " keeps both of its spaces.
            if (obj.getSubmit_by()==null || "".equals(obj.getSubmit_by().trim())) {
                mNameView.setText(R.string.default_publish_by);
            } else {
                mNameView.setText(obj.getSubmit_by());
            }

            BitmapUtils.loadBitmapNoTrans(mContext, obj.getFirst_url(), mImageView);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                // getLayoutPosition is the position as currently laid out, which can differ from
                // the adapter position while updates are pending.
                mOnClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
