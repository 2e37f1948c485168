/*
 * Pages through a fixed list of ready-made views in a ViewPager. The view for a position is added
 * to the container when the pager asks for it and removed when that page is dropped.
 */
package com.zenvetia.diibear.module.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuHeaderAdapter extends PagerAdapter {
	private List<View> viewList = new ArrayList<>();

	public MenuHeaderAdapter(List<View> viewList) {
		super();
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// The key object for each page is the view itself, so comparing identity matches a page to
		// its view.
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position));
		return viewList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
