/*
 * Feeds push-service intents straight into PushMessageReceiver and NewMessageReceiver and checks
 * where they send the app. For a push opened from a notification, the receiver parses its JSON
 * extra. A child id in that extra switches GlobalParams.currentChild and the stored child order,
 * and the "from" value picks which screen is started on the application context. Pushes that only
 * arrive are checked through their effect on an open chat, which reloads, and through the
 * new-message broadcast. setUp signs in child 11 and adds a second child 12 for the same parent,
 * so a switch can be seen.
 */
package com.zenvetia.diibear.module.message.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.message.CommBookGroupActivity;
import com.zenvetia.diibear.module.message.CommBookPersonalActivity;
import com.zenvetia.diibear.module.message.HappeningActivity;
import com.zenvetia.diibear.module.message.MessageTestSupport;
import com.zenvetia.diibear.module.newestore.EventApplicationDetailActivity;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A push opened from the notification switches to the child it names and opens the screen its "from" names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PushReceiverTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        MessageTestSupport.backend();
        MessageTestSupport.signIn();
        app = RuntimeEnvironment.getApplication();
        ChildBean second = new ChildBean();
        second.setId(12);
        second.setFullname("Mia");
        second.setSchoolCount(1);
        second.setUser(GlobalParams.currentUser);
        DAOManager db = DAOManager.getInstance(app);
        // The child is added only once, since the database keeps its rows across tests.
        if (db.queryChildById(12) == null) {
            db.addChild(second);
        }
        // The stored child order is emptied so every test starts from the same order. Without
        // this, the exact value checked after a switch would depend on earlier tests.
        SharePrefUtils.saveString("childLocalIndex", "");
    }

    /** The intent the push service (its stand-in here) hands the app when a notification is opened. */
    private static Intent opened(String extras) {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    @Test
    public void aChatPushSwitchesToItsChildAndOpensTheChat() throws Exception {
        // The chat push names its child under "student", as the string "12".
        new PushMessageReceiver().onReceive(app, opened("{\"from\":\"commbookv2\",\"student\":\"12\"}"));
        assertEquals(12, GlobalParams.currentChild.getId());
        // After the switch, the stored order maps child 12 to "0" and child 11 to "1".
        assertEquals("{\"12\":\"0\",\"11\":\"1\"}", SharePrefUtils.getString("childLocalIndex"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CommBookPersonalActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(12L, started.getLongExtra("currentChildId", 0));
        assertEquals("Mia", started.getStringExtra("currentChildName"));
        assertEquals("isKpush", started.getStringExtra("isPush"));
        // The chat is started from the application rather than from an activity, so the intent
        // must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aMessageOrNotificationArrivingMakesTheOpenChatAndTheBadgeRefresh() throws Exception {
        BackendStandIn backend = BackendStandIn.shared();
        backend.answer("GET", "/api/student/11/commbookv2/", 200, "{\"results\":[{\"id\":7,\"content\":\"Hi\",\"content_type\":\"text\","
                + "\"create_by\":9,\"name\":\"Ms Lee\",\"create_time\":\"2024-05-01T08:00:00Z\",\"student\":11}]}");
        Intent chat = new Intent(app, CommBookPersonalActivity.class).putExtra("currentChildId", 11L).putExtra("currentChildName", "Tom");
        // A chat for child 11 is opened first and its first load is awaited, so later loads can be
        // told apart by their query.
        Robolectric.buildActivity(CommBookPersonalActivity.class, chat).setup();
        MessageTestSupport.awaitRequest(backend, "GET", "/api/student/11/commbookv2/");
        MessageTestSupport.settle();

        // A custom message without a notification must make the open chat ask for what came after
        // message 7.
        new PushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "New message"));
        MessageTestSupport.await(() -> newLoads(backend) == 1);
        // settle() lets the first reload finish before the notification arrives, so the count
        // reaching 2 comes from the notification alone.
        MessageTestSupport.settle();
        new PushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_ALERT, "New message"));
        MessageTestSupport.await(() -> newLoads(backend) == 2);
        // Arrival also sends the new-message broadcast, the one the test name ties to the badge
        // refresh.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> NewMessageReceiver.ACTION_GET_NEW_MESSAGE.equals(i.getAction())));
    }

    /** The chat's loads of what came after its newest message (7). */
    private static long newLoads(BackendStandIn backend) {
        return backend.requests().stream().filter(r -> r.query != null && r.query.contains("afterDateStr=7")).count();
    }

    @Test
    public void aGroupPushForNoKnownChildOpensTheGroupChat() throws Exception {
        // The group push names no student. The group id 39 and its title travel to the group chat
        // under the same extras the personal chat uses for a child.
        new PushMessageReceiver().onReceive(app, opened("{\"from\":\"groupchat\",\"group_info\":\"39\",\"group_title\":\"Class A\"}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CommBookGroupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(39L, started.getLongExtra("currentChildId", 0));
        assertEquals("Class A", started.getStringExtra("currentChildName"));
    }

    @Test
    public void theOlderReceiverRoutesANewsPushTheSameWay() throws Exception {
        // The older receiver reads the child from "student_id" rather than "student", and passes
        // the whole ChildBean on as the "bean" extra.
        new NewMessageReceiver().onReceive(app, opened("{\"from\":\"happenings\",\"student_id\":\"12\"}"));
        assertEquals(12, GlobalParams.currentChild.getId());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HappeningActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(12L, ((ChildBean) started.getParcelableExtra("bean")).getId());
    }

    @Test
    public void anActivityPushHandsTheActivityIdOnAsTheNumberTheScreenReads() throws Exception {
        new NewMessageReceiver().onReceive(app, opened("{\"from\":\"publish_act\",\"activity_id\":\"7\"}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EventApplicationDetailActivity.class.getName(), started.getComponent().getClassName());
        // The id arrives as the string "7" and must be handed on as an int extra. getIntExtra with
        // a default of -1 returns -1 for a missing or non-int extra.
        assertEquals(7, started.getIntExtra("id", -1));
    }
}
