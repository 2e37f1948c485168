/*
 * Checks SignHistoryActivity, which opens on a class id and course label and hosts a
 * SignedRecordFragment and a LeftCourseFragment. Each tab loads attendance records for the class
 * with its own status value. The first test applies for a make-up on a signed record: the button
 * posts a check, a confirm dialog appears, confirming posts the apply, and the button label
 * changes. A second tap and confirm post the cancel and restore the label. The second test has the
 * check refused and verifies that no apply is ever posted; the ActivityController is kept so
 * tearDown can destroy the activity.
 */
package com.zenvetia.diibear.module.course;

import static com.zenvetia.diibear.module.course.CourseTestSupport.await;
import static com.zenvetia.diibear.module.course.CourseTestSupport.click;
import static com.zenvetia.diibear.module.course.CourseTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.course.CourseTestSupport.settle;
import static com.zenvetia.diibear.module.course.CourseTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.course.fragment.LeftCourseFragment;
import com.zenvetia.diibear.module.course.fragment.SignedRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The sign history of one class: attended and remaining lessons, applying for and cancelling a make-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SignHistoryActivityTest {
    /**
     * Answers are registered with the full query string, so each tab gets its reply only if it
     * sends exactly these parameters.
     */
    private static final String RECORDS = "/api/student/11/attendance_record/";
    private BackendStandIn backend;
    private ActivityController<SignHistoryActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = CourseTestSupport.backend();
        CourseTestSupport.signIn();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pausing, stopping and destroying ends the activity's lifecycle before the next test;
            // tests that fail before open() leave controller null.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds the activity with the class id and course label extras and returns the first attached
     * fragment of the requested type. The test fails if none is attached after setup.
     */
    private <T extends Fragment> T open(int klassId, Class<T> page) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignHistoryActivity.class);
        intent.putExtra("klassid", klassId);
        intent.putExtra("course", "Art (By Lesson)");
        controller = Robolectric.buildActivity(SignHistoryActivity.class, intent).setup();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /**
     * A record with sign_in and is_try_class 0 and the given apply_status; every such record shows
     * as "04/01 Mon 15:00-16:40".
     */
    private static String record(int id, int applyStatus) {
        return "{\"id\":" + id + ",\"date\":\"04/01\",\"week\":\"Mon\",\"class_time\":\"15:00-16:40\","
                + "\"sign_in\":0,\"is_try_class\":0,\"apply_status\":" + applyStatus + "}";
    }

    /**
     * Taps the confirm button of the most recently created dialog.
     */
    private static void clickSure() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_sign_sure));
    }

    @Test
    public void showsBothTabsAndAppliesForThenCancelsAMakeUp() throws Exception {
        // status=0 feeds the signed tab with record 51, apply_status 0, which shows the retry
        // label. status=1 feeds the remaining tab with record 52, apply_status -1, which shows the
        // apply label.
        backend.answer("GET", RECORDS + "?klassid=3&status=0&page=0&number=20", 200, "[" + record(51, 0) + "]");
        backend.answer("GET", RECORDS + "?klassid=3&status=1&page=0&number=20", 200, "[" + record(52, -1) + "]");
        // A check reply with success 1 lets the confirm dialog appear; the apply and cancel
        // replies drive the label changes.
        backend.answer("POST", "/api/enrichment/check_make_up_num/", 200, "{\"success\":1}");
        backend.answer("POST", "/api/enrichment/apply_reschedule/", 200, "{\"status\":\"Submitted\",\"success\":1}");
        backend.answer("POST", "/api/enrichment/cancel_apply_reschedule/", 200, "{\"status\":\"Canceled\",\"success\":1}");

        SignedRecordFragment signed = open(3, SignedRecordFragment.class);
        LeftCourseFragment left = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof LeftCourseFragment) {
                left = (LeftCourseFragment) f;
            }
        }
        // This final copy is for the lambda below; if no LeftCourseFragment is attached it stays
        // null and the wait fails.
        final LeftCourseFragment leftPage = left;
        await(() -> texts(signed.getView()).contains("04/01 Mon 15:00-16:40")
                && texts(leftPage.getView()).contains(RuntimeEnvironment.getApplication().getString(R.string.txt_course_apply)));
        TextView button = signed.getView().findViewById(R.id.btn_apply_course);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_course_retry), button.getText().toString());

        click(button);
        // The check body is JSON holding only the record id, 51.
        assertEquals("{\"student_klass_id\":51}", awaitRequest(backend, "POST", "/api/enrichment/check_make_up_num/").bodyText());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickSure();
        assertEquals("{\"student_klass_id\":51}", awaitRequest(backend, "POST", "/api/enrichment/apply_reschedule/").bodyText());
        String cancelText = RuntimeEnvironment.getApplication().getString(R.string.txt_cancel_course_apply);
        // After a successful apply, the same button offers cancellation.
        await(() -> texts(signed.getView()).contains(cancelText));

        click(signed.getView().findViewById(R.id.btn_apply_course));
        clickSure();
        assertEquals("{\"student_klass_id\":51}", awaitRequest(backend, "POST", "/api/enrichment/cancel_apply_reschedule/").bodyText());
        String retryText = RuntimeEnvironment.getApplication().getString(R.string.txt_course_retry);
        await(() -> texts(signed.getView()).contains(retryText));
    }

    @Test
    public void aRefusedMakeUpIsExplainedAndNothingIsApplied() throws Exception {
        backend.answer("GET", RECORDS + "?klassid=4&status=0&page=0&number=20", 200, "[" + record(61, 0) + "]");
        backend.answer("GET", RECORDS + "?klassid=4&status=1&page=0&number=20", 200, "[]");
        // A check reply with success 2 is a refusal; the dialog must then show the
        // txt_course_can_not_apply text.
        backend.answer("POST", "/api/enrichment/check_make_up_num/", 200, "{\"success\":2}");

        SignedRecordFragment signed = open(4, SignedRecordFragment.class);
        // Waits until the signed list has rendered and its apply button exists.
        await(() -> !texts(signed.getView()).isEmpty() && signed.getView().findViewById(R.id.btn_apply_course) != null);
        click(signed.getView().findViewById(R.id.btn_apply_course));
        awaitRequest(backend, "POST", "/api/enrichment/check_make_up_num/");
        String refusal = RuntimeEnvironment.getApplication().getString(R.string.txt_course_can_not_apply);
        await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(refusal));
        // Lets any late reply arrive before asserting that the apply request was never recorded.
        settle();
        assertNull(backend.lastRequest("POST", "/api/enrichment/apply_reschedule/"));
    }
}
