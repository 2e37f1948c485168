/*
 * Robolectric tests that put NewMomentFragment into a bare FragmentActivity and check what the
 * diary list shows after its network loads. Each case signs in through MomentsTestSupport,
 * registers backend answers, starts the diary, waits for the expected requests with awaitRequest,
 * and calls settle so queued main-thread work runs before views are read. The helpers startDiary,
 * openTypes and pullToRefresh drive the screen the way a user would. HeldCalls replaces the app's
 * HTTP executor so a case decides the order in which answers arrive. Some cases change shared
 * state: the connectivity shadow, the signed-in user's centerId and the HTTP executor; the
 * executor is put back in finally blocks.
 */
package com.zenvetia.diibear.module.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.DAOManager;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.home.ScreenTestSupport;
import com.zenvetia.diibear.module.moments.MomentsTestSupport;
import com.zenvetia.diibear.module.record.fragment.NewMomentFragment;
import com.zenvetia.diibear.module.record.service.RecordUploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewMomentFragmentTest {

    /**
     * Builds one moment object for the moments_video_v2 answer. The batch value sets both batch_id
     * and the "Tower <batch>" text that the first case reads back. The validated value sets
     * validated_by_parent, which decides whether the diary shows the moment: 77 with 1 is shown
     * and 78 with 0 is left out.
     */
    private static String moment(int batch, int validated) {
        return "{\"batch_id\":" + batch + ",\"comments_and_observations\":\"Tower " + batch + "\",\"publish_at\":\"2024-03-05 10:20:00\","
                + "\"validated_by_parent\":" + validated + ",\"version\":2,\"selected_photos\":[],\"tags_array\":[],"
                + "\"uploaded_photos\":[{\"id\":1,\"photo\":\"http://127.0.0.1:1/a.jpg\",\"center_tag\":{},"
                + "\"assessment_subject\":{\"name\":\"Art\"}}]}";
    }

    @Test
    public void diaryShowsValidatedMomentsTheCollectionCountAndResumesSavedUploads() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        // The answer is registered with the full query string the fragment sends. It holds one
        // validated and one unvalidated moment, so the list should end with one moment row.
        backend.answer("GET", "/api/student/42/moments_video_v2/?number=30&order=-1&praise_details=1&upload_type=galleryv3&show_comments=1", 200,
                "{\"status\":1,\"photos\":[" + moment(77, 1) + "," + moment(78, 0) + "]}");
        // The amounts value 2 is what the header later shows as "Photos to collect: 2".
        backend.answer("GET", "/api/student/42/not_validate_by_parents_amounts/", 200, "{\"amounts\":2}");
        // A pending upload row is stored in the local database before the fragment starts, so the
        // fragment's start-up finds it and hands it to RecordUploadService. The temp file gives
        // the row a path that exists.
        File saved = File.createTempFile("saved", ".jpg");
        RecordUploadPhoto upload = new RecordUploadPhoto();
        upload.setUuid("u-1");
        upload.setPhotoUri(saved.getPath());
        upload.setBatchId(55);
        DAOManager.getInstance(RuntimeEnvironment.getApplication()).insertRecordPhotoUpload(Collections.singletonList(upload));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so the service start it triggers can be
        // read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMomentFragment()).commitNow();
        // getNextStartedService returns the intent the app asked to start. Its
        // "uploadRecordPhotoList" extra must carry the saved row, which is matched by photo path.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RecordUploadService.class.getName(), service.getComponent().getClassName());
        ArrayList<RecordUploadPhoto> queued = service.getParcelableArrayListExtra("uploadRecordPhotoList");
        assertEquals(saved.getPath(), queued.get(0).getPhotoUri());

        // The failure message prints the query that was actually sent.
        BackendStandIn.Recorded get = MomentsTestSupport.awaitRequest(backend, "GET", "/api/student/42/moments_video_v2/");
        assertTrue(get.query, get.query.contains("upload_type=galleryv3"));
        // The remaining GETs and the activity-list POST make up the rest of the first load. All of
        // them are awaited before settle, so the adapter holds the merged result and not a partial
        // one.
        for (String other : new String[]{"/api/braceletrecord/record_list/student_history_bracelet_record",
                "/api/instructionguide/activity/iga_view/", "/api/medication/medication_request/42/show_record_for_activity/"}) {
            MomentsTestSupport.awaitRequest(backend, "GET", other);
        }
        assertNotNull(MomentsTestSupport.awaitRequest(backend, "POST", "/api/infanttracking/activity/listactivity/"));
        MomentsTestSupport.settle();

        RecyclerView rv = host.findViewById(R.id.rv_moment);
        assertEquals("the moment not validated by a parent is left out", 1, rv.getAdapter().getItemCount());
        // The RecyclerView is measured and laid out by hand at 1080 by 4000. Until a layout pass
        // runs, findViewHolderForAdapterPosition returns null for position 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tower 77", ((TextView) row.findViewById(R.id.text_activity_list_item_food)).getText().toString());
        assertEquals("Photos to collect: 2", ((TextView) host.findViewById(R.id.tv_collection_num)).getText().toString());
    }

    /**
     * The four GET paths of the diary's load, indexed by the other cases: 0 is moments, 1
     * bracelet, 2 instruction guide, 3 medication.
     */
    private static final String[] ALL_GETS = {"/api/student/42/moments_video_v2/", "/api/braceletrecord/record_list/student_history_bracelet_record",
            "/api/instructionguide/activity/iga_view/", "/api/medication/medication_request/42/show_record_for_activity/"};

    /** Starts the diary as the home screen does and waits until its first load has landed. */
    private static FragmentActivity startDiary(BackendStandIn backend) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMomentFragment()).commitNow();
        // Waits for the POST and then for each GET, so when this returns every request of the
        // first load has been sent. It does not call settle; callers do that when they need the
        // views.
        MomentsTestSupport.awaitRequest(backend, "POST", "/api/infanttracking/activity/listactivity/");
        for (String get : ALL_GETS) {
            MomentsTestSupport.awaitRequest(backend, "GET", get);
        }
        return host;
    }

    /** Opens the type filter from the title bar and returns its list. */
    private static ListView openTypes(FragmentActivity host) {
        host.findViewById(R.id.choose_bar).performClick();
        // The filter opens in a PopupWindow, found through the application shadow's latest popup.
        // Its list holds the types by position.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_child_selector);
    }

    /** Pulls the list down the way the user does. */
    private static void pullToRefresh(FragmentActivity host) throws Exception {
        SwipeRefreshLayout refresh = host.findViewById(R.id.ref_swiperefreshlayout);
        // setRefreshing(true) shows the spinner but does not notify the listener. For that reason
        // the listener is read from the private mListener field and its onRefresh is called
        // directly.
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /**
     * After reset, only the medication path gets an answer, an HTML page that cannot be read as
     * JSON, and the active network is cleared. The refresh must still send the POST and the three
     * waited GETs, and the spinner must stop even though the answers fail.
     */
    @Test
    public void offlineRefreshInAllModeEndsTheSpinner() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        FragmentActivity host = startDiary(backend);
        MomentsTestSupport.settle();

        backend.reset();
        // Offline, behind a sign-in page: the medication answer cannot be read.
        backend.answer("GET", ALL_GETS[3], 200, "<html>Sign in</html>");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        pullToRefresh(host);
        MomentsTestSupport.awaitRequest(backend, "POST", "/api/infanttracking/activity/listactivity/");
        for (String get : new String[]{ALL_GETS[1], ALL_GETS[2], ALL_GETS[3]}) {
            MomentsTestSupport.awaitRequest(backend, "GET", get);
        }
        MomentsTestSupport.settle();
        assertFalse("the spinner ends", ((SwipeRefreshLayout) host.findViewById(R.id.ref_swiperefreshlayout)).isRefreshing());
    }

    @Test
    public void refreshWithTheInstructionFilterKeepsTheInstructions() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        // The user's private centerId is set to 379 by reflection before the diary starts, so its
        // first load already sees that value.
        Field center = GlobalParams.currentUser.getClass().getDeclaredField("centerId");
        center.setAccessible(true);
        center.setLong(GlobalParams.currentUser, 379);
        // The guide answer has a single entry under "date", so the instruction filter should give
        // exactly one row.
        String guide = "{\"status\":1,\"date\":[{\"id\":4,\"name\":\"Pouring\",\"created_time\":\"2024-03-05 09:00:00\",\"illustrations\":[]}]}";
        backend.answer("GET", ALL_GETS[2], 200, guide);
        FragmentActivity host = startDiary(backend);
        ListView types = openTypes(host);
        // Picking position 6 sends the instruction GET again. The list must then hold just that
        // one row.
        types.performItemClick(null, 6, 6);  // instruction guide
        MomentsTestSupport.awaitRequest(backend, "GET", ALL_GETS[2]);
        RecyclerView rv = host.findViewById(R.id.rv_moment);
        assertEquals(1, rv.getAdapter().getItemCount());

        // Reset drops the earlier answers, so the same guide answer is registered again. The
        // refresh must keep the single row with view type 7.
        backend.reset();
        backend.answer("GET", ALL_GETS[2], 200, guide);
        pullToRefresh(host);
        MomentsTestSupport.awaitRequest(backend, "GET", ALL_GETS[2]);
        assertEquals("the instruction row is still there", 1, rv.getAdapter().getItemCount());
        assertEquals(7, rv.getAdapter().getItemViewType(0));
    }

    /** One medication row on the given page only, a day older on each page. */
    private static void answerMedicationPage(BackendStandIn backend, int page) {
        // Page n gets one row whose day digit is 6 minus n: page 1 gives day 5 and page 3 gives
        // day 3. Its medication_request_id equals n. This yields a single day digit only for pages
        // 1 to 5.
        backend.answer("GET", ALL_GETS[3] + "?page=" + page + "&limit=30", 200, "{\"status\":1,\"data\":[{\"record_time\":\"2024-03-0"
                + (6 - page) + "T08:00:00Z\",\"medication_request_id\":" + page + "}]}");
    }

    @Test
    public void eachScrollToTheBottomAsksForTheNextMedicationPage() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        // Only pages 1 to 3 get answers. Page 4 is still requested when the user scrolls past the
        // third page.
        for (int page = 1; page <= 3; page++) {
            answerMedicationPage(backend, page);
        }
        FragmentActivity host = startDiary(backend);
        RecyclerView rv = host.findViewById(R.id.rv_moment);
        // Each time the user scrolls to the bottom, the next pages are asked for.
        List<String> pages = new ArrayList<>();
        // Each pass lays the list out again and scrolls far past its end, which asks for the next
        // page. It then rebuilds the list of medication queries from all recorded requests. The
        // list is cleared first so repeated passes add no duplicates. The loop stops once four
        // pages have been asked for.
        ScreenTestSupport.until(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            rv.scrollBy(0, 30000);  // the user scrolls to the bottom
            pages.clear();
            for (BackendStandIn.Recorded r : backend.requests()) {
                if (r.path.equals(ALL_GETS[3])) pages.add(r.query);
            }
            return pages.size() >= 4;
        });
        MomentsTestSupport.settle();
        // Pages must be requested in order from 1 to 4. Only the three answered pages add rows,
        // and their different ids and days make three separate rows.
        assertEquals(Arrays.asList("page=1&limit=30", "page=2&limit=30", "page=3&limit=30", "page=4&limit=30"), pages.subList(0, 4));
        assertEquals("three different medication rows", 3, rv.getAdapter().getItemCount());
    }

    @Test
    public void resumingWithNoPendingUploadsLeavesNoTickerRunning() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        // The controller is kept so the activity can be paused and resumed with the fragment
        // attached.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMomentFragment()).commitNow();
        MomentsTestSupport.awaitRequest(backend, "POST", "/api/infanttracking/activity/listactivity/");
        // No upload rows were saved, so resuming finds nothing to upload.
        controller.pause().resume();
        MomentsTestSupport.settle();
        ImageView icon = host.findViewById(R.id.img_photo_list_upload_rotate);
        float turned = icon.getRotation();
        // idleFor moves the main looper clock forward 3 seconds and runs everything due in that
        // time. An animation still running would change the icon's rotation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("the upload icon stays still", turned, icon.getRotation(), 0f);
    }

    /** Holds the calls the app's client starts, so a case can let their answers in in any order. */
    private static class HeldCalls extends AbstractExecutorService {
        /**
         * execute only stores the Runnable. A call runs on the test thread when the case calls run
         * on it, in whatever order the case picks. shutdown does nothing, shutdownNow returns the
         * stored calls and awaitTermination returns true at once.
         */
        final List<Runnable> calls = new ArrayList<>();
        @Override public void execute(Runnable r) { calls.add(r); }
        @Override public void shutdown() { }
        @Override public List<Runnable> shutdownNow() { return calls; }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long t, TimeUnit u) { return true; }
    }

    @Test
    public void medicationFilterShowsMedicationRowsWhenTheActivityListAnswersFirst() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        backend.answer("POST", "/api/infanttracking/activity/listactivity/", 200, "{\"count\":1,\"results\":[{\"id\":9,"
                + "\"activity_type\":3,\"can_update\":\"1\",\"active_time\":\"2024-03-05 09:00:00\",\"notes\":\"Syrup\","
                + "\"create_by_name\":\"Ms Lee\",\"students\":[]}]}");
        backend.answer("GET", "/api/medication/medication_request/42/show_record_for_activity/", 200, "{\"status\":1,\"data\":["
                + "{\"record_time\":\"2024-03-05T08:00:00Z\",\"administered_teacher\":\"Ms Lee\",\"medication_request_id\":3}]}");
        FragmentActivity host = startDiary(backend);
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/student/42/not_validate_by_parents_amounts/");

        HeldCalls held = new HeldCalls();
        // replaceHttpExecutor returns the executor it replaced, so the finally block can restore
        // it. The lambda ignores its network argument.
        ExecutorService before = ScreenTestSupport.replaceHttpExecutor(network -> held);
        try {
            ListView types = openTypes(host);
            types.performItemClick(null, 5, 5);  // medication
            // Picking medication queues two calls, the medication request at index 0 and the
            // activity list at index 1. Running index 1 first makes the activity list answer land
            // before medication. The settle between the two lets each answer reach the main thread
            // on its own.
            assertEquals("medication, then activity list", 2, held.calls.size());
            held.calls.get(1).run();
            MomentsTestSupport.settle();
            held.calls.get(0).run();
            MomentsTestSupport.settle();
        } finally {
            ScreenTestSupport.replaceHttpExecutor(network -> before);
        }

        RecyclerView rv = host.findViewById(R.id.rv_moment);
        // Both rows must be present. The medication row's view type 101 may be at either position,
        // because the order is not checked.
        assertEquals("the activity row and the medication row", 2, rv.getAdapter().getItemCount());
        assertTrue(rv.getAdapter().getItemViewType(0) == 101 || rv.getAdapter().getItemViewType(1) == 101);
    }

    @Test
    public void allAfterAnEmptyMedicationFilterWaitsForEveryAnswer() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        // Medication answers with an empty list from the first load on. The moments answer is set
        // after start, so only later loads return the validated moment.
        backend.answer("GET", ALL_GETS[3], 200, "{\"status\":1,\"data\":[]}");
        FragmentActivity host = startDiary(backend);
        backend.answer("GET", ALL_GETS[0], 200, "{\"status\":1,\"photos\":[" + moment(77, 1) + "]}");

        HeldCalls held = new HeldCalls();
        ExecutorService before = ScreenTestSupport.replaceHttpExecutor(network -> held);
        try {
            ListView types = openTypes(host);
            types.performItemClick(null, 5, 5);  // medication: the activity list answers first, then no medication
            // Running call 1 before call 0 lets the activity list answer land before the empty
            // medication answer.
            for (int call : new int[]{1, 0}) {
                held.calls.get(call).run();
                MomentsTestSupport.settle();
            }
            types.performItemClick(null, 0, 0);  // all: activity list, moments, bracelet, medication, instruction
            // The "all" filter queues calls 2 to 6 in the order the comment above gives, so call 3
            // is the moments request. Running it last checks that the list waits for every answer
            // and still shows the moment.
            for (int call : new int[]{2, 4, 5, 6, 3}) {
                held.calls.get(call).run();
                MomentsTestSupport.settle();
            }
            assertEquals("the moment that answered last", 1, ((RecyclerView) host.findViewById(R.id.rv_moment)).getAdapter().getItemCount());
        } finally {
            ScreenTestSupport.replaceHttpExecutor(network -> before);
            // Runs any calls queued after index 6, even when an assertion above fails.
            for (int call = 7; call < held.calls.size(); call++) {
                held.calls.get(call).run();  // a next page the list asked for; ends its hold on the client
            }
        }
    }
}
