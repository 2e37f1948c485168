/*
 * Robolectric tests that carry one fixed order through the invoice payment screens and check what
 * each screen shows and which screen it opens next. Each screen gets the order from order() under
 * the "unpaidOrderVo" extra. A payment method is clicked, and the test then waits for the toast or
 * for the static GlobalParams.isPaySuccess flag. BCPay's answer and that flag are static and
 * shared by every test, so setUp and tearDown put both back to unpaid.
 */
package com.zenvetia.diibear.module.pay;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.Order;
import com.zenvetia.diibear.model.OrderDetail;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;
import com.zenvetia.diibear.module.home.NewHomeActivity;

import cn.beecloud.BCPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Paying an invoice through the BeeCloud stand-in, which answers unpaid unless the test sets it paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PayInvoiceTest {

    /**
     * Clears isPaySuccess before each test, because a static flag left true by an earlier paid
     * test would hide a failed payment here.
     */
    @Before
    public void setUp() throws Exception {
        CourseTestSupport.backend();
        CourseTestSupport.signIn();
        GlobalParams.isPaySuccess = false;
    }

    /**
     * BCPay.answerPaid is static, so a paid answer set by one test would otherwise carry over into
     * the next test's payment.
     */
    @After
    public void tearDown() {
        BCPay.answerPaid(false);
    }

    /**
     * Builds invoice INV-7 with a balance of 12.50 and one item, 2 × 6.25, whose total matches
     * that balance, so the screens show the same amount whichever figure they read. The item list
     * is copied into an ArrayList, which can grow, unlike the list from Arrays.asList.
     */
    private static Order order() {
        Order order = new Order();
        order.setId(7);
        order.setInvoiceNo("INV-7");
        order.setDescription("Lunch");
        order.setBalance("12.50");
        order.setOriginBalance("12.50");
        order.setStudentName("Tom");
        order.setDateCreated("2024-01-02");
        OrderDetail item = new OrderDetail();
        item.setDescription("Lunch box");
        item.setQuantity("2");
        item.setUnitPrice("6.25");
        order.setProductList(new ArrayList<>(Arrays.asList(item)));
        return order;
    }

    private static UnpaidDetailActivity openUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnpaidDetailActivity.class);
        intent.putExtra("unpaidOrderVo", order());
        // setup() runs create, start and resume, so the screen's views are filled in before the
        // test reads them.
        return Robolectric.buildActivity(UnpaidDetailActivity.class, intent).setup().get();
    }

    /**
     * Tests compare against the app's string resources rather than literal text, so they follow
     * whatever language the resources use.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void unpaidInvoiceByAlipayIsAnsweredUnpaidAndTheScreenSaysSo() throws Exception {
        UnpaidDetailActivity screen = openUnpaid();
        // containsAll matches whole strings, so the invoice number must include the leading space
        // the screen puts in front of it.
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(" INV-7", "￥12.50", "Lunch box")));

        // The payment panel is hidden until tv_payment is tapped, so the test checks that it is
        // visible before choosing Alipay.
        click(screen.findViewById(R.id.tv_payment));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_payment).getVisibility());
        click(screen.findViewById(R.id.rl_alipay));
        // The payment answer arrives after the click rather than during it. With BCPay answering
        // unpaid, the cancel toast is the signal that the answer was handled.
        await(() -> text(R.string.toast_pay_cancal).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GlobalParams.isPaySuccess);
        // No activity was started, so an unpaid answer never opens the success screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void weChatIsRefusedWithoutTheAppAndAPaidAnswerOpensTheSuccessScreen() throws Exception {
        UnpaidDetailActivity screen = openUnpaid();
        click(screen.findViewById(R.id.rl_wechat));
        // The WeChat toast is checked right after the click, with no wait, so this refusal happens
        // synchronously when WeChat is unavailable.
        assertEquals(text(R.string.toast_update_wechat), ShadowToast.getTextOfLatestToast());

        // Only this test switches the answer to paid. tearDown switches it back.
        BCPay.answerPaid(true);
        click(screen.findViewById(R.id.rl_alipay));
        await(() -> GlobalParams.isPaySuccess);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), opened.getComponent().getClassName());

        // The success screen is built from the intent that was actually started, so it shows only
        // what the payment screen put into that intent.
        PaymentSuccessActivity success = Robolectric.buildActivity(PaymentSuccessActivity.class, opened).setup().get();
        assertTrue(texts(success.getWindow().getDecorView()).containsAll(Arrays.asList("INV-7", "Lunch", "￥12.50")));
        click(success.findViewById(R.id.tv_complete));
        Intent home = shadowOf(success).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags are masked because other flags may also be set, and only
        // FLAG_ACTIVITY_CLEAR_TOP must be present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(success.isFinishing());
    }

    @Test
    public void shoppingCartShowsTheBalanceAndPaysByTheChosenMethod() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class);
        intent.putExtra("unpaidOrderVo", order());
        ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("INV-7", "Lunch", "￥12.50",
                text(R.string.course_pay_wechat), text(R.string.course_pay_alipay))));

        // Row 0 is WeChat and row 1 is Alipay, which is why they give the WeChat refusal and then
        // the cancel toast.
        ListView methods = screen.findViewById(R.id.lv_pay_methods);
        shadowOf(methods).performItemClick(0);
        assertEquals(text(R.string.toast_update_wechat), ShadowToast.getTextOfLatestToast());
        shadowOf(methods).performItemClick(1);
        await(() -> text(R.string.toast_pay_cancal).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GlobalParams.isPaySuccess);
    }
}
