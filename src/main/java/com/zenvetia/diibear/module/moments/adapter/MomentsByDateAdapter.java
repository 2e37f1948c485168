/*
 * Lists photos grouped by day in a RecyclerView. A year header appears only where the year
 * changes, and a blank footer row follows the last group. Each day row holds a grid of thumbnails
 * driven by MomentThumbAdapter. In batch-download mode, a per-day select-all button and thumbnail
 * taps toggle selection flags on MomentPhotos. They also report "add" or "reduce" events, with the
 * thumbnail index and day index, to MyDownloadPicItemClickListener. Outside that mode, a tap
 * either returns the photo URL to the calling activity (portfolio choice) or opens a preview.
 * setBatchDownload does not notify, so rows switch mode only when they are next bound.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CustomGridView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyDownloadPicItemClickListener;

import java.util.ArrayList;

public class MomentsByDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<DateMoment> mList = new ArrayList<>();
    private Context mContext;

    /**
     * When true, tapping any thumbnail closes the host activity with the photo URL as its result,
     * so mContext must then be an Activity.
     */
    private boolean isPortfolioChoose;
    /**
     * Read on every bind, and by the click handlers when they fire, so it decides both how rows
     * are drawn and what a tap does.
     */
    private boolean batchDownload;
    private MyDownloadPicItemClickListener myDownloadPicItemClickListener;

    public MomentsByDateAdapter(Context mContext, ArrayList<DateMoment> list, boolean isPortfolioChoose) {
        this.mContext = mContext;
        // A null list becomes an empty one. A non-null list is kept by reference, so the caller's
        // later edits show up on the next bind.
        mList = (list == null) ? new ArrayList<>() : list;
        this.isPortfolioChoose = isPortfolioChoose;
    }

    public void setMyDownloadPicItemClickListener(MyDownloadPicItemClickListener listener) {
        this.myDownloadPicItemClickListener = listener;
    }

    public void setBatchDownload(Boolean batchDownload) {
        this.batchDownload = batchDownload;
    }

    @Override
    public int getItemCount() {

        if (mList != null) {
            // The extra slot is the footer, so an empty list still yields one item. With three
            // days there are four items: positions 0 to 2 are days and position 3 is the footer.
            return mList.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always view type 1, the footer; every other position is type 0, a
        // day row.
        if (getItemCount() - 1 == position) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_by_date, parent, false);
            ContentViewHolder viewHolder = new ContentViewHolder(view);
            return viewHolder;
        } else if (viewType == 1) {

            // The footer is a bare View; BottomViewHolder sets its size and background.
            View view = new View(parent.getContext());
            BottomViewHolder viewHolder = new BottomViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {

        // The footer position has no DateMoment and is skipped. Every other adapter position
        // equals its index in mList.
        if (getItemCount() - 1 != dataPosition) {


            DateMoment moment = mList.get(dataPosition);

            // The year header shows on the first row and wherever the year differs from the row
            // above. With years A, A, B, headers appear on rows 0 and 2 only. moment.year must be
            // non-null because equals is called on it.
            boolean isShowYear = false;
            if (dataPosition == 0) {
                isShowYear = true;
            } else {
                String last = mList.get(dataPosition - 1).year;
                if (!moment.year.equals(last)) {
                    isShowYear = true;
                }
            }
            if (isShowYear) {
                ((ContentViewHolder) holder).mYearView.setText(moment.year);
                ((ContentViewHolder) holder).mYearView.setVisibility(View.VISIBLE);
            } else {
                ((ContentViewHolder) holder).mYearView.setVisibility(View.GONE);
            }
            ((ContentViewHolder) holder).mDayTV.setText(moment.day);

            // The click handlers below capture this adapter, this moment and this dataPosition, so
            // they act on the data bound at the time the listener was set.
            MomentThumbAdapter adapter = new MomentThumbAdapter(mContext, moment.list, false);

            if (batchDownload) {
                ((ContentViewHolder) holder).mSelectTV.setVisibility(View.VISIBLE);
                // The button's look is restored from selectAll on each bind, because the holder
                // may last have shown another day's state.
                if (moment.selectAll) {
                    ((ContentViewHolder) holder).mSelectTV.setBackground(mContext.getDrawable(R.drawable.ic_download_bg_click));
                    ((ContentViewHolder) holder).mSelectTV.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.white));
                } else {
                    ((ContentViewHolder) holder).mSelectTV.setBackground(mContext.getDrawable(R.drawable.ic_download_bg_unclick));
                    ((ContentViewHolder) holder).mSelectTV.setTextColor(mContext.getResources().getColor(R.color.main_green_color));
                }
                ((ContentViewHolder) holder).mSelectTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap flips the whole day. From select-all, every thumbnail is cleared
                        // and a "reduce" event is sent; otherwise every thumbnail is set and an
                        // "add" event is sent. The event goes out for each thumbnail whatever its
                        // earlier flag was.
                        if (moment.selectAll) {
                            ((ContentViewHolder) holder).mSelectTV.setBackground(mContext.getDrawable(R.drawable.ic_download_bg_unclick));
                            ((ContentViewHolder) holder).mSelectTV.setTextColor(mContext.getResources().getColor(R.color.main_green_color));
                            moment.setSelectAll(false);
                            // Videos still have their flag changed but only log and send no event.
                            // For [image, video, image], events go out for indices 0 and 2.
                            for (int i = 0; i < moment.list.size(); i++) {
                                moment.list.get(i).setSelected(false);
                                if (FileUtil.isVideo(moment.list.get(i).getPhoto())) {
                                    //TODO 屏蔽视频下载功能 只能单一下载
                                    LogUtils.d("xyz video url");
                                } else {
                                    if (myDownloadPicItemClickListener != null) {
                                        myDownloadPicItemClickListener.onItemClick(((ContentViewHolder) holder).mSelectTV, i, "reduce", dataPosition);
                                    }
                                }
                            }
                        } else {
                            ((ContentViewHolder) holder).mSelectTV.setBackground(mContext.getDrawable(R.drawable.ic_download_bg_click));
                            ((ContentViewHolder) holder).mSelectTV.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.white));
                            moment.setSelectAll(true);
                            for (int i = 0; i < moment.list.size(); i++) {
                                moment.list.get(i).setSelected(true);
                                if (FileUtil.isVideo(moment.list.get(i).getPhoto())) {
                                    //TODO 屏蔽视频下载功能 只能单一下载
                                    LogUtils.d("xyz video url");
                                } else {
                                    if (myDownloadPicItemClickListener != null) {
                                        myDownloadPicItemClickListener.onItemClick(((ContentViewHolder) holder).mSelectTV, i, "add", dataPosition);
                                    }
                                }
                            }
                        }

                        // Redraws the grid so the thumbnails show their new selection flags.
                        adapter.notifyDataSetChanged();
                    }
                });
                // The showImg flag is set on every thumbnail on each bind while batch mode is on,
                // and cleared in the other branch.
                for (MomentPhotos image : moment.list) {
                    image.setShowImg(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                ((ContentViewHolder) holder).mSelectTV.setVisibility(View.GONE);
                ((ContentViewHolder) holder).mSelectTV.setBackground(mContext.getDrawable(R.drawable.ic_download_bg_unclick));
                ((ContentViewHolder) holder).mSelectTV.setTextColor(mContext.getResources().getColor(R.color.main_green_color));

                // Leaving batch mode clears every selection, including selectAll, and hides the
                // markers.
                moment.setSelectAll(false);
                // This runs on every bind outside batch mode, not only when leaving it, and sends
                // no "reduce" events to the listener.
                for (MomentPhotos image : moment.list) {
                    image.setSelected(false);
                    image.setShowImg(false);
                }
                adapter.notifyDataSetChanged();
            }


            ((ContentViewHolder) holder).mImageGV.setAdapter(adapter);
            ((ContentViewHolder) holder).mImageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The result bundle carries the tapped photo's URL under "photourl", and the
                    // activity finishes at once.
                    if (isPortfolioChoose) {
                        Activity activity = (Activity) mContext;
                        Intent intent = new Intent();
                        //把返回数据存入Intent
                        Bundle b = new Bundle();
                        b.putString("photourl", moment.list.get(position).getPhoto());
                        intent.putExtras(b);
                        //设置返回数据
                        activity.setResult(Activity.RESULT_OK, intent);
                        //关闭Activity
                        activity.finish();
                    } else {
                        // position is the thumbnail index within this day and dataPosition is the
                        // day's index, matching the pair the select-all handler reports. A tap on
                        // a video only logs.
                        if (batchDownload) {
                            if (FileUtil.isVideo(moment.list.get(position).getPhoto())) {
                                //TODO 屏蔽视频下载功能 只能单一下载
                                LogUtils.d("xyz video url");
                            } else {
                                if (moment.list.get(position).isSelected()) {
                                    moment.list.get(position).setSelected(false);
                                    if (myDownloadPicItemClickListener != null) {
                                        myDownloadPicItemClickListener.onItemClick(view, position, "reduce", dataPosition);
                                    }
                                } else {
                                    moment.list.get(position).setSelected(true);
                                    if (myDownloadPicItemClickListener != null) {
                                        myDownloadPicItemClickListener.onItemClick(view, position, "add", dataPosition);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // The preview receives the whole day's list with the tapped index as
                            // its start.
                            Intent intent = new Intent(mContext, PhotoAndVideoPreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putParcelableArrayList("photos", moment.list);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
    }


    /**
     * The footer: transparent, full width and 20 raw pixels high (the value is not converted from
     * dp).
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View view) {
            super(view);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        }
    }

    /**
     * Looks up the day row's views with findViewById, without ButterKnife.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        private CustomerTextView mYearView;
        private CustomerTextView mDayTV;
        private CustomGridView mImageGV;

        private CustomerTextView mSelectTV;


        public ContentViewHolder(View itemView) {
            super(itemView);
            mYearView = (CustomerTextView) itemView.findViewById(R.id.tv_year);
            mDayTV = (CustomerTextView) itemView.findViewById(R.id.tv_day);
            mImageGV = (CustomGridView) itemView.findViewById(R.id.gv_thumbs);

            mSelectTV = (CustomerTextView) itemView.findViewById(R.id.tv_select);
        }
    }

    /**
     * One day's group: display strings for day and year, the photos, and selectAll, which the
     * select-all button reads and writes. The fields are public and accessed directly by the
     * adapter.
     */
    public static class DateMoment {

        public String day;
        public String year;
        public boolean selectAll;

        public ArrayList<MomentPhotos> list;

        public boolean isSelectAll() {
            return selectAll;
        }

        public void setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
        }

    }
}
