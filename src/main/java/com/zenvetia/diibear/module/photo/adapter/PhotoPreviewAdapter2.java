/*
 * Serves fragments straight from a list it holds by reference, so the caller's later changes to
 * that list show up once the pager is told of them.
 */
package com.zenvetia.diibear.module.photo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvetia.diibear.module.photo.fragment.PhotoAndVideoPreviewFragment2;

import java.util.List;

/**
 * Pages through the preview fragments of the media picked for upload, one per item, in list order.
 * Items can be removed from the list while it is shown, so pages are looked up again on each
 * change.
 */
public class PhotoPreviewAdapter2 extends FragmentStatePagerAdapter {

    private final List<PhotoAndVideoPreviewFragment2> fragments;

    public PhotoPreviewAdapter2(FragmentManager fm, List<PhotoAndVideoPreviewFragment2> fragments) {
        // Only the page on screen is resumed; pages kept alive beside it stop at the started
        // state.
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

    @Override
    public int getItemPosition(Object object) {
        // A fragment no longer in the list gets POSITION_NONE, so the pager drops its page. One
        // still present reports its new index, so pages after a removed one shift left instead of
        // being rebuilt.
        int index = fragments.indexOf(object);
        return index < 0 ? PagerAdapter.POSITION_NONE : index;
    }
}
