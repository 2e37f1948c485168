/*
 * Registers the test as an EventBus subscriber, feeds the WeChat entry screen two payment
 * responses, and records the events it posts in order. A user cancel must produce PayCancelEvent,
 * a success must produce PaySuccessEvent, and the screen must be finishing afterwards.
 */
package com.zenvetia.diibear.china.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvetia.diibear.module.newestore.event.PayCancelEvent;
import com.zenvetia.diibear.module.newestore.event.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** WeChat's payment result reaches the order screens as PaySuccessEvent or PayCancelEvent. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(PaySuccessEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(PayCancelEvent e) {
        events.add(e);
    }

    @Test
    public void aPaidResultPostsSuccessAndAnyOtherCancel() {
        // The subscriber is registered before the screen is built, so no event posted during setup
        // or onResp is missed.
        EventBus.getDefault().register(this);
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        screen.onResp(cancelled);
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // The responses go in cancel then paid order, and the assertions below depend on that
        // order.
        screen.onResp(paid);
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof PayCancelEvent);
        assertTrue(events.get(1) instanceof PaySuccessEvent);
        assertTrue(screen.isFinishing());
    }
}
