/*
 * Builds one cell per filter: a 72dp square GPUImageView showing the shared bitmap through that
 * filter, with the filter's title below it. The title is drawn in a highlight colour for the
 * selected index and in dark grey otherwise. The GPU views are made once per position and kept, so
 * each preview's filter is set up only once and callers can reach it through getGpuImageView. The
 * surrounding layout and title are rebuilt on every getView call.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.diibear.view.gpuimage.FilterEffect;
import com.zenvetia.diibear.view.gpuimage.GPUImageFilterTools;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Row of filter previews: the photo under each filter with its name; the selected one is marked.
 */
public class FilterAdapter extends BaseAdapter {

    private final Context context;
    private final List<FilterEffect> filters;
    private final Bitmap bitmap;
    /**
     * Maps a position to its preview view; filled lazily by getView, so getGpuImageView returns
     * null for a position never shown.
     */
    private final SparseArray<GPUImageView> gpuImageViews = new SparseArray<>();
    /**
     * Index into filters; 0 marks the first filter as selected until setSelectFilter is called.
     */
    private int selectFilter = 0;

    public FilterAdapter(Context context, List<FilterEffect> filters, Bitmap bitmap) {
        this.context = context;
        this.filters = filters;
        this.bitmap = bitmap;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public FilterEffect getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
        // Redraws the cells so only the new index gets the highlight colour; the cached GPU views
        // are reused, not rebuilt.
        notifyDataSetChanged();
    }

    public GPUImageView getGpuImageView(int position) {
        return gpuImageViews.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 72dp in pixels, truncated: at density 2.0 this is 144, at 1.5 it is 108.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        GPUImageView imageView = gpuImageViews.get(position);
        if (imageView == null) {
            imageView = new GPUImageView(context);
            // With a null bitmap the view gets a filter but no image.
            if (bitmap != null) {
                imageView.setImage(bitmap);
            }
            imageView.setFilter(GPUImageFilterTools.createFilterForType(context, filters.get(position).getType()));
            gpuImageViews.put(position, imageView);
        }
        // A cached view still sits in the cell made by the previous call, and a view can have only
        // one parent. Without detaching it first, addView would throw IllegalStateException.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        item.addView(imageView, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(filters.get(position).getTitle());
        title.setTextColor(position == selectFilter ? Color.parseColor("#FF8C00") : Color.DKGRAY);
        item.addView(title);
        return item;
    }
}
