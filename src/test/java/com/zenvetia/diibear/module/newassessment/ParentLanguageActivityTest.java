/*
 * Exercises the words-entry screen in each mode its intent extras choose. isFromReport posts a
 * suggestion for a physical test. isFromWebView edits a portfolio text and hands it back with no
 * request. student_subject_id with an item list submits the parent's words and ratings, or saves
 * them as a draft on leaving. Each test types or dictates text, presses save, the title-right view
 * or back, confirms any dialog, and waits for the screen to finish. It then reads the recorded
 * request body or the result intent.
 */
package com.zenvetia.diibear.module.newassessment;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.SpeechRecognizer;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AssessmentContent;
import com.zenvetia.diibear.module.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ParentLanguageActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AssessTestSupport.backend();
    }

    /**
     * A bare intent to which each test adds the extras that pick its mode.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), ParentLanguageActivity.class);
    }

    private static JsonObject body(BackendStandIn.Recorded request) {
        // Parses the recorded body as JSON so single fields can be compared. A body that is not a
        // JSON object throws here.
        return new JsonParser().parse(request.bodyText()).getAsJsonObject();
    }

    @Test
    public void aReportSuggestionIsSentAndTheReportIsToldToReload() throws Exception {
        String path = "/api/physicaltest/guardiansuggest/createphysicaltest/";
        backend.answer("POST", path, 200, "{\"status_code\":1}");
        final ParentLanguageActivity screen = Robolectric.buildActivity(ParentLanguageActivity.class,
                intent().putExtra("isFromReport", true).putExtra("physical_test_id", 9)).setup().get();
        ((EditText) screen.findViewById(R.id.edt_speak)).setText("More sleep");
        screen.findViewById(R.id.btn_save_change).performClick();
        // The post goes out on OkHttp's threads, so the test runs the looper until the screen is
        // finishing before it reads the request.
        await(screen::isFinishing);
        JsonObject sent = body(backend.lastRequest("POST", path));
        // student_id is not in the intent, so it comes from the child that backend() signed in.
        assertEquals(7, sent.get("student_id").getAsInt());
        assertEquals(9, sent.get("physical_test_id").getAsInt());
        assertEquals("More sleep", sent.get("suggestion").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aPortfolioTextIsEditedAndHandedBack() {
        ParentLanguageActivity screen = Robolectric.buildActivity(ParentLanguageActivity.class,
                intent().putExtra("isFromWebView", true).putExtra("text_content", "Our trip")).setup().get();
        EditText text = screen.findViewById(R.id.edt_speak);
        assertEquals("Our trip", text.getText().toString());
        text.setText("Our trip to the zoo");
        // In this mode the title-right view finishes the screen at once, so no await is needed.
        screen.findViewById(R.id.tv_common_title_right).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Our trip to the zoo", shadowOf(screen).getResultIntent().getStringExtra("change_text"));
    }

    @Test
    public void aPortfolioTextConfirmedOnLeavingIsHandedBack() throws Exception {
        ParentLanguageActivity screen = Robolectric.buildActivity(ParentLanguageActivity.class,
                intent().putExtra("isFromWebView", true).putExtra("text_content", "Our trip")).setup().get();
        ((EditText) screen.findViewById(R.id.edt_speak)).setText("Our trip to the zoo");
        // Leaving with changed text shows an AlertDialog, and its positive button keeps the new
        // text.
        screen.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Our trip to the zoo", shadowOf(screen).getResultIntent().getStringExtra("change_text"));
        // The portfolio mode sends nothing to the backend, even on leaving.
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void dictatedWordsAreSubmittedWithTheRatingsOrSavedAsADraftOnLeaving() throws Exception {
        backend.answer("POST", "/api/student/7/save_assessment_subject/", 200, "{\"status\":1}");
        backend.answer("POST", "/api/student/7/update_assessment_subject/", 200, "{\"status\":1}");
        // Mirrors what the content screen hands over: a header row carrying only content, then a
        // type-1 item whose id and point2 the test later expects in the sent structure.
        ArrayList<AssessmentContent> rows = new ArrayList<>();
        AssessmentContent header = new AssessmentContent();
        header.setContent("Drawing");
        rows.add(header);
        AssessmentContent item = new AssessmentContent();
        item.setType(1);
        item.setId(50);
        item.setPoint2(2);
        rows.add(item);
        Intent start = intent().putExtra("student_subject_id", 11).putExtra("allow_guardian_submission", 1)
                .putParcelableArrayListExtra("assessmentContentList", rows);

        final ParentLanguageActivity screen = Robolectric.buildActivity(ParentLanguageActivity.class, start).setup().get();
        // tap rather than performClick, so the looper runs and ButterKnife takes the later save
        // click in this test.
        tap(screen.findViewById(R.id.iv_speech));
        Dialog speech = ShadowDialog.getLatestDialog();
        long now = SystemClock.uptimeMillis();
        // Pressing the speak view down, feeding one result marked ls true, then lifting it 50 ms
        // later is expected to put the recognised words into the text field.
        speech.findViewById(R.id.iv_speak).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SpeechRecognizer.giveResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"Proud of you\"}]}]}");
        speech.findViewById(R.id.iv_speak).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("Proud of you", ((EditText) screen.findViewById(R.id.edt_speak)).getText().toString());

        screen.findViewById(R.id.btn_save_change).performClick();
        // Save shows a custom confirm dialog, and only its positive button sends the words.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        await(screen::isFinishing);
        JsonObject sent = body(backend.lastRequest("POST", "/api/student/7/save_assessment_subject/"));
        assertEquals(11, sent.get("student_subject_id").getAsInt());
        assertEquals("Proud of you", sent.get("guardian_words").getAsString());
        // Index 0 is item 50, so the header row is not sent as a structure, and item 50's point2
        // of 2 is sent as result.
        JsonObject structure = sent.getAsJsonArray("student_structures").get(0).getAsJsonObject();
        assertEquals(50, structure.get("student_structure_id").getAsInt());
        assertEquals(2, structure.get("result").getAsInt());

        // A second screen built from the same intent tests the draft path: typing, leaving and
        // confirming posts to update_assessment_subject instead of save.
        final ParentLanguageActivity again = Robolectric.buildActivity(ParentLanguageActivity.class, start).setup().get();
        ((EditText) again.findViewById(R.id.edt_speak)).setText("Draft");
        again.onBackPressed();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(again::isFinishing);
        assertEquals("Draft", body(backend.lastRequest("POST", "/api/student/7/update_assessment_subject/"))
                .get("guardian_words").getAsString());
    }
}
