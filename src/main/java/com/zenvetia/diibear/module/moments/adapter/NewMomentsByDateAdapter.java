/*
 * Shows moments grouped by day in a scrolling list: each row has a year header, a day label, a
 * thumbnail grid and a select-all button, and one blank spacer row follows the last day. Selection
 * state lives in the DateMoment and MomentPhotos objects, not in the views, and each bind builds a
 * fresh MomentThumbAdapter over the row's photo list. In batch-download mode, taps toggle
 * selection and report "add" or "reduce" to the download listener with the photo index and the row
 * index. Otherwise a tap opens the preview screen or, when picking for a portfolio, returns the
 * photo path to the calling activity. setBatchDownload does not refresh the list, so a new mode
 * shows only on the next bind, while setCanSelect refreshes at once.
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

import androidx.annotation.NonNull;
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

public class NewMomentsByDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. A year header appears only where a row's year differs from the row
     * before, so rows need to be grouped by year for each year to get one header.
     */
    private ArrayList<DateMoment> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Receives the tapped view, the photo index within the row, "add" or "reduce", and the row
     * index; it may be null, and every call site checks for that.
     */
    private MyDownloadPicItemClickListener myDownloadPicItemClickListener;
    /**
     * When true, the select-all button shows and grid taps toggle selection instead of opening the
     * preview.
     */
    private boolean batchDownload;
    /**
     * When true, a grid tap ignores batch mode and canSelect, and returns the tapped photo path as
     * the activity result; mContext must then be an Activity.
     */
    private boolean isPortfolioChoose;

    /**
     * When false, the select-all button is disabled and grid taps do nothing outside portfolio
     * mode.
     */
    private boolean canSelect = true;

    public NewMomentsByDateAdapter(Context context, ArrayList<DateMoment> list, boolean isPortolioChoose) {
        this.mContext = context;
        // A null list becomes an empty list so that size and get calls never meet null; a non-null
        // list is kept by reference, so the caller's later changes show after a notify.
        this.mList = list == null ? new ArrayList<DateMoment>() : list;
        this.isPortfolioChoose = isPortolioChoose;
    }

    public void setMyDownloadPicItemClickListener(MyDownloadPicItemClickListener listener) {
        this.myDownloadPicItemClickListener = listener;
    }

    public void setBatchDownload(Boolean batchDownload) {
        this.batchDownload = batchDownload;
    }

    public void setCanSelect(Boolean canSelect) {
        this.canSelect = canSelect;
        // The bind step reads canSelect to enable or disable the button, so every row is redrawn.
        notifyDataSetChanged();
    }

    // one extra item at the end serves as bottom spacing
    @Override
    public int getItemCount() {
        // Example: 3 day rows give 4 items, where positions 0 to 2 are days and position 3 is the
        // spacer.
        return mList != null ? mList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the spacer (type 1); every other position is a day row (type
        // 0), matching the two branches in onCreateViewHolder.
        if (getItemCount() - 1 != position) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_moment_by_date, parent, false);
            return new ContentViewHolder(view);
        } else if (viewType == 1) {
            View bottomView = new View(parent.getContext());
            return new BottomViewHolder(bottomView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The spacer position has no data, so binding skips it and leaves its plain view as
        // created.
        if (getItemCount() - 1 != i) {
            // The row index is captured at bind time, so click handlers report the index the row
            // had when it was last bound.
            final int dataPosition = i;
            final DateMoment moment = mList.get(i);
            // Example: rows with years A, A, B show a header at positions 0 and 2 and hide it at
            // position 1.
            boolean showHeader = i == 0 || !moment.year.equals(mList.get(i - 1).year);
            if (showHeader) {
                ((ContentViewHolder) holder).mYearView.setText(moment.year);
                ((ContentViewHolder) holder).mYearView.setVisibility(View.VISIBLE);
            } else {
                ((ContentViewHolder) holder).mYearView.setVisibility(View.GONE);
            }
            ((ContentViewHolder) holder).mDayTV.setText(moment.day);
            // The grid adapter shares this row's photo list, so selected flags changed below are
            // seen by it after notifyDataSetChanged.
            final MomentThumbAdapter adapter = new MomentThumbAdapter(mContext, moment.list, false);
            if (batchDownload) {
                ((ContentViewHolder) holder).mSelectTV.setVisibility(View.VISIBLE);
                if (canSelect) {
                    ((ContentViewHolder) holder).mSelectTV.setEnabled(true);
                } else {
                    ((ContentViewHolder) holder).mSelectTV.setEnabled(false);
                }
                // The button look follows the stored selectAll flag, so a recycled view shows this
                // row's state and not the previous row's.
                if (moment.selectAll) {
                    ((ContentViewHolder) holder).mSelectTV
                            .setBackground(mContext.getDrawable(R.drawable.ic_download_bg_click));
                    ((ContentViewHolder) holder).mSelectTV
                            .setTextColor(mContext.
                                    getResources().getColor(com.luck.picture.lib.R.color.white));
                } else {
                    ((ContentViewHolder) holder).mSelectTV
                            .setBackground(mContext.getDrawable(R.drawable.ic_download_bg_unclick));
                    ((ContentViewHolder) holder).mSelectTV
                            .setTextColor(mContext.
                                    getResources().getColor(R.color.main_green_color));
                }
                ((ContentViewHolder) holder).mSelectTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle reads the row's selectAll flag, not the button's look. The
                        // button's look is set on bind and changed inside this click handler.
                        if (moment.selectAll) {
                            //view 默认状态
                            ((ContentViewHolder) holder).mSelectTV
                                    .setBackground(mContext.getDrawable(R.drawable.ic_download_bg_unclick));
                            ((ContentViewHolder) holder).mSelectTV
                                    .setTextColor(mContext.
                                            getResources().getColor(R.color.main_green_color));

                            //设置 数据 selectAll 为false
                            moment.setSelectAll(false);
                            // Every photo, videos included, is unselected, but only non-video
                            // photos are reported as "reduce", so the listener never hears about
                            // videos.
                            for (int j = 0; j < moment.list.size(); j++) {//遍历所有view的 element 设置为selected false
                                moment.list.get(j).setSelected(false);
                                if (FileUtil.isVideo(moment.list.get(j).getPhoto())) {
                                    LogUtils.d("zkf video url");
                                } else {
                                    if (myDownloadPicItemClickListener != null)
                                        myDownloadPicItemClickListener.onItemClick(((ContentViewHolder) holder).mSelectTV, j, "reduce", dataPosition);
                                }
                            }
                        } else {
                            ((ContentViewHolder) holder).mSelectTV
                                    .setBackground(mContext.getDrawable(R.drawable.ic_download_bg_click));
                            ((ContentViewHolder) holder).mSelectTV
                                    .setTextColor(mContext.
                                            getResources().getColor(com.luck.picture.lib.R.color.white));

                            // Selecting all marks every photo, videos included, as selected, but
                            // the listener gets an "add" for each non-video photo only.
                            moment.setSelectAll(true);
                            for (int k = 0; k < moment.list.size(); k++) {//遍历所有view 的item view  设置为selected true
                                moment.list.get(k).setSelected(true);
                                if (FileUtil.isVideo(moment.list.get(k).getPhoto())) {
                                    LogUtils.d("zkf video url");
                                } else {
                                    if (myDownloadPicItemClickListener != null)
                                        myDownloadPicItemClickListener.onItemClick(((ContentViewHolder) holder).mSelectTV, k, "add", dataPosition);
                                }
                            }
                        }
                        // Redraws the thumbnails so their selected marks match the flags just
                        // changed.
                        adapter.notifyDataSetChanged();
                    }
                });

                // Each photo gets showImg true for the thumbnail adapter to read while batch mode
                // is on.
                for (MomentPhotos momentPhotos : moment.list) {
                    momentPhotos.setShowImg(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                ((ContentViewHolder) holder).mSelectTV.setVisibility(View.GONE);
                ((ContentViewHolder) holder).mSelectTV
                        .setBackground(mContext.getDrawable(R.drawable.ic_download_bg_unclick));
                ((ContentViewHolder) holder).mSelectTV
                        .setTextColor(mContext.
                                getResources().getColor(R.color.main_green_color));

                // Leaving batch mode clears the row flag and every photo's showImg and selected
                // flags without calling the listener, so batch mode starts unselected the next
                // time it is entered.
                moment.setSelectAll(false);
                for (MomentPhotos momentPhotos : moment.list) {
                    momentPhotos.setShowImg(false);
                    momentPhotos.setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }

            ((ContentViewHolder) holder).mImageGV.setAdapter(adapter);

            ((ContentViewHolder) holder).mImageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Portfolio picking takes priority over batch mode and canSelect.
                    if (!isPortfolioChoose) {
                        if (!canSelect) return;
                        if (batchDownload) {
                            // A video tap in batch mode changes no flag and reports nothing; the
                            // grid is still refreshed below.
                            if(FileUtil.isVideo(moment.list.get(position).getPhoto())) {
                                LogUtils.d("zkf video url");
                            }else {
                                // A single tap flips only this photo's flag; it does not change
                                // the row's selectAll flag or the button look.
                                if (moment.list.get(position).isSelected()) {
                                    moment.list.get(position).setSelected(false);
                                    if (myDownloadPicItemClickListener != null)
                                        myDownloadPicItemClickListener.onItemClick(view, position, "reduce", dataPosition);
                                } else {
                                    moment.list.get(position).setSelected(true);
                                    if (myDownloadPicItemClickListener != null)
                                        myDownloadPicItemClickListener.onItemClick(view, position, "add", dataPosition);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // The preview gets the tapped index, isTimeTree true and this row's
                            // whole photo list, so it pages only through that day's photos.
                            Intent intent = new Intent(mContext, PhotoAndVideoPreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putBoolean("isTimeTree", true);
                            bundle.putParcelableArrayList("photos", moment.list);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    } else {
                        // This cast needs the adapter to have been built with an Activity context
                        // whenever isPortfolioChoose is true.
                        Activity activity = (Activity) mContext;
                        Intent intent = new Intent();
                        // 把返回数据存入Intent
                        Bundle bundle = new Bundle();
                        // Only the photo path of the tapped item goes back to the caller, under
                        // the key "photourl".
                        bundle.putString("photourl", moment.list.get(position).getPhoto());
                        intent.putExtras(bundle);
                        // 设置返回数据
                        activity.setResult(Activity.RESULT_OK, intent);
                        // 关闭Activity
                        activity.finish();
                    }
                }
            });
        }
    }


    /**
     * Looks up the row's year, day, select button and thumbnail grid once per created view, so
     * binding only sets content.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        private CustomerTextView mYearView, mDayTV, mSelectTV;
        private CustomGridView mImageGV;


        public ContentViewHolder(View itemView) {
            super(itemView);
            mYearView = itemView.findViewById(R.id.tv_year);
            mDayTV = itemView.findViewById(R.id.tv_day);
            mImageGV = itemView.findViewById(R.id.gv_thumbs);
            mSelectTV = itemView.findViewById(R.id.tv_select);
        }


    }

    /**
     * Data for one day row. The list must be non-null, because binding iterates it and hands it to
     * the grid adapter and the preview.
     */
    public static class DateMoment {
        public String year;
        public String day;
        public boolean selectAll;
        public ArrayList<MomentPhotos> list;

        public boolean isSelectAll() {
            return selectAll;
        }

        public void setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundColor(Color.TRANSPARENT);
            // The spacer is full width and 20 pixels tall, since LayoutParams sizes are in pixels.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
            itemView.setLayoutParams(params);

        }
    }

}
