/*
 * Supplies the tab titles and underline indicator for a navigator tied to a ViewPager. Each title
 * is a color-changing text view, gray when normal and main green when selected, wrapped in a badge
 * view. Tapping a title switches the pager page and clears that title's badge. With two or three
 * titles, the last one gets a red dot when the face detail's sync status code is -1. setList
 * replaces the titles and makes the navigator rebuild.
 */
package com.zenvetia.diibear.module.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.FaceDetail;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class MyInfoIndicatorAdapter extends CommonNavigatorAdapter {
    private List<String> list;
    private Context context;
    private ViewPager viewPager;
    /**
     * May be null; then no title gets the red dot.
     */
    private FaceDetail faceDetail;

    public MyInfoIndicatorAdapter(Context context, List<String> list, ViewPager viewPager, FaceDetail faceDetail) {
        this.context = context;
        this.list = list;
        this.viewPager = viewPager;
        this.faceDetail = faceDetail;
    }


    public void setList(List<String> list) {
        this.list = list;
        // Makes the navigator call getCount and getTitleView again, so titles and badges are
        // rebuilt for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The badge wrapper is what the navigator shows; the text title sits inside it.
        final BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_666666));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.main_green_color));
        // With an empty list the title is left without text, width or click handling.
        if (list != null && list.size() > 0) {
            simplePagerTitleView.setText(list.get(index));
            simplePagerTitleView.setTextSize(16);
            // Splits the default display width evenly across titles: for example, 1080 px with 3
            // titles gives each title 360 px.
            simplePagerTitleView.setWidth(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / list.size());
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(index);
                    // Clears the badge on this title only; a later rebuild through setList creates
                    // new title views and checks the sync status again.
                    badgePagerTitleView.setBadgeView(null);
                }
            });
        }
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        // With two titles the dot goes on index 1, with three on index 2, so it always marks the
        // last tab; other counts get no dot.
        if (list.size() == 2 && index == 1) {
            if (faceDetail != null && faceDetail != null && faceDetail.getSync_status() != null && faceDetail.getSync_status().getCode() == -1) {
                ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                badgePagerTitleView.setBadgeView(badgeImageView);
                // Places the dot at the top right corner of the title content with no offset.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
            }

        }
        if (list.size() == 3 && index == 2) {
            if (faceDetail != null && faceDetail.getSync_status() != null && faceDetail.getSync_status().getCode() == -1) {
                ImageView badgeImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                badgePagerTitleView.setBadgeView(badgeImageView);
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
            }
        }
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line follows the title content width, and the 1 dp radius rounds the ends of the 2
        // dp high line.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 50));
        indicator.setColors(context.getResources().getColor(R.color.title_bg_color));
        return indicator;
    }
}
