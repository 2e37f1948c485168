/*
 * Checks that AssessmentContentActivity loads one subject's assessment for child 7 and hands it
 * on. The backend answers with one domain holding one structure, and the screen shows the numbered
 * item and the teacher's words. Its save button then starts ParentLanguageActivity with the
 * subject id and the same item list. The reply comes back on OkHttp's threads, so the test waits
 * with await before it reads any row.
 */
package com.zenvetia.diibear.module.newassessment;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AssessmentContent;
import com.zenvetia.diibear.module.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AssessmentContentActivityTest {

    @Test
    public void showsTheSubjectsItemsAndHandsThemToTheParentsWords() throws Exception {
        BackendStandIn backend = AssessTestSupport.backend();
        backend.answer("GET", "/api/student/7/view_assessment_subject/", 200, "{\"status\":1,\"teacher_words\":\"Kind\","
                + "\"guardian_words\":\"\",\"allow_guardian_submission\":1,\"tell_to_guardian\":\"Read together\","
                + "\"domains\":[{\"name\":\"Social\",\"student_structures\":[{\"id\":21,\"title\":\"Shares\",\"result\":3,\"result2\":1}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessmentContentActivity.class)
                .putExtra("student_subject_id", 11).putExtra("subject_name", "Social").putExtra("allow_guardian_submission", 1);
        final AssessmentContentActivity screen = Robolectric.buildActivity(AssessmentContentActivity.class, intent).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_assessment);
        // One domain with one structure gives four rows. The test reads row 1 as the structure and
        // row 3 as the teacher's words.
        await(() -> list.getAdapter().getItemCount() == 4);

        // Only the subject id from the intent extra is sent as the query.
        assertEquals("student_subject_id=11", backend.lastRequest("GET", "/api/student/7/view_assessment_subject/").query);
        // The structure is numbered from 1 and joined to its title with a dot.
        assertEquals("1.Shares", ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_perfect).getVisibility());
        assertEquals("Kind", ((TextView) row(list, 3).findViewById(R.id.tv_language)).getText().toString());

        // Starting the next screen waits on no reply, so the started intent can be read at once.
        screen.findViewById(R.id.btn_save_change).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParentLanguageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, started.getIntExtra("student_subject_id", -1));
        ArrayList<AssessmentContent> handed = started.getParcelableArrayListExtra("assessmentContentList");
        // Index 1 holds structure 21, so the list is handed over in the order the screen shows it.
        assertEquals(21, handed.get(1).getId());
    }
}
