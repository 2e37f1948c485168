/*
 * Builds the tab strip for a ViewPager from a list of title strings: one text title per entry,
 * grey when idle and recoloured when selected, plus a rounded line under the current tab. Tapping
 * a title moves the pager to that title's index, so the list order must match the pager's pages.
 */
package com.zenvetia.diibear.module.swEstore.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenvetia.diibear.china.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Tab titles of the study centre's homework list: grey titles, the selected one and the line
 * indicator in the title colour. Tapping a title switches to its page.
 */
public class SwMyIndicatorAdapter extends CommonNavigatorAdapter {
    private List<String> list;
    private ViewPager viewPager;

    public SwMyIndicatorAdapter(Context context, List<String> list, ViewPager viewPager) {
        this.list = list;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list gives an empty strip instead of a crash.
        return list == null ? 0 : list.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(list.get(index));
        titleView.setTextSize(15);
        titleView.setNormalColor(context.getResources().getColor(R.color.color_666666));
        titleView.setSelectedColor(context.getResources().getColor(R.color.title_bg_color));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is captured separately for each title, so each listener jumps to the page
                // it was built for.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title's text, not the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // The radius is half of the 3dp height, so the line's ends are fully round.
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setColors(context.getResources().getColor(R.color.title_bg_color));
        return indicator;
    }
}
