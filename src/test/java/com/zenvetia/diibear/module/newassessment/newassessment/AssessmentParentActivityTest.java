/*
 * Drives the guardian assessment screen under Robolectric against a scripted BackendStandIn. setUp
 * registers answers for the star scale, the result detail and the save call, and open() then
 * starts the activity and waits until its list is filled. The first test rates a row, feeds two
 * dictation results through SpeechRecognizer and checks the saved JSON body. The second checks
 * that saving with no words is refused before any request goes out. Answers must be registered
 * before open(), because the activity fetches them while it is being set up.
 */
package com.zenvetia.diibear.module.newassessment.newassessment;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.SpeechRecognizer;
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

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AssessmentParentActivityTest {
    /**
     * Path prefixes shared by answer and lastRequest, so the scripted answers and the
     * recorded-request lookups always name the same endpoint.
     */
    private static final String DETAIL = "/api/assessmentsv2/student_assessments/result_detail/";
    private static final String STARS = "/api/assessmentsv2/scores/get_score_for_assessment/";
    private static final String SAVE = "/api/assessmentsv2/student_assessments/save_result/";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AssessTestSupport.backend();
        // Three score entries, so the star legend shows star_03 and hides star_04, as the first
        // test checks.
        backend.answer("GET", STARS, 200, "{\"success\":1,\"score_list\":[{\"name\":\"A\",\"star\":1},{\"name\":\"B\",\"star\":2},{\"name\":\"C\",\"star\":3}]}");
        // One domain with one structure whose student_structure_id is 50 and result2 is 0; the
        // saved body later carries that id with result2 raised to 2.
        backend.answer("GET", DETAIL, 200, "{\"status\":1,\"allow_guardian_submission\":1,\"guardian_words\":\"\","
                + "\"domains\":[{\"name\":\"Drawing\",\"has_sub_domain\":0,\"structures\":[{\"structure_id\":5,"
                + "\"student_structure_id\":50,\"title\":\"Colours\",\"result\":2,\"result2\":0}]}]}");
        backend.answer("POST", SAVE, 200, "{\"status\":1}");
    }

    /**
     * Starts the screen for student_subject_id 11 with guardian submission allowed, then polls
     * until the adapter exists and holds three rows, since the answers are applied after setup
     * returns.
     */
    private AssessmentParentActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessmentParentActivity.class)
                .putExtra("student_subject_id", 11).putExtra("show_type", 0).putExtra("allow_guardian_submission", 1);
        final AssessmentParentActivity screen = Robolectric.buildActivity(AssessmentParentActivity.class, intent).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rv_assessment);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return screen;
    }

    @Test
    public void theParentRatesDictatesAndSubmits() throws Exception {
        AssessmentParentActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.star_03).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.star_04).getVisibility());
        RecyclerView list = screen.findViewById(R.id.rv_assessment);
        // Clicking linear_good on row 1 is what turns result2 from 0 into 2 in the saved
        // structure.
        row(list, 1).findViewById(R.id.linear_good).performClick();

        long now = SystemClock.uptimeMillis();
        // A bare ACTION_DOWN starts dictation; no ACTION_UP follows, so listening is ended through
        // the recognizer below.
        screen.findViewById(R.id.iv_speech).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The dictation arrives in two results.
        SpeechRecognizer.giveResult("{\"sn\":1,\"ls\":false,\"ws\":[{\"cw\":[{\"w\":\"She loves colours\"}]}]}");
        // The second result is marked last; its words are appended to the first, so "She loves
        // colours" plus " every day" keeps the leading space.
        SpeechRecognizer.giveResult("{\"sn\":2,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\" every day\"}]}]}");
        // mIat is private, so reflection is the only way to reach the recognizer instance the
        // screen listens to.
        Field recognizer = AssessmentParentActivity.class.getDeclaredField("mIat");
        recognizer.setAccessible(true);
        // The service ends the spoken segment by itself.
        ((SpeechRecognizer) recognizer.get(screen)).stopListening();
        EditText words = screen.findViewById(R.id.edt_speak);
        assertEquals("She loves colours every day", words.getText().toString());

        screen.findViewById(R.id.btn_save_change).performClick();
        // The save button first shows a confirmation dialog; only its positive button sends the
        // request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_positive).performClick();
        // Waits for both the POST and the screen finishing, since the activity closes after the
        // save.
        await(() -> backend.lastRequest("POST", SAVE) != null && screen.isFinishing());
        JsonObject sent = new JsonParser().parse(backend.lastRequest("POST", SAVE).bodyText()).getAsJsonObject();
        // subject_id comes from the student_subject_id extra given in open().
        assertEquals(11, sent.get("subject_id").getAsInt());
        assertEquals(7, sent.get("student_id").getAsInt());
        assertEquals("She loves colours every day", sent.get("guardian_words").getAsString());
        assertEquals(1, sent.get("is_guardian_read").getAsInt());
        JsonObject structure = sent.getAsJsonArray("structures").get(0).getAsJsonObject();
        assertEquals(50, structure.get("student_structure_id").getAsInt());
        assertEquals(2, structure.get("result2").getAsInt());
    }

    @Test
    public void emptyWordsAreRefusedAndNothingIsSent() throws Exception {
        AssessmentParentActivity screen = open();
        screen.findViewById(R.id.btn_save_change).performClick();
        // With no words, the save button shows an AlertDialog instead of the confirmation, and
        // pressing its positive button still sends nothing.
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(backend.lastRequest("POST", SAVE));
    }
}
