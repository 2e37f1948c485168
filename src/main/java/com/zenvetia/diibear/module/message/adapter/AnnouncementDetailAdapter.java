/*
 * Shows a RecyclerView list of announcement attachments with one row per entry showing its name,
 * and reports row taps through a MyItemClickListener. The adapter hands its current listener to
 * each holder when the holder is created, and the holder forwards taps with the row's layout
 * position. The list given to the constructor is used directly, so the caller must notify the
 * adapter after changing it.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;

public class AnnouncementDetailAdapter extends RecyclerView.Adapter<AnnouncementDetailAdapter.ViewHolder> {

    private Context mContext;
    private MyItemClickListener mOnclickListener;
    private ArrayList<Common.AnnAttachment> mList = new ArrayList<>();

    public AnnouncementDetailAdapter(Context mContext, ArrayList<Common.AnnAttachment> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {

        return mList.size() != 0 ? mList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_announcement_attachment, viewGroup, false);
        return new ViewHolder(mContext, view, mOnclickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bindData(mList.get(i));
    }

    /**
     * The listener is copied into each holder when the holder is created, so it must be set before
     * rows are created; holders built earlier keep the listener they got, which may be null.
     */
    public void setOnItemClickListener(MyItemClickListener onclickListener) {
        mOnclickListener = onclickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View mView;
        private CustomerTextView textView;
        private MyItemClickListener mOnClickListener;

        public ViewHolder(Context context, View itemView, MyItemClickListener clickListener) {
            super(itemView);
            // This writes the enclosing adapter's mContext field, because the holder is an inner
            // class with no context field of its own.
            mContext = context;
            mView = itemView;
            textView = (CustomerTextView) itemView.findViewById(R.id.tv_attachment_name);
            mOnClickListener = clickListener;
            mView.setOnClickListener(this);
        }

        public void bindData(Common.AnnAttachment data) {
            textView.setText(data.getName());
        }

        @Override
        public void onClick(View v) {
            if(mOnClickListener != null)
                mOnClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}
