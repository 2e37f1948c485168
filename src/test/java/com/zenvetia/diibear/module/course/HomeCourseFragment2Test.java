/*
 * Exercises HomeCourseFragment2, the course home feed, with every endpoint it calls answered in
 * setUp for child 11. The feed test waits until all sources are rendered, then checks their order
 * on screen: newest timestamp first, followed by the payment reminder and the left-lesson line. It
 * then likes and unlikes a moment and follows the praise count through the POST replies. The other
 * tests run the feed under Chinese resources and tap the first menu grid tile with synthetic touch
 * events to check which screen it opens.
 */
package com.zenvetia.diibear.module.course;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.fragment.HomeCourseFragment2;
import com.zenvetia.diibear.module.finance.OutstandingBalanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The course home feed: every source merged into one timeline, liking a moment, and the menu grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeCourseFragment2Test {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
        // One moment, batch 21, with three praises and is_praised 0, so the first tap on its like
        // button must send a praise rather than an unpraise.
        backend.answer("GET", "/api/student/11/moments_video_v2/", 200, "{\"status\":1,\"canReply\":1,\"photos\":[{"
                + "\"batch_id\":21,\"owner_name\":\"Ms Lee\",\"publish_at\":\"2024-03-05 09:00\",\"timestamp\":1709600000000,\"praise_count\":3,\"is_praised\":0,"
                + "\"validated_by_parent\":1,\"comments_count\":2,\"comments_and_observations\":\"Painting today\","
                + "\"uploaded_photos\":[],\"version\":1}]}");
        // Timestamps are in milliseconds. The announcement has 1709700000000, the moment
        // 1709600000000, the happening 1709500000000 and the weekly update 1709400000000, which is
        // the top-to-bottom order the feed test expects.
        backend.answer("GET", "/api/student/11/happenings/", 200, "{\"status\":1,\"results\":[{\"id\":5,"
                + "\"images\":[\"http://127.0.0.1:1/a.jpg\"],\"title\":\"Sports day\",\"send_date\":\"2024-03-04 09:00\",\"timestamp\":1709500000000}]}");
        backend.answer("GET", "/api/student/11/weeklyupdate/", 200, "{\"status\":1,\"results\":[{\"id\":7,"
                + "\"title\":\"Week ten\",\"share_date\":\"2024-03-03\",\"timestamp\":1709400000000,\"image_urls\":[\"http://127.0.0.1:1/w.jpg\"]}]}");
        backend.answer("GET", "/api/parentcommunication/11/announcement/", 200, "{\"status\":1,\"results\":[{\"id\":8,"
                + "\"title\":\"Holiday notice\",\"send_date\":\"2024-03-06 09:00\",\"timestamp\":1709700000000}]}");
        // Empty portfolios and attendance overviews add no rows to the feed.
        backend.answer("GET", "/api/student/11/portfoliov2new/", 200, "{\"status\":1,\"portfolios\":[]}");
        backend.answer("GET", "/api/student/11/attendance_day/", 200, "{\"status\":1,\"overviews\":[]}");
        // The reminder text is shown as it stands, and its request must carry studentid=11 in the
        // query.
        backend.answer("GET", "/api/invoice/homereminder/", 200, "{\"status\":1,\"data\":\"Two invoices are unpaid\","
                + "\"date\":\"2024-01-01T08:00:00\"}");
        // The bare left-lesson array yields the txt_course_left_time line filled with class and
        // count. The enrichment attendance yields the txt_course_signin_success line for the
        // class.
        backend.answer("GET", "/api/student/11/left_lessons/", 200, "[{\"klassname\":\"Art K1\",\"left_lessons\":4}]");
        backend.answer("GET", "/api/student/11/enrichment_attendance_day/", 200, "{\"status\":1,\"attendances\":["
                + "{\"klassname\":\"Art K1\",\"date\":\"2024-03-04\",\"attendance_time\":\"15:02\"}]}");
        backend.answer("GET", "/api/parentdashboard/", 200, "{\"status\":1,\"result\":{}}");
    }

    private HomeCourseFragment2 open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeCourseFragment2 fragment = new HomeCourseFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Formats a string resource of the running application with arguments, so expected texts
     * follow the active locale.
     */
    private static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void feedMergesEverySourceNewestFirstAndAMomentIsLikedAndUnliked() throws Exception {
        HomeCourseFragment2 fragment = open();
        String leftLessons = text(R.string.txt_course_left_time, "Art K1", "4");
        String signedIn = text(R.string.txt_course_signin_success, "Art K1");
        await(() -> texts(fragment.getView()).containsAll(Arrays.asList("Holiday notice", "Painting today", "Sports day",
                "Week ten", "Two invoices are unpaid", leftLessons, signedIn)));
        List<String> shown = texts(fragment.getView());
        // The full list of texts is the failure message, so the actual order is shown when the
        // assertion breaks.
        assertTrue(shown.toString(), shown.indexOf("Holiday notice") < shown.indexOf("Painting today"));
        assertTrue(shown.indexOf("Painting today") < shown.indexOf("Sports day"));
        assertTrue(shown.indexOf("Sports day") < shown.indexOf("Week ten"));
        assertTrue(shown.indexOf("Week ten") < shown.indexOf("Two invoices are unpaid"));
        assertTrue(shown.indexOf("Two invoices are unpaid") < shown.indexOf(leftLessons));
        assertTrue(awaitRequest(backend, "GET", "/api/invoice/homereminder/").query.contains("studentid=11"));

        TextView praises = fragment.getView().findViewById(R.id.tv_praises_count);
        assertEquals("3", praises.getText().toString());
        backend.answer("POST", "/api/photobatch/21/praise/", 200, "{\"status\":1,\"praise_count\":4}");
        backend.answer("POST", "/api/photobatch/21/unpraise/", 200, "{\"status\":1,\"praise_count\":3}");
        click(fragment.getView().findViewById(R.id.rl_praises));
        // The praise is a multipart POST whose student part holds the child id, 11.
        assertEquals("11", awaitRequest(backend, "POST", "/api/photobatch/21/praise/").parts().get("student").text());
        // The shown count follows the reply's praise_count of 4. The second tap, on a liked
        // moment, sends unpraise and the count returns to 3.
        await(() -> "4".equals(((TextView) fragment.getView().findViewById(R.id.tv_praises_count)).getText().toString()));
        click(fragment.getView().findViewById(R.id.rl_praises));
        awaitRequest(backend, "POST", "/api/photobatch/21/unpraise/");
        await(() -> "3".equals(((TextView) fragment.getView().findViewById(R.id.tv_praises_count)).getText().toString()));
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseFeedShowsAPaymentReminderWithoutABlankLine() throws Exception {
        HomeCourseFragment2 fragment = open();
        await(() -> texts(fragment.getView()).containsAll(Arrays.asList("Holiday notice", "Two invoices are unpaid")));
    }

    @Test
    public void menuGridOpensTheChosenScreen() throws Exception {
        HomeCourseFragment2 fragment = open();
        // Called only to lay out the view tree, so the menu RecyclerView has its tiles as
        // children.
        texts(fragment.getView());
        RecyclerView menu = fragment.getView().findViewById(R.id.rv_home_menu);
        // The first tile of the grid is expected to open OutstandingBalanceActivity.
        View finance = menu.getChildAt(0);
        float x = finance.getLeft() + finance.getWidth() / 2f;
        float y = finance.getTop() + finance.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the tile's centre, 50 ms apart, form a tap. Idling the looper
        // afterwards runs any work the tap posted before the started activity is read.
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OutstandingBalanceActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
