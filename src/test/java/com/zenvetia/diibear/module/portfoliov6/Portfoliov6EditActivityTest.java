/*
 * Robolectric tests drive the version-6 portfolio list, page editor and picture screen against a
 * BackendStandIn that answers canned JSON per method and path and records each request for later
 * checks. Each test registers its answers first, then builds an activity, then polls with await or
 * awaitRequest, because results arrive after the triggering call returns. The editor tests read
 * the private viewList field by reflection to reach each page's WebView. They then call the
 * "jsInterface" Bridge or the "local_obj" object directly, as page script would. Shared helpers
 * open the editor with the list's extras, serve a one-page editor, and drive its delayed close by
 * advancing the main looper clock.
 */
package com.zenvetia.diibear.module.portfoliov6;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.util.Bridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Version 6: the list of the child's portfolios and the page editor with its jsInterface bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class Portfoliov6EditActivityTest {
    /**
     * Created fresh for each test by setUp; answers registered on it apply to requests made after
     * registration.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Clears the statically cached DAO manager and OrmLite helper so a database helper left by
        // an earlier test's application is not reused in this one.
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void listOpensTheEditorOfTheTappedPortfolio() throws Exception {
        // One class, klass_id 4, with one portfolio row, id 21; the started editor intent must
        // carry exactly these two values as "id" and "klass".
        backend.answer("GET", "/api/portfoliov6/parent/student/template/", 200, "{\"klass\":{\"klass_id\":4,\"klass_name\":\"K1\"},"
                + "\"data\":[{\"id\":21,\"name\":\"Year one\",\"status\":1,\"type\":0}]}");
        Portfoliov6ListActivity screen = Robolectric.buildActivity(Portfoliov6ListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Portfoliov6ListActivity.class)).setup().get();
        await(() -> CourseTestSupport.texts(screen.getWindow().getDecorView()).contains("Year one"));
        // The list is expected to ask for the portfolios of child 11, sent as the student_id query
        // parameter.
        assertTrue(backend.lastRequest("GET", "/api/portfoliov6/parent/student/template/").query.contains("student_id=11"));
        // The TextView itself has no click listener, so the loop climbs its parents to the first
        // ancestor that has one, the row. If no ancestor had one, the cast of the root's non-View
        // parent would throw and the test would error.
        View row = (View) ((android.widget.TextView) find(screen.getWindow().getDecorView(), "Year one")).getParent();
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // getNextStartedActivity removes and returns the intent Robolectric recorded when the row
        // click started an activity.
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(Portfoliov6EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(21, edit.getIntExtra("id", 0));
        assertEquals(4, edit.getIntExtra("klass", 0));
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the given string.
     * It returns the first match, or null if none; for example "Year one" does not match a view
     * showing "Year one (1)".
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void editorShowsThePagesWithTheV6ScriptAndPageTapsOpenThePickers() throws Exception {
        // html_url below points back at this backend path, so the editor downloads this markup
        // from the same server.
        backend.answer("GET", "/pages/v6.html", 200, "<html><body><img id=\"i1\" src=\"a.jpg\"></body></html>");
        backend.answer("GET", "/api/portfoliov6/template/rule/pages/", 200, "{\"data\":{\"id\":70,\"set_package\":0,\"pages\":"
                + "[{\"id\":1,\"name\":\"Cover\",\"type\":1,\"page_num\":1,\"html_url\":\"" + backend.url() + "/pages/v6.html\"}]}}");
        Portfoliov6EditActivity screen = openEditor();
        // The rule id sent is the "id" extra, 21, that openEditor puts in the intent.
        assertTrue(CourseTestSupport.awaitRequest(backend, "GET", "/api/portfoliov6/template/rule/pages/").query.contains("portfoliov6_rule_id=21"));
        // viewList is private, so it is read by reflection; a non-empty list means the page views
        // were inflated.
        Field f = Portfoliov6EditActivity.class.getDeclaredField("viewList");
        f.setAccessible(true);
        await(() -> !((List<?>) f.get(screen)).isEmpty());
        WebView web = ((List<View>) f.get(screen)).get(0).findViewById(R.id.webView);
        // Waiting for loadDataWithBaseURL shows the editor loads the downloaded html as data, not
        // by URL.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The editor must have inserted the portfoliov6.js script tag, followed by a newline,
        // immediately before the closing body tag.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("portfoliov6.js\"></script>\n</body>"));

        // Calling the object registered as "jsInterface" directly stands in for the page script
        // calling it.
        Bridge bridge = (Bridge) shadowOf(web).getJavascriptInterface("jsInterface");
        // The JSON gives id, src, width and height as strings; the picture screen must receive src
        // as IMAGE_URL and the editor's klass 4.
        bridge.openPhotoList("{\"id\":\"i1\",\"src\":\"a.jpg\",\"width\":\"100\",\"height\":\"80\"}");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Portfoliov6EditPictureActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("a.jpg", pick.getStringExtra(Portfoliov6EditPictureActivity.IMAGE_URL));
        assertEquals(4, pick.getIntExtra("klass", 0));

        // A text tap opens the text screen with the current text passed as text_content.
        bridge.writeText("{\"id\":\"t1\",\"text\":\"Hello\"}");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent text = shadowOf(screen).getNextStartedActivity();
        assertEquals(PortfolioEditContentActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("Hello", text.getStringExtra("text_content"));
    }

    @Test
    public void pickedPhotoGoesIntoANewBatchAndUpThroughTheS3Form() throws Exception {
        // Answers follow the upload chain: albums, album photos, batch creation, an upload_v2
        // reply of type aws3 whose form action is this backend's /s3/ with one key field, the S3
        // form itself, and finally the callback.
        backend.answer("GET", "/api/portfoliov5/select/albums/", 200, "{\"albums\":[{\"id\":3,\"name\":\"Spring\"}]}");
        backend.answer("GET", "/api/portfoliov5/select/photos_or_videos/", 200, "{\"photos\":[]}");
        backend.answer("POST", "/api/photobatch/", 200, "{\"id\":77,\"batch_number\":\"B7\"}");
        backend.answer("POST", "/api/photo/image_upload_v2/", 200, "{\"type\":\"aws3\",\"callback_url\":\"/api/s3/done/\","
                + "\"callback_url_data\":\"d1\",\"credentials\":{\"action\":\"" + backend.url() + "/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"k/1.jpg\"}]}}");
        backend.answer("POST", "/s3/", 204, "");
        backend.answer("POST", "/api/s3/done/", 200, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Portfoliov6EditPictureActivity.class)
                .putExtra("klass", 4).putExtra("studentId", 11);
        Portfoliov6EditPictureActivity screen = Robolectric.buildActivity(Portfoliov6EditPictureActivity.class, intent).setup().get();
        // replaceAll keeps only the class_id value, so a query "class_id=4&x=1" gives "4"; without
        // class_id the query is left unchanged and the assertion fails.
        assertEquals("4", CourseTestSupport.awaitRequest(backend, "GET", "/api/portfoliov5/select/albums/").query.replaceAll(".*class_id=(\\d+).*", "$1"));
        // The photo is delivered only once the upload button is visible.
        await(() -> screen.findViewById(R.id.iv_upload).getVisibility() == View.VISIBLE);
        // A real three-byte file is written so the multipart form has a file part to send.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // onActivityResult is called directly with PictureSelector.putIntentResult wrapping the
        // picked list, as the picker would return it.
        screen.onActivityResult(188, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        // The batch is created for the child from the studentId extra, 11.
        assertTrue(CourseTestSupport.awaitRequest(backend, "POST", "/api/photobatch/").bodyText().contains("\"students\":[11]"));
        // Robolectric records started services but does not run them, so the test builds
        // ImageUploadService from the recorded intent and runs startCommand itself.
        await(() -> shadowOf(screen).peekNextStartedService() != null);
        Robolectric.buildService(ImageUploadService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        String asked = CourseTestSupport.awaitRequest(backend, "POST", "/api/photo/image_upload_v2/").bodyText();
        // The upload request ties the photo to album 3, the only album answered, and to batch 77,
        // B7, from the batch reply.
        assertTrue(asked, asked.contains("\"albums\":[3]") && asked.contains("\"upload_flag\":77") && asked.contains("\"batch_number\":\"B7\""));
        BackendStandIn.Recorded form = CourseTestSupport.awaitRequest(backend, "POST", "/s3/");
        // The key part comes from the credentials fields and the file part keeps the local file's
        // name.
        assertEquals("k/1.jpg", form.parts().get("key").text());
        assertEquals("IMG_1.jpg", form.parts().get("file").filename);
        // The S3 answer 204 makes the service report the upload to the server.
        assertEquals("{\"data\":\"d1\"}", CourseTestSupport.awaitRequest(backend, "POST", "/api/s3/done/").bodyText());
    }

    @Test
    public void theNewBatchExpectsAsManyPhotosAsWerePicked() throws Exception {
        // Only albums, photos and batch creation are answered; this test stops at the batch
        // request.
        backend.answer("GET", "/api/portfoliov5/select/albums/", 200, "{\"albums\":[{\"id\":3,\"name\":\"Spring\"}]}");
        backend.answer("GET", "/api/portfoliov5/select/photos_or_videos/", 200, "{\"photos\":[]}");
        backend.answer("POST", "/api/photobatch/", 200, "{\"id\":77,\"batch_number\":\"B7\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Portfoliov6EditPictureActivity.class)
                .putExtra("klass", 4).putExtra("studentId", 11);
        Portfoliov6EditPictureActivity screen = Robolectric.buildActivity(Portfoliov6EditPictureActivity.class, intent).setup().get();
        // The first album is chosen before its photos are asked for.
        CourseTestSupport.awaitRequest(backend, "GET", "/api/portfoliov5/select/photos_or_videos/");
        // Only paths are set and the files are never written, so the count depends only on the
        // picked list.
        java.util.ArrayList<LocalMedia> picked = new java.util.ArrayList<>();
        for (String name : new String[]{"IMG_1.jpg", "IMG_2.jpg"}) {
            LocalMedia media = new LocalMedia();
            media.setPath(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getPath());
            picked.add(media);
        }
        screen.onActivityResult(188, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        String batch = CourseTestSupport.awaitRequest(backend, "POST", "/api/photobatch/").bodyText();
        // Two picked items give expected_no_of_photo 2.
        assertTrue(batch, batch.contains("\"expected_no_of_photo\":2"));
    }

    @Test
    public void backWithNoPagesLoadedClosesTheEditor() throws Exception {
        // The rule has no pages, so there is nothing to save on back.
        backend.answer("GET", "/api/portfoliov6/template/rule/pages/", 200, "{\"data\":{\"id\":70,\"set_package\":0,\"pages\":[]}}");
        Portfoliov6EditActivity screen = openEditor();
        CourseTestSupport.awaitRequest(backend, "GET", "/api/portfoliov6/template/rule/pages/");
        // Pending main-thread work runs so the back tap sees the empty page list.
        CourseTestSupport.settle();
        // With no pages, back closes without a confirm dialog; awaitClosed advances the clock
        // until finishing.
        CourseTestSupport.click(screen.findViewById(R.id.img_title_left_action));
        awaitClosed(screen);
    }

    @Test
    public void secondBackAfterAFailedSaveClosesOnceThePageIsSaved() throws Exception {
        Portfoliov6EditActivity screen = editorWithOneEditedPage();
        // The first save is answered with 500.
        backend.answer("POST", "/api/portfoliov6/student_rules/update_portfoliov6_page/", 500, "{}");
        CourseTestSupport.click(screen.findViewById(R.id.img_title_left_action));
        // b_positive in the latest dialog confirms saving before leaving.
        ShadowDialog.getLatestDialog().findViewById(R.id.b_positive).performClick();
        CourseTestSupport.awaitRequest(backend, "POST", "/api/portfoliov6/student_rules/update_portfoliov6_page/");
        CourseTestSupport.settle();
        // A failed save keeps the editor open.
        assertTrue(!screen.isFinishing());

        // The second save gets 200 with page data, registered after the first request was served.
        backend.answer("POST", "/api/portfoliov6/student_rules/update_portfoliov6_page/", 200, "{\"id\":1,\"name\":\"Cover\",\"html_url\":\""
                + backend.url() + "/pages/v6.html\"}");
        CourseTestSupport.click(screen.findViewById(R.id.img_title_left_action));
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.b_positive).performClick();
        // Exactly two save requests show that the second back tries the save again, not just
        // closing.
        await(() -> backend.requests().stream().filter(r -> r.path.endsWith("/update_portfoliov6_page/")).count() == 2);
        awaitClosed(screen);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void markupCapturedAfterTypingOnAPageIsShownOnThatPage() throws Exception {
        // Two pages with different markup let the test tell which WebView receives the captured
        // markup.
        backend.answer("GET", "/pages/a.html", 200, "<html><body><p id=\"t1\">Hello</p></body></html>");
        backend.answer("GET", "/pages/b.html", 200, "<html><body><p id=\"t2\">Bye</p></body></html>");
        backend.answer("GET", "/api/portfoliov6/template/rule/pages/", 200, "{\"data\":{\"id\":70,\"set_package\":0,\"pages\":["
                + "{\"id\":1,\"name\":\"Cover\",\"type\":1,\"page_num\":1,\"html_url\":\"" + backend.url() + "/pages/a.html\"},"
                + "{\"id\":2,\"name\":\"Back\",\"type\":1,\"page_num\":2,\"html_url\":\"" + backend.url() + "/pages/b.html\"}]}}");
        backend.answer("POST", "/api/portfoliov6/student_rules/update_portfoliov6_page/", 200, "{\"id\":2,\"name\":\"Back\",\"html_url\":\""
                + backend.url() + "/pages/b.html\"}");
        Portfoliov6EditActivity screen = openEditor();
        Field f = Portfoliov6EditActivity.class.getDeclaredField("viewList");
        f.setAccessible(true);
        // Waits until both page views are in viewList, cover at index 0 and back at index 1.
        await(() -> ((List<?>) f.get(screen)).size() == 2);
        WebView cover = ((List<View>) f.get(screen)).get(0).findViewById(R.id.webView);
        WebView back = ((List<View>) f.get(screen)).get(1).findViewById(R.id.webView);
        await(() -> shadowOf(cover).getLastLoadDataWithBaseURL() != null && shadowOf(back).getLastLoadDataWithBaseURL() != null);
        // The back page's text is changed, then the cover page is chosen again.
        tapThumbnail(screen, 1);
        ((Bridge) shadowOf(back).getJavascriptInterface("jsInterface")).writeText("{\"id\":\"t2\",\"text\":\"Bye\"}");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // receiveResult delivers the edited text as change_text to the text screen's request.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("change_text", "Bye Tom"));
        tapThumbnail(screen, 0);
        // The keyboard closes on the cover page, whose markup comes back through local_obj.
        String markup = "<head></head><body><p id=\"t1\">Hello Tom</p><script src=\"x.js\"></script></body>";
        ((Portfoliov6EditActivity.InJavaScriptLocalObj) shadowOf(cover).getJavascriptInterface("local_obj")).getSource(markup);
        CourseTestSupport.settle();
        // The captured markup must be loaded exactly, as data, into the cover, even though the
        // back page was edited last.
        assertEquals(markup, shadowOf(cover).getLastLoadDataWithBaseURL().data);
        // The back page's loaded data must differ from the markup captured on the cover.
        assertTrue(!markup.equals(shadowOf(back).getLastLoadDataWithBaseURL().data));
    }

    @Test
    public void aChosenPhotoThatFailsToDownloadClosesTheLoadDialogAndSaysSo() throws Exception {
        // Serves one page holding a single img with id i1.
        Portfoliov6EditActivity screen = editorWithOnePage("<img id=\"i1\" src=\"a.jpg\">");
        ((Bridge) shadowOf(firstPage(screen)).getJavascriptInterface("jsInterface")).openPhotoList("{\"id\":\"i1\",\"src\":\"a.jpg\",\"width\":\"100\",\"height\":\"80\"}");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The chosen photo is not on the server (the stand-in answers 404).
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("photourl", backend.url() + "/photos/gone.jpg"));
        // After the failed download the editor shows a "Download failed" toast and must also have
        // dismissed its loading dialog.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the thumbnail of the page at this index in the editor's page strip. */
    private static void tapThumbnail(Portfoliov6EditActivity screen, int page) {
        // Scrolling first makes the holder for this position exist.
        RecyclerView thumbs = screen.findViewById(R.id.rv_picture);
        thumbs.scrollToPosition(page);
        CourseTestSupport.texts(screen.getWindow().getDecorView());
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw here.
        CourseTestSupport.click(thumbs.findViewHolderForAdapterPosition(page).itemView);
    }

    /** The editor of portfolio rule 21 for child 11, started with the extras its list gives it. */
    private static Portfoliov6EditActivity openEditor() {
        // Same extras the list passes: id 21, klass 4, plus title and studentId 11.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Portfoliov6EditActivity.class)
                .putExtra("klass", 4).putExtra("id", 21).putExtra("title", "Year one").putExtra("studentId", 11);
        // setup runs the activity through create, start, resume and visible.
        return Robolectric.buildActivity(Portfoliov6EditActivity.class, intent).setup().get();
    }

    /** Lets the editor's delayed close (2000 ms after the last save) run until it finishes. */
    private static void awaitClosed(Portfoliov6EditActivity screen) throws Exception {
        // Each poll moves the main looper's clock forward 2000 ms and runs what came due, then
        // checks isFinishing.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            return screen.isFinishing();
        });
    }

    /** The editor opened on one page whose html body is the given markup. */
    private Portfoliov6EditActivity editorWithOnePage(String body) throws Exception {
        // The body is wrapped in html and body tags and served where the page list's html_url
        // points.
        backend.answer("GET", "/pages/v6.html", 200, "<html><body>" + body + "</body></html>");
        backend.answer("GET", "/api/portfoliov6/template/rule/pages/", 200, "{\"data\":{\"id\":70,\"set_package\":0,\"pages\":"
                + "[{\"id\":1,\"name\":\"Cover\",\"type\":1,\"page_num\":1,\"html_url\":\"" + backend.url() + "/pages/v6.html\"}]}}");
        return openEditor();
    }

    /** The first page's WebView once its page is loaded. */
    @SuppressWarnings("unchecked")
    private static WebView firstPage(Portfoliov6EditActivity screen) throws Exception {
        // viewList is read by reflection as in the editor tests; the WebView is returned only
        // after its data has loaded.
        Field f = Portfoliov6EditActivity.class.getDeclaredField("viewList");
        f.setAccessible(true);
        await(() -> !((List<?>) f.get(screen)).isEmpty());
        WebView web = ((List<View>) f.get(screen)).get(0).findViewById(R.id.webView);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return web;
    }

    /** The editor with its one page loaded and its text changed through the text screen. */
    private Portfoliov6EditActivity editorWithOneEditedPage() throws Exception {
        // The edit goes through writeText, the text screen's result and settle, so the page is
        // edited before a test taps back.
        Portfoliov6EditActivity screen = editorWithOnePage("<p id=\"t1\">Hello</p>");
        ((Bridge) shadowOf(firstPage(screen)).getJavascriptInterface("jsInterface")).writeText("{\"id\":\"t1\",\"text\":\"Hello\"}");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("change_text", "Hello Tom"));
        CourseTestSupport.settle();
        return screen;
    }
}
