/*
 * Lists moment comments in a RecyclerView with avatar, author line, relative time and text.
 * Binding a reply looks up the comment it answers in the same list to build its author line. The
 * time text is picked by the device language, read once at construction. Taps on a row go to the
 * listener that was set before that row's holder was created.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentComment;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.Locale;

public class MomentCommentAdapter extends RecyclerView.Adapter<MomentCommentAdapter.ViewHolder> {
    private ArrayList<MomentComment> mComments = new ArrayList<>();
    private Context mContext;
    /**
     * Captured once in the constructor, so a language change while the adapter lives is not picked
     * up.
     */
    private String mCurrentLanguage;
    private MyItemClickListener mOnclickListener;

    public MomentCommentAdapter(Context context, ArrayList<MomentComment> comments) {
        this.mContext = context;
        // A null list becomes an empty one, so items are counted and bound from a real list.
        mComments = comments == null ? new ArrayList<MomentComment>() : comments;
        mCurrentLanguage = Locale.getDefault().getLanguage();
    }

    @Override
    public int getItemCount() {
        if (mComments != null) {
            return mComments.size();
        }
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        // The listener is copied into the holder now; setting it later reaches only holders
        // created after that.
        ViewHolder viewHolder = new ViewHolder(view, mContext, mOnclickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MomentComment comment = mComments.get(position);
        // Without an avatar URL the default avatar is set, so a recycled row does not keep another
        // user's picture.
        if (!TextUtils.isEmpty(comment.getAvatar())) {
            Glide.with(mContext)
                    .load(comment.getAvatar())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.mAvatarIV);
        } else {
            holder.mAvatarIV.setImageResource(R.drawable.diibear_avatar);
        }
        // A from value of -1 marks a top-level comment; any other value is the commentId being
        // replied to.
        if (comment.getFrom() != -1) {
            MomentComment repliedComment = null;
            // A linear search over all comments where the first match wins, so each bind can cost
            // up to the list's length.
            for (MomentComment mC : mComments) {
                if (mC.getCommentId() == comment.getFrom()) {
                    repliedComment = mC;
                    break;
                }
            }
            if (repliedComment != null) {//有回复数据
                // Example: B replying to A shows B's name, then the reply string, then A's name,
                // with no spaces added between them.
                holder.mUserNameTV.setText(comment.getByName() + mContext.getString(R.string.reply) + repliedComment.getByName());
            }
        } else {
            holder.mUserNameTV.setText(comment.getByName());
        }
        // Only the language code is compared, so "zh" in any region uses the Chinese text and
        // every other language uses English.
        String time = "zh".equals(mCurrentLanguage)?comment.getHumanizeZh():comment.getHumanizeEn();
        holder.mTimeTV.setText(time);
        holder.mCommentTV.setText(comment.getcText());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomerTextView mUserNameTV;
        private CustomerTextView mTimeTV;
        private ImageView mAvatarIV;
        private CustomerTextView mCommentTV;
        private View mView;
        private MyItemClickListener mOnClickListener;

        public ViewHolder(View itemView, Context context, MyItemClickListener listener) {
            super(itemView);
            // As an inner class, the holder writes the adapter's own mContext here.
            mContext = context;
            mUserNameTV = itemView.findViewById(R.id.tv_username);
            mTimeTV = itemView.findViewById(R.id.tv_time);
            mAvatarIV = itemView.findViewById(R.id.iv_avatar);
            mCommentTV = itemView.findViewById(R.id.tv_comment);
            mView = itemView;
            mView.setOnClickListener(this);
            this.mOnClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (mOnClickListener != null) {
                mOnClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mOnclickListener = listener;
    }
}
