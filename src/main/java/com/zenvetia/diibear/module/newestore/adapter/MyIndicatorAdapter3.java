/*
 * Supplies a CommonNavigator bound to a ViewPager with centred SimplePagerTitleView titles and a
 * thin line indicator. Titles go from color_333333 to title_bg_color when selected, matching the
 * line. A tap on a title calls setCurrentItem with that title's index. setList replaces the list
 * and triggers notifyDataSetChanged so the titles are rebuilt.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.util.DisplayUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyIndicatorAdapter3 extends CommonNavigatorAdapter {

    private Context context;
    private List<String> list;
    private ViewPager viewPager;

    public MyIndicatorAdapter3(Context context, List<String> list, ViewPager viewPager){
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
        // This count sets how many titles the navigator creates; it must equal the pager's page
        // count, or taps and pages will not line up.
        return list.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(list.get(index));
        simplePagerTitleView.setTextSize(14);
        // This centres the text inside the title view itself, separately from the gravity set on
        // its layout params below.
        simplePagerTitleView.setGravity(Gravity.CENTER);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_333333));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.title_bg_color));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //左边距，上边距，右边距，下边距
        int p = DisplayUtil.dip2px(35);
        layoutParams.setMargins(p,0,p,0);
        layoutParams.gravity = Gravity.CENTER;
        // The 80 padding is in raw pixels, so its apparent size shrinks on denser screens; at
        // density 2.0 it is 40dp per side.
        simplePagerTitleView.setPadding(80,0,80,0);
        simplePagerTitleView.setLayoutParams(layoutParams);

        if (list != null ){
            if (list.size() > 0){
                simplePagerTitleView.setText(list.get(index));
                // Tapping moves the pager to this title's index. Because index is captured as
                // final, each title keeps its own value.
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
        // A 1dp radius is half the 2dp line height, so the line ends are fully rounded; at density
        // 2.0 these become 2px and 4px.
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 83));
        indicator.setColors(context.getResources().getColor(R.color.title_bg_color));
        return indicator;
    }
}
