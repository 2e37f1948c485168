/*
 * Robolectric tests for portfolio pages shown in WebViews and the page's JavaScript bridge. setUp
 * serves PAGE at /pages/p1.html and a one-page list, page id 5, from student_portfolio_pages.
 * portfolio() then opens each screen on portfolio 9. loadedPage waits, through the private
 * viewList, until page 0's WebView has been loaded with html and a base URL. The tests then
 * inspect that load or call the "local_obj" and "jsInterface" objects directly as the page's
 * scripts would. Some tests register other answers for the same paths when they need different
 * pages.
 */
package com.zenvetia.diibear.module.portfolio;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.model.PortfolioIv;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.module.home.ScreenTestSupport;
import com.zenvetia.diibear.util.Bridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.List;

/** Portfolio pages shown in WebViews (v4 display, v5 editing) and the jsInterface bridge calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PortfolioPagesTest {
    /**
     * A minimal page with an image i1 and a textarea t1 holding "Hi"; the bridge calls below use
     * these ids.
     */
    private static final String PAGE = "<html><head><title>P</title></head><body><img id=\"i1\" src=\"a.jpg\">"
            + "<textarea id=\"t1\" contenteditable=\"plaintext-only\">Hi</textarea></body></html>";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
        // html_url points at the canned server, so the screen fetches PAGE from it.
        backend.answer("GET", "/pages/p1.html", 200, PAGE);
        backend.answer("GET", "/api/pay/portfolios/student_portfolio_pages/", 200, "{\"status\":0,\"pages\":[{\"id\":5,\"name\":\"Me\","
                + "\"html_url\":\"" + backend.url() + "/pages/p1.html\",\"page_num\":1,\"type\":1,\"detail_type\":2}]}");
    }

    /**
     * Every screen gets portfolio id 9, which the checked requests must carry as
     * student_portfolio_id=9.
     */
    private Intent portfolio(Class<?> screen) {
        PortfolioIv.PortfoliosBean bean = new PortfolioIv.PortfoliosBean();
        bean.setId(9);
        bean.setName("Spring book");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("portfolio", bean);
    }

    /** The WebView of page 0, once its html is loaded with the editing scripts. */
    @SuppressWarnings("unchecked")
    private WebView loadedPage(Activity screen) throws Exception {
        // The first wait avoids calling get(0) on an empty list. The second waits for html loaded
        // with loadDataWithBaseURL rather than by URL.
        Field f = screen.getClass().getDeclaredField("viewList");
        f.setAccessible(true);
        await(() -> !((List<?>) f.get(screen)).isEmpty());
        WebView web = ((List<android.view.View>) f.get(screen)).get(0).findViewById(R.id.webView);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return web;
    }

    @Test
    public void v4PortfolioShowsItsPagesAndAsksForTheDownload() throws Exception {
        backend.answer("GET", "/api/student/11/save_portfoliov4/", 200, "{\"url\":\"http://files/b.pdf\",\"filename\":\"b.pdf\"}");
        Portfolio4DetailActivity screen = Robolectric.buildActivity(Portfolio4DetailActivity.class,
                portfolio(Portfolio4DetailActivity.class)).setup().get();
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(loadedPage(screen)).getLastLoadDataWithBaseURL();
        // The portfoliov4.js script must be appended just before </body>.
        assertTrue(shown.data, shown.data.contains("portfoliov4.js\"></script>\n</body>"));
        // The download link is requested for the same portfolio.
        assertTrue(awaitRequest(backend, "GET", "/api/student/11/save_portfoliov4/").query.contains("student_portfolio_id=9"));
    }

    @Test
    public void v5EditorSavesTheEditedPageWithoutItsEditingMarkupAndSubmits() throws Exception {
        backend.answer("POST", "/api/portfoliov5/student_portfolios/update_single_page/", 200, "{\"image_url\":\"http://img/new.jpg\"}");
        backend.answer("POST", "/api/portfoliov5/student_portfolios/guardian_complete/", 200, "{\"success\":1}");
        PortfolioListActivity screen = Robolectric.buildActivity(PortfolioListActivity.class, portfolio(PortfolioListActivity.class)).setup().get();
        WebView web = loadedPage(screen);
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The editable textarea is shown as readonly in the loaded html.
        assertTrue(shown.contains("contenteditable=\"readonly\""));
        // What the page reads back after an edit: the injected tags and the script's markers included.
        String inner = shown.replace("<html>", "").replace("</html>", "").replace("Hi<", "Bye<")
                .replace("<textarea", "<b class=\"change_text\"></b><textarea readonly=\"readonly\"");
        // getSource is the method the page calls to report its markup. Calling it directly hands
        // the screen the edited html.
        Object localObj = shadowOf(web).getJavascriptInterface("local_obj");
        localObj.getClass().getMethod("getSource", String.class).invoke(localObj, inner);
        // The title's right-hand action saves the page.
        ScreenTestSupport.click(screen.findViewById(R.id.text_right_action));
        // The request body is JSON, and its html field is pulled out with Gson.
        String html = new JsonParser().parse(awaitRequest(backend, "POST",
                "/api/portfoliov5/student_portfolios/update_single_page/").bodyText()).getAsJsonObject().get("html").getAsString();
        assertTrue(html, html.contains("Bye</textarea>") && html.contains("<title>P</title>"));
        assertFalse(html, html.contains("<script") || html.contains("change_text") || html.contains("readonly=\"readonly\"")
                || html.contains("charset=utf-8"));
        // After saving, a confirm dialog opens. Its positive button submits with only the
        // portfolio id, and the screen then finishes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        assertEquals("{\"student_portfolio_id\":9}", awaitRequest(backend, "POST",
                "/api/portfoliov5/student_portfolios/guardian_complete/").bodyText());
        await(screen::isFinishing);
    }

    @Test
    public void pageTapsReachTheEditorThroughTheBridge() throws Exception {
        PortfolioListActivity screen = Robolectric.buildActivity(PortfolioListActivity.class, portfolio(PortfolioListActivity.class)).setup().get();
        WebView web = loadedPage(screen);
        // jsInterface is the Bridge object the page's scripts call, so calling its methods stands
        // for taps inside the page.
        Bridge bridge = (Bridge) shadowOf(web).getJavascriptInterface("jsInterface");

        // A textarea tap with id t1 and text "Hi" must open ParentLanguageActivity carrying that
        // text.
        bridge.writeText("{\"id\":\"t1\",\"text\":\"Hi\"}");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.zenvetia.diibear.module.newassessment.ParentLanguageActivity", edit.getComponent().getClassName());
        assertEquals("Hi", edit.getStringExtra("text_content"));
        // The edited text goes back into the page by textEdit, then the page is read back.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("change_text", "Bye "));
        // The first URL loaded after the result is the readback script checked below.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("javascript:window.local_obj.getSource(document.getElementsByTagName('html')[0].innerHTML);",
                shadowOf(web).getLastLoadedUrl());

        // An image tap without an id opens nothing; with one it offers the photo sources.
        bridge.openPhotoList("{\"src\":\"a.jpg\",\"width\":\"100\",\"height\":\"80\"}");
        // Without an id no dialog may open, so after settling the latest dialog must be the same
        // object as before.
        Dialog before = ShadowDialog.getLatestDialog();
        CourseTestSupport.settle();
        assertSame(before, ShadowDialog.getLatestDialog());
        bridge.openPhotoList("{\"id\":\"i1\",\"src\":\"a.jpg\",\"width\":\"100\",\"height\":\"80\"}");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_line_pic) != null);

        // The style getStyle answers is applied to the tapped image by imgEdit, then the page is read back.
        bridge.receiveStyle("left:-3px;");
        // The image-style script is recognised by the "'<head>'+" fragment in the last loaded URL.
        await(() -> shadowOf(web).getLastLoadedUrl().contains("'<head>'+"));
    }

    @Test
    public void v5EditorDeleteAreaDeletesThePageOnTheServer() throws Exception {
        backend.answer("POST", "/api/portfoliov5/student_portfolios/delete_single_page/", 200, "{\"success\":1}");
        PortfolioListActivity screen = Robolectric.buildActivity(PortfolioListActivity.class, portfolio(PortfolioListActivity.class)).setup().get();
        loadedPage(screen);
        // The delete area sends page 5 with portfolio 9, and afterwards the pages list must be
        // empty.
        ScreenTestSupport.click(screen.findViewById(R.id.linear_delete));
        assertEquals("{\"id\":5,\"student_portfolio_id\":9}", awaitRequest(backend, "POST",
                "/api/portfoliov5/student_portfolios/delete_single_page/").bodyText());
        await(() -> ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_data)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void v5PreviewKeepsAPageInsertedJustAfterAnother() throws Exception {
        // Page 6 has page_num 2.01, just after page 2, and a distinct URL (?b). The preview must
        // keep both pages.
        backend.answer("GET", "/api/pay/portfolios/student_portfolio_pages/", 200, "{\"status\":0,\"pages\":["
                + "{\"id\":5,\"html_url\":\"" + backend.url() + "/pages/p1.html\",\"page_num\":2,\"type\":1,\"detail_type\":2},"
                + "{\"id\":6,\"html_url\":\"" + backend.url() + "/pages/p1.html?b\",\"page_num\":2.01,\"type\":1,\"detail_type\":2}]}");
        PortfolioListActivity screen = Robolectric.buildActivity(PortfolioListActivity.class, portfolio(PortfolioListActivity.class)).setup().get();
        loadedPage(screen);
        // The menu's preview button (the bottom rows reuse the id iv_preview).
        ScreenTestSupport.click(screen.findViewById(R.id.iv_preview_pic_free));
        java.util.Map<Integer, String> preview = ((com.zenvetia.diibear.model.SerMap) shadowOf(screen).getNextStartedActivity()
                .getSerializableExtra("preview_html")).getMap();
        assertEquals(preview.toString(), 2, preview.size());
    }

    @Test
    public void v5EditorStaysOpenWhenItsOnlyPageIsDeleted() throws Exception {
        backend.answer("POST", "/api/portfoliov5/student_portfolios/delete_single_page/", 200, "{\"success\":1}");
        PortfolioListActivity screen = Robolectric.buildActivity(PortfolioListActivity.class, portfolio(PortfolioListActivity.class)).setup().get();
        loadedPage(screen);
        // The delete button's id comes from the ucrop library's R. Its alert is confirmed with the
        // neutral button.
        ScreenTestSupport.click(screen.findViewById(com.yalantis.ucrop.R.id.iv_delete));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals("{\"id\":5,\"student_portfolio_id\":9}", awaitRequest(backend, "POST",
                "/api/portfoliov5/student_portfolios/delete_single_page/").bodyText());
        CourseTestSupport.settle();
        // With no page left, submit still offers the submit dialog.
        ScreenTestSupport.click(screen.findViewById(R.id.text_right_action));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive) != null);
    }

    @Test
    public void addPageRefusesAFourthFreePage() throws Exception {
        // free_size 3 means three free pages already exist. Choosing another must show the checked
        // toast text and send nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPortfolioActivity.class)
                .putExtra("free_size", 3).putExtra("portfolio_id", 9);
        AddPortfolioActivity screen = Robolectric.buildActivity(AddPortfolioActivity.class, intent).setup().get();
        ScreenTestSupport.click(screen.findViewById(R.id.linear_free));
        ScreenTestSupport.click(screen.findViewById(R.id.text_right_action));
        CourseTestSupport.settle();
        assertTrue(ScreenTestSupport.toastText().contains("自由页面"));
        // Every recorded request is checked, and any POST at all fails the test.
        for (BackendStandIn.Recorded r : backend.requests()) {
            assertFalse(r.path, r.method.equals("POST"));
        }
    }

    @Test
    public void addPageRefusedByTheServerClosesTheLoadDialogAndStays() throws Exception {
        // The server answers with success 0, a refusal.
        backend.answer("POST", "/api/portfoliov4/v1/create_student_portfolio_free_page/", 200, "{\"success\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPortfolioActivity.class)
                .putExtra("free_size", 0).putExtra("portfolio_id", 9);
        AddPortfolioActivity screen = Robolectric.buildActivity(AddPortfolioActivity.class, intent).setup().get();
        CourseTestSupport.settle();
        ScreenTestSupport.click(screen.findViewById(R.id.linear_free));
        ScreenTestSupport.click(screen.findViewById(R.id.text_right_action));
        ScreenTestSupport.request(backend, "POST", "/api/portfoliov4/v1/create_student_portfolio_free_page/");
        CourseTestSupport.settle();
        // After the refusal the loading dialog must be closed and the screen left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void v5AddPageConfirmWithoutAPageForTheTagSendsNothing() throws Exception {
        // The only page offered belongs to tag 2, and the test picks no page before confirming.
        backend.answer("GET", "/api/portfoliov5/select/album_tags/", 200, "{\"tags\":[{\"id\":1,\"name\":\"Spring\"},{\"id\":2,\"name\":\"Summer\"}]}");
        backend.answer("GET", "/api/portfoliov5/select/pages_of_one_style/", 200, "{\"activity_pages\":[{\"name\":\"Kite\",\"tag_id\":2,"
                + "\"type\":1,\"detail_type\":2,\"html_url\":\"" + backend.url() + "/pages/p1.html\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPortfolioV5PageActivity.class)
                .putExtra("style_id", 4).putExtra("portfolio_id", 9).putExtra("page_num", 2.0);
        AddPortfolioV5PageActivity screen = Robolectric.buildActivity(AddPortfolioV5PageActivity.class, intent).setup().get();
        ScreenTestSupport.request(backend, "GET", "/api/portfoliov5/select/pages_of_one_style/");
        ScreenTestSupport.click(screen.findViewById(R.id.text_right_action));
        CourseTestSupport.settle();
        // Confirming must neither finish the screen nor send any POST.
        assertFalse(screen.isFinishing());
        for (BackendStandIn.Recorded r : backend.requests()) {
            assertFalse(r.path, r.method.equals("POST"));
        }
    }

    @Test
    public void v4EditorShowsAnAddedPageInItsPagesAndPreview() throws Exception {
        // Cover is type 0 and Me is type 1. p2 and p3 are also served so every page, the added one
        // included, can load.
        backend.answer("GET", "/api/student/11/view_student_portfoliov4/", 200, "{\"status\":0,\"style_id\":4,\"pages\":["
                + "{\"id\":5,\"name\":\"Cover\",\"html_url\":\"" + backend.url() + "/pages/p1.html\",\"page_num\":1,\"type\":0},"
                + "{\"id\":6,\"name\":\"Me\",\"html_url\":\"" + backend.url() + "/pages/p2.html\",\"page_num\":2,\"type\":1}]}");
        backend.answer("GET", "/pages/p2.html", 200, PAGE);
        backend.answer("GET", "/pages/p3.html", 200, PAGE);
        SlideJsWebViewActivity screen = Robolectric.buildActivity(SlideJsWebViewActivity.class,
                portfolio(SlideJsWebViewActivity.class).putExtra("secondEnter", true)).setup().get();
        loadedPage(screen);
        ScreenTestSupport.click(screen.findViewById(R.id.linear_add));
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddPageViewActivity.class.getName(), add.getComponent().getClassName());
        // The result describes page 7 at p3.html with a host name.
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("PagesBean_name", "1/2")
                .putExtra("PagesBean_page_id", 7).putExtra("PagesBean_html_url", backend.url() + "/pages/p3.html")
                .putExtra("PagesBean_type", 1).putExtra("et_hostName", "Ann"));
        CourseTestSupport.settle();
        // The new page sits after the first one; swiping to the last page shows it as the third of three.
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("3/3", ((android.widget.TextView) screen.findViewById(R.id.text_title_child_name)).getText().toString());
        ScreenTestSupport.click(screen.findViewById(R.id.linear_priview));
        java.util.Map<Integer, String> preview = ((com.zenvetia.diibear.model.SerMap) shadowOf(screen).getNextStartedActivity()
                .getSerializableExtra("preview_html")).getMap();
        // The preview must list all three pages, the added p3 among them.
        assertEquals(3, preview.size());
        assertTrue(preview.toString(), preview.containsValue(backend.url() + "/pages/p3.html"));
    }

    @Test
    public void v4EditorCropsAChosenPhotoOnceDownloadedAndSaysWhenItFails() throws Exception {
        backend.answer("GET", "/api/student/11/view_student_portfoliov4/", 200, "{\"status\":0,\"style_id\":4,\"pages\":["
                + "{\"id\":5,\"name\":\"Me\",\"html_url\":\"" + backend.url() + "/pages/p1.html\",\"page_num\":1,\"type\":1}]}");
        SlideJsWebViewActivity screen = Robolectric.buildActivity(SlideJsWebViewActivity.class,
                portfolio(SlideJsWebViewActivity.class).putExtra("secondEnter", true)).setup().get();
        Bridge bridge = (Bridge) shadowOf(loadedPage(screen)).getJavascriptInterface("jsInterface");
        // In this editor an image tap with an id starts a photo picker instead of opening a
        // dialog.
        bridge.openPhotoList("{\"id\":\"i1\",\"src\":\"a.jpg\",\"width\":\"100\",\"height\":\"80\"}");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // A photo the server does not have: the load dialog closes and the user is told.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photourl", backend.url() + "/photos/none.jpg"));
        // The missing photo must produce the "Download failed" toast and a closed dialog.
        await(() -> "Download failed".equals(ScreenTestSupport.toastText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A photo it has is saved under its own name, without the resize query, and opened for cropping.
        backend.answer("GET", "/photos/p.jpg", 200, "jpeg");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photourl", backend.url() + "/photos/p.jpg"));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The expected path is DOWNLOAD_PATH plus the URL's file name with ".jpg" appended, giving
        // "p.jpg.jpg".
        assertEquals(com.zenvetia.diibear.ConstantValues.DOWNLOAD_PATH + "p.jpg.jpg",
                shadowOf(screen).getNextStartedActivity().getStringExtra(EditImageActivity.FILE_PATH));
    }
}
