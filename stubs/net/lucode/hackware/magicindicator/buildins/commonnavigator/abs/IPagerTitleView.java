// Replacement for MagicIndicator's IPagerTitleView (net.lucode.hackware, not served): a tab title
// that CommonNavigator tells when its page is selected, left or entered, and that reports where
// its text sits inside its parent.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * The library puts content bounds in IMeasurablePagerTitleView, with getContentBottom.
     */
    int getContentLeft();

    int getContentRight();

    int getContentTop();
}
