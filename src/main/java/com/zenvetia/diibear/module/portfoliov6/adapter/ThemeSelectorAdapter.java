/*
 * Supplies a list of Subject items to an adapter-backed list widget and shows each subject's name
 * in one text view per row. Rows are recycled: a ViewHolder is built when a row is first inflated,
 * stored as the view's tag, and read back whenever the widget passes that row in again.
 */
package com.zenvetia.diibear.module.portfoliov6.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.portfoliov6.Subject;

import java.util.List;

public class ThemeSelectorAdapter extends BaseAdapter {

	private List<Subject> list;

	public ThemeSelectorAdapter(List<Subject> list)
	{
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Subject getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// attachToRoot is false so that the parent list attaches the row itself; the parent is
			// still passed so the row's layout params are resolved against it.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_theme_selector, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.childNameText = (TextView) convertView
					.findViewById(R.id.text_child_name);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// getItem throws for a position outside the list, as List.get does.
		Subject info = getItem(position);
		viewHolder.childNameText.setText(info.getName());

		return convertView;
	}

	static class ViewHolder {
		TextView childNameText;
	}

}
