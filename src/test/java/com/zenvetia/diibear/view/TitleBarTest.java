/*
 * Checks two title bars: a TitleBar built in code on a plain activity, and the CommonTitleBar that
 * BaseActivity wires from a real screen layout. For each, the title set appears in its text view,
 * and the back action finishes the activity that holds the bar.
 */
package com.zenvetia.diibear.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title bars show their title and their back action finishes the screen they are on. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    /** A screen whose layout has the common title bar that BaseActivity wires. */
    public static class TitledScreen extends BaseActivity {
        @Override
        protected int getLayoutId() {
            // An existing screen layout is used because it holds a CommonTitleBar with id
            // title_layout, which the second test looks up.
            return R.layout.activity_choose_background;
        }
    }

    @Test
    public void titleBarShowsTitleAndBackFinishesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBar titleBar = new TitleBar(activity);
        activity.setContentView(titleBar);

        titleBar.setTitle("Moments");
        assertEquals("Moments", ((TextView) titleBar.findViewById(R.id.text_time)).getText().toString());

        assertFalse(activity.isFinishing());
        // performLeftClick is expected to finish the activity the bar sits in.
        titleBar.performLeftClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commonTitleBarShowsTitleAndBackFinishesTheScreen() {
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();
        CommonTitleBar titleBar = screen.findViewById(R.id.title_layout);

        titleBar.setTitleTxt("Backgrounds");
        assertEquals("Backgrounds", ((TextView) titleBar.findViewById(R.id.tv_common_title)).getText().toString());

        assertFalse(screen.isFinishing());
        // The click goes through the listener BaseActivity attached during setup, since this test
        // sets none itself.
        titleBar.findViewById(R.id.iv_common_title_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
