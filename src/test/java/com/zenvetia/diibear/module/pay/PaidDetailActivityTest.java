/*
 * Opens the paid invoice detail with an Order built in the test, holding one product line, and
 * checks the text the screen shows. The Order is passed as the BUNDLE_PAIDORDERVO extra with every
 * field already set, so no request is scripted.
 */
package com.zenvetia.diibear.module.pay;

import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.model.OrderDetail;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A paid invoice's detail, opened from the paid list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PaidDetailActivityTest {

    @Test
    public void paidDetailShowsTheInvoiceItsProductsAndPayDate() throws Exception {
        CourseTestSupport.signIn();
        Order order = new Order();
        order.setInvoiceNo("INV-7");
        order.setPaid(true);
        order.setOriginBalance("12.5");
        order.setStudentName("Tom");
        order.setDateCreated("2024-01-02");
        order.setPaidDate("2024-01-05T08:00:00Z");
        OrderDetail item = new OrderDetail();
        item.setDescription("Lunch box");
        // Quantity and unit price are set as strings, so the screen must format them itself.
        item.setQuantity("2.0");
        item.setUnitPrice("6.25");
        order.setProductList(new ArrayList<>(Arrays.asList(item)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaidDetailActivity.class);
        intent.putExtra(PaidDetailActivity.BUNDLE_PAIDORDERVO, order);

        PaidDetailActivity screen = Robolectric.buildActivity(PaidDetailActivity.class, intent).setup().get();
        List<String> shown = texts(screen.getWindow().getDecorView());
        String paid = RuntimeEnvironment.getApplication().getString(R.string.status_paid);
        // The amount is shown with a currency sign and two decimals, so "12.5" becomes "￥12.50".
        // The invoice number and status carry a leading space, and the paid timestamp is cut to
        // its date part.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(" INV-7", " " + paid, "￥12.50", "Tom", "2024-01-02", "2024-01-05")));
        // The product line's description is listed from the product list.
        assertTrue(shown.toString(), shown.contains("Lunch box"));
    }
}
