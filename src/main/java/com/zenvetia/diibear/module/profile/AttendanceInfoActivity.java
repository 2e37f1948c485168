/*
 * Shows the attendance detail screen: page titles and face data arrive in the launching intent,
 * and a tab indicator is linked to a pager that holds one fragment per title. onBindFinish sets up
 * the title bar and the pager, then reads the intent and builds the indicator and pager adapter in
 * that order, because both need the title list filled first. Pages can't be swiped, so the
 * indicator is the way to move between them. The face data is kept on the activity and exposed
 * through getFaceDetail.
 */
package com.zenvetia.diibear.module.profile;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.FaceDetail;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.base.BaseFragment;
import com.zenvetia.diibear.module.profile.adapter.MyInfoIndicatorAdapter;
import com.zenvetia.diibear.module.profile.fragment.AttendanceFaceFragment;
import com.zenvetia.diibear.module.profile.fragment.QrcodeDetailFragment;
import com.zenvetia.diibear.view.NoScrollViewPager;
import com.zenvetia.diibear.view.TitleBar;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class AttendanceInfoActivity extends BaseActivity {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private MyInfoIndicatorAdapter infoIndicatorAdapter;
    /**
     * Page titles, filled once from the intent; the indicator adapter and the pager adapter both
     * get this list, so their tab counts and labels match.
     */
    private ArrayList<String> list = new ArrayList<>();
    private FaceDetail faceDetail;

    public FaceDetail getFaceDetail() {
        return faceDetail;
    }

    @Override
    protected void onBindFinish() {
        super.onBindFinish();
        titleBar.setTitle(R.string.txt_profile_sign_detail);
        // Swiping is turned off, so the page changes only through the indicator.
        viewPager.setScrollable(false);
        getFacePermission();
    }

    private void getFacePermission() {
        Intent intent = getIntent();
        // The intent must carry a "list" extra, since addAll throws on null.
        ArrayList<String> ls = intent.getStringArrayListExtra("list");
        list.addAll(ls);
        // faceDetail may be null if the intent has no "faceData" extra; it is passed to the
        // indicator adapter and exposed through getFaceDetail either way.
        faceDetail = intent.getParcelableExtra("faceData");
        initView();
    }

    private void initView() {
        infoIndicatorAdapter = new MyInfoIndicatorAdapter(act, list, viewPager,faceDetail);
        CommonNavigator commonNavigator = new CommonNavigator(act);
        commonNavigator.setAdapter(infoIndicatorAdapter);
        indicator.setNavigator(commonNavigator);
        // ViewPagerHelper forwards page scroll and selection events to the indicator, which keeps
        // the highlighted tab in step with the pager.
        ViewPagerHelper.bind(indicator, viewPager);
        // The pager adapter is set after the indicator is bound, and it gets the same title list,
        // so the number of pages equals the number of tabs.
        viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), list));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendence_info;
    }

    /**
     * Builds the pager's fragments from their position; FragmentPagerAdapter calls getItem only
     * when it has no fragment for that position yet, and otherwise reuses the one it has.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        BaseFragment fragment1;
        BaseFragment fragment2;
        BaseFragment fragment3;
        private ArrayList<String> title;


        public myPagerAdapter(FragmentManager fm, ArrayList<String> title) {
            super(fm);
            this.title = title;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Page 0 gets a QR code fragment only when its title matches the sign-code
                    // string; with another title, fragment1 keeps whatever it held before.
                    if (title.get(position).equals(getResources().getString(R.string.txt_profile_sign_code_new))) {
                        fragment1 = QrcodeDetailFragment.newInstance();
                    }
                    return fragment1;

                case 1:
                    // Page 1 always gets a face attendance fragment, whatever its title.
                    fragment3 = AttendanceFaceFragment.newInstance();
                    return fragment3;

                default:
                    // Positions beyond 1 have no fragment, so at most two pages are backed.
                    return null;
            }
        }

        @Override
        public int getCount() {
            // The page count follows the title list, e.g. two titles give two pages.
            return title.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }
}
