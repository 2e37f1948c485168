/*
 * Launches VIPBuyActivity against canned answers for the card list and the payment endpoint.
 * Pressing btn_logout with no card chosen must send nothing and show the choose-card toast.
 * Choosing a card must send that card's id to payment, after which the flow ends in the
 * pay-cancelled toast. setUp replaces the backend and signs in before each test.
 */
package com.zenvetia.diibear.module.swEstore;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.settle;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.CourseTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Buying a VIP card: the cards on offer, a card must be chosen, and the payment answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VIPBuyActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void aChosenCardGoesToPaymentAndTheUserStaysWithoutVip() throws Exception {
        // Two cards, ids 4 and 5. vip_ornot false leads to the store_vip_not text, and the wait
        // for ￥199 shows the card list has rendered.
        backend.answer("GET", "/api/courseact/vip/card_course/", 200, "{\"vip_ornot\":false,\"data\":{\"cards_list\":["
                + "{\"card_id\":4,\"kind\":1,\"vip_lowprice\":\"30\",\"vip_price\":\"25\"},"
                + "{\"card_id\":5,\"kind\":3,\"vip_lowprice\":\"300\",\"vip_price\":\"199\"}]}}");
        // This payment answer returns an order string; the test then expects only the
        // store_pay_cancelled toast.
        backend.answer("POST", "/api/estore/ali/app_pay/", 200, "{\"data\":{\"order_string\":\"o-5\"}}");
        VIPBuyActivity screen = Robolectric.buildActivity(VIPBuyActivity.class).setup().get();
        await(() -> texts(screen.getWindow().getDecorView()).contains("￥199"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.store_vip_not)));

        // btn_logout is the buy button on this screen. With no card picked, settle drains pending
        // work so that any app_pay request would already be recorded.
        click(screen.findViewById(R.id.btn_logout));
        settle();
        assertNull(backend.lastRequest("POST", "/api/estore/ali/app_pay/"));
        assertEquals(screen.getString(R.string.store_vip_choose), ShadowToast.getTextOfLatestToast());

        RecyclerView cards = screen.findViewById(R.id.rv_vip);
        // Child 1 is the second card, id 5, and that id must appear in the payment body.
        click(cards.getChildAt(1));
        click(screen.findViewById(R.id.btn_logout));
        String body = awaitRequest(backend, "POST", "/api/estore/ali/app_pay/").bodyText();
        assertTrue(body, body.contains("\"id\":5"));
        await(() -> screen.getString(R.string.store_pay_cancelled).equals(ShadowToast.getTextOfLatestToast()));
    }
}
