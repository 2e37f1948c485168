/*
 * Shows the recently browsed items in two tabs, courses and videos, each in a fragment inside a
 * pager linked to a tab strip. The titles are added to `list` in page order, and the adapter's
 * page count comes from that list. `getItem` only builds fragments for positions 0 and 1, so the
 * titles and the fragment switch must match.
 */
package com.zenvetia.diibear.module.newestore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.fragment.LessonBrowseFragment;
import com.zenvetia.diibear.module.newestore.fragment.VideoBrowseFragment;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

public class RecentBrowseHistoryActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Tab titles, course first and video second; the list size sets how many pages the adapter
     * reports.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recent_browse;
    }

    private void initView(){
        titleBar.setTitle(getResources().getString(R.string.string_recent_browse));
        list.add(getResources().getString(R.string.string_recent_browse_course));
        list.add(getResources().getString(R.string.string_recent_browse_video));

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        // Linking after `setAdapter` lets the tab strip take its tabs and titles from the adapter.
        tabLayout.setupWithViewPager(mViewPager);

        // Both of the two pages stay attached, so switching tabs does not recreate either
        // fragment's view.
        mViewPager.setOffscreenPageLimit(2);
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> title;
        LessonBrowseFragment        lessonBrowseFragment;
        VideoBrowseFragment          videoBrowseFragment;

        public MyPagerAdapter(FragmentManager fm, ArrayList<String> title) {
            super(fm);
            this.title = title;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is created per call; `FragmentPagerAdapter` reuses a fragment already
            // in the fragment manager instead of calling this again. Positions other than 0 and 1
            // yield null.
            switch (position) {
                case 0:
                    lessonBrowseFragment = LessonBrowseFragment.newInstance();
                    return lessonBrowseFragment;
                case 1:
                    videoBrowseFragment = VideoBrowseFragment.newInstance();
                    return videoBrowseFragment;
            }

            return null;
        }

        @Override
        public int getCount() {
            return title.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }
}
