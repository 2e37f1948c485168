/*
 * Hosts two tabs, the user's questions and the user's answers, each in its own fragment inside a
 * pager that is linked to a tab strip. The tab titles are added to `list` in page order, and the
 * pager adapter takes its page count from that list. Only positions 0 and 1 have fragments, so the
 * title list and `getItem` must stay in step.
 */
package com.zenvetia.diibear.module.newestore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.newestore.fragment.MyAnswerFragment;
import com.zenvetia.diibear.module.newestore.fragment.MyQuestionFragment;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

public class QuestionAnswerActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Tab titles in page order; its size is the pager's page count.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_answer;
    }

    private void initView(){
        titleBar.setTitle(getResources().getString(R.string.community_question_answer));
        list.add(getResources().getString(R.string.my_question));
        list.add(getResources().getString(R.string.my_answer));

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        // Called after the adapter is set, so the tab strip creates one tab per page with its
        // title from `getPageTitle`.
        tabLayout.setupWithViewPager(mViewPager);

        // With two pages, a limit of 2 keeps both fragments attached whichever tab is showing.
        mViewPager.setOffscreenPageLimit(2);
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> title;
        MyQuestionFragment        questionFragment;
        MyAnswerFragment          answerFragment;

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
            // Each call builds a new fragment; `FragmentPagerAdapter` calls this only when no
            // fragment for that position is already in the fragment manager. Any position other
            // than 0 or 1 returns null.
            switch (position) {
                case 0:
                    questionFragment = MyQuestionFragment.newInstance();
                    return questionFragment;
                case 1:
                    answerFragment = MyAnswerFragment.newInstance();
                    return answerFragment;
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
