/*
 * Drives the leave screens under Robolectric against the BackendStandIn: applying for leave,
 * refusing a form without dates, editing an existing request, showing and revoking one, and
 * listing the history. Each test scripts the backend's replies with answer, builds the activity
 * and works its views through the ScreenTestSupport helpers click, layout and until. It then reads
 * back the recorded request with request and checks its parts, headers or query. The helpers pick
 * and pickToday confirm whichever picker dialog the last click opened, so each must be called
 * right after the click that shows it.
 */
package com.zenvetia.diibear.module.leave;

import static com.zenvetia.diibear.module.home.ScreenTestSupport.backend;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.click;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.layout;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.toastText;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.request;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.signIn;
import static com.zenvetia.diibear.module.home.ScreenTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.LeaveContentRsp;
import com.zenvetia.diibear.module.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LeaveTest {
    /**
     * Assigned in setUp before every test; tests register replies on it and read back what the
     * screens sent.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // Signs in as user 42, the value later expected in the student part of the apply request.
        signIn(42, "Ann");
        // Every test gets this reply for the unread-leaves check, reporting none unread.
        backend.answer("GET", "/api/student_leave/is_have_unread_leaves/", 200, "{\"status\":1,\"is_have_unread_leaves\":0}");
    }

    /** Confirms the picker dialog now on screen, after turning its first wheel to index. */
    private static void pick(int index) throws Exception {
        // getLatestDialog gives the most recently shown dialog, so this only works straight after
        // the click that opened the picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // findWheel searches the whole decor view and takes the first NumberPicker it meets in
        // depth-first order.
        NumberPicker wheel = findWheel(dialog.getWindow().getDecorView());
        // A negative index keeps the wheel's current value; with no wheel found and an index of 0
        // or more, this throws a NullPointerException.
        if (index >= 0) wheel.setValue(index);
        click(dialog.findViewById(R.id.btnSubmit));
    }

    /**
     * Pre-order, depth-first search: a view that is itself a NumberPicker wins, otherwise children
     * are tried in order and the first hit is returned.
     */
    private static NumberPicker findWheel(android.view.View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                NumberPicker w = findWheel(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        // Reached for leaf views that are not pickers and for groups with no picker anywhere below
        // them.
        return null;
    }

    /** Confirms the date picker now on screen with its default day, today. */
    private static void pickToday() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Walks a fixed path of first children instead of looking up ids, so a change to the
        // dialog's view tree makes these casts or child lookups fail.
        android.view.ViewGroup content = (android.view.ViewGroup) dialog.findViewById(android.R.id.content);
        // The stand-in picker's bar holds Cancel then OK.
        android.view.ViewGroup root = (android.view.ViewGroup) content.getChildAt(0);
        android.view.ViewGroup bar = (android.view.ViewGroup) root.getChildAt(0);
        // Index 1 is the second button of the bar.
        click(bar.getChildAt(1));
    }

    /** Asserts that a row is on screen, larger than 0 x 0, and reads label (itself or, for a group, its first child). */
    private static void assertRow(View row, String label) {
        // Width and height are only nonzero after the screen has been laid out, which is why the
        // apply test calls layout before these checks.
        assertTrue("shown with a size", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        View text = row instanceof ViewGroup ? ((ViewGroup) row).getChildAt(0) : row;
        // A first child that is not a TextView yields null, so the assertion fails and reports the
        // expected label against null.
        assertEquals(label, text instanceof TextView ? ((TextView) text).getText().toString() : null);
    }

    @Test
    public void applyingSendsChildTypeDatesRemarksAndImageAsMultipartThenOpensTheRequest() throws Exception {
        // A real temporary file with three bytes gives the picked image a path the upload can
        // read; its generated name is what the filename check at the end compares.
        File image = File.createTempFile("leave", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // The reply carries id 9, which the test later finds in the parcel handed to the content
        // screen.
        backend.answer("POST", "/api/student_leave/", 201,
                "{\"id\":9,\"student_name\":\"Ann\",\"from_date\":\"2024-05-06\",\"to_date\":\"2024-05-07\",\"leave_type\":0,\"leave_status\":0,\"remarks\":\"fever\"}");
        // setup() takes the activity through create, start and resume so its views exist before
        // they are looked up.
        ApplyLeaveActivity screen = Robolectric.buildActivity(ApplyLeaveActivity.class).setup().get();
        layout(screen);
        assertEquals("Leave", ((TextView) screen.findViewById(R.id.t_service)).getText().toString());
        assertRow(screen.findViewById(R.id.relative_leave_type), screen.getString(R.string.activity_leave_apply_relative_leave_type));
        assertRow(screen.findViewById(R.id.relative_start_time), screen.getString(R.string.activity_leave_apply_relative_start_time));
        assertRow(screen.findViewById(R.id.relative_end_time), screen.getString(R.string.activity_leave_apply_relative_end_time));
        assertRow(screen.findViewById(R.id.relative_history), screen.getString(R.string.txt_leave_history));

        // Wheel index 2 shows as sick leave here, yet the request below carries leave_type "0", so
        // the wheel position and the sent code are different numbers.
        click(screen.findViewById(R.id.relative_leave_type));
        pick(2);
        assertEquals(screen.getString(R.string.sick_leave), ((TextView) screen.findViewById(R.id.tv_leave_type)).getText().toString());
        click(screen.findViewById(R.id.relative_start_time));
        // Both dates are left at today, so from_date and to_date are both checked against the same
        // formatted day.
        pickToday();
        click(screen.findViewById(R.id.relative_end_time));
        pickToday();
        ((EditText) screen.findViewById(R.id.edit_leave_reaseon)).setText("fever");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // parseHttpLocalMedia builds the LocalMedia entry from the temp file's path and a PNG MIME
        // type, the form the selector's result list carries.
        LocalMedia media = LocalMedia.parseHttpLocalMedia(image.getPath(), "image/png");
        picked.add(media);
        // The add cell opens the picture selector, whose answer brings the picked image back. The
        // selector refuses to open without an image engine, which the app does not set.
        PictureSelectionConfig.imageEngine = new ImageEngine() {
            public void loadImage(Context c, String url, ImageView v) {
            }

            public void loadImage(Context c, String url, ImageView v, SubsamplingScaleImageView l, OnImageCompleteCallback cb) {
            }

            public void loadFolderImage(Context c, String url, ImageView v) {
            }

            public void loadGridImage(Context c, String url, ImageView v) {
            }
        };
        // Lays out again so the recycler has bound its cells; with no image chosen yet, child 0 is
        // the add cell.
        layout(screen);
        click(((RecyclerView) screen.findViewById(R.id.recycler)).getChildAt(0));
        // Taking the started-for-result intent and answering with that same intent lets
        // Robolectric match the request code when it calls back into the activity.
        Intent selector = shadowOf(screen).getNextStartedActivityForResult().intent;
        // putIntentResult packs the picked list into the result data, which the screen takes as
        // the chosen image.
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        click(screen.findViewById(R.id.btn_submit));
        // The body is multipart, so each field is read as a named part rather than from JSON.
        BackendStandIn.Recorded sent = request(backend, "POST", "/api/student_leave/");
        Map<String, BackendStandIn.Part> parts = sent.parts();
        // Formats today as year-month-day with dashes, the same pattern as the dates in the
        // scripted replies.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("42", parts.get("student").text());
        assertEquals("0", parts.get("leave_type").text());
        assertEquals(today, parts.get("from_date").text());
        assertEquals(today, parts.get("to_date").text());
        assertEquals("fever", parts.get("remarks").text());
        // The image is sent as a file part, so its filename is compared instead of its text.
        assertEquals(image.getName(), parts.get("attached_material").filename);
        // The Authorization value is the JWT scheme name followed by the signed-in token.
        assertEquals("JWT tok", sent.header("Authorization"));

        // until polls until the success toast appears, since the reply is handled asynchronously.
        until(() -> screen.getString(R.string.leave_apply_success).equals(toastText()));
        // Advances the main looper's clock by four seconds so delayed work posted after the toast
        // runs before the next started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(LeaveContentActivity.class.getName(), opened.getComponent().getClassName());
        // The created request travels as a parcelable extra under submit_rsp; its id 9 matches the
        // POST reply.
        LeaveContentRsp created = opened.getParcelableExtra("submit_rsp");
        assertEquals(9, created.getId());
    }

    @Test
    public void aRequestWithoutDatesIsRefusedAndNothingIsSent() throws Exception {
        ApplyLeaveActivity screen = Robolectric.buildActivity(ApplyLeaveActivity.class).setup().get();
        click(screen.findViewById(R.id.relative_leave_type));
        // Only the type and the remarks are filled, so both dates stay empty.
        pick(1);
        ((EditText) screen.findViewById(R.id.edit_leave_reaseon)).setText("trip");

        click(screen.findViewById(R.id.btn_submit));

        // The refusal toast is checked right after the click, with no waiting, so the check has to
        // happen on the click itself.
        assertEquals(screen.getString(R.string.leave_info_null), toastText());
        // Gives any asynchronous send a short window to be recorded before the test asserts that
        // none was.
        Thread.sleep(100);
        assertNull(backend.lastRequest("POST", "/api/student_leave/"));
    }

    @Test
    public void editingPutsToTheRequestsOwnPathKeepingTheOldImage() throws Exception {
        backend.answer("PUT", "/api/student_leave/9/", 200, "{\"status\":1,\"id\":9}");
        LeaveContentRsp old = new LeaveContentRsp();
        old.setId(9);
        old.setStudent_name("Ann");
        old.setFrom_date("2024-05-06");
        old.setTo_date("2024-05-07");
        old.setLeave_type(1);
        old.setRemarks("trip");
        // The old image is a URL rather than a local file.
        old.setAttached_material_url("http://img.example/a.png");
        Intent intent = new Intent().putExtra("change_leave", old);
        // Passing the old request under change_leave opens the screen in edit mode with its fields
        // filled from it.
        ApplyLeaveActivity screen = Robolectric.buildActivity(ApplyLeaveActivity.class, intent).setup().get();

        // Submits without touching any field, so every sent value has to come from the old
        // request.
        click(screen.findViewById(R.id.btn_submit));
        BackendStandIn.Recorded sent = request(backend, "PUT", "/api/student_leave/9/");
        Map<String, BackendStandIn.Part> parts = sent.parts();
        assertEquals("1", parts.get("leave_type").text());
        assertEquals("2024-05-06", parts.get("from_date").text());
        // is_old_image is "1" and no attached_material part is sent: the existing URL image is
        // kept and not uploaded again.
        assertEquals("1", parts.get("is_old_image").text());
        assertNull(parts.get("attached_material"));
        // The screen closes itself once the PUT reply has been handled.
        until(screen::isFinishing);
    }

    @Test
    public void aRequestIsShownFromTheServerAndRevoked() throws Exception {
        backend.answer("GET", "/api/student_leave/leave_detail/", 200,
                "{\"status\":1,\"data\":{\"id\":9,\"student_name\":\"Ann\",\"from_date\":\"2024-05-06\",\"to_date\":\"2024-05-07\","
                        + "\"leave_type\":1,\"leave_status\":0,\"remarks\":\"trip\",\"date_of_application\":\"2024-05-01\"}}");
        backend.answer("DELETE", "/api/student_leave/9/", 200, "{\"status\":1}");
        // Only the id is passed; the screen fetches everything else from the detail endpoint.
        Intent intent = new Intent().putExtra("leave_id", 9);
        LeaveContentActivity screen = Robolectric.buildActivity(LeaveContentActivity.class, intent).setup().get();

        // The id goes out as a query parameter on the GET.
        assertEquals("leave_id=9", request(backend, "GET", "/api/student_leave/leave_detail/").query);
        TextView remarks = screen.findViewById(R.id.tv_apply_for_info_value);
        // Waits on the remarks field because the detail reply fills the views asynchronously; the
        // other fields are then read directly.
        until(() -> "trip".equals(remarks.getText().toString()));
        assertEquals("2024-05-06", ((TextView) screen.findViewById(R.id.tv_start_time_value)).getText().toString());
        // leave_type 1 from the reply is shown as compassionate leave.
        assertEquals(screen.getString(R.string.compassionate_leave), ((TextView) screen.findViewById(R.id.tv_leave_type)).getText().toString());

        click(screen.findViewById(R.id.btn_leave_revoke));
        // Revoking asks for confirmation first, so the DELETE is only expected after the dialog's
        // positive button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive));
        assertNotNull(request(backend, "DELETE", "/api/student_leave/9/"));
        until(() -> screen.getString(R.string.hint_revoke).equals(toastText()));
    }

    @Test
    public void historyListsPastRequestsAndOpensOne() throws Exception {
        // Two entries: id 9 with leave_status 1, then id 8 with leave_status 2.
        backend.answer("GET", "/api/student_leave/leave_history/", 200,
                "{\"status\":1,\"data\":[{\"id\":9,\"student_name\":\"Ann\",\"from_date\":\"2024-05-06\",\"to_date\":\"2024-05-07\",\"leave_type\":0,\"leave_status\":1},"
                        + "{\"id\":8,\"student_name\":\"Ann\",\"from_date\":\"2024-04-01\",\"to_date\":\"2024-04-01\",\"leave_type\":1,\"leave_status\":2}]}");
        LeaveHistoryActivity screen = Robolectric.buildActivity(LeaveHistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_leave_history);
        // Waits until both entries have reached the adapter.
        until(() -> list.getAdapter().getItemCount() == 2);
        // A manual measure and a 1000 by 2000 layout make the RecyclerView create row views, so
        // getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 1 is the second entry, id 8, whose leave_status 2 should read as refused.
        TextView status = list.getChildAt(1).findViewById(R.id.tv_leave_status);
        assertEquals(screen.getString(R.string.leave_refuse), status.getText().toString());
        // Also pins the English text, so a changed string resource fails here as well.
        assertEquals("Refused", status.getText().toString());

        // Row 0 is id 9; tapping it should open the content screen with that id.
        click(list.getChildAt(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(LeaveContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9, opened.getIntExtra("leave_id", -1));
        // The empty-state text stays hidden while the list has entries.
        assertTrue(screen.findViewById(R.id.text_no_data).getVisibility() != android.view.View.VISIBLE);
    }
}
