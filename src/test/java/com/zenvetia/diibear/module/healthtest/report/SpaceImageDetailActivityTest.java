/*
 * Opens SpaceImageDetailActivity for one report image, starting at position 10,20 with a size of
 * 100 by 80, and checks that a single tap on the image finishes the screen.
 */
package com.zenvetia.diibear.module.healthtest.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SpaceImageDetailActivityTest {

    @Test
    public void showsTheReportImageUntilTapped() throws Exception {
        // Prepares the app's backend before the activity starts; the returned backend isn't needed
        // in this test.
        AssessTestSupport.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceImageDetailActivity.class)
                .putExtra("image_url", "http://127.0.0.1:1/shape.png").putExtra("locationX", 10)
                .putExtra("locationY", 20).putExtra("width", 100).putExtra("height", 80);
        SpaceImageDetailActivity screen = Robolectric.buildActivity(SpaceImageDetailActivity.class, intent).setup().get();
        // The screen must still be open after setup, which shows that the later finish comes from
        // the tap.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.iv_space_image).performClick();
        assertTrue(screen.isFinishing());
    }
}
