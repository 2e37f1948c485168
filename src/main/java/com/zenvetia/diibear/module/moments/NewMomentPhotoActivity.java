/*
 * The bound views are used in onBindFinish. It builds the two fragments and their titles in
 * matching order, gives the fragments to a pager adapter and the titles to a MagicIndicator
 * navigator, then binds indicator and pager so that moving one moves the other. The portfolio flag
 * is read from the intent and exposed through isPortfolioChoose() to code that holds this
 * activity.
 */
package com.zenvetia.diibear.module.moments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.moments.adapter.MyIndicatorAdapter;
import com.zenvetia.diibear.module.moments.fragment.AlbumFragment;
import com.zenvetia.diibear.module.moments.fragment.MomentByDateFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The child's photos in two tabs: the timeline by date (MomentByDateFragment) and the albums
 * (AlbumFragment). Started with "isPortfolioChoose" when a portfolio page picks a photo.
 */
public class NewMomentPhotoActivity extends BaseActivity {

    @BindView(R.id.b_back)
    ImageButton bBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.rl_title_main)
    RelativeLayout rlTitleMain;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Read once from the intent; false when the extra is absent.
     */
    private boolean isPortfolioChoose = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_moment_photo;
    }

    public boolean isPortfolioChoose() {
        return isPortfolioChoose;
    }

    @Override
    protected void onBindFinish() {
        isPortfolioChoose = getIntent().getBooleanExtra("isPortfolioChoose", false);
        bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // fragments and titles share one order, with index 0 the photos by date and index 1 the
        // albums, so a new tab must be added to both.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(MomentByDateFragment.newInstance());
        fragments.add(AlbumFragment.newInstance());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.photo));
        titles.add(getString(R.string.tab_moment_albums));
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible tab reach the resumed state;
        // the other stays started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same fragment instances each time; the list is final so the
                // anonymous adapter can capture it.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new MyIndicatorAdapter(this, titles, mViewPager));
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
