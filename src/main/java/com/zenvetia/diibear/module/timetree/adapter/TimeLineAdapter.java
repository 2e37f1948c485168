/*
 * Feeds an expandable list where each group is a year and its children are that year's month
 * strings, all drawn with one shared row layout that has views above and below the text. Group and
 * child rows build the same holder but get a different text size and color once, at creation. The
 * year and month suffixes are read from resources on first bind and kept. A caller marks one month
 * by storing a group index and a child index, and only that child row is drawn in red.
 */
package com.zenvetia.diibear.module.timetree.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.TimeLine;
import com.zenvetia.diibear.util.CommonUtils;

import java.util.ArrayList;

public class TimeLineAdapter extends BaseExpandableListAdapter {
    private ArrayList<TimeLine> list;
    /**
     * Cached suffix strings, null until the first group or child row is bound.
     */
    private String year = null, month = null;
    /**
     * Group and child indexes of the highlighted month; -1 matches no position, so nothing is
     * highlighted until both are set.
     */
    private int selectYear = -1, selectMonth = -1;

    public TimeLineAdapter(ArrayList<TimeLine> list) {
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getMonth().size();
    }

    @Override
    public TimeLine getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getMonth().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_time_line, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.topView = convertView.findViewById(R.id.view_top);
            viewHolder.bottomView = convertView.findViewById(R.id.view_bottom);
            viewHolder.imgPoint = (ImageView) convertView.findViewById(R.id.img_point);
            viewHolder.textTime = (TextView) convertView.findViewById(R.id.text_time);
            // Size and color are applied only when the row is first created; a recycled row keeps
            // them.
            viewHolder.textTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolder.textTime.setTextColor(parent.getContext().getResources().getColor(R.color.title_bg_color));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The top view is hidden only for the first year, so nothing shows above it.
        if (groupPosition == 0) {
            viewHolder.topView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.topView.setVisibility(View.VISIBLE);
        }
        // The last year hides its bottom view only while collapsed; when expanded, its bottom view
        // stays visible.
        if (groupPosition == (this.list.size() - 1) && !isExpanded) {
            viewHolder.bottomView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.bottomView.setVisibility(View.VISIBLE);
        }
        if (year == null) {
            year = parent.getContext().getResources().getString(R.string.year_for_time_line_adapter);
        }
        viewHolder.textTime.setText(getGroup(groupPosition).getYear() + year);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_time_line, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.topView = convertView.findViewById(R.id.view_top);
            viewHolder.bottomView = convertView.findViewById(R.id.view_bottom);
            viewHolder.imgPoint = (ImageView) convertView.findViewById(R.id.img_point);
            viewHolder.textTime = (TextView) convertView.findViewById(R.id.text_time);
            viewHolder.textTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewHolder.textTime.setTextColor(convertView.getContext().getResources().getColor(R.color.color_999999));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the last month of the last year hides its bottom view.
        if (groupPosition == (list.size() - 1) && (getGroup(groupPosition).getMonth().size() - 1) == childPosition) {
            viewHolder.bottomView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.bottomView.setVisibility(View.VISIBLE);
        }
        // Month rows never show the point image.
        viewHolder.imgPoint.setVisibility(View.INVISIBLE);
        if (month == null) {
            month = parent.getContext().getResources().getString(R.string.month_for_time_line_adapter);
        }
        // When the month suffix is empty, the raw month string is passed to
        // CommonUtils.formatMonth; otherwise the suffix is appended to it.
        if (TextUtils.isEmpty(month)) {
            viewHolder.textTime.setText(CommonUtils.formatMonth(getChild(groupPosition, childPosition)));
        } else {
            viewHolder.textTime.setText(getChild(groupPosition, childPosition) + month);
        }
        // Color is set on every bind, which replaces the creation color, so a recycled row loses
        // any earlier red.
        if (groupPosition == selectYear && selectMonth == childPosition) {
            viewHolder.textTime.setTextColor(parent.getContext().getResources().getColor(R.color.text_red));
        } else {
            viewHolder.textTime.setTextColor(parent.getContext().getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static final class ViewHolder {
        View topView;
        View bottomView;
        ImageView imgPoint;
        TextView textTime;
    }

    public int getSelectYear() {
        return selectYear;
    }

    /**
     * The setters only store the index; rows already drawn keep their color until they are bound
     * again.
     */
    public void setSelectYear(int selectYear) {
        this.selectYear = selectYear;
    }

    public int getSelectMonth() {
        return selectMonth;
    }

    public void setSelectMonth(int selectMonth) {
        this.selectMonth = selectMonth;
    }
}
