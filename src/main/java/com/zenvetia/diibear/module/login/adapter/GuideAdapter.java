/*
 * Pages a ViewPager through a caller-supplied list of ImageViews, one per page; the list's own
 * views serve as pages, so the list must not change while the pager shows it.
 */
package com.zenvetia.diibear.module.login.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class GuideAdapter extends PagerAdapter{

    private ArrayList<ImageView> imgList;
    private final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public GuideAdapter(ArrayList<ImageView> imgList) {
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //添加
        ImageView imgView = imgList.get(position);
        container.addView(imgView, params);
        return imgView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position rather than by the passed key; both refer to the same view.
        container.removeView(imgList.get(position));
    }

}
