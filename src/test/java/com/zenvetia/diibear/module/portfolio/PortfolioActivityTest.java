/*
 * Robolectric tests that drive the portfolio list, upload, web and crop screens against a canned
 * backend. Each test registers answers on the backend for the paths a screen will call, builds the
 * activity through setup(), then uses await until the expected text, request or state appears.
 * Private fields and methods are reached by reflection where a test needs a hook into the screen.
 * setUp resets the shared database singletons and signs in before any screen is built, so every
 * test starts from the same signed-in state. The crop tests share png() and openCropScreen() to
 * make an input image and start EditImageActivity.
 */
package com.zenvetia.diibear.module.portfolio;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Portfolio lists and the screens they lead to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PortfolioActivityTest {
    /**
     * Canned server made fresh in setUp. Tests register answers on it before building a screen,
     * because setup() runs the activity through onResume, where its first requests may already go
     * out.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Clearing the static DAO manager and OrmLite's shared helper keeps one test's database
        // objects from being reused by the next.
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        // The backend is kept so tests can both register answers and read back the requests it
        // recorded.
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void portfolioListShowsTheChildsPortfoliosFromTheServer() throws Exception {
        // Only the first portfolio carries an image URL. The second has an empty image list, which
        // the check below expects to be dropped.
        backend.answer("GET", "/api/student/11/portfoliov2new/", 200,
                "{\"status\":1,\"page\":1,\"portfolios\":[{\"id\":3,\"content\":\"Spring term book\",\"author_name\":\"Ms Wu\","
                        + "\"last_update\":\"2024-03-01T08:00:00Z\",\"portfolio\":[\"http://img/a.jpg\"],\"year\":2024,\"term\":\"1\"},"
                        + "{\"id\":4,\"content\":\"Empty\",\"portfolio\":[]}]}");
        PortfolioActivity screen = Robolectric.buildActivity(PortfolioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PortfolioActivity.class)).setup().get();
        // await repeats the check until it holds, so the assertions do not race the reply being
        // turned into rows.
        await(() -> texts(screen.getWindow().getDecorView()).contains("Spring term book"));
        // A portfolio without images is left out of the list.
        assertTrue(!texts(screen.getWindow().getDecorView()).contains("Empty"));
        // The regex keeps only the digits after page=, so a query "page=1&x=2" yields "1" and the
        // first load must ask for page 1. With no page= in the query, replaceAll leaves it
        // unchanged and the comparison fails.
        assertEquals("1", backend.lastRequest("GET", "/api/student/11/portfoliov2new/").query.replaceAll(".*page=(\\d+).*", "$1"));
    }

    @Test
    public void portfolio3ListMergesItsThreeSourcesNewestFirst() throws Exception {
        // The three sources carry last_update 2024-03-01, 2019-06-01 and 2023-10-01. The
        // ngportfolio entry has no name, so it is expected to be titled from its year and term as
        // "2019 Term 1".
        backend.answer("GET", "/api/student/11/portfoliov2new/", 200, "{\"status\":1,\"portfolios\":[{\"id\":3,\"content\":\"Spring book\","
                + "\"last_update\":\"2024-03-01T08:00:00Z\",\"portfolio\":[\"http://img/a.jpg\"]}]}");
        backend.answer("GET", "/api/student/11/ngportfolio/", 200, "{\"status\":1,\"ngportfolios\":[{\"id\":4,\"term\":\"Term 1\","
                + "\"year\":2019,\"photos\":[\"http://img/b.jpg\"],\"last_update\":\"2019-06-01T08:00:00Z\"}]}");
        backend.answer("GET", "/api/portfoliov3/11/student/", 200, "{\"data\":[{\"id\":5,\"name\":\"Autumn book\","
                + "\"page_covers\":[\"http://img/c.jpg\"],\"last_update\":\"2023-10-01T08:00:00Z\"}]}");
        Portfolio3Activity screen = Robolectric.buildActivity(Portfolio3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Portfolio3Activity.class)).setup().get();
        await(() -> texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("2019 Term 1", "Spring book", "Autumn book")));
        java.util.List<String> shown = texts(screen.getWindow().getDecorView());
        // Newest first means the index order Spring (2024) < Autumn (2023) < 2019 Term 1. The
        // whole list is the failure message, so a wrong order is printed as shown.
        assertTrue(shown.toString(), shown.indexOf("Spring book") < shown.indexOf("Autumn book")
                && shown.indexOf("Autumn book") < shown.indexOf("2019 Term 1"));
    }

    @Test
    public void portfolio3ListShowsTheOtherSourcesWhenNgportfolioFails() throws Exception {
        backend.answer("GET", "/api/student/11/portfoliov2new/", 200, "{\"status\":1,\"portfolios\":[{\"id\":3,\"content\":\"Spring book\","
                + "\"last_update\":\"2024-03-01T08:00:00Z\",\"portfolio\":[\"http://img/a.jpg\"]}]}");
        // ngportfolio answers 500 while the other two succeed, with v3 returning an empty list.
        backend.answer("GET", "/api/student/11/ngportfolio/", 500, "{\"detail\":\"error\"}");
        backend.answer("GET", "/api/portfoliov3/11/student/", 200, "{\"data\":[]}");
        Portfolio3Activity screen = Robolectric.buildActivity(Portfolio3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Portfolio3Activity.class)).setup().get();
        // The loading dialog closes once every source has answered, the failed one included.
        await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Only the portfoliov2new title can appear: v3 returned nothing and ngportfolio failed.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Spring book"));
    }

    @Test
    public void portfolio4ListRoutesEachKindOfPortfolioToItsScreen() throws Exception {
        // One portfolio from each source, each using its own date format. Only the paid one being
        // edited carries klass_id 4 and style_id 2.
        backend.answer("GET", "/api/pay/portfolios/app_portfolios/", 200,
                "{\"portfolios\":[{\"id\":21,\"name\":\"Editing\",\"status\":1,\"date_from\":\"2024/03/01\",\"klass_id\":4,\"style_id\":2}]}");
        backend.answer("GET", "/api/student/11/student_portfoliov4s/", 200, "{\"portfolios\":[{\"id\":22,\"name\":\"Old\",\"date_from\":\"2023-03-01\"}]}");
        backend.answer("GET", "/api/portfoliov6/11/student/", 200, "{\"data\":[{\"id\":23,\"name\":\"V6\",\"created_time\":\"2024-05-01 10:00:00\","
                + "\"last_update\":\"2024-05-02T10:00:00Z\",\"page_covers\":[\"http://img/c.jpg\"]}]}");
        Portfolio4Activity screen = Robolectric.buildActivity(Portfolio4Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Portfolio4Activity.class)).setup().get();
        // portfolioIvList is read by reflection so the clicks wait until all three sources have
        // been merged into it.
        java.lang.reflect.Field list = Portfolio4Activity.class.getDeclaredField("portfolioIvList");
        list.setAccessible(true);
        await(() -> ((java.util.List<?>) list.get(screen)).size() == 3);
        java.lang.reflect.Field a = Portfolio4Activity.class.getDeclaredField("mAdapter");
        a.setAccessible(true);
        Object adapter = a.get(screen);
        // The adapter's item listener is taken out and called directly with a null view instead of
        // tapping a laid-out row.
        java.lang.reflect.Field l = adapter.getClass().getDeclaredField("myItemClickListener");
        l.setAccessible(true);
        com.zenvetia.diibear.view.MyItemClickListener click = (com.zenvetia.diibear.view.MyItemClickListener) l.get(adapter);
        // Rows follow two header rows, newest first: V6, then the one being edited, then the old one.
        String[] screens = {"Portfolio3DetailActivity", "PortfolioListActivity", "Portfolio4DetailActivity"};
        for (int i = 0; i < 3; i++) {
            // Positions are offset by 2 for the header rows: i=0 clicks position 2 (V6), i=1
            // position 3 (Editing), i=2 position 4 (Old).
            click.onItemClick(null, i + 2);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(PortfolioActivity.class.getPackage().getName() + "." + screens[i], next.getComponent().getClassName());
            // Only the editable row must pass its klass_id and style_id on to
            // PortfolioListActivity.
            if (i == 1) {
                assertEquals(4, next.getIntExtra("klass_id", 0));
                assertEquals(2, next.getIntExtra("style_id", 0));
            }
        }
    }

    @Test
    public void uploadPortfolioSendsEachSavedDrawingPage() throws Exception {
        // The upload endpoint reports success, so the screen can finish once the upload has
        // answered.
        backend.answer("POST", "/api/portfoliov4/v1/upload_image_to_qiniu/", 200, "{\"success\":1}");
        File dir = new File(com.zenvetia.diibear.ConstantValues.SCREENSHOT_PATH);
        dir.mkdirs();
        // Pages are read from SCREENSHOT_PATH as Draw_<id>p<n>.jpg. Only page 0 of set 77 is
        // written here, though the count extra says 2.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Draw_77p0.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPortfolioActivity.class);
        intent.putExtra(DrawActivity.BUNDLE_IMAGE_ID, 77L);
        intent.putExtra(DrawActivity.BUNDLE_IMAGE_COUNT, 2);
        UploadPortfolioActivity screen = Robolectric.buildActivity(UploadPortfolioActivity.class, intent).setup().get();
        // upload() is private, so it is invoked by reflection rather than through the screen's
        // controls.
        java.lang.reflect.Method upload = UploadPortfolioActivity.class.getDeclaredMethod("upload");
        upload.setAccessible(true);
        upload.invoke(screen);
        BackendStandIn.Recorded sent = CourseTestSupport.awaitRequest(backend, "POST", "/api/portfoliov4/v1/upload_image_to_qiniu/");
        // The multipart part named "image" must carry the saved page's own file name.
        assertEquals("Draw_77p0.jpg", sent.parts().get("image").filename);
        await(screen::isFinishing);
    }

    @Test
    public void portfolioWebScreenShowsThePortfoliosFirstPage() throws Exception {
        // The response lists one page, whose html_url the WebView is expected to load.
        backend.answer("GET", "/api/student/11/view_student_portfoliov4/", 200,
                "{\"status\":1,\"pages\":[{\"id\":1,\"html_url\":\"http://pages.example/p1.html\",\"page_num\":1}]}");
        com.zenvetia.diibear.model.PortfolioIv.PortfoliosBean portfolio = new com.zenvetia.diibear.model.PortfolioIv.PortfoliosBean();
        portfolio.setId(5);
        portfolio.setSubject("Spring");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsWebViewActivity.class);
        intent.putExtra("portfolio", portfolio);
        JsWebViewActivity screen = Robolectric.buildActivity(JsWebViewActivity.class, intent).setup().get();
        android.webkit.WebView web = screen.findViewById(R.id.webView);
        await(() -> "http://pages.example/p1.html".equals(shadowOf(web).getLastLoadedUrl()));
        // The request must name the portfolio from the intent extra, id 5, as
        // student_portfolio_id.
        assertTrue(backend.lastRequest("GET", "/api/student/11/view_student_portfoliov4/").query.contains("student_portfolio_id=5"));
    }

    /**
     * Writes a real 400x300 PNG named crop.png into the cache dir, so the crop screen gets an
     * image that decodes. Each call overwrites the same file.
     */
    private static File png() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    /** Starts the crop screen the way its start() does, for a frame of the given ratio. */
    private static org.robolectric.android.controller.ActivityController<EditImageActivity> openCropScreen(File image, int ratioX, int ratioY) {
        // start() launches the crop screen for a result, so a plain host activity is needed. The
        // intent it starts is then used to build the real EditImageActivity.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The cropped output is directed to out.png beside the input file.
        EditImageActivity.start(host, image.getPath(), new File(image.getParent(), "out.png").getPath(), 9, ratioX, ratioY);
        return Robolectric.buildActivity(EditImageActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup();
    }

    @Test
    public void cropScreenKeepsItsFrameRatioWhenRotated() throws Exception {
        org.robolectric.android.controller.ActivityController<EditImageActivity> controller = openCropScreen(png(), 4, 3);
        // Robolectric's ViewFlipper divides by its child count, which a device does not.
        controller.get().bannerFlipper.addView(new View(controller.get()));
        // recreate() rebuilds the activity as a rotation does. The new instance needs the same
        // extra flipper child as the first.
        controller.recreate();
        EditImageActivity screen = controller.get();
        screen.bannerFlipper.addView(new View(screen));
        await(() -> screen.getMainBit() != null);
        // Idling the main looper for two seconds lets the delayed steps run, among them placing
        // the crop frame.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The frame is set at the ratio the screen was started with.
        java.lang.reflect.Field ratio = screen.mCropPanel.getClass().getDeclaredField("ratio");
        ratio.setAccessible(true);
        // The frame ratio must stay 4/3, about 1.333, within 0.001 after the rebuild.
        assertEquals(4f / 3f, ratio.getFloat(screen.mCropPanel), 0.001f);
        screen.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void cropScreenLeftBeforeItsFrameIsSetStaysQuiet() throws Exception {
        org.robolectric.android.controller.ActivityController<EditImageActivity> controller = openCropScreen(png(), 4, 3);
        EditImageActivity screen = controller.get();
        screen.bannerFlipper.addView(new View(screen));
        await(() -> screen.getMainBit() != null);
        // Back within the first second, before the crop frame is placed.
        CourseTestSupport.click(screen.findViewById(R.id.back_btn));
        // The screen is destroyed before its delayed frame placement has run.
        controller.pause().stop().destroy();
        // Idling afterwards lets that delayed work run against the destroyed screen. The test
        // passes only if nothing throws.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(screen.isDestroyed());
    }

    @Test
    public void cropScreenLeftAndResumedBeforeItsFrameIsSetPlacesItOnce() throws Exception {
        org.robolectric.android.controller.ActivityController<EditImageActivity> controller = openCropScreen(png(), 4, 3);
        EditImageActivity screen = controller.get();
        // Two extra children give the flipper somewhere to move, so a single placement of the
        // frame shows up as displayed child 1.
        screen.bannerFlipper.addView(new View(screen));
        screen.bannerFlipper.addView(new View(screen));
        await(() -> screen.getMainBit() != null);
        // Away and back within the first second: the frame is placed once, so the flipper moves on once.
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1, screen.bannerFlipper.getDisplayedChild());
        screen.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void cropScreenSaveWithoutAnImageKeepsTheScreenOpen() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[]{1, 2, 3});
        }
        // As on a device, bytes that are no image decode to nothing.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        org.robolectric.android.controller.ActivityController<EditImageActivity> controller = openCropScreen(broken, 1, 1);
        EditImageActivity screen = controller.get();
        // settle() lets the failed decode finish before Save is tapped.
        CourseTestSupport.settle();
        CourseTestSupport.click(screen.findViewById(R.id.save_btn));
        // Saving with no decoded image must leave the screen open.
        assertTrue(!screen.isFinishing());
        screen.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void printOrderListShowsTheChildsPortfolioOrders() throws Exception {
        backend.answer("GET", "/api/portfoliov6/student_order/", 200,
                "{\"order_list\":[{\"name\":\"Year book 2024\",\"order_no\":\"PO-9\",\"quantity\":2,\"student_name\":\"Tom\",\"total_price\":\"40.00\"}]}");
        PortfolioOrderListActivity screen = Robolectric.buildActivity(PortfolioOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PortfolioOrderListActivity.class)).setup().get();
        BackendStandIn.Recorded sent = CourseTestSupport.awaitRequest(backend, "GET", "/api/portfoliov6/student_order/");
        // The orders request must identify the child as student_id=11. The query is passed as the
        // message so a failure prints it.
        assertTrue(sent.query, sent.query.contains("student_id=11"));
        await(() -> texts(screen.getWindow().getDecorView()).toString().contains("Year book 2024"));
    }

    @Test
    public void printOrderListAsksAgainForAPageThatFailedToLoad() throws Exception {
        String path = "/api/portfoliov6/student_order/";
        // The first page returns one order, so the list can still ask for a further page.
        backend.answer("GET", path, 200, "{\"order_list\":[{\"name\":\"Year book 2024\",\"order_no\":\"PO-9\"}]}");
        PortfolioOrderListActivity screen = Robolectric.buildActivity(PortfolioOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PortfolioOrderListActivity.class)).setup().get();
        await(() -> texts(screen.getWindow().getDecorView()).toString().contains("Year book 2024"));
        // From here on every request to the path answers 500, so each attempt at page 2 fails.
        backend.answer("GET", path, 500, "{\"detail\":\"error\"}");
        View list = screen.findViewById(R.id.refresh_layout);
        // Page 2 fails; the next pull up past the end asks for page 2 again.
        for (int pulls = 1; pulls <= 2; pulls++) {
            // A drag from y=900 up to y=300, made of a down, two moves and an up, pulls the list
            // past its end to load the next page.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 300, 0));
            // Request counts include the first page load: the first pull makes 2 in all and the
            // second 3. The last query is then expected to ask for page 2 again, not page 3.
            final long sent = pulls + 1;
            await(() -> backend.requests().stream().filter(r -> r.path.equals(path)).count() == sent);
            CourseTestSupport.settle();
        }
        String query = backend.lastRequest("GET", path).query;
        assertTrue(query, query.contains("page=2"));
    }
}
