/*
 * Checks the two print-order screens under Robolectric. Each screen loads its order from the local
 * backend and opens a pay sheet whose rows start an Alipay or WeChat payment request. When the
 * payment does not complete, the screen must stay open and start no success screen. pay reaches
 * the sheet's rows through the private popupView field. assertUnpaid drains every started activity
 * to make sure none is a PaySuccess screen. A third test checks that payment is refused when the
 * parent's name is blank.
 */
package com.zenvetia.diibear.module.portfolio;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.module.home.ScreenTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** Print orders: paying for a portfolio with the payment stand-ins, which answer unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PortfolioPayTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        DAOManager.manager = null;
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    /** Opens the pay sheet with the pay button and taps one of its rows. */
    private static void pay(Activity screen, int payButton, int row) throws Exception {
        // The pay button builds the sheet and keeps it in popupView, so the field is read only
        // after the click. The last test shows the field stays null when the click is refused.
        ScreenTestSupport.click(screen.findViewById(payButton));
        Field f = screen.getClass().getDeclaredField("popupView");
        f.setAccessible(true);
        ((View) f.get(screen)).findViewById(row).performClick();
    }

    /** No success screen was started and the screen stays open. */
    private static void assertUnpaid(Activity screen) throws Exception {
        // Settling first means any activity started by the payment result has been recorded before
        // the queue is drained.
        CourseTestSupport.settle();
        Intent next;
        // getNextStartedActivity removes each intent it returns. The loop therefore checks every
        // start and leaves the queue empty for the next payment round on the same screen.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent().getClassName(), next.getComponent().getClassName().contains("PaySuccess"));
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void v4PrintOrderPaysWithAlipayOrWechatAndStaysUnpaid() throws Exception {
        backend.answer("GET", "/api/pay/orders/order_page/", 200,
                "{\"order_dict\":{\"id\":9,\"price\":25.5,\"portfolio_name\":\"Spring book\",\"student_name\":\"Tom\"}}");
        backend.answer("POST", "/api/pay/ali_pay/app_pay/", 200, "{\"data\":{\"order_string\":\"o-9\"}}");
        backend.answer("POST", "/api/pay/wechat_pay/app_pay/", 200, "{\"data\":{\"appid\":\"wx1\",\"prepayid\":\"p-9\"}}");
        // As Portfolio4DetailActivity's print button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortfolioPayActivity.class).putExtra("portfolioIv", 9);
        PortfolioPayActivity screen = Robolectric.buildActivity(PortfolioPayActivity.class, intent).setup().get();
        // The order page is asked for with the portfolioIv extra 9 sent as student_portfolio_id.
        assertTrue(awaitRequest(backend, "GET", "/api/pay/orders/order_page/").query.contains("student_portfolio_id=9"));
        // Waiting until tv_pay is enabled makes sure the order answer has been applied before the
        // price and back image are checked.
        await(() -> screen.findViewById(R.id.tv_pay).isEnabled());
        assertEquals("￥25.5", ((TextView) screen.findViewById(R.id.tv_portfolio_price)).getText().toString());
        assertNotNull(((ImageView) screen.findViewById(R.id.b_back)).getDrawable());

        pay(screen, R.id.tv_pay, R.id.rl_alipay);
        String body = awaitRequest(backend, "POST", "/api/pay/ali_pay/app_pay/").bodyText();
        // The Alipay request carries portfolio id 9 and a count of 1.
        assertTrue(body, body.contains("\"student_portfolio_id\":9") && body.contains("\"count\":1"));
        // The pay_cancel toast is how the screen reports a payment that did not complete.
        await(() -> screen.getString(R.string.pay_cancel).equals(ScreenTestSupport.toastText()));
        assertUnpaid(screen);

        // This is a second round on the same screen: the WeChat row sends its own app_pay request,
        // and again no success screen may follow.
        pay(screen, R.id.tv_pay, R.id.rl_wechat);
        awaitRequest(backend, "POST", "/api/pay/wechat_pay/app_pay/");
        assertUnpaid(screen);
    }

    @Test
    public void portfolioOrderConfirmationPaysAndIsCancelledWhenUnpaid() throws Exception {
        backend.answer("GET", "/api/portfoliov6/portfolio_order_detail/", 200,
                "{\"order_detail\":{\"name\":\"Year book\",\"unit_price\":\"40.00\",\"cover_image\":\"\"}}");
        backend.answer("GET", "/api/guardian/profile/0/", 200, "{\"id\":70,\"name\":\"Ann Lee\",\"contact_no\":\"13800000000\"}");
        backend.answer("POST", "/api/estore/ali/app_pay/", 200, "{\"data\":{\"order_string\":\"o-3\"}}");
        // As Portfolio3DetailActivity's print button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Portfolio3ConfirmOrderActivity.class).putExtra("portfolioIv", 3);
        Portfolio3ConfirmOrderActivity screen = Robolectric.buildActivity(Portfolio3ConfirmOrderActivity.class, intent).setup().get();
        assertTrue(awaitRequest(backend, "GET", "/api/portfoliov6/portfolio_order_detail/").query.contains("portfolio_id=3"));
        // The guardian profile and the order detail come from separate requests, so the test waits
        // until both are shown.
        await(() -> "Ann Lee".equals(((TextView) screen.findViewById(R.id.tv_fullname)).getText().toString())
                && "Year book".equals(((TextView) screen.findViewById(R.id.tv_lesson_name)).getText().toString()));

        pay(screen, R.id.btn_pay, R.id.rl_alipay);
        String body = awaitRequest(backend, "POST", "/api/estore/ali/app_pay/").bodyText();
        assertTrue(body, body.contains("\"order_type\":\"5\"") && body.contains("\"id\":\"3\"") && body.contains("\"unit_price\":\"40.00\""));
        await(() -> screen.getString(R.string.pay_cancel).equals(ScreenTestSupport.toastText()));
        assertUnpaid(screen);
    }

    @Test
    public void orderConfirmationRefusesToPayWithoutTheParentsName() throws Exception {
        backend.answer("GET", "/api/portfoliov6/portfolio_order_detail/", 200, "{\"order_detail\":{\"name\":\"Year book\",\"unit_price\":\"40.00\"}}");
        // The name is a single space, which counts as missing. Tapping pay shows the
        // estore_modify_name toast instead of opening the sheet.
        backend.answer("GET", "/api/guardian/profile/0/", 200, "{\"id\":70,\"name\":\" \",\"contact_no\":\"13800000000\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Portfolio3ConfirmOrderActivity.class).putExtra("portfolioIv", 3);
        Portfolio3ConfirmOrderActivity screen = Robolectric.buildActivity(Portfolio3ConfirmOrderActivity.class, intent).setup().get();
        await(() -> "13800000000".equals(((TextView) screen.findViewById(R.id.tv_phoneno)).getText().toString())
                && "Year book".equals(((TextView) screen.findViewById(R.id.tv_lesson_name)).getText().toString()));
        ScreenTestSupport.click(screen.findViewById(R.id.btn_pay));
        assertEquals(screen.getString(R.string.estore_modify_name), ScreenTestSupport.toastText());
        Field f = Portfolio3ConfirmOrderActivity.class.getDeclaredField("popupView");
        f.setAccessible(true);
        // popupView is still null, which shows the pay sheet was never built.
        assertEquals(null, f.get(screen));
    }
}
