/*
 * Checks the subject list screen for child 7. The reply's years become a year row followed by one
 * row per subject, each showing its name, its date range and an unread badge taken from is_read.
 * Clicking a subject row opens AssessmentDetailActivity with that subject's ids and flags. An
 * empty years array shows the empty-state text in place of the list. setUp gives each test a fresh
 * backend before the screen is built, so the only request recorded is the one this screen made.
 */
package com.zenvetia.diibear.module.newassessment;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.newassessment.AssessmentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AssessmentListActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AssessTestSupport.backend();
    }

    @Test
    public void listsSubjectsUnderTheirYearWithUnreadBadgesAndOpensTheDetail() throws Exception {
        backend.answer("GET", "/api/student/7/assessment_subjects/", 200, "{\"status\":1,\"years\":[{\"year\":2023,"
                + "\"klass\":\"K1\",\"student_subjects\":[{\"id\":3,\"subject_id\":11,\"name\":\"Art\",\"is_read\":false,"
                + "\"allow_guardian_submission\":1,\"date_from\":\"2023年9月1日\",\"date_to\":\"2024年1月15日\"},"
                + "{\"id\":4,\"subject_id\":12,\"name\":\"Music\",\"is_read\":true,\"allow_guardian_submission\":0,"
                + "\"date_from\":\"2023年9月1日\",\"date_to\":\"2023年12月1日\"}]}]}");
        final AssessmentListActivity screen = Robolectric.buildActivity(AssessmentListActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_assessment_theme);
        // One year with two subjects gives three rows: row 0 for the year, and rows 1 and 2 for
        // Art and Music.
        await(() -> list.getAdapter().getItemCount() == 3);

        // Removing the class_id= prefix must leave only 55432, so the query is exactly
        // class_id=55432 with no other parameter.
        assertEquals("55432", backend.lastRequest("GET", "/api/student/7/assessment_subjects/").query.replace("class_id=", ""));
        View art = row(list, 1);
        assertEquals("Art", ((TextView) art.findViewById(R.id.tv_theme_name)).getText().toString());
        // The reply's year-month-day strings with Chinese markers are shown as slash-separated
        // numbers with no leading zeros, and the two are joined by " - ".
        assertEquals("2023/9/1 - 2024/1/15", ((TextView) art.findViewById(R.id.tv_theme_time)).getText().toString());
        // Art has is_read false, so its badge shows. Music, next, has is_read true, so its badge
        // is gone.
        assertEquals(View.VISIBLE, art.findViewById(R.id.relative_unread).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.relative_unread).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.text_no_data).getVisibility());

        art.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AssessmentDetailActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries subject_id (11), not the row's own id (3).
        assertEquals(11, started.getIntExtra("student_subject_id", -1));
        assertEquals("Art", started.getStringExtra("subject_name"));
        // A default of true shows that the false comes from the extra and not from a missing key.
        assertFalse(started.getBooleanExtra("isread", true));
        // Likewise, a default of 0 shows that the 1 was really sent.
        assertEquals(1, started.getIntExtra("allow_guardian_submission", 0));
    }

    @Test
    public void aChildWithoutSubjectsShowsTheEmptyText() throws Exception {
        backend.answer("GET", "/api/student/7/assessment_subjects/", 200, "{\"status\":1,\"years\":[]}");
        final AssessmentListActivity screen = Robolectric.buildActivity(AssessmentListActivity.class).setup().get();
        // An empty reply never changes the item count, so the test waits on the empty text
        // becoming visible.
        await(() -> screen.findViewById(R.id.text_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rv_assessment_theme).getVisibility());
    }
}
