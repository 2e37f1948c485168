/*
 * Serves a fixed list of prebuilt page Views to a ViewPager. A page is added to the container when
 * the pager asks for it and removed when the pager drops it, and the View itself is the page key.
 */
package com.zenvetia.diibear.module.medicine.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 *用药页面适配器
 */
public class MedicinePagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public MedicinePagerAdapter(List<View> viewList){
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the View it added as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is looked up by position in the same list, so the list order must match what
        // the pager was given.
        container.removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

}
