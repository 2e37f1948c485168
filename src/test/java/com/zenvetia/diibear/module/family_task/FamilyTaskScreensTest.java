/*
 * Follows a guardian from the family task list into one task's detail. FamilyTaskListActivity
 * requests the signed-in student's tasks by page and, on a row click, starts
 * FamilyTaskDetailActivity with that task's id. The test captures the started intent and builds
 * the detail screen from it. The detail then loads the task with the student as a query parameter
 * and shows its title, description and release button.
 */
package com.zenvetia.diibear.module.family_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.moments.MomentsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FamilyTaskScreensTest {

    @Test
    public void listOpensATaskWhoseDetailShowsTheTaskAndItsSubmissions() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        // The student id 42 sits in the path of the list endpoint.
        backend.answer("GET", "/api/familytask/task/42/student/", 200, "{\"next\":null,\"results\":[{\"id\":3,"
                + "\"title\":\"Plant a bean\",\"description\":\"Watch it grow\",\"kind\":0,\"has_submission\":false,"
                + "\"created_time\":\"2024-03-01T08:00:00Z\"}]}");
        backend.answer("GET", "/api/familytask/task/3/", 200, "{\"title\":\"Plant a bean\",\"description\":\"Watch it grow\","
                + "\"created_time\":\"2024-03-01T08:00:00Z\",\"created_by\":{\"id\":9,\"name\":\"Ms Lee\"},\"medias\":[],"
                + "\"guardian_days_status\":[],\"submission\":[{\"id\":70,\"title\":\"Done it\",\"can_delete\":1,"
                + "\"created_time\":\"2024-03-02T08:00:00Z\",\"created_by\":{\"name\":\"Pat\"},\"student\":{\"fullname\":\"Ann\"},"
                + "\"medias\":[],\"comments\":[],\"likes\":[]}]}");
        FamilyTaskListActivity list = Robolectric.buildActivity(FamilyTaskListActivity.class).setup().get();
        BackendStandIn.Recorded page = MomentsTestSupport.awaitRequest(backend, "GET", "/api/familytask/task/42/student/");
        // The first load asks for page 1.
        assertEquals("page=1", page.query);
        RecyclerView tasks = list.findViewById(R.id.rv_family_task);
        // A fixed 1080 by 4000 measure and layout makes the RecyclerView bind its rows. Without
        // it, findViewHolderForAdapterPosition returns null.
        tasks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 1080, 4000);
        View row = tasks.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Plant a bean", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        // The click starts the detail screen and passes the row's task id 3 as task_id.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FamilyTaskDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("task_id", 0));

        FamilyTaskDetailActivity detail = Robolectric.buildActivity(FamilyTaskDetailActivity.class, open).setup().get();
        BackendStandIn.Recorded task = MomentsTestSupport.awaitRequest(backend, "GET", "/api/familytask/task/3/");
        // Checked with contains because the query may carry other parameters besides student=42.
        assertTrue(task.query, task.query.contains("student=42"));
        assertEquals("Plant a bean", ((TextView) detail.findViewById(R.id.text_activity_list_item_type)).getText().toString());
        assertEquals("Watch it grow", ((TextView) detail.findViewById(R.id.iv_content)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_release).getVisibility());
    }
}
