/*
 * Drives three school news screens end to end against the test backend. Each test builds a screen
 * with Robolectric, either from an intent or from a server reply, and clicks as a user would. It
 * then waits for the recorded request and checks both what was sent and which screen or viewer was
 * started next. setUp resets the backend, signs in parent 5 with child 11 and clears
 * GlobalParams.schoolMenuTags. tearDown clears those tags again so none leak into other test
 * classes.
 */
package com.zenvetia.diibear.module.message;

import static com.zenvetia.diibear.module.message.MessageTestSupport.await;
import static com.zenvetia.diibear.module.message.MessageTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.message.MessageTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;

import com.zenvetia.diibear.model.Common;
import com.zenvetia.diibear.model.Happening;
import com.zenvetia.diibear.model.WeeklyUpdate;
import com.zenvetia.diibear.module.base.App;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A happening marked read and its PDF opened; an announcement and its attachment; weekly updates listed, kept and opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SchoolNewsTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = MessageTestSupport.backend();
        MessageTestSupport.signIn();
        GlobalParams.schoolMenuTags.clear();
    }

    @After
    public void tearDown() {
        GlobalParams.schoolMenuTags.clear();
    }

    @Test
    public void aHappeningIsMarkedReadOnceAndItsPdfIsDownloadedAndOpened() throws Exception {
        // A small file starting with a PDF header is served, so the screen's download step has
        // real bytes to save.
        File pdf = File.createTempFile("notice", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 test".getBytes());
        backend.answerFile("GET", "/media/notice.pdf", 200, pdf);
        backend.answer("POST", "/api/markasread/", 200, "{\"status\":1}");
        Happening happening = new Happening();
        happening.setId(7);
        happening.setTitle("Sports day");
        happening.setImages(new String[]{backend.url() + "/media/a.jpg"});
        happening.setPdf(backend.url() + "/media/notice.pdf");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HappeningDetailActivity.class);
        // The extra key "hanppeningvo" is the one the screen reads. The happening carries id 7,
        // which the read request must send back.
        intent.putExtra("hanppeningvo", happening);

        HappeningDetailActivity screen = Robolectric.buildActivity(HappeningDetailActivity.class, intent).setup().get();
        // The first click on the read label must post id 7 and student 11, the current child from
        // signIn, and must end with RESULT_OK set on the screen.
        MessageTestSupport.click(screen.findViewById(R.id.text_read));
        BackendStandIn.Recorded read = awaitRequest(backend, "POST", "/api/markasread/");
        JsonObject body = JsonParser.parseString(read.bodyText()).getAsJsonObject();
        assertEquals(7, body.get("id").getAsInt());
        assertEquals(11, body.get("student").getAsInt());
        await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        // A second click, made after the result is set, must not send another request: after
        // settle() the backend still counts exactly one markasread call.
        MessageTestSupport.click(screen.findViewById(R.id.text_read));
        MessageTestSupport.settle();
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("/api/markasread/")).count());

        RecyclerView images = screen.findViewById(R.id.rv_happening);
        // texts() lays the image list out, so its first row exists before it is clicked.
        texts(images);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), opened.getComponent().getClassName());
        // The viewer gets a local path in "pdf_string_path", and the file there must exist,
        // showing the PDF was downloaded before PdfActivity was started.
        assertTrue(new File(opened.getStringExtra("pdf_string_path")).exists());
    }

    @Test
    public void weeklyUpdatesAreListedFromTheDatabaseAndOpenWithTheirImages() throws Exception {
        // One weekly update with two images is served for child 11. The screen is expected to
        // store it and list it from the database.
        backend.answer("GET", "/api/student/11/weeklyupdate/", 200, "{\"status\":1,\"results\":[{\"id\":4,"
                + "\"title\":\"Week 18\",\"image_urls\":[\"" + backend.url() + "/media/w1.jpg\",\"" + backend.url() + "/media/w2.jpg\"],"
                + "\"submit_by_name\":\"Ms Lee\",\"share_date\":\"2024-05-03T08:00:00Z\",\"timestamp\":500}]}");
        WeeklyUpdateActivity screen = Robolectric.buildActivity(WeeklyUpdateActivity.class).setup().get();
        BackendStandIn.Recorded asked = awaitRequest(backend, "GET", "/api/student/11/weeklyupdate/");
        // The list request must carry number=3 in its query. The query doubles as the failure
        // message, so a mismatch shows what was actually sent.
        assertTrue(asked.query, asked.query.contains("number=3"));
        final RecyclerView list = screen.findViewById(R.id.rv_weekly_update);
        await(() -> texts(list).contains("Week 18"));
        // Exactly one row for child 11 in the database shows the reply was saved, not only
        // displayed.
        assertEquals(1, DAOManager.getInstance(RuntimeEnvironment.getApplication())
                .queryWeeklyUpdatesByChildId(11, WeeklyUpdateActivity.GET_WEEKLY_UPDATE, 0).size());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started activity is read at once without waiting, so the row click must start the
        // detail screen synchronously.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WeeklyUpdateDetailActivity.class.getName(), opened.getComponent().getClassName());
        WeeklyUpdate update = (WeeklyUpdate) opened.getSerializableExtra(WeeklyUpdateActivity.EXTRA_WEEKLYUPDATEVO);
        assertEquals(2, update.getImage_urls().length);

        // The detail screen is built from the very intent the list started, so the extra is
        // checked as the detail screen really receives it.
        WeeklyUpdateDetailActivity detail = Robolectric.buildActivity(WeeklyUpdateDetailActivity.class, opened).setup().get();
        List<String> shown = texts(detail.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("Week 18") && shown.contains("Ms Lee"));
        RecyclerView images = detail.findViewById(R.id.rv_happening);
        // Two images in the adapter match the two image_urls in the reply.
        assertEquals(2, images.getAdapter().getItemCount());
    }

    @Test
    public void anAnnouncementShowsItsTextAndDownloadsAndOpensItsAttachment() throws Exception {
        File pdf = File.createTempFile("menu", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 test".getBytes());
        backend.answerFile("GET", "/media/menu.pdf", 200, pdf);
        Common announcement = new Common();
        announcement.setType("announcement");
        announcement.setTitle("Holiday notice");
        announcement.setSubmitBy("Office");
        // The content is HTML, and the assertion below expects the screen to pass it unchanged to
        // the WebView.
        announcement.setContent("<p>Closed on Monday</p>");
        Common.AnnAttachment attachment = new Common.AnnAttachment();
        attachment.setName("menu.pdf");
        attachment.setUrl(backend.url() + "/media/menu.pdf");
        ArrayList<Common.AnnAttachment> attachments = new ArrayList<>();
        attachments.add(attachment);
        announcement.setAttachments(attachments);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementDetailActivity.class);
        intent.putExtra("hanppeningvo", announcement);

        AnnouncementDetailActivity screen = Robolectric.buildActivity(AnnouncementDetailActivity.class, intent).setup().get();
        List<String> shown = texts(screen.findViewById(android.R.id.content));
        // Title, sender and attachment name must all be shown. The collected texts serve as the
        // failure message.
        assertTrue(shown.toString(), shown.contains("Holiday notice") && shown.contains("Office") && shown.contains("menu.pdf"));
        assertEquals("<p>Closed on Monday</p>", shadowOf((android.webkit.WebView) screen.findViewById(R.id.wv_announcement_content))
                .getLastLoadDataWithBaseURL().data);

        RecyclerView files = screen.findViewById(R.id.rv_announcement_attachment);
        // Clicking the attachment row should download menu.pdf from the backend and then hand the
        // file to an outside viewer.
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitRequest(backend, "GET", "/media/menu.pdf");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        // The viewer is asked with ACTION_VIEW and the PDF type. The file must be saved under
        // FILE_ROOT_PATH with its attachment name.
        assertTrue(new File(ConstantValues.FILE_ROOT_PATH, "menu.pdf").exists());
    }
}
