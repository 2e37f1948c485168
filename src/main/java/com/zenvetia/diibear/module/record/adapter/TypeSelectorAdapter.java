/*
 * Supplies a ListView-style widget with one text row per Integer in activityTypeList. Rows are
 * reused through a ViewHolder kept in each row's tag.
 */
package com.zenvetia.diibear.module.record.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;

import java.util.ArrayList;

public class TypeSelectorAdapter extends BaseAdapter {

    private ArrayList<Integer> activityTypeList = new ArrayList<>();

    public TypeSelectorAdapter(ArrayList<Integer> activityTypeList) {
        this.activityTypeList = activityTypeList;
    }

    @Override
    public int getCount() {
        return activityTypeList.size();
    }

    @Override
    public Integer getItem(int position) {
        return activityTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id matches the same item only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_type_selector, parent, false);
            holder = new ViewHolder();
            holder.text_type = convertView.findViewById(R.id.text_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem returns an Integer, which is unboxed and passed to setText(int), so each value
        // is used as a string resource id. A value that is not one throws
        // Resources.NotFoundException.
        holder.text_type.setText(getItem(position));
        return convertView;
    }

    static class ViewHolder {
        TextView text_type;
    }
}
