/*
 * A tab title for a pager indicator that keeps the colour transition of
 * ColorTransitionPagerTitleView and adds scaling and weight changes. As a tab enters, it grows
 * from mMinScale to full size and turns bold. As it leaves, it shrinks back to mMinScale and
 * returns to the default typeface.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class EstoreTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Smallest scale for a tab that is fully away; 1.0 means no scaling.
     */
    private float mMinScale = 0.75f;

    public EstoreTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入相对位置

        super.onEnter(index, totalCount, enterPercent, leftToRight);

        // Scale moves linearly from mMinScale at enterPercent 0 to 1.0 at 1. With the default
        // 0.75, halfway gives 0.75 + 0.25 × 0.5 = 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);    // 根据进入相对位置，由小变到1.0
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);

        // The bold typeface is applied whenever onEnter runs, even early in the transition.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开相对位置

        super.onLeave(index, totalCount, leavePercent, leftToRight);

        // 根据离开相对位置，由1.0变到最小缩放
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        // With the default 0.75, a leavePercent of 0.4 gives 1.0 − 0.25 × 0.4 = 0.9.
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);

        // The typeface reverts to normal on every onLeave call, so the leaving tab loses bold as
        // soon as it starts to leave.
        setTypeface(Typeface.DEFAULT);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * The new minimum takes effect at the next onEnter or onLeave call; the current scale is not
     * recomputed.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

}
