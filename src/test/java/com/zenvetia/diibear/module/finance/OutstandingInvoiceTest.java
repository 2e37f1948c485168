/*
 * Tests the outstanding-invoice screens against a local backend that serves fixed JSON answers and
 * files for each path. The setup gives every test a fresh backend and a signed-in session before
 * any screen is built. The first test loads the balance list and follows a row into the detail
 * screen. The second opens the detail screen for one invoice and checks several things in turn:
 * the pay-link request, the payment rows, the web screen the pay button opens, the PDF saved to
 * disk, and a receipt download that is refused. Each step waits for screen state rather than
 * assuming responses arrive at once.
 */
package com.zenvetia.diibear.module.finance;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvetia.diibear.ConstantValues;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Invoice;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.module.home.MainWebActivity;
import com.zenvetia.diibear.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Outstanding invoices: the balance list, and one invoice with its payments, pay link and PDFs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OutstandingInvoiceTest {
    /**
     * Total 19.5 less 5 paid leaves 14.5 owed. The list test serves this JSON as its only result,
     * and the detail test parses it into the extra that opens the screen.
     */
    private static final String INVOICE = "{\"id\":9,\"invoice_no\":\"INV-9\",\"date_created\":\"2024-01-02\","
            + "\"date_due\":\"2099-01-01\",\"total_amount\":19.5,\"paid_amount\":5}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test keeps answers and recorded requests from leaking between
        // tests.
        backend = CourseTestSupport.backend();
        // Signing in comes before the screens are built, because they send their requests while
        // being created.
        CourseTestSupport.signIn();
    }

    @Test
    public void balanceListsTheInvoicesWithTheirDuesAndOpensOne() throws Exception {
        // Both balance fields hold 14.5, which equals 19.5 minus 5. The list holds exactly one
        // invoice.
        backend.answer("GET", "/api/invoice/", 200, "{\"count\":1,\"due_30\":14.5,\"total_amount_outsanding\":14.5,"
                + "\"results\":[" + INVOICE + "]}");
        OutstandingBalanceActivity screen = Robolectric.buildActivity(OutstandingBalanceActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The response is handled off the test thread, so the test waits for the invoice number
        // before reading any other text.
        await(() -> texts(root).contains("INV-9"));
        // The check only requires these strings somewhere in the window, without fixing which view
        // shows each. 19.50 is the total shown to two decimals, and the 14.5 balance appears both
        // formatted and as received.
        assertTrue(texts(root).containsAll(Arrays.asList("14.50", "14.5", "0.00", "19.50")));

        ListView list = screen.findViewById(android.R.id.list);
        // Clicking position 1, not 0, is what opens invoice 9 here, even though the answer holds a
        // single invoice.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OutstandingDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The invoice travels as a Parcelable under BUNDLE_INVOICE, and only its id is compared.
        assertEquals(9, ((Invoice) opened.getParcelableExtra(OutstandingBalanceActivity.BUNDLE_INVOICE)).getId());
    }

    @Test
    public void detailShowsPaymentsOffersThePayLinkAndDownloadsTheInvoicePdf() throws Exception {
        File pdf = File.createTempFile("invoice", ".pdf");
        // These bytes are served later at the media path, so the saved file can be compared with
        // them exactly.
        Files.write(pdf.toPath(), "%PDF-1.4 test".getBytes(StandardCharsets.UTF_8));
        backend.answer("GET", "/api/invoice/9/", 200, "{\"paid\":false,\"paid_amount\":\"5.00\",\"total_amount\":\"19.50\"}");
        backend.answer("GET", "/api/finance/get_redirect_url_from_cmb/", 200, "{\"redirect\":\"https://pay.example/9\"}");
        backend.answer("GET", "/api/invoice/9/detail/", 200, "{\"results\":[{\"id\":41,\"receipt_no\":\"RC-41\","
                + "\"payment\":\"5.00\",\"date_created\":\"2024-02-01\"}]}");
        // The pdf value is an absolute URL on the same backend, so the download fetches the file
        // registered on the next line.
        backend.answer("GET", "/api/invoice/9/pdf/", 200, "{\"pdf\":\"" + backend.url() + "/media/INV-9.pdf\"}");
        backend.answerFile("GET", "/media/INV-9.pdf", 200, pdf);
        // The receipt answer gives a bare file name, not an http(s) URL.
        backend.answer("GET", "/api/student/11/receipt_detail/", 200, "{\"pdf\":\"receipt.txt\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutstandingDetailActivity.class);
        // The detail screen takes its invoice under the "invoiceVo" key, built from the same JSON
        // as the list test.
        intent.putExtra("invoiceVo", JsonUtils.fromJson(INVOICE, Invoice.class));
        OutstandingDetailActivity screen = Robolectric.buildActivity(OutstandingDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();

        // Merely opening the screen requests the pay link, and the invoice id from the extra goes
        // into the query.
        assertEquals("invoice_id=9", awaitRequest(backend, "GET", "/api/finance/get_redirect_url_from_cmb/").query);
        // The pay link and the payment rows come from separate requests, so the wait covers both
        // before anything is asserted.
        await(() -> screen.findViewById(R.id.tv_pay).getVisibility() == View.VISIBLE && texts(root).contains("RC-41"));
        // "Payment#1" labels the first payment row. 5.00 and 19.50 are the paid and total strings
        // from the invoice answer.
        assertTrue(texts(root).containsAll(Arrays.asList("INV-9", "Payment#1", "5.00", "19.50")));
        click(screen.findViewById(R.id.tv_pay));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), web.getComponent().getClassName());
        // The pay button hands the redirect value from the pay-link answer to the web screen as
        // its url extra.
        assertEquals("https://pay.example/9", web.getStringExtra("url"));

        click(root.findViewById(R.id.text_invoice_detail_download));
        String saved = RuntimeEnvironment.getApplication().getString(R.string.download_success);
        // Success is reported in a dialog, not a toast, so the test waits until the latest dialog
        // shows the download_success text.
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(saved));
        // The file is named after the last path segment of the pdf URL, stored under
        // PDF_DOWNLOAD_PATH, and must keep the served bytes unchanged.
        assertEquals("%PDF-1.4 test", new String(Files.readAllBytes(new File(ConstantValues.PDF_DOWNLOAD_PATH, "INV-9.pdf").toPath()),
                StandardCharsets.UTF_8));

        // A receipt link that is not an http(s) PDF is refused, and the loading dialog closes.
        ShadowDialog.getLatestDialog().dismiss();
        click(root.findViewById(R.id.text_payment_download));
        // The receipt request carries the id of payment row 41 taken from the detail answer.
        assertEquals("id=41", awaitRequest(backend, "GET", "/api/student/11/receipt_detail/").query);
        String failed = RuntimeEnvironment.getApplication().getString(R.string.toast_download_fail);
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The earlier dialog was dismissed, so the latest dialog is now the loading dialog opened
        // for the receipt.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
    }
}
