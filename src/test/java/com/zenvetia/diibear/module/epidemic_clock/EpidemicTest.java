/*
 * Drives the epidemic module's daily health screens end to end against a BackendStandIn, and reads
 * back the JSON body each screen actually sent. DailyEpidemicActivity runs in two modes. With the
 * "isAdd" extra it loads source_info and posts register_info. Without it, it loads show_info and
 * can remove a stored member through delete_member. CommitDailyInfoActivity loads temperature_info
 * and posts submit_temperature once a value has been picked on two NumberPicker wheels.
 */
package com.zenvetia.diibear.module.epidemic_clock;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.toastText;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.layout;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class EpidemicTest {
    /**
     * Each test primes its answers on this backend before building a screen, because the lists are
     * filled from requests that the screen sends during setup().
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        signIn(42, "Ann");
    }

    /**
     * The screen is laid out first because a RecyclerView has no view holders until it is measured
     * and laid out, and findViewHolderForAdapterPosition would return null. The position must lie
     * within the adapter's current count.
     */
    private static View row(DailyEpidemicActivity screen, int list, int position) {
        layout(screen);
        RecyclerView rv = screen.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Gives a row the "no" answer to each of its three questions, in order: pass, touch, then
     * ll_recent_home. The row is looked up again through row() before every click, so each click
     * hits a currently laid-out holder.
     */
    private static void answerNo(DailyEpidemicActivity screen, int list, int position) throws Exception {
        click(row(screen, list, position).findViewById(R.id.ll_pass_no));
        click(row(screen, list, position).findViewById(R.id.ll_touch_no));
        click(row(screen, list, position).findViewById(R.id.ll_recent_home));
    }

    @Test
    public void registrationLoadsTheFamilyAndSendsEachPersonsAnswers() throws Exception {
        backend.answer("GET", "/api/healthupdate/app/source_info/", 200,
                "{\"students\":[{\"student_id\":7,\"name\":\"Ann\",\"klass\":\"K1\",\"address\":\"1 Road\"}],"
                        + "\"guardians\":[{\"guardian_id\":3,\"name\":\"Bo\",\"relationship\":\"Mother\",\"phone\":\"123\"}]}");
        backend.answer("POST", "/api/healthupdate/app/register_info/", 200, "{}");
        Intent intent = new Intent().putExtra("isAdd", true);
        DailyEpidemicActivity screen = Robolectric.buildActivity(DailyEpidemicActivity.class, intent).setup().get();
        RecyclerView children = screen.findViewById(R.id.rv_child_list);
        // The adapter fills after the source_info reply arrives, so rows are touched only once it
        // holds the one student.
        until(() -> children.getAdapter().getItemCount() == 1);

        click(row(screen, R.id.rv_child_list, 0).findViewById(R.id.ll_pass_yes));
        ((EditText) row(screen, R.id.rv_child_list, 0).findViewById(R.id.et_city)).setText("Lyon");
        click(row(screen, R.id.rv_child_list, 0).findViewById(R.id.ll_touch_no));
        click(row(screen, R.id.rv_child_list, 0).findViewById(R.id.ll_recent_doctor));
        answerNo(screen, R.id.rv_home_list, 0);
        // An added household member is sent with the other guardians.
        click(screen.findViewById(R.id.tv_add));
        ((EditText) row(screen, R.id.rv_home_list, 1).findViewById(R.id.tv_home_name)).setText("Cy");
        answerNo(screen, R.id.rv_home_list, 1);
        // Both tests click this activity field, which is not looked up by id, before tv_commit.
        click(screen.iv_touch_yes);

        click(screen.findViewById(R.id.tv_commit));
        JsonObject body = JsonParser.parseString(request(backend, "POST", "/api/healthupdate/app/register_info/").bodyText()).getAsJsonObject();
        JsonObject student = body.getAsJsonArray("students").get(0).getAsJsonObject();
        assertEquals(7, student.get("student_id").getAsInt());
        assertEquals("Lyon", student.get("city").getAsString());
        assertFalse(student.get("has_touch").getAsBoolean());
        // The ll_recent_doctor choice is sent as has_been_hospital 2.
        assertEquals(2, student.get("has_been_hospital").getAsInt());
        JsonArray guardians = body.getAsJsonArray("guardians");
        // The guardian from source_info keeps its id 3 under "guardians".
        assertEquals(3, guardians.get(0).getAsJsonObject().get("guardian_id").getAsInt());
        assertEquals("Cy", body.getAsJsonArray("other_guardians").get(0).getAsJsonObject().get("name").getAsString());
        // After a successful post, the screen either starts another activity or finishes. Waiting
        // for either one keeps the test from ending mid-request.
        until(() -> shadowOf(screen).getNextStartedActivity() != null || screen.isFinishing());
    }

    @Test
    public void anUnansweredStudentIsRefusedAndAStoredMemberIsDeletedOnTheServer() throws Exception {
        // The student comes back with has_been_hospital -1. Only the stored member id 31 fills
        // rv_home_list, which is why the wait below is for a count of 1.
        backend.answer("GET", "/api/healthupdate/app/show_info/", 200,
                "{\"students\":[{\"id\":70,\"name\":\"Ann\",\"has_been_hospital\":-1}],"
                        + "\"other_guardians\":[{\"id\":31,\"name\":\"Cy\",\"has_been_hospital\":1}]}");
        backend.answer("POST", "/api/healthupdate/app/delete_member/", 200, "{}");
        DailyEpidemicActivity screen = Robolectric.buildActivity(DailyEpidemicActivity.class).setup().get();
        RecyclerView members = screen.findViewById(R.id.rv_home_list);
        until(() -> members.getAdapter().getItemCount() == 1);

        click(screen.iv_touch_yes);
        // With the student still at -1, the commit is refused with the string_student_info_hint
        // toast, and no edit_info request is made.
        click(screen.findViewById(R.id.tv_commit));
        assertEquals(screen.getString(R.string.string_student_info_hint), toastText());
        assertNull(backend.lastRequest("POST", "/api/healthupdate/app/edit_info/"));

        // Deleting the stored row posts its server id 31. The empty list is waited for, not
        // asserted at once, because the removal may follow the reply.
        click(row(screen, R.id.rv_home_list, 0).findViewById(com.yalantis.ucrop.R.id.iv_delete));
        JsonObject body = JsonParser.parseString(request(backend, "POST", "/api/healthupdate/app/delete_member/").bodyText()).getAsJsonObject();
        assertEquals(31, body.get("id").getAsInt());
        until(() -> members.getAdapter().getItemCount() == 0);
    }

    /**
     * whole is an index into the displayed degrees and tenth is the digit after the point. Both
     * wheels are taken as children 0 and 1 of the first picker's parent, so the dialog must keep
     * them side by side in that order.
     */
    private static void pickTemperature(int whole, int tenth) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) ((NumberPicker) find(dialog.getWindow().getDecorView())).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(whole);
        ((NumberPicker) wheels.getChildAt(1)).setValue(tenth);
        click(dialog.findViewById(R.id.btnSubmit));
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null if the tree
     * has none. In the temperature dialog, that first picker is the whole-degree wheel.
     */
    private static View find(View v) {
        if (v instanceof NumberPicker) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void theDailyTemperatureIsPickedBetween35And41Point9AndSubmitted() throws Exception {
        backend.answer("GET", "/api/healthupdate/app/temperature_info/", 200,
                "{\"students\":[{\"id\":70,\"name\":\"Ann\",\"location\":\"Home\"}],\"guardians\":[],\"other_guardians\":[]}");
        backend.answer("POST", "/api/healthupdate/app/submit_temperature/", 200, "{}");
        CommitDailyInfoActivity screen = Robolectric.buildActivity(CommitDailyInfoActivity.class).setup().get();
        RecyclerView students = screen.findViewById(R.id.rv_home_list);
        until(() -> students.getAdapter().getItemCount() == 1);
        layout(screen);
        click(students.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_temperature));
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker whole = (NumberPicker) find(dialog.getWindow().getDecorView());
        // Whole degrees 35 to 41, tenths .0 to .9: nothing outside 35.0-41.9 can be chosen.
        assertEquals(6, whole.getMaxValue());
        assertEquals("35", whole.getDisplayedValues()[0]);
        assertEquals("41", whole.getDisplayedValues()[6]);
        // Index 1 shows "36" and tenth 5 makes 36.5, the value the posted temperature must equal.
        pickTemperature(1, 5);
        layout(screen);
        // The "no" answer here is sent as has_symptom false.
        click(students.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_pass_no));

        click(screen.findViewById(R.id.tv_commit));
        JsonObject body = JsonParser.parseString(request(backend, "POST", "/api/healthupdate/app/submit_temperature/").bodyText()).getAsJsonObject();
        JsonObject student = body.getAsJsonArray("students").get(0).getAsJsonObject();
        assertEquals(36.5, student.get("temperature").getAsDouble(), 0.001);
        assertFalse(student.get("has_symptom").getAsBoolean());
    }
}
