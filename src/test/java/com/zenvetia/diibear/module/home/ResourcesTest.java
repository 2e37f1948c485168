/*
 * Checks the resource list and resource detail screens for signed-in student 42. The list asks for
 * the first page of ten, shows each title with the date from add_time, and opens a row in
 * ResourcePdfDetailActivity with its id and file URL. The detail screen posts the read
 * confirmation for its id. When a page is tapped, it downloads the resource's one PDF from
 * file_url and opens it in PdfActivity.
 */
package com.zenvetia.diibear.module.home;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.bindRow;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.toastText;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.layout;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.message.PdfActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ResourcesTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        signIn(42, "Ann");
    }

    @Test
    public void resourcesAreListedAndOneOpensItsPages() throws Exception {
        backend.answer("GET", "/api/resources/app/resource/", 200,
                "{\"status\":1,\"data\":{\"results\":[{\"id\":3,\"title\":\"Handbook\",\"add_time\":\"2024-05-01T08:00:00\","
                        + "\"read_ornot\":false,\"file_url\":\"http://files.example/h.pdf\",\"images\":[\"http://img.example/p1.png\"]}]}}");
        ResourcesPdfActivity screen = Robolectric.buildActivity(ResourcesPdfActivity.class).setup().get();
        assertEquals("page=1&page_size=10", request(backend, "GET", "/api/resources/app/resource/").query);
        RecyclerView list = screen.findViewById(R.id.rv_data);
        // The adapter is set or filled only after the reply arrives, so the test waits for one
        // item.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Lays out the activity so the RecyclerView creates the row views that are read below.
        layout(screen);
        assertEquals("Handbook", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Only the date part of add_time, before the T, is shown.
        assertEquals("2024-05-01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        click(list.getChildAt(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ResourcePdfDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A default of -1 means a missing id fails the check instead of matching 0.
        assertEquals(3, opened.getIntExtra("id", -1));
        assertEquals("http://files.example/h.pdf", opened.getStringExtra("file_url"));
    }

    @Test
    public void aResourceIsMarkedReadAndItsPdfDownloadedAndOpened() throws Exception {
        File pdf = File.createTempFile("handbook", ".pdf");
        // A small file that starts with the PDF header is served, so the download has real bytes
        // to save.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        backend.answerFile("GET", "/media/handbook.pdf", 200, pdf);
        backend.answer("POST", "/api/resources/hqresource/confirm_resource_read/", 200, "{\"status\":1}");
        ArrayList<String> pages = new ArrayList<>();
        pages.add("http://img.example/p1.png");
        // The extras describe resource 3 as unread, with one page image and a file that the
        // backend serves.
        Intent intent = new Intent().putStringArrayListExtra("images", pages).putExtra("title", "Handbook")
                .putExtra("read_ornot", false).putExtra("id", 3)
                .putExtra("file_url", backend.url() + "/media/handbook.pdf").putExtra("can_download", true);
        ResourcePdfDetailActivity screen = Robolectric.buildActivity(ResourcePdfDetailActivity.class, intent).setup().get();

        TextView read = screen.findViewById(R.id.text_read);
        click(read);
        // The confirmation body is JSON that carries the resource id, 3.
        assertEquals(3, JsonParser.parseString(request(backend, "POST", "/api/resources/hqresource/confirm_resource_read/").bodyText())
                .getAsJsonObject().get("id").getAsInt());
        // Once the read is confirmed, the read text is cleared.
        until(() -> read.getText().length() == 0);

        // Any page opens the resource's one PDF.
        click(bindRow(screen.findViewById(R.id.rv_portfolio), 0));
        // The PDF downloads in the background, so the test waits until a screen has been started
        // before taking it.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), opened.getComponent().getClassName());
        String path = opened.getStringExtra("pdf_string_path");
        // The saved file keeps the URL's last path segment as its name and exists on disk.
        assertTrue(path.endsWith("/handbook.pdf"));
        assertTrue(new File(path).exists());
    }
}
