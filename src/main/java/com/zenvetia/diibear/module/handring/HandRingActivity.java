/*
 * Shows two tabbed, swipeable pages: the first is built from the "current_date" string taken from
 * the launching intent, and the second takes no arguments. onBindFinish reads that extra before it
 * builds the adapter, so the first page's fragment gets the date. The tab strip is attached only
 * after the pager has its adapter, so the strip can take its page titles from that adapter. The
 * page count is the length of the title array, and getItem handles only positions 0 and 1.
 */
package com.zenvetia.diibear.module.handring;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.handring.fragment.HandRingFragment;
import com.zenvetia.diibear.module.handring.fragment.HealthFragment;
import com.zenvetia.diibear.view.PagerSlidingTabStrip;
import com.zenvetia.diibear.view.TitleBar;

public class HandRingActivity extends BaseActivity {

    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tab_strip;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private String mCurrentDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_ring;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // If the intent has no such extra, mCurrentDate stays null and that null is passed to the
        // first page's fragment.
        mCurrentDate = getIntent().getStringExtra("current_date");
        initViewPage();
    }

    private void initViewPage(){
        mViewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager()));
        tab_strip.setViewPager(mViewPager);
        // getDimension returns a pixel value as a float, and the int cast drops its fractional
        // part.
        tab_strip.setTextSize((int)getResources().getDimension(R.dimen.sp14));
        titleBar.setTitle(R.string.text_health);
    }

    private class myPagerAdapter extends FragmentPagerAdapter {
        HandRingFragment fragment1;
        HealthFragment fragment2;

        /**
         * Each entry's index is a page position, so every title needs a matching case in getItem.
         */
        String[] title = new String[]{
                getResources().getString(R.string.title_health_handring),
                getResources().getString(R.string.title_health_test)
        };

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // FragmentPagerAdapter calls this only when it needs a new fragment for a position, so
            // fragment1 and fragment2 hold the most recently created instances.
            switch (position) {
                case 0:
                    fragment1 = new HandRingFragment(mCurrentDate);
                    fragment = fragment1;
                    break;
                case 1:
                    fragment2 = new HealthFragment();
                    fragment = fragment2;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
