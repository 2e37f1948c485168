/*
 * Hosts up to four tabbed sub-fragments in a ViewPager that cannot be swiped, with a
 * MagicIndicator tab bar. initMenus runs first: it reads a comma-separated menu string for the
 * current child from the local database and stores it lowercased in tmpMenuList. initView then
 * builds the tab titles and drops the school, goods or activity tab when the matching menu key is
 * present. The title list is shared by the indicator adapter and myPagerAdapter, which picks each
 * page's fragment by comparing the title at that position with the known strings, so titles and
 * pages stay aligned.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.FamilyCenterStudyActivity;
import com.zenvetia.diibear.module.newestore.adapter.MyIndicatorAdapter;
import com.zenvetia.diibear.view.NoScrollViewPager;

import java.sql.SQLException;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class EstoreFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.order_list)
    ImageView orderList;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.rl_title_main)
    RelativeLayout rlTitleMain;
    /**
     * Tab titles in display order; the same list object backs both the indicator and pager
     * adapters.
     */
    private ArrayList<String> list = new ArrayList<>();
    private MyIndicatorAdapter indicatorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estore;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initMenus();
        initView();
    }

    /**
     * Lowercased menu keys for the current child; empty when the query fails or returns nothing.
     * initView reads it, so initMenus must run first.
     */
    private ArrayList<String> tmpMenuList;

    private void initMenus() {
        String menus = "";
        try {
            if (GlobalParams.currentChild.getId() + "" != null) {
                // Exceptions from the lookup are only logged and menus stays empty, which keeps
                // all four tabs.
                menus = dbManager.queryMenuByChildId(GlobalParams.currentChild.getId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tmpMenuList = new ArrayList<>();
        if (!TextUtils.isEmpty(menus)) {
            String[] tmpArray = menus.split(",");
            if (tmpArray != null) {
                for (String str : tmpArray) {
                    // Lowercased so the checks in initView match however the keys are stored.
                    tmpMenuList.add(str.toLowerCase());
                }
            }
        }
    }

    private void initView() {
        tv_1.setVisibility(View.VISIBLE);
        // Swiping between pages is turned off.
        mViewPager.setScrollable(false);
        list.add(getResources().getString(R.string.string_estore_school));
        list.add(getResources().getString(R.string.string_estore_good));
        list.add(getResources().getString(R.string.string_center_activity));
        list.add(getResources().getString(R.string.string_center_show));
        // Titles are removed by value, in original order. Example: menus "E-Store,Course Act"
        // becomes e-store and course act, removing the school and goods titles and leaving only
        // activity and show. The show title is never removed, so at least one tab remains.
        if (tmpMenuList.contains("course act")) {
            list.remove(getResources().getString(R.string.string_estore_school));
        }
        if (tmpMenuList.contains("e-store")) {
            list.remove(getResources().getString(R.string.string_estore_good));
        }
        if (tmpMenuList.contains("parentcenter_activity")) {
            list.remove(getResources().getString(R.string.string_center_activity));
        }
        indicatorAdapter = new MyIndicatorAdapter(act, list, mViewPager);
        CommonNavigator navigator = new CommonNavigator(act);
        navigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(navigator);
        // Ties the indicator's scrolling and selection to the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.setAdapter(new myPagerAdapter(getChildFragmentManager(), list));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.ll_study)
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_study:
                intent = new Intent();
                intent.setClass(getActivity(), FamilyCenterStudyActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds one fragment per title; the fragment1 to fragment4 fields only hold the latest
     * instance created for each position.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        BaseFragment fragment1;
        BaseFragment fragment2;
        BaseFragment fragment3;
        BaseFragment fragment4;
        private ArrayList<String> title;
        public myPagerAdapter(FragmentManager fm,ArrayList<String> t) {
            super(fm);
            title = t;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int index) {
            // Removals keep the original order, so the title at index i can only be the i-th
            // original title or a later one, and each case tests only those. Example: with the
            // school tab removed, titles are goods, activity and show, giving goods at 0, activity
            // at 1 and show at 2. Case 3 is reached only when all four titles remain.
            switch (index) {
                case 0:
                    if (title.get(index).equals(getResources().getString(R.string.string_estore_school)))
                        fragment1 = EstoreSchoolFragment.newInstance();
                    else if (title.get(index).equals(getResources().getString(R.string.string_estore_good)))
                        fragment1 = EstoreGoodFragment.newInstance();
                    else if (title.get(index).equals(getResources().getString(R.string.string_center_activity)))
                        fragment1 = EstoreActivityFragment.newInstance();
                    else
                        fragment1 = EstoreShowFragment.newInstance();
                    return fragment1;
                case 1:
                    if (title.get(index).equals(getResources().getString(R.string.string_estore_good)))
                        fragment2 = EstoreGoodFragment.newInstance();
                    else if (title.get(index).equals(getResources().getString(R.string.string_center_activity)))
                        fragment2 = EstoreActivityFragment.newInstance();
                    else
                        fragment2 = EstoreShowFragment.newInstance();
                    return fragment2;
                case 2:
                    if (title.get(index).equals(getResources().getString(R.string.string_center_activity)))
                        fragment3 = EstoreActivityFragment.newInstance();
                    else
                        fragment3 = EstoreShowFragment.newInstance();
                    return fragment3;
                case 3:
                    fragment4 = EstoreShowFragment.newInstance();
                    return fragment4;
                default:
                    break;
            }
            // Reached only for an index of 4 or more, which getCount never allows because there
            // are at most four titles.
            return null;
        }

        @Override
        public int getCount() {
            // Between one and four, since the show title is never removed.
            return title.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }

}
