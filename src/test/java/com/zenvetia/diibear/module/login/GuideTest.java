/*
 * Tests the two guide screens: the OK button is visible only on the pager's last page, and tapping
 * it starts LoginActivity; for GuideFirstActivity it also clears the needShowGuide preference.
 */
package com.zenvetia.diibear.module.login;

import static com.zenvetia.diibear.module.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The guide pages: OK shows on the last page only and leads to the sign-in screen for good. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GuideTest {

    @Test
    public void firstGuidePagesThroughToSignIn() throws Exception {
        // Called only for its setup; the returned backend is not used.
        LoginTestSupport.backend();
        GuideFirstActivity guide = Robolectric.setupActivity(GuideFirstActivity.class);
        assertEquals(2, guide.pagerGuide.getAdapter().getCount());
        guide.pagerGuide.setCurrentItem(1);
        assertEquals(View.VISIBLE, guide.btnPageOk.getVisibility());
        // Going back hides OK again, so its visibility follows the current page.
        guide.pagerGuide.setCurrentItem(0);
        assertEquals(View.GONE, guide.btnPageOk.getVisibility());
        guide.pagerGuide.setCurrentItem(1);
        click(guide.btnPageOk);
        // The default is true, so reading false shows that the flag was written as false, not just
        // missing.
        assertFalse(SharePrefUtils.getBoolean(SplashActivity.needShowGuide, true));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void xinkongGuideHasThreePages() throws Exception {
        LoginTestSupport.backend();
        XinkongGuideActivity guide = Robolectric.setupActivity(XinkongGuideActivity.class);
        assertEquals(3, guide.pagerGuide.getAdapter().getCount());
        // Index 2 is the last of three pages.
        guide.pagerGuide.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.btnPageOk.getVisibility());
        click(guide.btnPageOk);
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
