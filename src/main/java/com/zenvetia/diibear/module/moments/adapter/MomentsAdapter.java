/*
 * Shows a feed of moments in a RecyclerView, one item_moment row per Moments entry.
 * onCreateViewHolder inflates a row and ViewHolder binds its views. onBindViewHolder then fills in
 * the name, description, localized relative time, avatar, and comment and praise counts. It shows
 * either a single video thumbnail or a grid of thumbnails. Clicks on the comment area, praise area
 * and video go to the single listener passed in, which reads the row position from the
 * R.id.tag_int tag. Grid taps open PhotoAndVideoPreviewActivity directly. The caller's list is
 * kept by reference, so the caller must notify the adapter after changing it.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.view.CustomGridView;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MomentsAdapter extends RecyclerView.Adapter<MomentsAdapter.ViewHolder> {

    public static final int MSG_CLICK_COMMENT = 1;
    public static final int MSG_CLICK_PRAISE = 2;

    private ArrayList<Moments> mList = new ArrayList<>();

    private Activity act;
    private String mCurrentLanguage;
    private View.OnClickListener listener;

    public MomentsAdapter(Activity act, ArrayList<Moments> list, View.OnClickListener listener) {
        this.act = act;
        this.listener = listener;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder always have a
        // list to read.
        mList = (list == null) ? new ArrayList<>() : list;
        // The language is read once, when the adapter is built. A locale change during the
        // adapter's lifetime does not switch rows between the Chinese and English time strings.
        mCurrentLanguage = Locale.getDefault().getLanguage();
    }

    @Override
    public int getItemCount() {

        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public MomentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment, parent, false);
        MomentsAdapter.ViewHolder viewHolder = new MomentsAdapter.ViewHolder(view,listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Moments moments = mList.get(position);
        // Holders are recycled across positions, so the position tags are rewritten on every bind.
        // The shared listener relies on these tags to know which moment was clicked.
        holder.mCommentRl.setTag(R.id.tag_int,position);
        holder.mPraiseRl.setTag(R.id.tag_int,position);
        holder.mCommentRl.setOnClickListener(listener);
        holder.mPraiseRl.setOnClickListener(listener);

        // A null, empty or whitespace-only owner name falls back to the default publisher string.
        if (moments.getOwnerName() != null && !"".equals(moments.getOwnerName().trim())) {
            holder.mUserNameView.setText(moments.getOwnerName());
        } else {
            holder.mUserNameView.setText(R.string.default_publish_by);
        }
        //获取评选内容：
        String comAndObse = moments.getComAndObse();
        // An empty or whitespace-only description is hidden with INVISIBLE, which still reserves
        // its space in the row.
        if (TextUtils.isEmpty(comAndObse) || TextUtils.isEmpty(comAndObse.trim())){
            holder.mDescTV.setVisibility(View.INVISIBLE);
        }else{
            holder.mDescTV.setVisibility(View.VISIBLE);
            holder.mDescTV.setText(comAndObse);
        }
        String dateFormatStr;
        // Only the language code "zh" selects the Chinese humanized time. Every other language,
        // including other Chinese-script locales reported under a different code, gets the English
        // text.
        if("zh".equals(mCurrentLanguage)){
            dateFormatStr = moments.getHumanizeZh();
        }else{
            dateFormatStr = moments.getHumanizeEn() ;
        }
        //处理时间的显示格式 3天前  4个小时前
        holder.mTimeView.setText(dateFormatStr);
        // Avatar loading is skipped when the moment has no avatar URL.
        if (!TextUtils.isEmpty(moments.getAvatar())) {
            BitmapUtils.loadAvatar(act, moments.getAvatar(), holder.mAvatar);
        }

        //是否允许评论
        if(GlobalParams.canReply) {
            holder.mCommentRl.setVisibility(View.VISIBLE);
        } else {
            holder.mCommentRl.setVisibility(View.GONE);
        }
        holder.mCountTV.setText(String.valueOf(moments.getCommentsCount()));
        holder.mPraiseCB.setImageResource(moments.isPraised() ? R.drawable.praise_checked : R.drawable.praise_uncheck);
        holder.mPraiseCountTV.setText(String.valueOf(moments.getPraisesCount()));

        List<MomentPhotos> pList = moments.getpList();
        // Only a list with exactly one entry that FileUtil.isVideo accepts gets the video layout.
        // For example, two videos, one image, or an empty list all take the grid branch.
        if (pList.size() == 1
                && FileUtil.isVideo(pList.get(0).getPhoto())) {
            holder.mImageGV.setVisibility(View.GONE);
            holder.imgPlay.setVisibility(View.VISIBLE);
            holder.imgVideoThumb.setVisibility(View.VISIBLE);
            MomentPhotos photos = pList.get(0);

            BitmapUtils.loadBitmap(holder.itemView.getContext(), photos.getThumb(), holder.imgVideoThumb);
            // The play button and the video thumbnail carry the same position tag and listener as
            // the comment and praise areas. The one listener therefore receives this tag from four
            // different views.
            holder.imgPlay.setTag(R.id.tag_int, position);
            holder.imgVideoThumb.setTag(R.id.tag_int, position);
            holder.imgPlay.setOnClickListener(listener);
            holder.imgVideoThumb.setOnClickListener(listener);

        } else {
            holder.mImageGV.setVisibility(View.VISIBLE);
            holder.imgPlay.setVisibility(View.GONE);
            holder.imgVideoThumb.setVisibility(View.GONE);
            // A fresh thumbnail adapter is built on every bind, replacing the one left by the
            // position the holder showed before.
            MomentThumbAdapter thumbAdapter = new MomentThumbAdapter(act, pList);
            holder.mImageGV.setAdapter(thumbAdapter);
            holder.mImageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(act, PhotoAndVideoPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putParcelableArrayList("photos", (ArrayList<? extends Parcelable>) pList);
                    intent.putExtras(bundle);
                    act.startActivity(intent);
                }
            });
        }
    }
    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills the annotated fields
     * through MomentsAdapter$ViewHolder_ViewBinding. The fields are package-visible so that class
     * can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_username)
        CustomerTextView mUserNameView;

        @BindView(R.id.tv_desc)
        CustomerTextView mDescTV;
        @BindView(R.id.gv_thumbs)
        CustomGridView mImageGV;

        @BindView(R.id.tv_publish_time)
        CustomerTextView mTimeView;

        @BindView(R.id.rl_comments)
        RelativeLayout mCommentRl;
        @BindView(R.id.tv_comments_count)
        CustomerTextView mCountTV;

        @BindView(R.id.rl_praises)
        RelativeLayout mPraiseRl;
        //是否点赞
        @BindView(R.id.image_parise)
        ImageView mPraiseCB;
        //赞的数量
        @BindView(R.id.tv_praises_count)
        CustomerTextView mPraiseCountTV;

        @BindView(R.id.img_video_thumb)
        ImageView imgVideoThumb;
        @BindView(R.id.img_video_play)
        ImageView imgPlay;
        private View.OnClickListener listener;

        public ViewHolder(View itemView,View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.listener = listener;
        }
    }
}
