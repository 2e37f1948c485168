/*
 * Drives the advice screen through its choices. The category answer fills a type spinner and a
 * horizontal list of properties, and the selected property id is sent as the query of the plan
 * request. Choosing another property or type sends the plan request again, and that reload is
 * detected by waiting on the last recorded query. Plan rows and offline centers each open their
 * own detail screen, and the test checks the extras passed on.
 */
package com.zenvetia.diibear.module.healthtest;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;
import com.zenvetia.diibear.view.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HealthTestSuggestActivityTest {
    private static final String PLANS = "/api/physicaltest/interventionplan";

    @Test
    public void advicePlansFollowTheChosenPropertyAndOfflineClassesOpenTheirDetail() throws Exception {
        final BackendStandIn backend = AssessTestSupport.backend();
        // Strength has properties 3 and 4, and Balance has only property 5. The first type and its
        // first property are what the screen selects on load.
        backend.answer("GET", "/api/physicaltest/interventionplan-category", 200, "{\"property_type\":["
                + "{\"name\":\"Strength\",\"type_id\":1,\"property_list\":[{\"id\":3,\"choices_name\":\"Arms\"},{\"id\":4,\"choices_name\":\"Legs\"}]},"
                + "{\"name\":\"Balance\",\"type_id\":2,\"property_list\":[{\"id\":5,\"choices_name\":\"One foot\"}]}]}");
        // The same plan answer is returned for every property, so only the request query shows
        // which property is selected.
        backend.answer("GET", PLANS, 200, "{\"intervention_list\":[{\"id\":12,\"name\":\"Push ups\",\"target\":\"Arms\",\"image_url\":\"\"}]}");
        backend.answer("GET", "/api/physicaltest/trainingcenter/", 200, "{\"status_code\":1,\"centerlist\":[{\"id\":21,"
                + "\"name\":\"Jump Center\",\"short_address\":\"Main St\",\"lesson_name\":\"Jumping\",\"lesson_time\":\"Sat\",\"is_singup\":false}]}");
        final HealthTestSuggestActivity screen = Robolectric.buildActivity(HealthTestSuggestActivity.class).setup().get();
        final RecyclerView plans = screen.findViewById(R.id.rv_record_theme);
        await(() -> plans.getAdapter().getItemCount() == 1);

        // With no choice made yet, the first property of the first type, id 3, is the one
        // requested.
        assertEquals("property=3", backend.lastRequest("GET", PLANS).query);
        assertEquals("Push ups", ((TextView) row(plans, 0).findViewById(R.id.tv_advice_name)).getText().toString());
        assertEquals("Strength", ((TextView) screen.findViewById(R.id.tv_sp_text)).getText().toString());
        HorizontalListView properties = screen.findViewById(R.id.hListView);
        // The horizontal list shows the two properties of the selected type.
        assertEquals(2, properties.getAdapter().getCount());

        // Picking position 1 selects id 4, and the screen asks for plans again.
        properties.performItemClick(null, 1, 1);
        await(() -> "property=4".equals(backend.lastRequest("GET", PLANS).query));

        screen.findViewById(R.id.sp_type).performClick();
        // The spinner's dropdown is the latest popup list on the application shadow. Item 1 in it
        // is Balance.
        ListView categories = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        await(() -> "property=5".equals(backend.lastRequest("GET", PLANS).query));
        // Changing the type replaces the property list with Balance's single property and requests
        // plans for id 5.
        assertEquals("Balance", ((TextView) screen.findViewById(R.id.tv_sp_text)).getText().toString());
        assertEquals(1, properties.getAdapter().getCount());

        row(plans, 0).performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdviceVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(12, video.getIntExtra("interventionId", 0));
        // The video screen receives the property in effect when the row was clicked, 5, and that
        // property's name.
        assertEquals(5, video.getIntExtra("property", 0));
        assertEquals("One foot", video.getStringExtra("choose_type"));

        screen.findViewById(R.id.tv_hts_offline).performClick();
        // The offline list may not exist until its tab is shown, so the wait checks for the view
        // as well as its adapter.
        await(() -> screen.findViewById(R.id.lv_offline) != null
                && ((ListView) screen.findViewById(R.id.lv_offline)).getAdapter() != null);
        ListView centers = screen.findViewById(R.id.lv_offline);
        assertEquals(1, centers.getAdapter().getCount());
        // The centers request carries the child's id 7 in its query.
        assertEquals("student_id=7", backend.lastRequest("GET", "/api/physicaltest/trainingcenter/").query);
        // The click passes a row view built by the adapter for position 0.
        centers.performItemClick(centers.getAdapter().getView(0, null, centers), 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HealthTestClassActivity.class.getName(), detail.getComponent().getClassName());
        // The center id 21 travels as classId, together with the student id, inside a bundle under
        // "offline".
        assertEquals(21, detail.getBundleExtra("offline").getInt("classId"));
        assertEquals(7, detail.getBundleExtra("offline").getInt("stuId"));
    }
}
