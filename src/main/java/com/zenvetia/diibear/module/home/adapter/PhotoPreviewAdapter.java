/*
 * Feeds a pager from a caller-owned list of preview fragments, returning the existing instance at
 * each index instead of creating new ones, and the page count follows the list's size.
 */
package com.zenvetia.diibear.module.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvetia.diibear.module.home.fragments.PhotoAndVideoPreviewFragment;

import java.util.List;

/**
 * Pages through the given preview fragments, one per photo or video, in list order.
 */
public class PhotoPreviewAdapter extends FragmentPagerAdapter {

    private final List<PhotoAndVideoPreviewFragment> fragments;

    public PhotoPreviewAdapter(FragmentManager fm, List<PhotoAndVideoPreviewFragment> fragments) {
        // With this behaviour only the page on screen is resumed and its neighbours stay started,
        // so work tied to onResume runs only for the visible page.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
