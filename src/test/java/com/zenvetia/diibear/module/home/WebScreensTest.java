/*
 * Tests the web page, about and feedback screens against BackendStandIn. Each test registers
 * backend answers, builds the activity with Robolectric, and acts through the ScreenTestSupport
 * helpers. It then checks request bodies, loaded URLs, started intents or toasts. setUp makes
 * child 42 current, which is why 42 appears as student_id in request bodies.
 */
package com.zenvetia.diibear.module.home;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.toastText;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.module.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WebScreensTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // backend() must come before signIn and before any activity, so that the URL and token are
        // in place when screens start.
        backend = backend();
        signIn(42, "Ann");
    }

    /**
     * Builds the extras MainWebActivity reads: page URL, title, content, image URL, attachment
     * list and the announcement under "data". The anAttachment test passes null data.
     */
    private Intent page(Common data, ArrayList<Common.AnnAttachment> attachments) {
        return new Intent().putExtra("url", "file:///android_asset/page.html")
                .putExtra("title", "Open day").putExtra("content", "Come")
                .putExtra("url_image", "http://img.example/a.png")
                .putParcelableArrayListExtra("list", attachments)
                .putExtra("data", data);
    }

    @Test
    public void webPageIsShownSharedAndTheAnnouncementMarkedRead() throws Exception {
        // Answers must be registered before the screen sends its request.
        backend.answer("POST", "/api/announcement/newannouncement/confirm_student_read/", 200, "{\"status\":1}");
        Common announcement = new Common();
        announcement.setId(5);
        // Starts unread (0); after the confirm reply, the test expects 1 on this same object.
        announcement.setRead_ornot(0);
        MainWebActivity screen = Robolectric.buildActivity(MainWebActivity.class, page(announcement, new ArrayList<>())).setup().get();
        WebView web = screen.findViewById(R.id.webView1);
        // The shadow WebView only records the URL; no page is rendered.
        assertEquals("file:///android_asset/page.html", shadowOf(web).getLastLoadedUrl());

        // Cleared so that index 0 holds the share triggered by this test.
        Platform.SHARED.clear();
        click(screen.findViewById(R.id.img_title_right_action));
        // The title bar's right action opens the share dialog, which is the latest dialog shown.
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.linear_wechat));
        assertTrue(Platform.SHARED.get(0).contains("url=file:///android_asset/page.html"));

        TextView read = screen.findViewById(R.id.text_read);
        click(read);
        // id 5 comes from the announcement, and student_id 42 from the child signed in by setUp.
        JsonObject body = JsonParser.parseString(request(backend, "POST", "/api/announcement/newannouncement/confirm_student_read/").bodyText()).getAsJsonObject();
        assertEquals(5, body.get("id").getAsInt());
        assertEquals(42, body.get("student_id").getAsInt());
        // The reply arrives on another thread, so the test polls until the read label has been
        // emptied.
        until(() -> read.getText().length() == 0);
        assertEquals(1, announcement.getRead_ornot());
    }

    @Test
    public void anAttachmentIsDownloadedAndOpened() throws Exception {
        // A temporary file starting with a PDF header, which the backend serves at the
        // attachment's path.
        File pdf = File.createTempFile("notice", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        backend.answerFile("GET", "/media/notice.pdf", 200, pdf);
        Common.AnnAttachment attachment = new Common.AnnAttachment();
        attachment.setName("notice.pdf");
        attachment.setUrl(backend.url() + "/media/notice.pdf");
        ArrayList<Common.AnnAttachment> list = new ArrayList<>();
        list.add(attachment);
        MainWebActivity screen = Robolectric.buildActivity(MainWebActivity.class, page(null, list)).setup().get();

        // Calls the attachment handler directly for row 0, with a null view.
        screen.onItemClick(null, 0);

        // peekNextStartedActivity leaves the intent in the queue; the wait ends once a VIEW intent
        // for the downloaded file has been started.
        until(() -> {
            Intent opened = shadowOf(screen).peekNextStartedActivity();
            return opened != null && Intent.ACTION_VIEW.equals(opened.getAction());
        });
        // The file is saved under FILE_ROOT_PATH with the attachment's name.
        assertTrue(new File(ConstantValues.FILE_ROOT_PATH, "notice.pdf").exists());
    }

    @Test
    public void aboutLoadsTheSchoolsPage() throws Exception {
        // The h5_url in the answer is the address the about WebView must end up loading.
        backend.answer("GET", "/api/center/0/aboutusnew/", 200, "{\"h5_url\":\"http://school.example/about\"}");
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.wv_about_us);
        until(() -> "http://school.example/about".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        backend.answer("POST", "/api/feedback/", 201, "{}");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // Submitting with both fields empty must send nothing; the 100 ms sleep only shows that no
        // request went out within that time.
        click(screen.findViewById(R.id.feedback));
        Thread.sleep(100);
        assertNull(backend.lastRequest("POST", "/api/feedback/"));

        ((EditText) screen.findViewById(R.id.feedback_content)).setText("More photos please");
        ((EditText) screen.findViewById(R.id.feedback_tel)).setText("555");
        click(screen.findViewById(R.id.feedback));
        // content and contact_no come from the two edit fields typed above.
        JsonObject body = JsonParser.parseString(request(backend, "POST", "/api/feedback/").bodyText()).getAsJsonObject();
        assertEquals("More photos please", body.get("content").getAsString());
        assertEquals("555", body.get("contact_no").getAsString());
        // The confirmation toast is compared with the string resource, so the check holds under
        // any locale.
        until(() -> screen.getString(R.string.feedback_submitted).equals(toastText()));
    }
}
