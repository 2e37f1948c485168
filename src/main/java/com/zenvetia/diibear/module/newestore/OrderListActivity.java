/*
 * Shows a list of orders as one or two tabs in a pager that the user cannot swipe. Each tab is
 * either a course page or a product page. Which tabs appear depends on a comma-separated menu
 * string. That string is stored in the local database for the current child. onBindFinish reads
 * the menus first, then builds the tab labels. The same label list feeds both the MagicIndicator
 * navigator and the pager adapter, so tab titles and pages stay aligned. An Intent extra "page"
 * equal to 1 jumps to the second tab, both on creation and when the activity is reused through
 * onNewIntent.
 */
package com.zenvetia.diibear.module.newestore;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.newestore.adapter.MyIndicatorAdapter;
import com.zenvetia.diibear.module.newestore.fragment.CourseFragment;
import com.zenvetia.diibear.module.newestore.fragment.ProductFragment;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;

import java.sql.SQLException;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class OrderListActivity  extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;

    private MyIndicatorAdapter indicatorAdapter;

    private ArrayList<String> list = new ArrayList<>();

    /**
     * The order of these calls matters. initMenus fills tmpMenuList, which initView reads to build
     * the tabs. The page jump below comes after initView because the pager must have its adapter
     * before setCurrentItem can select a tab.
     */
    protected void onBindFinish() {
        super.onBindFinish();

        setDefaultView();

        initMenus();

        initData();

        initView();

        // Only the value 1 is acted on. A missing extra, or any other number, leaves the pager on
        // tab 0.
        if(getIntent() != null && (getIntent().getIntExtra("page",0) == 1)){
            mViewPager.setCurrentItem(getIntent().getIntExtra("page",0));
        }

    }

    private void setDefaultView() {
        titleBar.setTitle("");
    }

    private ArrayList<String> tmpMenuList;
    // 从本地获取 menu 名字list
    private void initMenus() {
        // If the query throws, menusString stays empty. This is treated the same as having no
        // stored menus, so both tabs are shown.
        String menusString = "";
        try {
            if(String.valueOf(GlobalParams.currentChild.getId()) != null){
                menusString = dbManager.queryMenuByChildId(GlobalParams.currentChild.getId());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        tmpMenuList = new ArrayList<>();

        // Entries are lower-cased so "E-Store" matches "e-store" below. They are not trimmed, so a
        // space after a comma stays part of the name and the entry will not match.
        if(!TextUtils.isEmpty(menusString)) {
            String[] tmp = menusString.split(",");
            if(tmp != null) {
                for (String one : tmp) {
                    tmpMenuList.add(one.toLowerCase());
                }
            }
        }
    }

    private void initView() {

        //init magicIndicator
        mViewPager.setScrollable(false);


        // At most one tab is added when either menu is present. "e-store" yields only the school
        // label, even if "course act" is also present. "course act" alone yields only the good
        // label. With neither menu, both labels are added, school first.
        if (tmpMenuList.contains("e-store") || tmpMenuList.contains("course act")) {
            if (tmpMenuList.contains("e-store")) {
                list.add(getResources().getString(R.string.string_estore_school));
            } else if (tmpMenuList.contains("course act")) {
                list.add(getResources().getString(R.string.string_estore_good));
            }
        } else {
            list.add(getResources().getString(R.string.string_estore_school));
            list.add(getResources().getString(R.string.string_estore_good));
        }

        // The indicator and the pager share this label list. ViewPagerHelper.bind keeps the
        // highlighted tab in step with the pager's current page.
        indicatorAdapter = new MyIndicatorAdapter(act,list,mViewPager);
        CommonNavigator commonNavigator = new CommonNavigator(act);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(),list));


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

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null && (intent.getIntExtra("page",0) == 1)){
            mViewPager.setCurrentItem(intent.getIntExtra("page",0));
        }
    }

    private void initData() {

    }

    /**
     * A FragmentPagerAdapter keeps the fragment it created for each position in the
     * FragmentManager. getItem is therefore only called for a position that has no fragment yet.
     * The page count is the label list's size, which is 1 or 2.
     */
    class  myPagerAdapter extends FragmentPagerAdapter{
        private ArrayList<String> title;
        BaseFragment fragment;
        ProductFragment productFragment;

        public myPagerAdapter(FragmentManager fm, ArrayList<String> title) {
            super(fm);
            this.title=title;
        }
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    // The fragment is chosen by the label, not the index. When only the good label
                    // exists, tab 0 becomes a ProductFragment instead of a CourseFragment.
                    if(title.get(position).equals(getResources().getString(R.string.string_estore_school))){
                        fragment=CourseFragment.newInstance();
                        return fragment;
                    }else {
                        fragment=ProductFragment.newInstance();
                        return fragment;
                    }
                // Position 1 exists only when both labels were added, and the second one is always
                // the good label.
                case 1:
                    productFragment= ProductFragment.newInstance();
                    return productFragment;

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }
}
