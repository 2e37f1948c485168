/*
 * Feeds a ViewPager from a caller-owned list of fragments and records which page the pager last
 * made primary, so callers can reach the current DrawFragment and its index.
 */
package com.zenvetia.diibear.module.portfolio.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenvetia.diibear.module.portfolio.fragment.DrawFragment;

import java.util.List;

/**
 * Pages of the drawing screen, one DrawFragment each; remembers the page on screen.
 */
public class DrawPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference: the caller changes this list and then calls notifyDataSetChanged.
     */
    private final List<Fragment> fragments;
    private DrawFragment primaryItem;
    private int primaryItemPosition;

    public DrawPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the page on screen is moved to RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are added and removed, so every notify rebuilds them.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Every fragment in the list must be a DrawFragment, or this cast throws
        // ClassCastException. Until the pager first calls this, primaryItem is null and the
        // position is 0.
        primaryItem = (DrawFragment) object;
        primaryItemPosition = position;
    }

    public DrawFragment getPrimaryItem() {
        return primaryItem;
    }

    public int getPrimaryItemPosition() {
        return primaryItemPosition;
    }
}
