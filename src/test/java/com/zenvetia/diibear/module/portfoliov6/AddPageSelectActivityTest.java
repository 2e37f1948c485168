/*
 * Covers three version 6 screens under Robolectric. The add-page screen lists a rule's template
 * pages and posts the tapped one with the editor's page number and portfolio id. It then posts a
 * Portfoliov6RefreshEvent on EventBus, which this test class receives by registering itself. The
 * text editor returns its edited text as change_text, and the PDF share screen fetches the link it
 * is given.
 */
package com.zenvetia.diibear.module.portfoliov6;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.module.portfoliov6.event.Portfoliov6RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Version 6 editing: adding a page, editing a text box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AddPageSelectActivityTest {
    private BackendStandIn backend;
    /**
     * Collects the refresh events delivered to onRefresh while this object is registered. JUnit
     * makes a new instance for each test, so counts never carry over between tests.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onRefresh(Portfoliov6RefreshEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void tappedTemplatePageIsAddedAfterTheCurrentPageAndTheEditorReloads() throws Exception {
        backend.answer("GET", "/api/portfoliov6/student_rules/template_rule_pages/", 200,
                "{\"data\":[{\"id\":31,\"name\":\"Cover\",\"cover_image\":\"http://img/c.jpg\"},{\"id\":32,\"name\":\"Art\"}]}");
        backend.answer("POST", "/api/portfoliov6/student_rules/add_portfoliov6_page/", 200, "{\"success\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPageSelectActivity.class);
        intent.putExtra("portfoliov6_rule_id", 9);
        intent.putExtra("klass", 4);
        intent.putExtra("session_id", 2);
        intent.putExtra("portfoliov6_id", 70);
        intent.putExtra("studentId", 11);
        // The page number 3.5 must come back unchanged in the add request, as the body check below
        // shows.
        intent.putExtra("page_num", 3.5d);
        // Registering before the screen is built means the event cannot be missed. The finally
        // block unregisters so the default bus keeps no reference to this test after it ends, even
        // if it fails.
        EventBus.getDefault().register(this);
        try {
            AddPageSelectActivity screen = Robolectric.buildActivity(AddPageSelectActivity.class, intent).setup().get();
            RecyclerView rv = screen.findViewById(R.id.rv_pages);
            // Two pages come back, so the list is polled until the adapter holds both.
            await(() -> rv.getAdapter().getItemCount() == 2);
            assertTrue(backend.lastRequest("GET", "/api/portfoliov6/student_rules/template_rule_pages/").query.contains("portfoliov6_rule_id=9"));
            CourseTestSupport.texts(screen.getWindow().getDecorView());
            // The second row is the page with id 32, which the add request must name as page_id.
            rv.getChildAt(1).performClick();
            JsonObject body = new JsonParser().parse(CourseTestSupport.awaitRequest(backend, "POST",
                    "/api/portfoliov6/student_rules/add_portfoliov6_page/").bodyText()).getAsJsonObject();
            assertEquals(32, body.get("page_id").getAsInt());
            assertEquals(3.5d, body.get("page_num").getAsDouble(), 0);
            assertEquals(70, body.get("portfoliov6_id").getAsInt());
            // After the add succeeds, exactly one refresh event is posted and the screen finishes.
            await(() -> events.size() == 1 && screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void editedTextGoesBackAsChangeText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortfolioEditContentActivity.class);
        // isFromWebView together with text_content opens the editor filled with the page's current
        // text.
        intent.putExtra("isFromWebView", true);
        intent.putExtra("text_content", "Old words");
        PortfolioEditContentActivity screen = Robolectric.buildActivity(PortfolioEditContentActivity.class, intent).setup().get();
        android.widget.EditText et = screen.findViewById(R.id.et_content);
        assertEquals("Old words", et.getText().toString());
        et.setText("New words");
        com.zenvetia.diibear.view.TitleBar bar = screen.findViewById(R.id.title_bar);
        bar.findViewById(R.id.text_right_action).performClick();
        // The title bar action ends the screen with RESULT_OK and puts the new text under
        // change_text, the key the page editors read back.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals("New words", Shadows.shadowOf(screen).getResultIntent().getStringExtra("change_text"));
    }

    @Test
    public void pdfShareAsksForThePdfOfTheGivenLink() throws Exception {
        backend.answer("GET", "/api/portfoliov6/pdf/70/", 200, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V6PdfShareActivity.class);
        // The link under PDF_FILE_PATH is fetched as given, so pointing it at the local server
        // lets the test wait for that request.
        intent.putExtra(V6PdfShareActivity.PDF_FILE_PATH, backend.url() + "/api/portfoliov6/pdf/70/");
        Robolectric.buildActivity(V6PdfShareActivity.class, intent).setup();
        CourseTestSupport.awaitRequest(backend, "GET", "/api/portfoliov6/pdf/70/");
    }
}
