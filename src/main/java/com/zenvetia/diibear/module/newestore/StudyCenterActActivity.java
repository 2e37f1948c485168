/*
 * Shows two fragment pages under a tab strip; the titles list both fixes the page count and names
 * each tab, while getItem maps position 0 to StudyActivityFragment and every other position to
 * StudyActivity2Fragment, so titles and fragments must stay in the same order.
 */
package com.zenvetia.diibear.module.newestore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.fragment.StudyActivity2Fragment;
import com.zenvetia.diibear.module.newestore.fragment.StudyActivityFragment;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

/**
 * The study centre's activities: the user's activities and those made in the app, one tab each.
 */
public class StudyCenterActActivity extends BaseActivity {
    /**
     * Tab titles in page order; its size is the page count, so adding a title adds a page that
     * getItem would also fill with StudyActivity2Fragment.
     */
    private final ArrayList<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recent_browse;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        TitleBar titleBar = findViewById(R.id.title_bar);
        NoScrollViewPager mViewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        titleBar.setTitle(R.string.tab_in_activities);
        list.add(getResources().getString(R.string.store_tab_my_activities));
        list.add(getResources().getString(R.string.store_tab_app_activities));
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet,
        // so newInstance runs once per page while the pager keeps it.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? StudyActivityFragment.newInstance() : StudyActivity2Fragment.newInstance();
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position);
            }
        });
        // Tabs take their labels from getPageTitle and follow the pager's current page.
        tabLayout.setupWithViewPager(mViewPager);
    }
}
