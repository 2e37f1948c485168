/*
 * Robolectric tests for the drawing screen, whose pages are written to SCREENSHOT_PATH as
 * Draw_<id>p<n>.jpg. The files are handed to UploadPortfolioActivity through the image id and
 * image count extras. Tests press DrawActivity's buttons, then check the intent it starts and the
 * files on disk. textOnPage searches the view tree for a drawn text item, page() builds a page's
 * file path, and field() reads a private field by reflection.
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
        // Clearing the static DAO manager and OrmLite's shared helper keeps one test's database
        // objects from being reused by the next.
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        // The backend is created but not kept, because these tests register no answers.
        CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void drawingSavesThePageAsAnImageForTheUpload() throws Exception {
        // Started without extras, as DrawDraftActivity and ChooseTemplateActivity start it.
        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)).setup().get();
        // The title's right-hand action saves the current page and opens the upload screen.
        ScreenTestSupport.click(screen.findViewById(R.id.tv_common_title_right));
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals(UploadPortfolioActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(1, upload.getIntExtra(DrawActivity.BUNDLE_IMAGE_COUNT, 0));
        // The file name is rebuilt from the id extra: id 5 gives Draw_5p0.jpg.
        File page = new File(com.zenvetia.diibear.ConstantValues.SCREENSHOT_PATH,
                "Draw_" + upload.getLongExtra(DrawActivity.BUNDLE_IMAGE_ID, 0) + "p0.jpg");
        // length() is 0 for a missing file, so this checks the page was written with content.
        assertTrue(page.getPath(), page.length() > 0);
    }

    @Test
    public void removingAPageHandsTheUploadThePagesThatRemain() throws Exception {
        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)).setup().get();
        // Four pages, each saved on the way, then back to the second one.
        for (int i = 0; i < 3; i++) {
            // Three adds from page 0 make four pages. The two previous steps then land on page 1,
            // the second page.
            ScreenTestSupport.click(screen.findViewById(R.id.btn_add));
        }
        ScreenTestSupport.click(screen.findViewById(R.id.btn_previous));
        ScreenTestSupport.click(screen.findViewById(R.id.btn_previous));
        // currentImagesId is the id in the page file names.
        long id = (Long) field(screen, "currentImagesId");
        // Each saved page is told apart by its content.
        for (int i = 0; i < 4; i++) {
            // Writing "page 0" to "page 3" into the files lets the assertions below tell which
            // file moved where.
            java.nio.file.Files.write(page(id, i).toPath(), ("page " + i).getBytes());
        }
        // Removing page 1 should shift the later files down: p0 keeps "page 0", and old p3 becomes
        // p2.
        ScreenTestSupport.click(screen.findViewById(R.id.btn_remove));
        ScreenTestSupport.click(screen.findViewById(R.id.tv_common_title_right));
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals(3, upload.getIntExtra(DrawActivity.BUNDLE_IMAGE_COUNT, 0));
        assertEquals("page 0", new String(java.nio.file.Files.readAllBytes(page(id, 0).toPath())));
        assertEquals("page 3", new String(java.nio.file.Files.readAllBytes(page(id, 2).toPath())));
    }

    @Test
    public void textTypedInTheEditorIsPutOnThePage() throws Exception {
        DrawActivity screen = Robolectric.buildActivity(DrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)).setup().get();
        // The text button starts EditTextActivity; its intent is used to build the editor.
        ScreenTestSupport.click(screen.findViewById(R.id.btn_text));
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) editor.findViewById(R.id.et_text)).setText("Hello");
        ScreenTestSupport.click(editor.findViewById(R.id.tv_ok));
        assertTrue(editor.isFinishing());
        // After OK, a drawn text item holding "Hello" must be among the drawing screen's views.
        assertEquals("Hello", textOnPage(screen.getWindow().getDecorView()));
    }

    /** The content of the first text item drawn on the page, or null. */
    private static String textOnPage(android.view.View v) {
        // Depth-first search that returns the content of the first SingleTouchTextView found.
        if (v instanceof com.zenvetia.diibear.view.singletouchview.SingleTouchTextView) {
            return ((com.zenvetia.diibear.view.singletouchview.SingleTouchTextView) v).getContent();
        }
        // The instanceof test in the loop condition skips the loop for views that are not groups.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            String found = textOnPage(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static File page(long id, int n) {
        return new File(com.zenvetia.diibear.ConstantValues.SCREENSHOT_PATH, "Draw_" + id + "p" + n + ".jpg");
    }

    private static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
