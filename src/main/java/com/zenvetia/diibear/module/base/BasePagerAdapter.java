/*
 * ViewPager calls setPrimaryItem on every layout pass and during scrolling; this adapter filters
 * those calls so its listener hears each position change only once. Pages must be the same View
 * objects that instantiateItem adds, since isViewFromObject compares by identity and destroyItem
 * casts the object to View.
 */
package com.zenvetia.diibear.module.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager over a list of image paths or URLs. Subclasses build each page in instantiateItem; this
 * class counts the pages, removes them when the pager drops them, and tells the listener when the
 * page in front changes.
 */
public class BasePagerAdapter extends PagerAdapter {
    protected final List<String> mResources;
    /**
     * -1 is never a valid page, so the first setPrimaryItem call, even for position 0, reaches the
     * listener.
     */
    private int mCurrentPosition = -1;
    private OnItemChangeListener mOnItemChangeListener;

    public BasePagerAdapter(Context context, List<String> resources) {
        this.mResources = resources;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Same page as the last call, so return without notifying the listener again.
        if (mCurrentPosition == position) {
            return;
        }
        mCurrentPosition = position;
        if (mOnItemChangeListener != null) {
            mOnItemChangeListener.onItemChange(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }
}
