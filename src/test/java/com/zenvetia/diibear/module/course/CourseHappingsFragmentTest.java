package com.zenvetia.diibear.module.course;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.model.Happening;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.fragment.CourseHappingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** School news and announcements of the child in one timeline, newest first, kept in the database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CourseHappingsFragmentTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
        // The tests expect an announcement request, and the fragment makes it with this tag in the
        // static menu tag list; tearDown clears the list so the tag does not carry into later
        // tests in the same process.
        GlobalParams.schoolMenuTags.add("announcement");
    }

    @After
    public void tearDown() {
        GlobalParams.schoolMenuTags.clear();
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists when this returns.
     */
    private CourseHappingsFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseHappingsFragment fragment = new CourseHappingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void newsAndAnnouncementsAreMergedNewestFirstAndStored() throws Exception {
        backend.answer("GET", "/api/student/11/happenings/", 200, "{\"status\":1,\"results\":[{\"id\":5,"
                + "\"images\":[\"" + "http://127.0.0.1:1/a.jpg\"],\"title\":\"Sports day\",\"published_by_name\":\"Ms Lee\",\"send_date\":\"2024-03-01\","
                + "\"timestamp\":100},{\"id\":4,\"images\":[],\"title\":\"No pictures\",\"timestamp\":50}]}");
        backend.answer("GET", "/api/parentcommunication/11/announcement/", 200, "{\"status\":1,\"results\":[{\"id\":8,"
                + "\"title\":\"Holiday notice\",\"content\":\"School is closed\",\"send_date\":\"2024-03-02\",\"timestamp\":200}]}");
        CourseHappingsFragment fragment = open();

        // Happenings are asked for three at a time and announcements five at a time.
        assertEquals("number=3", awaitRequest(backend, "GET", "/api/student/11/happenings/").query);
        assertEquals("number=5", awaitRequest(backend, "GET", "/api/parentcommunication/11/announcement/").query);
        await(() -> {
            List<String> shown = texts(fragment.getView());
            return shown.contains("Holiday notice") && shown.contains("Sports day");
        });
        List<String> shown = texts(fragment.getView());
        // Holiday notice has timestamp 200 and Sports day has 100, so newest first puts the
        // announcement above.
        assertTrue(shown.indexOf("Holiday notice") < shown.indexOf("Sports day"));
        // The entry with id 4 has an empty images list and must not appear at all.
        assertTrue(!shown.contains("No pictures"));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.text_no_data).getVisibility());
        // The announcement is stored under its own id 8 and the child id 11.
        assertNotNull(DAOManager.getInstance(RuntimeEnvironment.getApplication()).queryAnnouncementByIdAndChildID(8, 11));
        // After sorting, position 0 is the announcement and position 1 is Sports day; its
        // published_by_name comes back as getPublished_by on the Happening passed in
        // EXTRA_HAPPENING.
        fragment.onItemClick(null, 1);
        Happening opened = (Happening) shadowOf(fragment.getActivity()).getNextStartedActivity()
                .getSerializableExtra(CourseHappingsFragment.EXTRA_HAPPENING);
        assertEquals("Ms Lee", opened.getPublished_by());
    }

    @Test
    public void anEmptyFirstLoadShowsTheNoDataText() throws Exception {
        backend.answer("GET", "/api/student/11/happenings/", 200, "{\"status\":1,\"results\":[]}");
        backend.answer("GET", "/api/parentcommunication/11/announcement/", 200, "{\"status\":1,\"results\":[]}");
        CourseHappingsFragment fragment = open();
        // Both sources answer with empty results, so the no-data text must turn visible.
        await(() -> fragment.getView().findViewById(R.id.text_no_data).getVisibility() == View.VISIBLE);
    }
}
