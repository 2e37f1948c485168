// Replacement for YViewPager's YPagerAdapter (cn.youngkaaa.yviewpager, not served): the pager
// adapter of YViewPager, the same contract as the platform pager's PagerAdapter.
package cn.youngkaaa.yviewpager;

import androidx.viewpager.widget.PagerAdapter;

public abstract class YPagerAdapter extends PagerAdapter {
}
