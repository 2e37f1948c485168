/*
 * Shows a course's sign-in history as a two-tab pager with a signed-record page and a left-course
 * page. onBindFinish sets up the title bar and pager, then copies the class id and course name
 * from the launching intent into static fields. The adapter's getItem reads those fields when it
 * builds each page. The fragments it creates are kept in fields so that onDestroy can put them in
 * a removal transaction.
 */
package com.zenvetia.diibear.module.course;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.course.fragment.LeftCourseFragment;
import com.zenvetia.diibear.module.course.fragment.SignedRecordFragment;
import com.zenvetia.diibear.view.CustomerViewPager;
import com.zenvetia.diibear.view.PagerSlidingTabStrip;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

public class SignHistoryActivity extends BaseActivity {

    /**
     * This is static, so every instance of this activity shares one value, and getItem reads it
     * rather than a per-instance copy.
     */
    private static int klassid;
    private static String mCourse;
    @BindView(R.id.title_bar)
    CommonTitleBar title_bar;

    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip tab_strip;

    @BindView(R.id.viewPager)
    CustomerViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signed_history;
    }


    private FragmentManager fm=getSupportFragmentManager();

    private SignedRecordFragment fragment;

    private LeftCourseFragment leftFragment;



    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        // initView attaches the adapter before the extras below are stored, and getItem reads
        // those statics, so pages must not be built until they are assigned.
        initView();
        // A missing extra yields 0, which getItem treats as "no class" and gives an empty fragment
        // for either page.
        klassid=getIntent().getIntExtra("klassid",0);
        mCourse=getIntent().getStringExtra("course");

    }

    private void initView() {
       title_bar.setTitleTxt(getResources().getString(R.string.txt_course_signed));
        title_bar.setLeftBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewPager.setAdapter(new myPagerAdapter(fm));

        tab_strip.setViewPager(viewPager);

    }

    private class myPagerAdapter extends FragmentPagerAdapter {

        /**
         * Tab titles in page order; the array's length makes getCount return 2, so positions 0 and
         * 1 are the only ones getItem handles.
         */
        String[] title={getResources().getString(R.string.txt_course_signed_history),
                getResources().getString(R.string.txt_course_signed_left_course)};

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only the first time a position is needed. For
            // example, with klassid 12, position 0 yields a SignedRecordFragment and position 1 a
            // LeftCourseFragment, both built from 12 and mCourse.
            switch (i){
                case 0:
                    if(klassid>0){
                        fragment=SignedRecordFragment.getInstance(klassid,mCourse);
                        return fragment;
                    }
                    break;
                case 1:
                    if(klassid>0){
                        leftFragment=LeftCourseFragment.getInstance(klassid,mCourse);
                        return leftFragment;
                    }
                    break;
            }
            // This is reached when klassid is 0 or negative; the page gets a blank Fragment and
            // its field stays null.
            return new Fragment();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A field is null when its page was never built or klassid was not positive, hence the
        // checks.
        FragmentTransaction transaction=fm.beginTransaction();
        if(fragment!=null) transaction.remove(fragment);
        if(leftFragment!=null) transaction.remove(leftFragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
