/*
 * Feeds a list widget with one row per ChildBean, showing each child's full name. getView inflates
 * the row layout only when no recycled view is offered. It keeps the name TextView in a ViewHolder
 * stored as the view's tag, and on later calls reads it back from the tag, so a recycled row only
 * needs its text set.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;

import java.util.ArrayList;

public class ChildrenSelectorAdapter extends BaseAdapter {

    /**
     * Kept by reference, so changes the caller makes to this list show after notifyDataSetChanged;
     * a null list makes getCount throw.
     */
    private ArrayList<ChildBean> list;

    public ChildrenSelectorAdapter(ArrayList<ChildBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ChildBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_children_selector, parent, false);

            holder = new ViewHolder();

            holder.childNameText = convertView.findViewById(R.id.text_child_name);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.childNameText.setText(getItem(position).getFullname());

        return convertView;
    }

    static class ViewHolder {
        TextView childNameText;
    }
}
