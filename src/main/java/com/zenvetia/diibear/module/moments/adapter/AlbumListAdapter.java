/*
 * Shows one row per AlbumModelYear, each with its year label and a grid of that year's albums. The
 * row list is held both here and by BaseQuickAdapter, and setPhotoData and clear keep the two as
 * the same list. Each bind gives the row's grid a new MomentAlbumAdapter. Grid taps go to
 * PicItemClickListener with the album's place in the grid and the row's place in the list.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.model.AlbumModelYear;
import com.zenvetia.diibear.view.CustomGridView;

import java.util.List;

public class AlbumListAdapter extends BaseQuickAdapter<AlbumModelYear, BaseViewHolder> {
    /**
     * The same list object the base adapter draws from, so clearing it empties what is shown.
     */
    private List<AlbumModelYear> photoData;
    private PicItemClickListener picItemClickListener;
    private Fragment fragment;

    public AlbumListAdapter(int layoutResId, List<AlbumModelYear> data, Fragment fragment) {
        super(layoutResId, data);
        this.photoData = data;
        this.fragment = fragment;
    }

    /**
     * Replaces the list in both the held reference and the base class, so the new list is what is
     * drawn and what clear() empties.
     */
    public void setPhotoData(List<AlbumModelYear> photoData){
        this.photoData = photoData;
        setNewData(photoData);
    }

    public void setPicItemClickListener(PicItemClickListener picItemClickListener) {
        this.picItemClickListener = picItemClickListener;
    }

    /**
     * Clearing the held list also empties the base adapter's data, since both hold the same list.
     */
    public void clear() {
        if (photoData != null) {
            photoData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumModelYear item) {
        helper.setText(R.id.tv_day, item.getYear() + "");
        List<AlbumModel> dataOneDay = item.getAlbums();
        // Built with hasMax false, so every album of the year is shown, not just the first nine.
        MomentAlbumAdapter adapter = new MomentAlbumAdapter(mContext, dataOneDay, false, fragment);
        CustomGridView mGridView = helper.getView(R.id.gv_photos);
        mGridView.setAdapter(adapter);

        // The listener field is read at tap time, so a listener set after binding still gets taps.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (picItemClickListener != null) {
                    // Example: tapping the third album in the second row reports position 2 and
                    // allPosition 1.
                    picItemClickListener.onItemClick(view, position, helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * position is the album's index in the row's grid; allPosition is the row's layout position.
     */
    public interface PicItemClickListener {
        void onItemClick(View view, int position, int allPosition);
    }
}
