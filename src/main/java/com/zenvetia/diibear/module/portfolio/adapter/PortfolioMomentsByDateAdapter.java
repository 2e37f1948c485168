/*
 * Lists moments grouped by date in a RecyclerView, with one row per DateMoment followed by one
 * extra spacer row at the end. Each row shows a year header only where the year changes from the
 * previous row, the day label, and a grid of thumbnails backed by a new MomentThumbAdapter. In
 * batch-download mode a select control on each row toggles every photo of that day and reports
 * each non-video photo to the download listener as "add" or "reduce". Tapping a thumbnail either
 * opens a full-screen preview or posts the tapped photo on the EventBus. The flags set through the
 * setters are read in onBindViewHolder, so they take effect only for rows bound after the change.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.AlbumFinishEvent;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.module.home.PhotoAndVideoPreviewActivity;
import com.zenvetia.diibear.module.moments.adapter.MomentThumbAdapter;
import com.zenvetia.diibear.util.FileUtil;
import com.zenvetia.diibear.util.LogUtils;
import com.zenvetia.diibear.view.CustomGridView;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.MyDownloadPicItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PortfolioMomentsByDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null after construction, because the constructor swaps a null argument for an empty
     * list.
     */
    private ArrayList<DateMoment> mList = new ArrayList<DateMoment>();
    private Context mContext;

    /**
     * Chooses what a thumbnail tap does: true opens the preview activity, false posts events on
     * the EventBus.
     */
    private boolean getAll;
    private MyDownloadPicItemClickListener myDownloadPicItemClickListener;
    /**
     * When true, rows show the select control and photos are flagged for batch display; when
     * false, every bind clears photo selection.
     */
    private boolean batchDownload;
    private boolean isPortfolioChoose;

    public PortfolioMomentsByDateAdapter(Context mContext,ArrayList<DateMoment> list, boolean isPortfolioChoose) {
        this.mContext = mContext;
        this.mList = null != list ? list : new ArrayList<DateMoment>();
        this.isPortfolioChoose = isPortfolioChoose;
    }

    public void setGetAll(boolean getAll) {
        this.getAll = getAll;
    }


    public void setMyDownloadPicItemClickListener(MyDownloadPicItemClickListener myItemClickListener) {
        this.myDownloadPicItemClickListener = myItemClickListener;
    }

    public void setBatchDownload(Boolean open) {
        this.batchDownload = open;
    }


    @Override
    public int getItemCount() {
        if (null != mList) {
            // Adds one slot for the spacer row. For example, 3 moments give a count of 4, and
            // position 3 is the spacer.
            return mList.size() + 1;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the spacer (type 1), so every other position maps directly to
        // an index in mList.
        if (getItemCount() - 1 == position) {
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment_by_date, parent, false);
            return new PortfolioMomentsByDateAdapter.ContentViewHolder(view);
        } else if (viewType == 1) {
            // The spacer is a bare View; BottomViewHolder gives it its size.
            View view = new View(parent.getContext());
            return new BottomViewHolder(view);
        }
        // Reached only for view types other than 0 and 1, and getItemViewType never returns those.
        return null;

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The spacer position binds nothing, which keeps mList.get(position) within range.
        if ((getItemCount() - 1) != position) {
            final DateMoment moment = mList.get(position);
            // Shows the header on the first row or when the year string differs from the row
            // above. For years "A", "A", "B", headers appear at positions 0 and 2 only. The header
            // is hidden otherwise, because recycled holders may still show it.
            boolean showYearFlag = (position == 0) || !moment.year.equals(mList.get(position - 1).year);
            if (showYearFlag) {
                ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mYearView.setText(moment.year);
                ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mYearView.setVisibility(View.VISIBLE);
            } else {
                ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mYearView.setVisibility(View.GONE);
            }
            ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mDayTV.setText(moment.day);

            // A fresh thumbnail adapter is built on every bind. Selection lives on the
            // MomentPhotos objects themselves, so it survives rebinding.
            final MomentThumbAdapter adapter = new MomentThumbAdapter(mContext, moment.list, false);

            if (batchDownload) {//batchDownload打开的状态
                ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV.setVisibility(View.VISIBLE);
                ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The day's selectAll flag decides whether this tap clears or selects the
                        // whole day, and the button styling is switched to match.
                        if (moment.isSelectAll()) {//选中状态
                            ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV.setBackground(mContext.getDrawable(R.drawable.ic_download_bg_unclick));
                            ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV.setTextColor(mContext.getResources().getColor(R.color.main_green_color));
                            moment.setSelectAll(false);
                            // Each listener call passes i, the photo's index within this day's
                            // list, together with position, the row index, so the listener can
                            // locate the photo.
                            for (int i = 0; i < moment.list.size(); i++) {
                                MomentPhotos momentPhotos = moment.list.get(i);
                                momentPhotos.setSelected(false);
                                // Videos still have their selected flag cleared but are not
                                // reported to the download listener.
                                boolean video = FileUtil.isVideo(momentPhotos.getPhoto());
                                if (video) {
                                    // 视频不通知下载监听
                                    LogUtils.d("zkf video url");
                                } else {
                                    if (myDownloadPicItemClickListener != null) {
                                        myDownloadPicItemClickListener.onItemClick(((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV, i, "reduce", position);
                                    }
                                }
                            }
                        } else {//未选中状态
                            ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV.setBackground(mContext.getDrawable(R.drawable.ic_download_bg_click));
                            ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.white));
                            moment.setSelectAll(true);

                            // Marks every photo as selected, but reports only non-video photos to
                            // the listener as "add".
                            for (int i = 0; i < moment.list.size(); i++) {//选择所有
                                MomentPhotos momentPhotos = moment.list.get(i);
                                momentPhotos.setSelected(true);
                                boolean video = FileUtil.isVideo(momentPhotos.getPhoto());
                                if (video) {
                                    // 视频不通知下载监听
                                    LogUtils.d("zkf video url");
                                } else {
                                    if (myDownloadPicItemClickListener != null) {
                                        myDownloadPicItemClickListener.onItemClick(((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV, i, "add", position);//添加
                                    }
                                }
                            }
                        }
                        // Refreshes the grid so the thumbnails reflect the new selection flags.
                        adapter.notifyDataSetChanged();
                    }
                });


                // In batch mode every photo of the row gets showImg set to true before the grid is
                // refreshed.
                for (MomentPhotos momentPhotos : moment.list) {
                    momentPhotos.setShowImg(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV.setVisibility(View.GONE);
                ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV.setBackground(mContext.getDrawable(R.drawable.ic_download_bg_unclick));
                ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mSelectTV.setTextColor(mContext.getResources().getColor(R.color.main_green_color));
                // Outside batch mode each photo's showImg and selected flags are cleared, so
                // leaving batch mode drops any selection on rows as they rebind.
                for (MomentPhotos momentPhotos : moment.list) {
                    momentPhotos.setShowImg(false);
                    momentPhotos.setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }

            ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mImageGV.setAdapter(adapter);
            ((PortfolioMomentsByDateAdapter.ContentViewHolder) holder).mImageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    LogUtils.d("zkf post ");
                    // The preview receives the tapped index and this day's photo list only, not
                    // photos from other rows.
                    if (getAll) { //进入全屏预览
                        Intent intent = new Intent(mContext, PhotoAndVideoPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", i);
                        bundle.putParcelableArrayList("photos", moment.list);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        MomentPhotos option = moment.list.get(i);
                        // AlbumFinishEvent is posted before the chosen MomentPhotos, so
                        // subscribers receive the two events in that order.
                        EventBus.getDefault().post(new AlbumFinishEvent());
                        EventBus.getDefault().post(option);

                    }

                }
            });
        }

    }

    /**
     * Holds the views of one date row, looked up once when the holder is created.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        private CustomerTextView mYearView;
        private CustomerTextView mDayTV;
        private CustomGridView mImageGV;
        private CustomerTextView mSelectTV;

        public ContentViewHolder(View view) {
            super(view);

            mYearView = (CustomerTextView) view.findViewById(R.id.tv_year);
            mDayTV = (CustomerTextView) view.findViewById(R.id.tv_day);
            mImageGV = (CustomGridView) view.findViewById(R.id.gv_thumbs);
            mSelectTV = (CustomerTextView) view.findViewById(R.id.tv_select);
        }
    }

    /**
     * Transparent spacer, full width and 20 pixels tall, since LayoutParams sizes are in pixels.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View view) {

            super(view);
            view.setBackgroundColor(0x00000000);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
            view.setLayoutParams(layoutParams);
        }

    }


    /**
     * One date group, with year and day labels, its photos, and the selectAll flag that the row's
     * select control toggles.
     */
    public static class DateMoment {
        public String year;
        public String day;
        public boolean selectAll;

        public boolean isSelectAll() {
            return selectAll;
        }

        public void setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
        }

        public ArrayList<MomentPhotos> list;

    }
}
