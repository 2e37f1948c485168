/*
 * Checks that SlideMenu measures its second child at the parent's full width when that child asks
 * for MATCH_PARENT.
 */
package com.zenvetia.diibear.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest {
    @Test
    public void aContentAsWideAsItsParentIsMeasuredToTheParentsWidth() {
        SlideMenu menu = new SlideMenu(RuntimeEnvironment.getApplication());
        // A first child is added so that content is the second child. Only the second child's
        // width is checked.
        menu.addView(new View(menu.getContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        View content = new View(menu.getContext());
        menu.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        // With an exact 1080 width spec, a MATCH_PARENT child is expected to measure exactly 1080.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        assertEquals(1080, content.getMeasuredWidth());
    }
}
