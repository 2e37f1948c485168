/*
 * Supplies tab titles and the line indicator for a MagicIndicator CommonNavigator linked to a
 * ViewPager. Each string in the list becomes a ScaleTransitionPagerTitleView 100 dp wide, white in
 * both states. Tapping a title moves the pager to that index. setList swaps the titles and asks
 * the navigator to rebuild them.
 */
package com.zenvetia.diibear.module.moments.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyIndicatorAdapter extends CommonNavigatorAdapter {

    private Context context;
    private List<String> list;
    private ViewPager viewPager;

    public MyIndicatorAdapter(Context context, List<String> list, ViewPager viewPager) {
        this.context = context;
        this.list = list;
        this.viewPager = viewPager;
    }
    /**
     * The list is replaced by reference. notifyDataSetChanged makes the navigator query getCount
     * and the title views again.
     */
    public void setList(List<String> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null here, since size is called on it without a check.
        return list.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(list.get(index));
        simplePagerTitleView.setTextSize(16);

        //设置颜色字体
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.white));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.white));

        if (list != null && list.size() > 0) {
            simplePagerTitleView.setText(list.get(index));
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();//获取整个屏幕的宽度
            if (list.size() != 0) {
                simplePagerTitleView.setWidth(UIUtil.dip2px(context, 100d));
            }
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() { //给tablebar标签设置点击事件
                @Override
                public void onClick(View v) {
                    // index is the final parameter captured for this title, so each title moves
                    // the pager to its own page.
                    viewPager.setCurrentItem(index);
                }
            });
        }
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator clinePagerIndicator = new LinePagerIndicator(context);
        clinePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        //     设置圆角矩形背景的
        clinePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2.5d));
        clinePagerIndicator.setLineHeight(UIUtil.dip2px(context, 5));
        clinePagerIndicator.setLineWidth(UIUtil.dip2px(context, 8));
        clinePagerIndicator.setColors(context.getResources().getColor(R.color.white));

        return clinePagerIndicator;
    }
}
