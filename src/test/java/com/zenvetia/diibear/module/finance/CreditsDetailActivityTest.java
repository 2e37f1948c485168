/*
 * Opens CreditsDetailActivity for one credit note passed as a Parcelable extra. It checks the
 * note's figures and the receipts and refunds loaded from the note's record list. The PDF download
 * takes two steps: the record's pdf endpoint returns a URL, then the file at that URL is fetched
 * and saved under ConstantValues.PDF_DOWNLOAD_PATH by its last path segment. Success is shown as a
 * dialog holding the download_success text.
 */
package com.zenvetia.diibear.module.finance;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.CreditRsp;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** One credit note: its receipts and refunds, and the PDFs of the note and of a record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CreditsDetailActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void showsTheNoteWithItsRecordsAndDownloadsTheRecordPdf() throws Exception {
        // The temp file only supplies the bytes served at the PDF URL.
        File pdf = File.createTempFile("record", ".pdf");
        Files.write(pdf.toPath(), "%PDF record".getBytes(StandardCharsets.UTF_8));
        // Record 31 has type 1 with a receipt_no, and record 32 has type 0 with a refund_no. That
        // type 0 is what the pdf request later sends as its query.
        backend.answer("GET", "/api/record/2/record_list/", 200, "[{\"id\":31,\"type\":1,\"receipt_no\":\"RC-31\","
                + "\"total_amount\":\"20.00\",\"date_created\":\"2024-02-01\"},{\"id\":32,\"type\":0,\"refund_no\":\"RF-32\","
                + "\"total_amount\":\"5.00\",\"date_created\":\"2024-02-03\"}]");
        backend.answer("GET", "/api/record/32/pdf/", 200, "{\"pdf\":\"" + backend.url() + "/media/RF-32.pdf\"}");
        backend.answerFile("GET", "/media/RF-32.pdf", 200, pdf);
        CreditRsp.ResultsBean note = JsonUtils.fromJson("{\"id\":2,\"credit_no\":\"C-2\",\"type\":1,\"total_amount\":\"30\","
                + "\"offset\":\"20\",\"refund\":\"5\",\"balance\":\"5.00\",\"status\":4,\"date_created\":\"2024-01-30\"}",
                CreditRsp.ResultsBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditsDetailActivity.class);
        // The cast picks the Parcelable overload of putExtra.
        intent.putExtra("invoiceVo", (Parcelable) note);
        CreditsDetailActivity screen = Robolectric.buildActivity(CreditsDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();

        // The records arrive after setup, so the refund number is waited for before the note's own
        // fields are checked along with it.
        await(() -> texts(root).contains("RF-32"));
        String refund = RuntimeEnvironment.getApplication().getString(R.string.txt_refund);
        // total_amount "30" is expected as "30.00", and the refund row as the txt_refund label
        // followed by "#2". The collected texts are printed on failure.
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("C-2", "30.00", "20", "5", "5.00", "RC-31", refund + "#2")));

        ListView list = screen.findViewById(R.id.lv_payment_history);
        // Child 2 of lv_payment_history is the row whose download asks for record 32.
        click(list.getChildAt(2).findViewById(R.id.text_payment_download));
        assertEquals("type=0", awaitRequest(backend, "GET", "/api/record/32/pdf/").query);
        String saved = RuntimeEnvironment.getApplication().getString(R.string.download_success);
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(saved));
        // Saved as RF-32.pdf, the name at the end of the URL the pdf endpoint returned.
        assertTrue(new File(ConstantValues.PDF_DOWNLOAD_PATH, "RF-32.pdf").isFile());
    }
}
