package com.zenvetia.diibear.module.course;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.fragment.CourseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The child's classes, the sign-in history over all of them, and one lesson's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CourseScreensTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @Test
    public void courseListShowsTheClassesAndOpensAClassHistoryOrTheWholeHistory() throws Exception {
        // This endpoint answers with a bare JSON array, not an object with status and results.
        backend.answer("GET", "/api/student/11/all_klassschedules/", 200, "[{\"id\":3,\"klassname\":\"Art K1\","
                + "\"room\":\"Room 2\",\"title\":\"Drawing\",\"type\":\"By Lesson\",\"left_lessons\":\"4\","
                + "\"total_lessons\":\"10\",\"class_time_list\":[{\"week\":\"Mon\",\"class_time\":\"15:00-16:40\"}]}]");
        // The fragment is committed synchronously into a plain host activity, so its first request
        // starts without a dedicated screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseFragment fragment = new CourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The class list asks for the first page, page 0, with 10 classes per page.
        assertEquals("page=0&number=10", awaitRequest(backend, "GET", "/api/student/11/all_klassschedules/").query);
        // Title and type are joined as "Drawing (By Lesson)"; left and total lessons become
        // "4/10", and each class_time_list entry becomes its week and time followed by a newline.
        await(() -> texts(fragment.getView()).contains("Drawing (By Lesson)"));
        assertTrue(texts(fragment.getView()).containsAll(java.util.Arrays.asList("Art K1", "Room 2", "4/10", "Mon 15:00-16:40\n")));

        // The per-class button starts SignHistoryActivity with class id 3 and a course label built
        // from klassname and type, ending in a space.
        click(fragment.getView().findViewById(R.id.btn_course_signed));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SignHistoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("klassid", 0));
        assertEquals("Art K1 (By Lesson) ", opened.getStringExtra("course"));

        // The second button opens the history over all classes; only the target activity is
        // checked.
        click(fragment.getView().findViewById(R.id.btn_history_signed));
        assertEquals(HistorySignedActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyListsTheSignInsOfAllClassesAndSaysWhenThereAreNone() throws Exception {
        backend.answer("GET", "/api/student/11/attendance_history/", 200, "[{\"klassname\":\"Art K1\",\"course\":\"Drawing\","
                + "\"left_lessons\":\"4\",\"temperature\":\"36.5\",\"pick_up\":\"Mum\",\"date\":\"2024-04-01\",\"week\":\"Mon\","
                + "\"attendance_time\":\"15:02\",\"type\":1}]");
        HistorySignedActivity screen = Robolectric.buildActivity(HistorySignedActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        // History pages hold 20 entries, starting at page 0.
        assertEquals("page=0&number=20", awaitRequest(backend, "GET", "/api/student/11/attendance_history/").query);
        // Temperature is shown with ℃ appended, and date, week and attendance time are joined with
        // single spaces. Type 1 is rendered with the make-up label from resources.
        await(() -> texts(root).contains("36.5℃"));
        String makeUp = RuntimeEnvironment.getApplication().getString(R.string.txt_course_makeup);
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("Art K1", "Drawing", "4", "Mum", "2024-04-01 Mon 15:02", makeUp)));
        assertEquals(View.GONE, screen.findViewById(R.id.text_no_data).getVisibility());

        // Reset drops the earlier answer, so the second activity gets an empty array and shows its
        // no-data text.
        backend.reset();
        backend.answer("GET", "/api/student/11/attendance_history/", 200, "[]");
        HistorySignedActivity empty = Robolectric.buildActivity(HistorySignedActivity.class).setup().get();
        await(() -> empty.findViewById(R.id.text_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void courseDetailAsksForTheTappedLessonAndShowsIt() throws Exception {
        backend.answer("GET", "/api/student/11/new_lesson_detail/", 200, "{\"klassname\":\"Art K1\",\"course\":\"Drawing\","
                + "\"left_lessons\":\"3\",\"date\":\"2024-04-08\",\"week\":\"Mon\",\"attendance_time\":\"15:00\",\"type\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        // The tapped lesson's id travels as the student_klass_id extra and is sent unchanged as
        // the only query parameter.
        intent.putExtra("student_klass_id", 51);
        CourseDetailActivity screen = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();

        assertEquals("student_klass_id=51", awaitRequest(backend, "GET", "/api/student/11/new_lesson_detail/").query);
        // The detail joins date, week and attendance time the same way the history list does.
        await(() -> texts(screen.getWindow().getDecorView()).contains("2024-04-08 Mon 15:00"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Art K1"));
    }
}
