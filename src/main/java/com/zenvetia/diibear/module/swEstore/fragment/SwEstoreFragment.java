/*
 * Hosts the store screen as a ViewPager of tabs with a MagicIndicator title bar. On bind, it opens
 * InterestTagsActivity on the first visit. It then reads the current child's menu string from the
 * database into tmpMenuList and builds the tab titles; when "e-store" appears in that menu, the
 * store tab is left out. One title list drives the indicator, the page count and the page titles,
 * and myPagerAdapter maps each position to a page fragment. A tap on ll_study opens
 * FamilyCenterStudyActivity.
 */
package com.zenvetia.diibear.module.swEstore.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.module.newestore.FamilyCenterStudyActivity;
import com.zenvetia.diibear.module.newestore.InterestTagsActivity;
import com.zenvetia.diibear.module.newestore.adapter.MyIndicatorAdapter;
import com.zenvetia.diibear.module.newestore.fragment.EstoreActivityFragment;
import com.zenvetia.diibear.module.newestore.fragment.EstoreGoodFragment;
import com.zenvetia.diibear.module.newestore.fragment.EstoreShowFragment;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.view.NoScrollViewPager;

import java.sql.SQLException;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SwEstoreFragment extends BaseFragment {

    @BindView(R.id.ll_study)
    LinearLayout ll_study;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.rl_title_main)
    RelativeLayout rlTitleMain;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.order_list)
    ImageView orderList;
    @BindView(R.id.tv_1)
    TextView tv_1;
    /**
     * Tab titles in display order, shared by the indicator adapter and the pager adapter; its size
     * is the page count.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Lower-cased menu entries for the current child. initMenus must fill this list before
     * initView reads it.
     */
    private ArrayList<String> tmpMenuList;

    private MyIndicatorAdapter indicatorAdapter;

    /**
     * Casts the host activity, so this works only while the fragment is attached to a
     * NewHomeActivity.
     */
    public View getParentLayout() {
        return ((NewHomeActivity) act).getRl_main();
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // A missing key counts as the first visit, and false is saved before the activity starts,
        // so later binds skip it.
        boolean isFirstIn = SharePrefUtils.getBoolean("isFirstIn", true);
        if (isFirstIn == true) {
            SharePrefUtils.saveBoolean("isFirstIn", false);
            startActivity(new Intent(getActivity(), InterestTagsActivity.class));
        }
        // initMenus must run first, because initView checks tmpMenuList for "e-store".
        initMenus();
        initView();
    }

    private void initMenus() {
        String strMenu = "";
        try {
            if (String.valueOf(GlobalParams.currentChild.getId()) != null) {
                strMenu = dbManager.queryMenuByChildId(GlobalParams.currentChild.getId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception from the lookup is only printed; strMenu then stays empty, and the list
        // below gets no entries.
        tmpMenuList = new ArrayList<>();
        if (!TextUtils.isEmpty(strMenu)) {
            // Entries are split on commas and lower-cased, so "Video,E-Store" becomes [video,
            // e-store] and matches the contains check in initView.
            String[] menuArr = strMenu.split(",");
            if (menuArr != null) {
                for (String str : menuArr) {
                    tmpMenuList.add(str.toLowerCase());
                }
            }
        }
    }

    private void initView() {
        ll_study.setVisibility(View.GONE);
        tv_1.setVisibility(View.VISIBLE);
        mViewPager.setScrollable(false);
        // The first four titles are always added, so positions 0 to 3 map straight to their pages.
        list.add(getResources().getString(R.string.string_estore_recommend_new));//推荐
        list.add(getResources().getString(R.string.string_estore_lesson_new));//课程
        list.add(getResources().getString(R.string.string_estore_group_new));//社群
        list.add(getResources().getString(R.string.string_estore_video_new));//短视频
        // When "e-store" is in the menu, the store title is left out and the list has five titles
        // instead of six; getItem then skips the store page so the activities tab stays last.
        if (!tmpMenuList.contains("e-store")) {
            list.add(getResources().getString(R.string.string_estore_store_new));//泰币商城
        }
        list.add(getResources().getString(R.string.string_estore_activity_new));//亲子活动
        // The indicator adapter gets the same title list and the pager, and ViewPagerHelper.bind
        // makes the indicator follow page scrolls and selection.
        indicatorAdapter=new MyIndicatorAdapter(act, list, mViewPager);
        final CommonNavigator commonNavigator = new CommonNavigator(act);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // The child fragment manager is used because the pages live inside this fragment.
        myPagerAdapter pagerAdapter = new myPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(pagerAdapter);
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


    @OnClick({R.id.ll_study})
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
     * Maps each page position to a fragment and keeps the latest instance for each slot in
     * fragment0 to fragment5.
     */
    class myPagerAdapter extends FragmentPagerAdapter {


        private ArrayList<String> title;

        public myPagerAdapter(FragmentManager fm, ArrayList<String> mTitleData) {
            super(fm);
            this.title = mTitleData;
        }

        BaseFragment fragment0;//推荐
        BaseFragment fragment1;//课程
        BaseFragment fragment2;//学习社群
        BaseFragment fragment3;//短视频
        BaseFragment fragment4;//泰币商城
        BaseFragment fragment5;//亲子活动

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int i) {
            // With five titles the store page is absent, so positions from 4 up shift by one:
            // position 4 becomes case 5 and shows EstoreActivityFragment. With six titles,
            // positions are used as they are.
            switch (title.size() < 6 && i > 3 ? i + 1 : i) {
                case 0:
                    // FragmentPagerAdapter calls getItem only when it holds no fragment for the
                    // position, so each page is created on its first use.
                    fragment0 = RecommendFragment.newInstance();
                    return fragment0;
                case 1:
                    fragment1 = SwEstoreSchoolFragment.newInstance();
                    return fragment1;
                case 2:
                    fragment2 = StudyCommunityFragment.newInstance();
                    return fragment2;
                case 3:
                    fragment3 = EstoreShowFragment.newInstance();
                    return fragment3;

                case 4:
                    fragment4 = EstoreGoodFragment.newInstance();
                    return fragment4;
                case 5:
                    fragment5 = EstoreActivityFragment.newInstance();
                    return fragment5;

            }
            return null;
        }

        @Override
        public int getCount() {
            // The count follows the title list, and that is what the five-or-six check in getItem
            // relies on.
            return this.title.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estore;
    }
}
