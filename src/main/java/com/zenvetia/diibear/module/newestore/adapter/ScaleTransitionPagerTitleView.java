/*
 * A pager tab title that scales with scrolling, layered on the library's color transition. A tab
 * being entered grows toward full size, and a tab being left shrinks toward mMinScale. Both
 * callbacks interpolate linearly on the fraction the indicator passes in.
 */
package com.zenvetia.diibear.module.newestore.adapter;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale runs linearly from mMinScale at 0 to 1.0 at 1. With the default 0.75 and
        // enterPercent 0.5, this gives 0.75 + 0.25 × 0.5 = 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter, going from 1.0 at 0 down to mMinScale at 1. A leavePercent of 0.5
        // also gives 0.875, so the entering and leaving tabs meet halfway.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * A new value takes effect at the next enter or leave callback. The scale currently shown is
     * not changed.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

}
