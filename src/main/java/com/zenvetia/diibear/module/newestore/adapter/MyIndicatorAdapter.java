/*
 * Supplies MagicIndicator's CommonNavigator with one title per string in the list and a rounded
 * line indicator, and ties them to a ViewPager so that tapping title i calls setCurrentItem(i).
 * getCount and getTitleView read the same list, so its order must match the pager's pages. setList
 * replaces the list and calls notifyDataSetChanged so the navigator rebuilds. White comes from the
 * R class of com.luck.picture.lib, and the line colour comes from the app's own resources.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyIndicatorAdapter extends CommonNavigatorAdapter {

    private Context context;
    private List<String> list;
    private ViewPager viewPager;

    public MyIndicatorAdapter(Context context,List<String> list,ViewPager viewPager){
        this.context = context;
        this.list = list;
        this.viewPager = viewPager;
    }

    /**
     * The caller's list is stored itself rather than copied, so later edits to it show only after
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
        EstoreTransitionPagerTitleView simplePagerTitleView = new EstoreTransitionPagerTitleView(context);
        simplePagerTitleView.setText(list.get(index));
        simplePagerTitleView.setTextSize(23);
        // Normal and selected colours are both white, so the title colour does not mark the
        // current page; the line indicator does.
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.white));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.white));

        if (list != null ){
            if (list.size() > 0){
                simplePagerTitleView.setText(list.get(index));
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
        // A radius of 2.5dp is half the 5dp line height, so the line ends are fully rounded; at
        // density 2.0 these become 5px and 10px.
        indicator.setRoundRadius(UIUtil.dip2px(context, 2.5));
        indicator.setLineHeight(UIUtil.dip2px(context, 5));
        indicator.setLineWidth(UIUtil.dip2px(context, 8));
        indicator.setColors(context.getResources().getColor(com.zenvetia.diibear.china.R.color.title_bg_color));
        return indicator;
    }
}
