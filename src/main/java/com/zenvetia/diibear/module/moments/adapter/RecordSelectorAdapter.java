/*
 * Supplies RecordTag names to an AdapterView, one text row per tag, and reuses recycled rows
 * through a holder kept in each view's tag. The list must be non-null, and it is read live, so
 * changes to it show on the next redraw.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.RecordTag;

import java.util.ArrayList;
import java.util.List;

public class RecordSelectorAdapter extends BaseAdapter {
    private List<RecordTag> list = new ArrayList<>();

    public RecordSelectorAdapter(List<RecordTag> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RecordTag getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its text view cached in the tag only when no recycled view is
        // offered; otherwise the cached holder is reused without another lookup.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.list_item_record_selector, parent, false);
            holder = new ViewHolder();
            holder.childNameText = (TextView) convertView.findViewById(R.id.text_record_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecordTag objResource = getItem(position);
        holder.childNameText.setText(objResource.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView childNameText;
    }
}
