/*
 * Loads a term's subjects into SubjectStatisticsActivity, with the term parcelled under "bean". It
 * then checks text search, cancelling the search, filtering by status through a popup list, and
 * opening a subject in SubjectOverviewActivity. The list endpoint answers with three subjects, and
 * each step asserts the adapter count and the first row's title, read through
 * AssessTestSupport.row.
 */
package com.zenvetia.diibear.module.assessment;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.row;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.SubjectInfo;
import com.zenvetia.diibear.model.TermInfo;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SubjectStatisticsActivityTest {

    /**
     * Builds one subject's JSON with the given domain and status; all_status supplies the filter's
     * choices, and an empty status is allowed, as for Art.
     */
    private static String subject(String domain, String status) {
        return "{\"development_domain\":\"" + domain + "\",\"sub_point\":\"p\",\"learning_objective\":\"o\","
                + "\"materials\":\"\",\"all_status\":[\"Emerging\",\"Secure\",\"Not Done\"],\"student_assessment\":{\"status\":\"" + status + "\",\"start_date\":\"2023-09-01\","
                + "\"end_date\":\"2023-12-01\",\"remarks\":\"\"}}";
    }

    /**
     * Reads the title view of the row at position; the expected values show it holds the
     * development domain.
     */
    private static String shown(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvDetailTitle)).getText().toString();
    }

    @Test
    public void searchesAndFiltersATermsSubjectsByStatus() throws Exception {
        BackendStandIn backend = AssessTestSupport.backend();
        backend.answer("GET", "/api/assessmentnames/assessmentlist/", 200, "[" + subject("Maths", "Emerging") + ","
                + subject("Reading", "Secure") + "," + subject("Art", "") + "]");
        TermInfo.ResultsBean term = new Gson().fromJson("{\"id\":31,\"name\":\"Autumn\"}", TermInfo.ResultsBean.class);
        Bundle extras = new Bundle();
        extras.putParcelable("bean", term);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectStatisticsActivity.class).putExtras(extras);
        final SubjectStatisticsActivity screen = Robolectric.buildActivity(SubjectStatisticsActivity.class, intent).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_detail);
        await(() -> list.getAdapter().getItemCount() == 3);
        // The term id 31 goes as ctly_id, followed by student_id.
        assertEquals("ctly_id=31&student_id=7", backend.lastRequest("GET", "/api/assessmentnames/assessmentlist/").query);
        // Art was sent last but is shown first, so the screen does not keep response order.
        assertEquals("Art", shown(list, 0));

        EditText search = screen.findViewById(R.id.edit_search);
        search.setText("Read");
        // Search runs on tapping the icon, not while typing; "Read" matches only Reading.
        tap(screen.findViewById(R.id.img_search));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Reading", shown(list, 0));
        // Cancelling the search brings back all three subjects.
        tap(screen.findViewById(R.id.text_cancel));
        assertEquals(3, list.getAdapter().getItemCount());

        tap(screen.findViewById(R.id.rl_level_pick));
        // The status choices appear in a popup window, found as the latest one the application
        // shadow recorded.
        PopupWindow levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView statuses = levels.getContentView().findViewById(R.id.list_level);
        // Position 1 is expected to pick Emerging, the first entry of all_status, leaving only
        // Maths.
        statuses.performItemClick(null, 1, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Maths", shown(list, 0));

        // Opening the filtered row must pass that subject, not the first loaded one, under
        // "detail".
        row(list, 0).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubjectOverviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Maths", ((SubjectInfo) started.getExtras().getParcelable("detail")).getDevelopment_domain());
    }
}
