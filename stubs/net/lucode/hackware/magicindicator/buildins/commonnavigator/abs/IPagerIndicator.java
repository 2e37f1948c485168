// Replacement for MagicIndicator's IPagerIndicator (net.lucode.hackware, not served): the mark
// drawn under the current tab, told where the titles are and how far the pager has scrolled.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Takes Rects where the library's interface takes PositionData.
 */
public interface IPagerIndicator {
    /** Bounds of each title and of its text, in the navigator's title-row coordinates. */
    void onTitlePositions(List<Rect> titles, List<Rect> contents);

    void onPageScrolled(int position, float positionOffset);
}
