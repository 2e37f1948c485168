/*
 * Loads a child's report list, checks how read and unread reports are drawn, and follows one
 * report into the survey report screen. The extras passed on click are compared with the fields of
 * the clicked report.
 */
package com.zenvetia.diibear.module.healthtest;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.find;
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
import com.zenvetia.diibear.module.healthtest.report.SurveyReportActivity;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HealthTestListActivityTest {

    @Test
    public void listsTheChildsReportsAndOpensOne() throws Exception {
        BackendStandIn backend = AssessTestSupport.backend();
        // The two reports differ only in text and in is_guardian_read. That lets the status row be
        // compared: false on the first report, true on the second.
        backend.answer("GET", "/api/physicaltest/report/list/7/", 200, "{\"reportlist\":[{\"id\":9,\"title\":\"Spring test\","
                + "\"created_time\":\"2024-04-01\",\"physical_status\":1,\"is_guardian_read\":false},"
                + "{\"id\":8,\"title\":\"Autumn test\",\"created_time\":\"2023-10-01\",\"physical_status\":1,\"is_guardian_read\":true}]}");
        final HealthTestListActivity screen = Robolectric.buildActivity(HealthTestListActivity.class).setup().get();
        final RecyclerView list = find(screen.findViewById(R.id.pullLoadMoreRecyclerView), RecyclerView.class);
        // The wait ends once both reports are rows of the adapter. Rows are then read in answer
        // order, with index 0 as the first report.
        await(() -> list.getAdapter().getItemCount() == 2);

        View spring = row(list, 0);
        assertEquals("Spring test", ((TextView) spring.findViewById(R.id.tv_theme)).getText().toString());
        assertEquals("2024-04-01", ((TextView) spring.findViewById(R.id.tv_time)).getText().toString());
        // The status row shows only for the report whose is_guardian_read is false, and stays gone
        // for the report already read.
        assertEquals(View.VISIBLE, spring.findViewById(R.id.linear_status).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.linear_status).getVisibility());
        // The no-data text stays hidden once the list has rows.
        assertEquals(View.GONE, screen.findViewById(R.id.text_no_data).getVisibility());

        spring.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SurveyReportActivity.class.getName(), started.getComponent().getClassName());
        // Id and status are copied from the clicked report.
        assertEquals(9, started.getIntExtra("physical_test_id", 0));
        assertEquals(1, started.getIntExtra("physical_status", 0));
        // The default passed here is true, so a false result proves the extra was set from the
        // report.
        assertFalse(started.getBooleanExtra("is_guardian_read", true));
    }
}
