/*
 * Tests the home tab of child 11, whose only center is 3, as NewHomeActivity hosts it. setUp
 * registers an answer for every request the tab sends while starting: announcements, moments,
 * happenings, leave reminders, the dashboard and the camera token. Only then does it build the
 * activity. feed() waits until the merged feed has settled in its final order, and the tests then
 * scroll, refresh, like, open items and tap menu cells. started() drains the queue of started
 * intents, and tap() sends raw touch events to the grid's touch listener.
 */
package com.zenvetia.diibear.module.home.fragments;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.bindRow;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signInAs;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.videogo.openapi.EZOpenSDK;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.epidemic_clock.DailyEpidemicActivity;
import com.zenvetia.diibear.module.home.NewHomeActivity;
import com.zenvetia.diibear.module.leave.ApplyLeaveActivity;
import com.zenvetia.diibear.module.leave.LeaveContentActivity;
import com.zenvetia.diibear.module.mycalendar.MyCalendarActivity;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab of a normal child, hosted by NewHomeActivity as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeFragment2Test {
    private BackendStandIn backend;
    private NewHomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // Saved before the activity is built, like every answer below, because the tab reads its
        // settings and sends its requests during setup.
        SharePrefUtils.saveInt("uploadType", 1);
        // One child (11) in center 3; the menus for center 3 list the three items the grid builds
        // its cells from.
        signInAs(11, "[{\"id\":11,\"fullname\":\"Tom Lee\",\"centers\":[{\"id\":3,\"center_type\":\"1\"}]}]",
                "{\"status\":1,\"menus\":[{\"centerid\":3,\"menu\":[\"e-store\",\"course act\",\"parentcenter_activity\"]}]}");
        // Announcement 41, at 1700000300, is the newest item in the feed.
        backend.answer("GET", "/api/parentcommunication/11/announcement/", 200, "{\"status\":1,\"results\":"
                + "[{\"id\":41,\"title\":\"Sports day\",\"timestamp\":1700000300,\"send_date\":\"2023-11-14T22:18:20\",\"type\":0}]}");
        // Two moment batches: 52 at 1700000250, and 51 at 1600000000, which is the oldest item of
        // all.
        backend.answer("GET", "/api/student/11/moments_video_v2/", 200, "{\"status\":1,\"photos\":[{\"batch_id\":52,"
                + "\"timestamp\":1700000250,\"publish_at\":\"2023-11-14T22:17:30\",\"owner_name\":\"Ms Wu\",\"uploaded_photos\":[{\"id\":1,\"photo\":\"http://p.example/1.jpg\"}]},"
                + "{\"batch_id\":51,\"timestamp\":1600000000,\"publish_at\":\"2020-09-13T12:26:40\",\"uploaded_photos\":[]}]}");
        backend.answer("GET", "/api/student/11/happenings/", 200, "{\"status\":1,\"results\":[{\"id\":61,\"title\":\"Trip\","
                + "\"timestamp\":1700000200,\"send_date\":\"2023-11-14T22:16:40\",\"images\":[\"http://p.example/2.jpg\"]}]}");
        // Leave reminders come 8 hours behind and are shifted by 28800 s.
        backend.answer("GET", "/api/student_leave/home_reminder/", 200, "{\"status\":1,\"data\":[{\"id\":71,"
                + "\"timestamp\":1699971300,\"content\":\"Leave approved\"}]}");
        // The dashboard marks news in assessments and awards points; the camera SDK gets its token.
        backend.answer("GET", "/api/parentdashboard/", 200,
                "{\"status\":1,\"result\":{\"assessmentsv2\":{\"has_message\":true},\"points\":[\"Helpful\",5]}}");
        // The camera SDK is expected to end up holding this token, ez1.
        backend.answer("GET", "/api/yingshi/get_token/", 200, "{\"accesstoken\":\"ez1\"}");
        // setup() runs create, start and resume, which send all the requests answered above.
        home = Robolectric.buildActivity(NewHomeActivity.class, new Intent()).setup().get();
    }

    /**
     * Waits for the sorted order. Announcement 1700000300, moment 52 at 1700000250, happening
     * 1700000200, and leave 1699971300 + 28800 = 1700000100, then moment 51 at 1600000000. That
     * gives view types 0, 2, 1, 8, 2.
     */
    private RecyclerView feed() throws Exception {
        RecyclerView feed = home.findViewById(R.id.rv_home);
        // The five items arrive before the feed's other requests end, and only then is it sorted.
        until(() -> types(feed).equals(Arrays.asList(0, 2, 1, 8, 2)));
        return feed;
    }

    /**
     * Reads view types from the adapter rather than from laid-out children, so it works before any
     * layout.
     */
    private static List<Integer> types(RecyclerView feed) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            types.add(feed.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /**
     * Consumes started intents one by one and returns the first whose component matches the class;
     * any intents queued before it are discarded. It throws AssertionError when the queue runs
     * out.
     */
    private Intent started(Class<?> screen) {
        Intent next;
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    @Test
    public void theFeedMergesTheSourcesNewestFirstAndLoadsOlderItemsAtTheBottom() throws Exception {
        // announcement, moment 52, happening, leave, then the older moment 51 (feed() waits for it)
        feed();

        // A 400 px window makes the content taller than the scroll view, so it can scroll.
        layout(400);
        NestedScrollView scroll = home.findViewById(R.id.nestedScroll);
        // Reset so that request() waits for the load-more requests rather than the ones sent
        // during setup.
        backend.reset();
        // Scrolls to the very bottom: the child's height minus the viewport's height.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // Loading older moments continues from the oldest shown batch (51), with order=-1.
        String query = request(backend, "GET", "/api/student/11/moments_video_v2/").query;
        assertTrue(query, query.contains("currentid=51") && query.contains("order=-1"));
        // Announcements continue from their oldest id, 41.
        query = request(backend, "GET", "/api/parentcommunication/11/announcement/").query;
        assertTrue(query, query.contains("currentid=41") && query.contains("order=-1"));

        // Pulling down reloads the first page from scratch.
        backend.reset();
        // The refresh listener is private, so reflection fetches it from ptr_frame and calls
        // onRefresh directly instead of simulating a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.ptr_frame))).onRefresh();
        // The query is exactly number=3, with no currentid, which shows that paging started over.
        assertEquals("number=3", request(backend, "GET", "/api/student/11/moments_video_v2/").query);
        // A refresh also sends the instruction guide request again.
        request(backend, "GET", "/api/instructionguide/activity/iga_home/");
    }

    @Test
    public void aMomentIsLiked() throws Exception {
        backend.answer("POST", "/api/photobatch/52/praise/", 200, "{\"status\":1,\"praise_count\":4}");
        // Position 1 is moment batch 52, as the feed order above shows.
        View row = bindRow(feed(), 1);
        click(row.findViewById(R.id.rl_praises));
        // The like is sent as a multipart body whose "student" part is the current child's id.
        assertEquals("11", request(backend, "POST", "/api/photobatch/52/praise/").parts().get("student").text());
    }

    @Test
    public void aFeedItemOpensItsScreen() throws Exception {
        RecyclerView feed = feed();
        // Position 3 is leave reminder 71, which opens LeaveContentActivity with that id.
        bindRow(feed, 3).performClick();
        assertEquals(71, started(LeaveContentActivity.class).getIntExtra("leave_id", 0));
    }

    @Test
    public void theMenuGridOpensEachPart() throws Exception {
        ViewPager pages = home.findViewById(R.id.menu_viewPager);
        // Without a layout the pager page and its grid cells do not exist as views.
        layout(1920);
        RecyclerView first = pages.getChildAt(0).findViewById(R.id.rv_home_menu);
        // Waits for the token request before the SDK's token is checked.
        request(backend, "GET", "/api/yingshi/get_token/");
        assertEquals("ez1", EZOpenSDK.getInstance().getEZAccessToken());
        assertEquals("student_id=11", request(backend, "GET", "/api/parentdashboard/").query);
        // The points pair ["Helpful", 5] from the dashboard appears as the dialog's title and
        // inside its message.
        Dialog points = ShadowDialog.getLatestDialog();
        assertEquals("Helpful", ((TextView) points.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertTrue(((TextView) points.findViewById(R.id.tv_dialog_message)).getText().toString().contains("5"));
        // Laid out again after the dashboard reply, so the grid's cells reflect the has_message
        // flag.
        layout(1920);
        // The badge shows on the assessment item only.
        assertEquals(View.VISIBLE, first.getChildAt(6).findViewById(R.id.iv_news).getVisibility());
        assertEquals(View.GONE, first.getChildAt(5).findViewById(R.id.iv_news).getVisibility());
        // Cell 0 opens MyCalendarActivity, and cell 3 opens ApplyLeaveActivity.
        tap(first, 0);
        started(MyCalendarActivity.class);
        tap(first, 3);
        started(ApplyLeaveActivity.class);

        // The health report asks whether this is the first registration.
        backend.answer("GET", "/api/healthupdate/app/is_first_register/", 200, "{\"is_first\":true}");
        // Switches pages without animation, and the following layout creates page 1's cells.
        pages.setCurrentItem(1, false);
        layout(1920);
        RecyclerView second = pages.getChildAt(1).findViewById(R.id.rv_home_menu);
        tap(second, 0);
        request(backend, "GET", "/api/healthupdate/app/is_first_register/");
        // is_first true in the answer reaches the health report screen as isAdd=true.
        assertTrue(started(DailyEpidemicActivity.class).getBooleanExtra("isAdd", false));
    }

    /**
     * Unlike ScreenTestSupport.layout, the height is exact, so the scroll view gets a bounded
     * viewport of the given size.
     */
    private void layout(int height) {
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    /** A finger tap on a grid cell, as the grid's touch listener reads it. */
    private static void tap(RecyclerView grid, int position) {
        // getChildAt counts laid-out children, so this equals the adapter position only while the
        // grid is laid out from its first cell.
        View cell = grid.getChildAt(position);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        // DOWN and UP at the same point, 50 ms apart, with no move in between, so the listener
        // reads a tap rather than a scroll.
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
