/*
 * Hosts two finance tabs, billings and credits, in a ViewPager tied to a sliding tab strip. After
 * binding, initViewPage installs the pager adapter, links the strip to the pager, and sets the tab
 * text size and the screen title. When the selected child changes, the title bar shows the new
 * child's full name.
 */
package com.zenvetia.diibear.module.finance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.course.fragment.CreditsFragment;
import com.zenvetia.diibear.module.course.fragment.FinanceFragment;
import com.zenvetia.diibear.view.PagerSlidingTabStrip;
import com.zenvetia.diibear.view.TitleBar;

public class NewFinanceActivity extends BaseActivity {

    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tab_strip;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.title_bar)
    TitleBar title_bar;

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initViewPage();
    }

    /**
     * 初始化ViewPager与标签栏
     */
    private void initViewPage() {
        mViewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager()));
        tab_strip.setViewPager(mViewPager);
        //设置tab标签字体大小
        tab_strip.setTextSize((int) (getResources().getDimension(R.dimen.sp16)));
        title_bar.setTitle(R.string.menu_school_finance);
    }

    /**
     * The page count comes from the title array, so positions 0 and 1 are the only ones getItem
     * answers. Each call creates a new fragment and keeps it in the matching field.
     */
    private class myPagerAdapter extends FragmentPagerAdapter {
        FinanceFragment fragment1;
        CreditsFragment fragment2;
        /**
         * Titles are read from resources when the adapter is built, so getPageTitle(0) is the
         * billings label and getPageTitle(1) is the credits label.
         */
        String title[] = {getResources().getString(R.string.finance_billings), getResources().getString(R.string.finance_credits)};

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            switch (pos) {
                case 0:
                    return fragment1 = new FinanceFragment();
                case 1:
                    return fragment2 = new CreditsFragment();
            }
            return null;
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

    @Override
    protected void onChildChanged() {
        super.onChildChanged();
        title_bar.setChildName(GlobalParams.currentChild.getFullname());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_finance;
    }
}
