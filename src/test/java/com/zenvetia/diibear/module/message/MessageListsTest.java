/*
 * Exercises the message tab and the two message lists it leads to, with backend replies scripted
 * before each screen is built. Message2Fragment is hosted in a bare FragmentActivity and posts a
 * MessageRefreshEvent as it is added. It asks for per-child unread counts and group chats. Its
 * rows are activity messages and course messages, then the child's chat and the group chats, and
 * each row starts its own screen with ids and names as extras. The activity and course lists pick
 * the screen to open from fields of each message, and a course message in any other state opens
 * nothing.
 */
package com.zenvetia.diibear.module.message;

import static com.zenvetia.diibear.module.message.MessageTestSupport.await;
import static com.zenvetia.diibear.module.message.MessageTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.message.MessageTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.event.MessageRefreshEvent;
import com.zenvetia.diibear.model.model.LessonModel;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.message.fragment.Message2Fragment;
import com.zenvetia.diibear.module.newestore.EventApplicationDetailActivity;
import com.zenvetia.diibear.module.newestore.LectureApplyPreviewActivity;
import com.zenvetia.diibear.module.newestore.LessonDetail2Activity;
import com.zenvetia.diibear.module.newestore.StudyActDetailActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The message tab with its conversations and unread counts; the activity and course message lists and the screens they open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MessageListsTest {
    private BackendStandIn backend;
    /**
     * Collects MessageRefreshEvent posts while this test object is registered on the default
     * EventBus.
     */
    private final List<MessageRefreshEvent> refreshes = new CopyOnWriteArrayList<>();

    /**
     * EventBus calls this on the posting thread, since no thread mode is given.
     */
    @Subscribe
    public void on(MessageRefreshEvent event) {
        refreshes.add(event);
    }

    @Before
    public void setUp() throws Exception {
        backend = MessageTestSupport.backend();
        MessageTestSupport.signIn();
    }

    @Test
    public void theMessageTabListsTheChatsWithTheirUnreadCountsAndOpensThem() throws Exception {
        // Unread counts per child: child 11 has 3 and child 12 has 1.
        backend.answer("GET", "/api/commbookv2/unread_count/", 200, "[{\"student\":11,\"count\":3},{\"student\":12,\"count\":1}]");
        backend.answer("GET", "/api/groupchat/", 200, "[{\"id\":39,\"name\":\"Class A\",\"message\":\"Trip on Friday\","
                + "\"content_type\":\"text\",\"unread\":2,\"avatar_list\":[]}]");
        // Registered only around adding the fragment, so exactly the refresh events posted while
        // it attaches are counted, and the test object does not stay registered afterwards.
        EventBus.getDefault().register(this);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Message2Fragment tab = new Message2Fragment();
        // commitNow attaches the fragment synchronously, so its view exists and its refresh has
        // been posted by the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        EventBus.getDefault().unregister(this);
        assertEquals(1, refreshes.size());
        awaitRequest(backend, "GET", "/api/commbookv2/unread_count/");
        awaitRequest(backend, "GET", "/api/groupchat/");
        final RecyclerView list = tab.getView().findViewById(R.id.rv_message);
        // The child's row shows its unread count 3 from the first reply; the list fills
        // asynchronously, so it is polled.
        await(() -> texts(list).contains("Class A") && texts(list).contains("3"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains(host.getString(R.string.message_activity_title)));
        assertTrue(shown.toString(), shown.contains(host.getString(R.string.message_course_title)));
        // The signed-in child appears by name, and the group appears with its name, last message
        // and unread count 2.
        assertTrue(shown.toString(), shown.contains("Tom") && shown.contains("Trip on Friday") && shown.contains("2"));

        // Row order is activity messages, course messages, the child's chat, then the group; the
        // clicks below rely on this order.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(CommBookPersonalActivity.class.getName(), chat.getComponent().getClassName());
        // The personal chat receives the child's id and name.
        assertEquals(11L, chat.getLongExtra("currentChildId", 0));
        assertEquals("Tom", chat.getStringExtra("currentChildName"));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent group = shadowOf(host).getNextStartedActivity();
        assertEquals(CommBookGroupActivity.class.getName(), group.getComponent().getClassName());
        // The group chat receives the group id 39 under the same currentChildId key, and its name
        // under currentChildName.
        assertEquals(39L, group.getLongExtra("currentChildId", 0));
        assertEquals("Class A", group.getStringExtra("currentChildName"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ActivityMessageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CourseMessageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Tom at a school or not, as the device keeps the parent's children. */
    private static void tomAtSchool(int schools) throws Exception {
        DAOManager db = DAOManager.getInstance(RuntimeEnvironment.getApplication());
        // Reads the stored child by CHILD_ID, sets its school count and writes it back.
        ChildBean tom = db.queryChildById(MessageTestSupport.CHILD_ID);
        tom.setSchoolCount(schools);
        db.updateChild(tom);
        // Reloads the user after the update so the global user is not the object read before the
        // change.
        GlobalParams.currentUser = db.queryUserByNameOrEmail("ann");
    }

    @Test
    public void aChildsRowTakingAGroupsRowShowsNoGroupText() throws Exception {
        backend.answer("GET", "/api/groupchat/", 200, "[{\"id\":39,\"name\":\"Class A\",\"message\":\"Trip on Friday\","
                + "\"content_type\":\"text\",\"unread\":0,\"avatar_list\":[]}]");
        // With no school the child gets no row, so the group sits at position 2 and shows its last
        // message.
        tomAtSchool(0);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Message2Fragment tab = new Message2Fragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final RecyclerView list = tab.getView().findViewById(R.id.rv_message);
        await(() -> texts(list).contains("Trip on Friday"));

        // Back on the tab after Tom started school: his row is the one the group had.
        tomAtSchool(1);
        // Pausing and resuming the host makes the tab reload, now with the child counted at a
        // school.
        host.pause().resume();
        await(() -> texts(list).contains("Tom") && texts(list).contains("Class A"));
        // Position 2 now holds the child's row in a reused view; its content text must be empty
        // rather than keep the group's message.
        TextView content = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_commombook_content);
        assertEquals("", content.getText().toString());
    }

    @Test
    public void activityMessagesOpenTheScreenTheirKindNames() throws Exception {
        // The two messages differ in is_app (0 and 1), which chooses the detail screen each opens.
        backend.answer("GET", "/api/courseact/app/activity_message/", 200, "{\"status\":1,\"data\":[{\"id\":7,\"is_app\":0,"
                + "\"title\":\"Open day\",\"content\":\"Sign up now\",\"create_time\":\"2024-05-01\"},"
                + "{\"id\":8,\"is_app\":1,\"title\":\"Reading club\",\"content\":\"Week 2\",\"create_time\":\"2024-05-02\"}]}");
        ActivityMessageActivity screen = Robolectric.buildActivity(ActivityMessageActivity.class).setup().get();
        awaitRequest(backend, "GET", "/api/courseact/app/activity_message/");
        final RecyclerView list = screen.findViewById(R.id.rv_list);
        await(() -> texts(list).contains("Open day") && texts(list).contains("Reading club"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent first = shadowOf(screen).getNextStartedActivity();
        assertEquals(EventApplicationDetailActivity.class.getName(), first.getComponent().getClassName());
        // is_app 0 opens the event application detail with the message id 7.
        assertEquals(7, first.getIntExtra("id", 0));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent second = shadowOf(screen).getNextStartedActivity();
        assertEquals(StudyActDetailActivity.class.getName(), second.getComponent().getClassName());
        // is_app 1 opens the study activity detail and passes is_app itself.
        assertEquals(1, second.getIntExtra("is_app", 0));
    }

    @Test
    public void courseMessagesOpenTheLessonOrTheApplicationAndIgnoreOtherStates() throws Exception {
        // Three course messages: status 2 with a course id, status 5 with an apply_id, and status
        // 3 with a deny reason.
        backend.answer("GET", "/api/courseact/app/course_message/", 200, "{\"status\":1,\"data\":["
                + "{\"course\":5,\"course_kind\":1,\"course_status\":2,\"title\":\"Piano\",\"content\":\"Approved\",\"create_time\":\"2024-05-01\"},"
                + "{\"apply_id\":9,\"course_status\":5,\"title\":\"My lecture\",\"content\":\"Review\",\"create_time\":\"2024-05-02\"},"
                + "{\"course\":6,\"course_kind\":1,\"course_status\":3,\"title\":\"Chess\",\"content\":\"Refused\",\"deny_reason\":\"Full\",\"create_time\":\"2024-05-03\"}]}");
        CourseMessageActivity screen = Robolectric.buildActivity(CourseMessageActivity.class).setup().get();
        awaitRequest(backend, "GET", "/api/courseact/app/course_message/");
        final RecyclerView list = screen.findViewById(R.id.rv_list);
        await(() -> texts(list).contains("Piano") && texts(list).contains("Chess"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent lesson = shadowOf(screen).getNextStartedActivity();
        assertEquals(LessonDetail2Activity.class.getName(), lesson.getComponent().getClassName());
        // Status 2 opens the lesson detail with a LessonModel parcel whose id is the course id 5.
        assertEquals(5, ((LessonModel) lesson.getParcelableExtra("lesson")).getId());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent apply = shadowOf(screen).getNextStartedActivity();
        assertEquals(LectureApplyPreviewActivity.class.getName(), apply.getComponent().getClassName());
        // Status 5 opens the lecture application preview, passing apply_id 9 as id.
        assertEquals(9, apply.getIntExtra("id", 0));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Status 3 starts no activity at all.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
