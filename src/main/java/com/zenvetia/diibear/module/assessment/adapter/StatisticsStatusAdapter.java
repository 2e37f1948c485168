/*
 * Backs an AdapterView with AcademicStatus groups, one row per group. Each row shows the status
 * name, translated the same way as the detail list and cut at 12 characters, followed by the
 * group's item count. The row at index select is drawn in the active colour and all other rows in
 * the normal colour. Rows reuse inflated views through a tagged holder.
 */
package com.zenvetia.diibear.module.assessment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AcademicStatus;

import java.util.ArrayList;

public class StatisticsStatusAdapter extends BaseAdapter {

    private ArrayList<AcademicStatus> list;

    private ArrayMap<String, Integer> map = new ArrayMap<>();

    /**
     * Starts at 0, so the first row is highlighted until setSelect runs; a value outside
     * 0..count-1 highlights no row.
     */
    private int select = 0;

    /**
     * A value of 0 means the colour has not been resolved yet; it is loaded on first use and then
     * cached.
     */
    private int normalColor = 0;

    private int activeColor = 0;

    public StatisticsStatusAdapter(ArrayList<AcademicStatus> list) {
        this.list = list;
        map.put("notdone", R.string.not_done);
        map.put("inprogress", R.string.in_progress);
        map.put("accomplished", R.string.accomplished);
    }

    public int getSelect() {
        return select;
    }

    /**
     * Only stores the index; rows are redrawn only when the caller triggers a refresh, such as
     * notifyDataSetChanged.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AcademicStatus getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the view's tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_academic_status, parent, false);
            holder = new ViewHolder();
            holder.nameTV = convertView.findViewById(R.id.tv_name);
            holder.itemTV = convertView.findViewById(R.id.tv_name_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AcademicStatus assessmentFinal = getItem(position);
        String status = assessmentFinal.getStatus();
        // Normalization example: "Not Done" becomes "notdone", which maps to R.string.not_done.
        String temp = status.toLowerCase().replace(" ", "");
        if (map.containsKey(temp)) {
            status = parent.getContext().getResources().getString(map.get(temp));
        }
        if (status.length() > 12) {
            status = status.substring(0, 12) + "...";
        }
        holder.nameTV.setText(status);
        // Counts 0 and 1 use R.string.item and 2 or more use R.string.items; for 3 the text is "(3
        // " + items string + ")".
        int size = assessmentFinal.getList().size();
        holder.itemTV.setText("(" + size + " " + parent.getContext().getResources().getString((size <= 1 ? R.string.item : R.string.items)) + ")");
        // Both branches set colours on every call, because a recycled view may still carry the
        // other state.
        if (position == select) {
            if (activeColor == 0)
                activeColor = parent.getContext().getResources().getColor(R.color.title_bg_color);
            holder.nameTV.setTextColor(activeColor);
            holder.itemTV.setTextColor(activeColor);
        } else {
            if (normalColor == 0)
                normalColor = parent.getContext().getResources().getColor(R.color.color_999999);
            holder.nameTV.setTextColor(normalColor);
            holder.itemTV.setTextColor(normalColor);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView nameTV, itemTV;
    }
}
