/*
 * Builds SimplePagerTitleView titles and a line indicator for a CommonNavigator bound to a
 * ViewPager. Titles switch from color_666666 to title_bg_color when selected. Each title's tap
 * calls setCurrentItem with its own index, so the list order must follow the pager's pages.
 * setList swaps the list and calls notifyDataSetChanged so the navigator redraws.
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

public class MyIndicatorAdapter2 extends CommonNavigatorAdapter {

    private Context context;
    private List<String> list;
    private ViewPager viewPager;

    public MyIndicatorAdapter2(Context context, List<String> list, ViewPager viewPager){
        this.context = context;
        this.list = list;
        this.viewPager = viewPager;
    }

    public void setList(List<String> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // The navigator asks for exactly this many titles, so getTitleView only receives indexes
        // from 0 to size minus one.
        return list.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(list.get(index));
        simplePagerTitleView.setTextSize(15);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_666666));
        // The selected colour equals the indicator colour, so the current title and its line share
        // one colour.
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.title_bg_color));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The padding of 80 on each side is in raw pixels rather than dp, so the title's spacing
        // changes with screen density.
        simplePagerTitleView.setPadding(80,0,80,0);
        simplePagerTitleView.setLayoutParams(layoutParams);

        if (list != null ){
            if (list.size() > 0){
                simplePagerTitleView.setText(list.get(index));
                // The click listener is attached only when the list has entries. Because index is
                // final, each anonymous listener keeps the value for its own title.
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
        // A radius of 1.5dp is half the 3dp height, which gives a line with fully rounded ends; at
        // density 2.0 these become 3px and 6px.
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 8));
        indicator.setColors(context.getResources().getColor(R.color.title_bg_color));
        return indicator;
    }
}
