/*
 * Fills a list view with one text row per entry, each entry being an Integer that is used directly
 * as a string resource id. getView reuses a recycled row when one is given, and gets its TextView
 * back from a holder stored under a tag key instead of finding it again.
 */
package com.zenvetia.diibear.module.infant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

import java.util.ArrayList;

public class ActivityTypeAdapter extends BaseAdapter {

    private ArrayList<Integer> typeList;

    public ActivityTypeAdapter(ArrayList<Integer> list) {
        typeList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public Integer getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows the position, not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        Context context = parent.getContext();
        final ActivityViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_activity_type, parent, false);
            holder = new ActivityViewHolder();
            holder.textActivityType = (TextView) convertView.findViewById(R.id.text_activity_type_item);
            // The holder is kept under the tag_holder key so later getView calls on this recycled
            // row can skip findViewById.
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag(R.id.tag_holder);
        }
        final int type = getItem(position);
        // setText(int) treats the value as a string resource id, so every entry must name an
        // existing string resource.
        holder.textActivityType.setText(type);
        return convertView;
    }

    static class ActivityViewHolder {
        TextView textActivityType;
    }
}
