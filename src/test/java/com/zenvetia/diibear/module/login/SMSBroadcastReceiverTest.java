/*
 * Feeds two SMS broadcasts built by SmsPdu straight into SMSBroadcastReceiver. Each message fails
 * one of the two conditions, so the listener must collect no code.
 */
package com.zenvetia.diibear.module.login;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Only a code SMS from the service number that names the app fills the code in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SMSBroadcastReceiverTest {

    @Test
    public void otherMessagesAreLeftAlone() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> codes = new ArrayList<>();
        SMSBroadcastReceiver receiver = new SMSBroadcastReceiver();
        // The listener appends every code it is given, so any accepted message would leave the
        // list non-empty.
        receiver.setOnReceiveSMSListener(codes::add);
        // This message names the app but comes from an ordinary mobile number.
        receiver.onReceive(context, SmsPdu.received("13912345678", context.getString(R.string.zenvetia) + " code 482913"));
        // This message comes from another sender and carries a code, but does not name the app.
        receiver.onReceive(context, SmsPdu.received("10690123", "Your code is 482913"));
        assertTrue(codes.isEmpty());
    }
}
