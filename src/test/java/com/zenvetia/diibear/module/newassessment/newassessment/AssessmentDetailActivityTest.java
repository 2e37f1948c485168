/*
 * Checks the assessment detail screen for subject 11. It fetches the result detail with the
 * subject and student ids and shows the domain heading, the numbered structures and the words in a
 * four-row list. A help view opens a star legend dialog that makes its own request for the score
 * list. The save button shows while no guardian words exist, and clicking it opens
 * AssessmentParentActivity with show type 0. The second test gives guardian words and expects the
 * button hidden.
 */
package com.zenvetia.diibear.module.newassessment.newassessment;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AssessmentDetailActivityTest {
    /**
     * DETAIL is answered for the screen's first load. STARS is only requested once the legend
     * dialog opens.
     */
    private static final String DETAIL = "/api/assessmentsv2/student_assessments/result_detail/";
    private static final String STARS = "/api/assessmentsv2/scores/get_score_for_assessment/";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AssessTestSupport.backend();
    }

    /**
     * Both tests pass 1, so the subject id, name and unread flag are always the same.
     */
    private static Intent open(int allowGuardian) {
        return new Intent(RuntimeEnvironment.getApplication(), AssessmentDetailActivity.class)
                .putExtra("student_subject_id", 11).putExtra("subject_name", "Art")
                .putExtra("isread", false).putExtra("allow_guardian_submission", allowGuardian);
    }

    @Test
    public void showsTheTeachersAssessmentTheStarLegendAndOpensTheParentRating() throws Exception {
        backend.answer("GET", DETAIL, 200, "{\"status\":1,\"is_guardian_read\":1,\"allow_guardian_submission\":1,"
                + "\"tell_to_guardian\":\"Praise her\",\"teacher_words\":\"Draws well\",\"guardian_words\":\"\","
                + "\"domains\":[{\"name\":\"Drawing\",\"has_sub_domain\":0,\"structures\":[{\"structure_id\":5,"
                + "\"student_structure_id\":50,\"title\":\"Colours\",\"result\":2,\"result2\":3}]}]}");
        backend.answer("GET", STARS, 200, "{\"success\":1,\"score_list\":[{\"name\":\"Fine\",\"star\":1},{\"name\":\"Great\",\"star\":5}]}");
        final AssessmentDetailActivity screen = Robolectric.buildActivity(AssessmentDetailActivity.class, open(1)).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_assessment);
        // One domain with one structure gives four rows: row 0 the domain, row 1 the structure and
        // row 3 the words.
        await(() -> list.getAdapter().getItemCount() == 4);

        assertTrue(backend.lastRequest("GET", DETAIL).query.contains("subject_id=11"));
        assertTrue(backend.lastRequest("GET", DETAIL).query.contains("student_id=7"));
        assertEquals("Drawing", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        View item = row(list, 1);
        // Numbered with the Chinese comma here, not the dot used on the content screen.
        assertEquals("1、Colours", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_parent).getVisibility());
        assertEquals("Draws well", ((TextView) row(list, 3).findViewById(R.id.tv_language)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_save_change).getVisibility());

        screen.findViewById(R.id.assessment_page_ask).performClick();
        final Dialog legend = ShadowDialog.getLatestDialog();
        final RecyclerView stars = legend.findViewById(R.id.rv_approval);
        // The star list fills from its own reply, so the test waits for both entries before
        // reading one.
        await(() -> stars.getAdapter().getItemCount() == 2);
        assertTrue(backend.lastRequest("GET", STARS).query.contains("subject_id=11"));
        // Row 1 is the second score entry, "Great".
        assertEquals("Great", ((TextView) row(stars, 1).findViewById(R.id.star_tv)).getText().toString());
        // The legend is closed before save is pressed on the screen under it.
        legend.findViewById(R.id.negtive).performClick();

        screen.findViewById(R.id.btn_save_change).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AssessmentParentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, started.getIntExtra("student_subject_id", -1));
        // A default of -1 shows that show_type 0 really was sent.
        assertEquals(0, started.getIntExtra("show_type", -1));
    }

    @Test
    public void guardianWordsAlreadyReadHideTheEditButton() throws Exception {
        // The domains array is empty, yet the list still holds four rows, and row 3 shows the
        // guardian's words in place of the teacher's.
        backend.answer("GET", DETAIL, 200, "{\"status\":1,\"is_guardian_read\":1,\"allow_guardian_submission\":1,"
                + "\"tell_to_guardian\":\"\",\"teacher_words\":\"Draws well\",\"guardian_words\":\"Thanks\",\"domains\":[]}");
        final AssessmentDetailActivity screen = Robolectric.buildActivity(AssessmentDetailActivity.class, open(1)).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_assessment);
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Thanks", ((TextView) row(list, 3).findViewById(R.id.tv_language)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_save_change).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_teatcher_and_parent).getVisibility());
    }
}
