/*
 * Checks under Robolectric that confirming a drawing passes its page to the upload screen as a
 * saved image file. Setup resets the database singletons, points the app at a local backend and
 * signs in. The test then starts the drawing screen, taps the title bar's right action and reads
 * the intent that tap started.
 */
package com.zenvetia.diibear.module.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.module.home.ScreenTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Drawing: the page is saved as an image that UploadPortfolioActivity takes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PortfolioDrawTest {
    @Before
    public void setUp() throws Exception {
        // Clearing the DAO manager and the ORMLite helper before each test makes the app open its
        // database again for the new Robolectric application, instead of reusing one bound to an
        // earlier test's application.
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void drawingSavesThePageAsAnImageForTheUpload() throws Exception {
        // Started without extras, as DrawDraftActivity and ChooseTemplateActivity start it.
        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)).setup().get();
        ScreenTestSupport.click(screen.findViewById(R.id.tv_common_title_right));
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals(UploadPortfolioActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(1, upload.getIntExtra(DrawActivity.BUNDLE_IMAGE_COUNT, 0));
        // The file name comes from the image id carried in the upload intent plus the first page
        // suffix. For an id of 42 the file is Draw_42p0.jpg under SCREENSHOT_PATH. A missing file
        // has length 0, so it fails the same way as an empty one.
        File page = new File(com.zenvetia.diibear.ConstantValues.SCREENSHOT_PATH,
                "Draw_" + upload.getLongExtra(DrawActivity.BUNDLE_IMAGE_ID, 0) + "p0.jpg");
        assertTrue(page.getPath(), page.length() > 0);
    }
}
