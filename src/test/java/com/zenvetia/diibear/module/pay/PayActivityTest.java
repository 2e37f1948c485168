/*
 * Opens the payments screen against BackendStandIn and follows one invoice through the unpaid and
 * paid tabs. INVOICE is a one-result page whose paid flag is filled in by String.format, so the
 * same JSON serves both tabs. The test checks the invoice query, that an unpaid row opens
 * UnpaidDetailActivity with the Order, and that checking rb_paid issues a new query with paid=true
 * and shows the pay date.
 */
package com.zenvetia.diibear.module.pay;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.model.OrderDetail;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The payments screen: unpaid and paid invoices of the child, and a paid invoice's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PayActivityTest {
    /**
     * %s sits unquoted, so false or true becomes a JSON boolean.
     */
    private static final String INVOICE = "{\"count\":1,\"next\":null,\"results\":[{\"id\":7,\"invoice_no\":\"INV-7\","
            + "\"balance\":\"12.50\",\"origin_balance\":\"12.50\",\"date_created\":\"2024-01-02\",\"description\":\"Lunch\","
            + "\"paid\":%s,\"paid_time\":\"2024-01-05T08:00:00Z\",\"student_name\":\"Tom\","
            + "\"items\":[{\"id\":1,\"description\":\"Lunch box\",\"quantity\":\"2.0\",\"unit_price\":\"6.25\"}]}]}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    /**
     * Collects the recorded requests for the invoice path in recorded order, so get(0) is the
     * first invoice fetch since the last reset.
     */
    private List<BackendStandIn.Recorded> invoiceRequests() {
        List<BackendStandIn.Recorded> out = new ArrayList<>();
        for (BackendStandIn.Recorded r : backend.requests()) {
            if (r.path.equals("/api/invoice/")) {
                out.add(r);
            }
        }
        return out;
    }

    @Test
    public void listsUnpaidInvoicesOpensOneToPayAndThePaidTabAsksForPaidOnes() throws Exception {
        backend.answer("GET", "/api/invoice/", 200, String.format(INVOICE, "false"));
        PayActivity screen = Robolectric.buildActivity(PayActivity.class).setup().get();

        await(() -> texts(screen.getWindow().getDecorView()).contains(" ￥12.50"));
        // The test does not rely on parameter order, so the query is split on & and checked as a
        // set; student=11 is the signed-in child.
        List<String> query = Arrays.asList(invoiceRequests().get(0).query.split("&"));
        assertTrue(query.toString(), query.containsAll(Arrays.asList("paid=false", "student=11", "page=1", "size=10")));
        // The unpaid list lives in a child fragment tagged "1" inside the activity's first
        // fragment.
        Fragment unpaid = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("1");
        RecyclerView rows = unpaid.getView().findViewById(R.id.rv_unpaid);
        click(rows.getChildAt(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnpaidDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened detail receives the whole Order as a Serializable extra named unpaidOrderVo.
        assertEquals("INV-7", ((Order) opened.getSerializableExtra("unpaidOrderVo")).getInvoiceNo());

        // reset clears the recorded requests, so afterwards invoiceRequests() only holds the paid
        // tab's fetch; the invoice answer is registered again for it.
        backend.reset();
        backend.answer("GET", "/api/invoice/", 200, String.format(INVOICE, "true"));
        ((RadioButton) screen.findViewById(R.id.rb_paid)).setChecked(true);
        await(() -> !invoiceRequests().isEmpty());
        assertTrue(Arrays.asList(invoiceRequests().get(0).query.split("&")).contains("paid=true"));
        String payDate = RuntimeEnvironment.getApplication().getString(R.string.label_pay_date);
        // The paid row shows the label_pay_date text, a space and the date part of paid_time.
        await(() -> texts(screen.getWindow().getDecorView()).contains(payDate + " 2024-01-05"));
    }
}
