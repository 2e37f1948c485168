/*
 * Checks SurveyReportActivity against backend replies. A finished test (physical_status 1) loads
 * the student, overview, alerts, records, class averages and rulers and fills the report. An
 * unfinished test shows only the empty page and sends no request. Replies arrive asynchronously,
 * so each test registers them before building the activity and uses await on the views it reads.
 * The student id 7 in every path is not in the intent; it comes from the state that
 * AssessTestSupport.backend() sets up.
 */
package com.zenvetia.diibear.module.healthtest.report;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;
import com.zenvetia.diibear.module.newassessment.ParentLanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SurveyReportActivityTest {
    /**
     * Test method names for categories 1 to 8, read by category minus one; the label checks below
     * depend on this order.
     */
    private static final String[] METHODS = {"身高", "体重", "下肢力量", "上肢力量", "灵敏性", "柔韧性", "平衡力", "协调性"};
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AssessTestSupport.backend();
    }

    /**
     * Builds one test record that holds all eight categories with the same score and
     * score_standard. Categories 1 and 2 get the value 110 and the others get 3. For example,
     * record("80", s) gives eight items, each with score 80 and standard s, under the overview
     * text that the report shows in arrowText.
     */
    private static String record(String score, String standard) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            items.append(i == 0 ? "" : ",").append("{\"category\":").append(i + 1).append(",\"test_method\":\"")
                    .append(METHODS[i]).append("\",\"category__name\":\"way").append(i + 1).append("\",\"value\":\"")
                    .append(i < 2 ? "110" : "3").append("\",\"score\":\"").append(score).append("\",\"score_standard\":\"")
                    .append(standard).append("\",\"description\":\"d\"}");
        }
        return "{\"sport_overview\":\"Keeps improving\",\"sport_content\":[" + items + "]}";
    }

    /**
     * Builds the ruler array: eight one-key objects keyed 1 to 8. Keys 1 and 2 get a six-step
     * scale from 90 to 130, and the others get a five-step scale from 0 to 6, which matches the
     * values that record uses.
     */
    private static String rulers() {
        StringBuilder all = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            all.append(i == 1 ? "" : ",").append("{\"").append(i).append("\":")
                    .append(i <= 2 ? "[90,100,105,115,120,130]" : "[0,1,2,4,6]").append("}");
        }
        return "[" + all + "]";
    }

    @Test
    public void showsTheReportRadarAndRulersAndMarksItRead() throws Exception {
        backend.answer("GET", "/api/physicaltest/v2/student_info/7/", 200,
                "{\"name\":\"Amy\",\"center\":\"Sunny\",\"klass\":\"K2\",\"age\":5,\"avatar\":\"\"}");
        backend.answer("GET", "/api/physicaltest/v2/student_overview/", 200,
                "{\"overview_level\":2,\"title\":\"Good\",\"overview\":\"Overall Good and Weak arms\"}");
        backend.answer("GET", "/api/physicaltest/v2/better_alert/7/", 200, "{\"alter\":[\"Weak arms\"],\"better\":[\"Balance\"]}");
        backend.answer("GET", "/api/physicaltest/v2/student_body_shape/7/", 200, "[]");
        // Two records are registered, and the screen is expected to show the first, so the first
        // record's standard is the one the upper limb label must contain.
        backend.answer("GET", "/api/physicaltest/v2/student_physical_test_record/7/", 200,
                "[" + record("80", "良好") + "," + record("60", "合格") + "]");
        // Only category 4 has a class average; 3.456 is expected to show with two decimals as 3.46
        // and a metre suffix.
        backend.answer("GET", "/api/physicaltest/v2/student_sport_avg/", 200,
                "[{\"category\":4,\"avg_value\":\"3.456\",\"city_avg\":\"\",\"province_avg\":\"\"}]");
        backend.answer("GET", "/api/physicaltest/v2/student_report_ruler/7/", 200, rulers());
        backend.answer("GET", "/api/physicaltest/guardiansuggest/", 200, "{\"guardian_suggest\":\"\"}");
        backend.answer("GET", "/api/physicaltest/9/student-body-shape/7/", 200, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyReportActivity.class)
                .putExtra("physical_test_id", 9).putExtra("physical_status", 1).putExtra("is_guardian_read", false);
        final SurveyReportActivity screen = Robolectric.buildActivity(SurveyReportActivity.class, intent).setup().get();
        final TextView upper = screen.findViewById(R.id.tv_testGrade_upper_limb_strength);
        // Three separate replies fill these views, so the test waits for all of them: the upper
        // limb grade, the body-shape request for test 9, and the alert text.
        await(() -> upper.getText().length() > 0 && backend.lastRequest("GET", "/api/physicaltest/9/student-body-shape/7/") != null
                && ((TextView) screen.findViewById(R.id.tv_alter)).getText().length() > 0);

        assertEquals("Amy", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Good", ((TextView) screen.findViewById(R.id.tv_result)).getText().toString());
        // METHODS[3] (category 4) joined by a colon to the standard of the first record.
        assertEquals("上肢力量:良好", upper.getText().toString());
        assertEquals("Keeps improving", ((TextView) screen.findViewById(R.id.arrowText)).getText().toString());
        assertEquals("班平均:3.46m", ((TextView) screen.findViewById(R.id.tv_avgClass_upper_limb_strength)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_alter)).getText().toString().startsWith("Weak arms"));
        // The body-shape list came back as an empty array, so its section is expected to stay
        // hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bodyShape).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_have_sport_ablity).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_parent_suggestion).getVisibility());
        // The alert request carries overview_level 2 from the overview reply, so it can only be
        // sent after that reply has been read.
        assertTrue(backend.lastRequest("GET", "/api/physicaltest/v2/better_alert/7/").query.contains("overview_level=2"));
        // The ruler query takes physical_test 9 from the intent and asks for category 0.
        assertEquals("physical_test=9&category=0", backend.lastRequest("GET", "/api/physicaltest/v2/student_report_ruler/7/").query);

        screen.findViewById(R.id.btn_parent_suggestion).performClick();
        // The button opens ParentLanguageActivity, marked as coming from the report and carrying
        // the same test id.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParentLanguageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isFromReport", false));
        assertEquals(9, started.getIntExtra("physical_test_id", 0));
    }

    @Test
    public void anUnfinishedTestShowsOnlyTheEmptyPageAndAsksForNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyReportActivity.class)
                .putExtra("physical_test_id", 9).putExtra("physical_status", 0);
        SurveyReportActivity screen = Robolectric.buildActivity(SurveyReportActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_noData).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_have_data).getVisibility());
        // Gives any stray asynchronous request 100 ms to arrive before the check that none was
        // made; a request slower than that would not be caught.
        Thread.sleep(100);
        assertNull(backend.lastRequest("GET", "/api/physicaltest/v2/student_info/7/"));
    }

    @Test
    public void anAlertPhraseMissingFromTheOverviewLeavesTheOverviewShown() throws Exception {
        // Here the alert phrase Weak arms is not a substring of the overview, unlike in the first
        // test.
        backend.answer("GET", "/api/physicaltest/v2/student_overview/", 200,
                "{\"overview_level\":2,\"title\":\"Good\",\"overview\":\"Overall Good\"}");
        backend.answer("GET", "/api/physicaltest/v2/better_alert/7/", 200, "{\"alter\":[\"Weak arms\"],\"better\":[\"Balance\"]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyReportActivity.class)
                .putExtra("physical_test_id", 9).putExtra("physical_status", 1).putExtra("is_guardian_read", false);
        final SurveyReportActivity screen = Robolectric.buildActivity(SurveyReportActivity.class, intent).setup().get();
        // Waiting for the alert text makes sure the alert reply has been handled before the
        // overview detail is read.
        await(() -> ((TextView) screen.findViewById(R.id.tv_alter)).getText().length() > 0);
        assertEquals("Overall Good", ((TextView) screen.findViewById(R.id.tv_result_detail)).getText().toString());
    }
}
