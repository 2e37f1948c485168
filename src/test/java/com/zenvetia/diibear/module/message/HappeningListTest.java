package com.zenvetia.diibear.module.message;

import static com.zenvetia.diibear.module.message.MessageTestSupport.await;
import static com.zenvetia.diibear.module.message.MessageTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.message.MessageTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.model.Happening;
import com.zenvetia.diibear.module.base.App;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The happenings list: happenings and, with the announcement menu, announcements, kept and opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HappeningListTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = MessageTestSupport.backend();
        MessageTestSupport.signIn();
        // A tag left over from another test would make the screen ask for announcements, and the
        // third test relies on it not doing so.
        GlobalParams.schoolMenuTags.clear();
    }

    @After
    public void tearDown() {
        // The list is static and outlives the test, so it is cleared again here.
        GlobalParams.schoolMenuTags.clear();
    }

    @Test
    public void happeningsAndAnnouncementsAreListedNewestFirstKeptAndOpenedWithTheirPublisher() throws Exception {
        // With this tag present, the screen also requests announcements.
        GlobalParams.schoolMenuTags.add("announcement");
        // The happening has timestamp 200 and is sent on May 1, while the announcement below has
        // timestamp 300 and is sent on May 2, so the announcement is the newer one.
        backend.answer("GET", "/api/student/11/happenings/", 200, "{\"status\":1,\"results\":[{\"id\":7,"
                + "\"title\":\"Sports day\",\"images\":[\"" + backend.url() + "/media/a.jpg\"],\"published_by_name\":\"Ms Lee\","
                + "\"send_date\":\"2024-05-01T08:00:00Z\",\"timestamp\":200,\"isread\":false}]}");
        backend.answer("GET", "/api/parentcommunication/11/announcement/", 200, "{\"status\":1,\"results\":[{\"id\":3,"
                + "\"title\":\"Holiday notice\",\"type\":2,\"published_by_name\":\"Office\",\"content\":\"<p>Closed</p>\","
                + "\"send_date\":\"2024-05-02T08:00:00Z\",\"timestamp\":300}]}");

        // setup() takes the activity through its start-up lifecycle, which is where both requests
        // are sent.
        HappeningActivity screen = Robolectric.buildActivity(HappeningActivity.class).setup().get();
        BackendStandIn.Recorded happenings = awaitRequest(backend, "GET", "/api/student/11/happenings/");
        // The query text is passed as the message, so a failure shows the whole query.
        assertTrue(happenings.query, happenings.query.contains("number=3"));
        assertEquals("JWT tok-1", happenings.header("Authorization"));
        awaitRequest(backend, "GET", "/api/parentcommunication/11/announcement/");
        final RecyclerView list = screen.findViewById(R.id.rv_happening);
        // The two replies are handled independently, so the wait continues until both titles are
        // bound.
        await(() -> texts(list).contains("Sports day") && texts(list).contains("Holiday notice"));
        List<String> shown = texts(list);
        // The newer announcement is shown above the older happening.
        assertTrue(shown.indexOf("Holiday notice") < shown.indexOf("Sports day"));
        assertNotNull(DAOManager.getInstance(RuntimeEnvironment.getApplication()).queryAnnouncementByIdAndChildID(3, 11));

        // Position 1 is the happening, because the announcement sorted to position 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(HappeningDetailActivity.class.getName(), opened.getComponent().getClassName());
        // published_by_name from the reply is read back through getPublished_by.
        Happening happening = (Happening) opened.getSerializableExtra(HappeningActivity.EXTRA_HAPPENING);
        assertEquals("Ms Lee", happening.getPublished_by());

        // The detail screen is built from the very intent the list started, so this checks what
        // the extra carries.
        HappeningDetailActivity detail = Robolectric.buildActivity(HappeningDetailActivity.class, opened).setup().get();
        assertEquals("Sports day", ((TextView) detail.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("Ms Lee", ((TextView) detail.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void olderHappeningsStillLoadAfterTheAnnouncementsFailed() throws Exception {
        GlobalParams.schoolMenuTags.add("announcement");
        // Builds three entries with ids 9, 8 and 7, each with a timestamp equal to its id. A comma
        // is placed before every entry except the first: id 9 gets none, ids 8 and 7 get one.
        StringBuilder page = new StringBuilder();
        for (int id = 9; id >= 7; id--) {
            page.append(id < 9 ? "," : "").append("{\"id\":").append(id).append(",\"title\":\"Day ").append(id)
                    .append("\",\"images\":[\"").append(backend.url()).append("/media/a.jpg\"],\"timestamp\":").append(id).append("}");
        }
        backend.answer("GET", "/api/student/11/happenings/", 200, "{\"status\":1,\"results\":[" + page + "]}");
        // The announcement request fails with a 500 error.
        backend.answer("GET", "/api/parentcommunication/11/announcement/", 500, "{\"detail\":\"error\"}");
        HappeningActivity screen = Robolectric.buildActivity(HappeningActivity.class).setup().get();
        // Waits for the failing request first, so the checks below run after the failure.
        awaitRequest(backend, "GET", "/api/parentcommunication/11/announcement/");
        final RecyclerView list = screen.findViewById(R.id.rv_happening);
        await(() -> texts(list).contains("Day 7"));

        // The list is given a 1080 by 100 viewport, which is shorter than the three rows, so a
        // scroll can actually move it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 5000);
        // The small smooth scroll followed by stopScroll takes the list through a scroll state and
        // back to idle, on top of the plain jump to the bottom.
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        // The next page asks from id 7, the oldest happening shown. lastRequest is used because
        // the first page's request also matches this path.
        await(() -> backend.lastRequest("GET", "/api/student/11/happenings/").query.contains("currentid=7"));
    }

    @Test
    public void withoutTheAnnouncementMenuOnlyHappeningsAreAsked() throws Exception {
        backend.answer("GET", "/api/student/11/happenings/", 200, "{\"status\":1,\"results\":[]}");
        Robolectric.buildActivity(HappeningActivity.class).setup();
        awaitRequest(backend, "GET", "/api/student/11/happenings/");
        // Sleeps and runs the looper, so a stray announcement request would have time to be
        // recorded before the null check.
        MessageTestSupport.settle();
        assertEquals(null, backend.lastRequest("GET", "/api/parentcommunication/11/announcement/"));
    }
}
