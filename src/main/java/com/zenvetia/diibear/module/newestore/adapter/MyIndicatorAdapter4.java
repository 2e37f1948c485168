/*
 * Feeds a CommonNavigator tied to a ViewPager with SimplePagerTitleView titles and a thin line
 * indicator. Normal and selected title colours are both color_333333, so only the title_bg_color
 * line shows which page is current. Each tap calls setCurrentItem with the tapped title's index,
 * so the list order must match the pager's pages. setList swaps the list and calls
 * notifyDataSetChanged to rebuild.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenvetia.diibear.china.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyIndicatorAdapter4 extends CommonNavigatorAdapter {

    private Context context;
    private List<String> list;
    private ViewPager viewPager;

    public MyIndicatorAdapter4(Context context, List<String> list, ViewPager viewPager){
        this.context = context;
        this.list = list;
        this.viewPager = viewPager;
    }

    /**
     * The caller's list is held itself, not copied, so edits made to it afterwards show only after
     * notifyDataSetChanged runs again.
     */
    public void setList(List<String> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(list.get(index));
        // Size 15 uses TextView's default unit, scaled pixels, so it follows the user's font-size
        // setting.
        simplePagerTitleView.setTextSize(15);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_333333));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_333333));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The padding of 85 pixels per side is not converted from dp; on a density-3.0 screen it
        // equals about 28dp.
        simplePagerTitleView.setPadding(85,0,85,0);
        simplePagerTitleView.setLayoutParams(layoutParams);

        if (list != null ){
            if (list.size() > 0){
                simplePagerTitleView.setText(list.get(index));
                // The listener is added only when the list is non-empty, and it captures this
                // title's final index for setCurrentItem.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
            }
        }


        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // A 1dp radius is half the 2dp line height, so both ends are fully rounded; at density 3.0
        // this is a 3px radius on a 6px line.
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 35));
        indicator.setColors(context.getResources().getColor(R.color.title_bg_color));
        return indicator;
    }
}
