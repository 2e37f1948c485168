/*
 * Shows report pictures, where each IdAndName's id field holds the image URL. Tapping a picture
 * opens HealthTestPhotoActivity with the full list and the tapped index. updateScreenView only
 * asks for a rebind, so callers change the shared list in place before calling it.
 */
package com.zenvetia.diibear.module.healthtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.IdAndName;
import com.zenvetia.diibear.module.healthtest.HealthTestPhotoActivity;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class HtReportPicAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is held by reference, so changes made to it in place show up after
     * updateScreenView.
     */
    private List<IdAndName> list;

    public HtReportPicAdapter(Context context, List<IdAndName> list) {
        this.context = context;
        this.list = list;
    }

    public void updateScreenView() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero items.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_ht_report_pic, null);
            viewHolder.ivHtItemReport = (ImageView) convertView.findViewById(R.id.iv_ht_item_report);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The id field carries the picture URL, not a numeric id.
        String picUrl = list.get(position).getId();
        BitmapUtils.loadBitmapCenterCrop(context, picUrl,viewHolder.ivHtItemReport);
        viewHolder.ivHtItemReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is the index that the viewer opens on.
                startPhotoWatcherAction(position);
            }
        });
        return convertView;
    }


    private final class ViewHolder {
        private ImageView ivHtItemReport;
    }

    /**
     * 跳转到报告图片查看界面
     *
     * @param position
     */
    private void startPhotoWatcherAction(int position) {
        Intent intent = new Intent();
        // Copies the list into an ArrayList because putParcelableArrayListExtra takes one;
        // "mClickShapePic" carries the index of the page to show first.
        intent.putParcelableArrayListExtra("mShapeList", new ArrayList<>(list));
        intent.putExtra("mClickShapePic", position);
        intent.setClass(context, HealthTestPhotoActivity.class);
        context.startActivity(intent);
    }

}
