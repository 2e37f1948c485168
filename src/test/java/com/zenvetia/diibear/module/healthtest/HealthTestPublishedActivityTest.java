/*
 * Robolectric tests of HealthTestPublishedActivity, whose report comes from four requests under
 * BASE, one per part, each ending in the child id from AssessTestSupport. The first test answers
 * all four parts, builds the screen and waits until values from several parts are shown. It then
 * checks the formatted texts and follows two taps: the report button into HealthTestReportActivity
 * and a body-shape item into HealthTestPhotoActivity, each built from the intent that was
 * recorded. The second test answers nothing and checks only that all four paths were requested.
 */
package com.zenvetia.diibear.module.healthtest;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;
import com.zenvetia.diibear.view.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HealthTestPublishedActivityTest {
    /**
     * Every request path is BASE plus the part name, a slash, CHILD and a closing slash; the
     * numeric segment is matched as written.
     */
    private static final String BASE = "/api/physicaltest/123/student-";
    private static final long CHILD = AssessTestSupport.CHILD_ID;

    /**
     * Builds one sport-result entry with a fixed score of 4, the value as a JSON string and the
     * average as a JSON number; sport(4, "3.5", 3.456) gives
     * {"category":4,"category__name":"c4","value":"3.5","score":4,"avg_value":3.456}.
     */
    private static String sport(int category, String value, double average) {
        return "{\"category\":" + category + ",\"category__name\":\"c" + category + "\",\"value\":\"" + value
                + "\",\"score\":4,\"avg_value\":" + average + "}";
    }

    @Test
    public void showsTheV1ReportAndOpensItsFullReportAndShapePhotos() throws Exception {
        BackendStandIn backend = AssessTestSupport.backend();
        // Three description entries with start values 3, 2 and 4; the shape text below is expected
        // to show only "Well built", the entry with start 3, which is also the first one.
        backend.answer("GET", BASE + "comprehensive-description/" + CHILD + "/", 200,
                "[{\"start\":3,\"content\":[\"Well built\"]},{\"start\":2,\"content\":[\"Needs iron\"]},{\"start\":4,\"content\":[\"Agile\"]}]");
        backend.answer("GET", BASE + "body-shape/" + CHILD + "/", 200,
                "[{\"type_name\":\"Front\",\"image_url\":\"\",\"assess_content\":\"Straight back\"}]");
        // Three physique entries, and only Density is marked is_red; the bone-density text is
        // expected to show its assess_content, "Low".
        backend.answer("GET", BASE + "body-physique/" + CHILD + "/", 200, "[{\"type_name\":\"Bone age\",\"image_url\":\"\","
                + "\"assess_content\":\"Normal age\",\"is_red\":false},{\"type_name\":\"Density\",\"image_url\":\"\","
                + "\"assess_content\":\"Low\",\"is_red\":true},{\"type_name\":\"Zinc\",\"image_url\":\"\",\"assess_content\":\"Fine\",\"is_red\":false}]");
        // Categories 1 to 8: category 1's value "110" is expected as 110.0 in the height field,
        // and category 4's value "3.5" as 3.5m, with its average 3.456 shown rounded to two
        // decimals as 3.46m.
        backend.answer("GET", BASE + "sport-result/" + CHILD + "/", 200, "[" + sport(1, "110", 105) + "," + sport(2, "18", 19) + ","
                + sport(3, "1.2", 1) + "," + sport(4, "3.5", 3.456) + "," + sport(5, "8", 9) + "," + sport(6, "10", 8) + ","
                + sport(7, "6", 7) + "," + sport(8, "9", 8) + "]");
        final HealthTestPublishedActivity screen = Robolectric.buildActivity(HealthTestPublishedActivity.class).setup().get();
        final TextView arms = screen.findViewById(R.id.tv_ht_this_wqzy);
        final TextView density = screen.findViewById(R.id.tv_ht_bonedensity);
        final TextView shape = screen.findViewById(R.id.tv_ht_stu_shape_content);
        final HorizontalListView shapes = screen.findViewById(R.id.hlv_ht_shape);
        // The parts arrive through separate requests, so the test waits for a view filled by each
        // of the three text answers and for the shape list's adapter before it asserts anything.
        await(() -> arms.getText().length() > 0 && density.getText().length() > 0 && shape.getText().length() > 0
                && shapes.getAdapter() != null);

        // None of the answers here carry the name "Amy"; it comes from the set-up done by
        // AssessTestSupport.
        assertEquals("Amy", ((TextView) screen.findViewById(R.id.tv_ht_stu_name)).getText().toString());
        assertEquals("110.0", ((TextView) screen.findViewById(R.id.tv_ht_body_height)).getText().toString());
        assertEquals("3.5m", arms.getText().toString());
        assertEquals("3.46m", ((TextView) screen.findViewById(R.id.tv_ht_average_wqzy)).getText().toString());
        assertEquals("Low", density.getText().toString());
        assertEquals("Well built", shape.getText().toString());

        screen.findViewById(R.id.btn_ht_get_report).performClick();
        // Robolectric only records the started intent, so the report screen is built from it by
        // hand to run it.
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(HealthTestReportActivity.class.getName(), report.getComponent().getClassName());
        HealthTestReportActivity reportScreen = Robolectric.buildActivity(HealthTestReportActivity.class, report).setup().get();
        // Tapping the bone-density heading opens its list and leaves the bone-age list hidden;
        // that list is expected to hold one row.
        reportScreen.findViewById(R.id.tv_ht_report_bonedensity).performClick();
        assertEquals(View.VISIBLE, reportScreen.findViewById(R.id.lv_ht_report_bonedensity).getVisibility());
        assertEquals(View.GONE, reportScreen.findViewById(R.id.lv_ht_report_boneage).getVisibility());
        assertEquals(1, ((ListView) reportScreen.findViewById(R.id.lv_ht_report_bonedensity)).getAdapter().getCount());

        // Clicks item 0 of the shape list with no view and id 0; item 0 is the "Front" shape, so
        // the photo screen must show its assess_content.
        shapes.performItemClick(null, 0, 0);
        Intent photos = shadowOf(screen).getNextStartedActivity();
        assertEquals(HealthTestPhotoActivity.class.getName(), photos.getComponent().getClassName());
        HealthTestPhotoActivity photoScreen = Robolectric.buildActivity(HealthTestPhotoActivity.class, photos).setup().get();
        assertEquals("Straight back", ((TextView) photoScreen.findViewById(R.id.tv_ht_photo_suggestion)).getText().toString());
    }

    @Test
    public void theReportIsAskedForTheSelectedChild() throws Exception {
        BackendStandIn backend = AssessTestSupport.backend();
        Robolectric.buildActivity(HealthTestPublishedActivity.class).setup();
        // Waits for at least four recorded requests, then looks each path up, so the order of the
        // requests is not checked.
        await(() -> backend.requests().size() >= 4);
        for (String part : new String[]{"comprehensive-description", "body-shape", "body-physique", "sport-result"}) {
            assertNotNull(part, backend.lastRequest("GET", BASE + part + "/" + CHILD + "/"));
        }
    }
}
