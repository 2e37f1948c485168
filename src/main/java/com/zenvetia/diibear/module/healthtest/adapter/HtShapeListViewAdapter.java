/*
 * Shows body-shape assessments for display only: each row has an image, a type name and the
 * assessment text, and there is no click handling. updateScreenView just asks for a rebind, so the
 * caller changes the shared list in place first. Row views are cached in a ViewHolder kept in each
 * row's tag.
 */
package com.zenvetia.diibear.module.healthtest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.healthtest.StudentBodyShape;
import com.zenvetia.diibear.util.BitmapUtils;

import java.util.List;

public class HtShapeListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and may be null; getCount then reports zero rows.
     */
    private List<StudentBodyShape> list;

    public HtShapeListViewAdapter(Context context, List<StudentBodyShape> list) {
        this.context = context;
        this.list = list;
    }


    public void updateScreenView() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first inflate caches the three views in the tag; recycled rows reuse them without
        // looking them up again.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_ht_pub_shape, null);
            viewHolder.ivHtShape = (ImageView) convertView.findViewById(R.id.iv_ht_shape);
            viewHolder.tvHtShapeType = (TextView) convertView.findViewById(R.id.tv_ht_shape_type);
            viewHolder.tvHtShapeSuggestion = (TextView) convertView.findViewById(R.id.tv_ht_shape_suggestion);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The URL, type name and assessment text are read again for each bind and set on both text
        // views, which overwrites whatever a recycled row showed.
        String picUrl = list.get(position).getImage_url();
        String tvHtShapeTypeText = list.get(position).getType_name();
        String tvHtShapeSuggestionText = list.get(position).getAssess_content();
        viewHolder.tvHtShapeType.setText(tvHtShapeTypeText);
        viewHolder.tvHtShapeSuggestion.setText(tvHtShapeSuggestionText);
        // The avatar drawable is passed for both of the extra image arguments of
        // BitmapUtils.loadBitmap.
        BitmapUtils.loadBitmap(context, picUrl, viewHolder.ivHtShape, R.drawable.diibear_avatar, R.drawable.diibear_avatar);
        return convertView;
    }


    private final class ViewHolder {
        private ImageView ivHtShape;
        private TextView tvHtShapeType, tvHtShapeSuggestion;

    }
}
