/*
 * Robolectric tests of NewFinanceActivity and the two fragments it hosts, FinanceFragment for
 * invoices and CreditsFragment for deposits and credit notes. Each test registers JSON answers per
 * path on the shared backend before building the activity, because the fragments send their
 * requests during setup alone. Then it finds the fragments with page(), waits for requests and
 * rendered text through the CourseTestSupport helpers, and checks the views, the request queries
 * or the intent a tap starts. setUp resets the backend and signs in before every test, and every
 * query is expected to carry student=11.
 */
package com.zenvetia.diibear.module.finance;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.course.CourseTestSupport.settle;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Invoice;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.module.course.fragment.CreditsFragment;
import com.zenvetia.diibear.module.course.fragment.FinanceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The finance screen: outstanding invoices with their dues, and deposits and credit notes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewFinanceActivityTest {
    /**
     * Replaced in each setUp with the emptied shared backend, so answers and recorded requests
     * never carry over from an earlier test.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    /**
     * Returns the first attached fragment of the given type and throws AssertionError, which fails
     * the test, when the activity hosts none, for example if CreditsFragment stops being added.
     */
    private <T extends Fragment> T page(NewFinanceActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void showsInvoicesWithDuesAndTotalThenDepositsBeforeCredits() throws Exception {
        // One invoice with dues of 12.5, 0 and 7 and an outstanding total of 19.5; the total key
        // is spelled total_amount_outsanding as given here.
        backend.answer("GET", "/api/invoice/", 200, "{\"count\":1,\"due_30\":12.5,\"due_60\":0,\"due_60m\":7,"
                + "\"total_amount_outsanding\":19.5,\"results\":[{\"id\":9,\"invoice_no\":\"INV-9\","
                + "\"date_due\":\"2099-01-01\",\"total_amount\":19.5,\"paid_amount\":0}]}");
        backend.answer("GET", "/api/credit/", 200, "{\"total_credit_and_advance_payments\":30,"
                + "\"results\":[{\"id\":2,\"credit_no\":\"C-2\",\"total_amount\":\"30.00\",\"status\":0}]}");
        backend.answer("GET", "/api/deposit/", 200, "{\"total_deposit\":100,"
                + "\"results\":[{\"id\":1,\"credit_no\":\"D-1\",\"total_amount\":\"100.00\",\"status\":0}]}");
        NewFinanceActivity screen = Robolectric.buildActivity(NewFinanceActivity.class).setup().get();
        FinanceFragment billings = page(screen, FinanceFragment.class);
        CreditsFragment credits = page(screen, CreditsFragment.class);

        String query = awaitRequest(backend, "GET", "/api/invoice/").query;
        // The invoice query is split on & and compared as a set, so its parameter order is free,
        // unlike the credit and deposit queries below, which must match as whole strings.
        assertTrue(query, Arrays.asList(query.split("&")).containsAll(Arrays.asList("page=1", "size=10", "student=11")));
        await(() -> texts(billings.getView()).contains("INV-9"));
        // The total 19.5 is expected as 19.50 with two decimals, while the dues keep the plain
        // double form: 12.5, 0.0 and 7.0.
        assertTrue(texts(billings.getView()).containsAll(Arrays.asList("19.50", "12.5", "0.0", "7.0")));
        assertEquals(View.GONE, billings.getView().findViewById(R.id.text_no_data).getVisibility());

        assertEquals("student=11&page=1&size=10", awaitRequest(backend, "GET", "/api/credit/").query);
        assertEquals("student=11&page=1&size=10", awaitRequest(backend, "GET", "/api/deposit/").query);
        RecyclerView creditList = credits.getView().findViewById(R.id.lv_invoice);
        await(() -> texts(credits.getView()).containsAll(Arrays.asList("D-1", "C-2")));
        // The deposit D-1 must be the first row and the credit C-2 the second, even though the
        // credit answer was registered first.
        assertEquals("D-1", ((TextView) creditList.getChildAt(0).findViewById(R.id.text_invoice_item_name)).getText().toString());
        assertEquals("C-2", ((TextView) creditList.getChildAt(1).findViewById(R.id.text_invoice_item_name)).getText().toString());

        RecyclerView invoices = billings.getView().findViewById(R.id.lv_invoice);
        // Tapping the first invoice row must start OutstandingDetailActivity with that Invoice as
        // a parcelable under FinanceFragment.BUNDLE_INVOICE; the intent is only recorded, not run.
        click(invoices.getChildAt(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OutstandingDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("INV-9", ((Invoice) opened.getParcelableExtra(FinanceFragment.BUNDLE_INVOICE)).getInvoiceNo());
    }

    /** Scrolls the list to its last row and lets it come to rest there, as a user's fling does. */
    private static void reachEnd(RecyclerView list, View root) {
        // The jump lays out the last rows, and the 1-pixel smooth scroll followed by stopScroll
        // moves the list into settling and then back to idle, giving scroll listeners the same
        // state change a fling would.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        texts(root);
        list.smoothScrollBy(0, 1);
        list.stopScroll();
    }

    @Test
    public void reachingTheEndOfCreditsTwiceWhileLoadingLoadsEachPageOnce() throws Exception {
        StringBuilder deposits = new StringBuilder();
        // Ten deposits, D-1 to D-10, fill a whole page of size 10, so reaching the end of the list
        // is a reason to ask for page 2.
        for (int i = 1; i <= 10; i++) {
            deposits.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"credit_no\":\"D-").append(i)
                    .append("\",\"total_amount\":\"1.00\",\"status\":0}");
        }
        backend.answer("GET", "/api/invoice/", 200, "{\"count\":0,\"results\":[]}");
        backend.answer("GET", "/api/credit/", 200, "{\"results\":[]}");
        // The same answer is given to every deposit request, so page 2 and page 3 also return ten
        // rows each and the list keeps growing.
        backend.answer("GET", "/api/deposit/", 200, "{\"total_deposit\":10,\"results\":[" + deposits + "]}");
        NewFinanceActivity screen = Robolectric.buildActivity(NewFinanceActivity.class).setup().get();
        CreditsFragment credits = page(screen, CreditsFragment.class);
        RecyclerView creditList = credits.getView().findViewById(R.id.lv_invoice);
        await(() -> texts(credits.getView()).contains("D-10"));

        // Two end-reaches back to back with no settle() between them, while page 2 is still in
        // flight, must still send only one page-2 request.
        reachEnd(creditList, credits.getView());
        reachEnd(creditList, credits.getView());
        settle();
        // After settling, the list has twenty rows, so this third reach asks for page 3.
        reachEnd(creditList, credits.getView());
        settle();

        List<String> pages = new ArrayList<>();
        for (BackendStandIn.Recorded r : backend.requests()) {
            if (r.path.equals("/api/deposit/")) pages.add(r.query);
        }
        // Exactly three deposit requests in this order; a duplicate page-2 request would make four
        // and fail here.
        assertEquals(Arrays.asList("student=11&page=1&size=10", "student=11&page=2&size=10", "student=11&page=3&size=10"), pages);
    }

    @Test
    public void noOutstandingInvoiceShowsTheNoDataText() throws Exception {
        // Only the invoice path is answered, with a count of 0, an empty result list and no total
        // key.
        backend.answer("GET", "/api/invoice/", 200, "{\"count\":0,\"results\":[]}");
        NewFinanceActivity screen = Robolectric.buildActivity(NewFinanceActivity.class).setup().get();
        FinanceFragment billings = page(screen, FinanceFragment.class);
        awaitRequest(backend, "GET", "/api/invoice/");
        settle();
        await(() -> billings.getView().findViewById(R.id.text_no_data).getVisibility() == View.VISIBLE);
        // With no rows and no total in the answer, the total text must read 0.00 rather than stay
        // blank.
        assertEquals("0.00", ((TextView) billings.getView().findViewById(R.id.text_total_amount)).getText().toString());
    }
}
