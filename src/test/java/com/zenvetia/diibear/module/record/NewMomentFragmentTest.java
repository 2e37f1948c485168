package com.zenvetia.diibear.module.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewMomentFragmentTest {

    private static String moment(int batch, int validated) {
        return "{\"batch_id\":" + batch + ",\"comments_and_observations\":\"Tower " + batch + "\",\"publish_at\":\"2024-03-05 10:20:00\","
                + "\"validated_by_parent\":" + validated + ",\"version\":2,\"selected_photos\":[],\"tags_array\":[],"
                + "\"uploaded_photos\":[{\"id\":1,\"photo\":\"http://127.0.0.1:1/a.jpg\",\"center_tag\":{},"
                + "\"assessment_subject\":{\"name\":\"Art\"}}]}";
    }

    @Test
    public void diaryShowsValidatedMomentsTheCollectionCountAndResumesSavedUploads() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        backend.answer("GET", "/api/student/42/moments_video_v2/?number=30&order=-1&praise_details=1&upload_type=galleryv3&show_comments=1", 200,
                "{\"status\":1,\"photos\":[" + moment(77, 1) + "," + moment(78, 0) + "]}");
        backend.answer("GET", "/api/student/42/not_validate_by_parents_amounts/", 200, "{\"amounts\":2}");
        File saved = File.createTempFile("saved", ".jpg");
        RecordUploadPhoto upload = new RecordUploadPhoto();
        upload.setUuid("u-1");
        upload.setPhotoUri(saved.getPath());
        upload.setBatchId(55);
        DAOManager.getInstance(RuntimeEnvironment.getApplication()).insertRecordPhotoUpload(Collections.singletonList(upload));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMomentFragment()).commitNow();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RecordUploadService.class.getName(), service.getComponent().getClassName());
        ArrayList<RecordUploadPhoto> queued = service.getParcelableArrayListExtra("uploadRecordPhotoList");
        assertEquals(saved.getPath(), queued.get(0).getPhotoUri());

        BackendStandIn.Recorded get = MomentsTestSupport.awaitRequest(backend, "GET", "/api/student/42/moments_video_v2/");
        assertTrue(get.query, get.query.contains("upload_type=galleryv3"));
        for (String other : new String[]{"/api/braceletrecord/record_list/student_history_bracelet_record",
                "/api/instructionguide/activity/iga_view/", "/api/medication/medication_request/42/show_record_for_activity/"}) {
            MomentsTestSupport.awaitRequest(backend, "GET", other);
        }
        assertNotNull(MomentsTestSupport.awaitRequest(backend, "POST", "/api/infanttracking/activity/listactivity/"));
        MomentsTestSupport.settle();

        RecyclerView rv = host.findViewById(R.id.rv_moment);
        assertEquals("the moment not validated by a parent is left out", 1, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tower 77", ((TextView) row.findViewById(R.id.text_activity_list_item_food)).getText().toString());
        assertEquals("Photos to collect: 2", ((TextView) host.findViewById(R.id.tv_collection_num)).getText().toString());
    }

    /** Holds the calls the app's client starts, so a case can let their answers in in any order. */
    private static class HeldCalls extends AbstractExecutorService {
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
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMomentFragment()).commitNow();
        MomentsTestSupport.awaitRequest(backend, "POST", "/api/infanttracking/activity/listactivity/");
        for (String other : new String[]{"/api/student/42/moments_video_v2/", "/api/braceletrecord/record_list/student_history_bracelet_record",
                "/api/instructionguide/activity/iga_view/", "/api/medication/medication_request/42/show_record_for_activity/",
                "/api/student/42/not_validate_by_parents_amounts/"}) {
            MomentsTestSupport.awaitRequest(backend, "GET", other);
        }

        HeldCalls held = new HeldCalls();
        ExecutorService before = ScreenTestSupport.replaceHttpExecutor(network -> held);
        try {
            host.findViewById(R.id.choose_bar).performClick();
            ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.list_child_selector);
            types.performItemClick(null, 5, 5);  // medication
            assertEquals("medication, then activity list", 2, held.calls.size());
            held.calls.get(1).run();
            MomentsTestSupport.settle();
            held.calls.get(0).run();
            MomentsTestSupport.settle();
        } finally {
            ScreenTestSupport.replaceHttpExecutor(network -> before);
        }

        RecyclerView rv = host.findViewById(R.id.rv_moment);
        assertEquals("the activity row and the medication row", 2, rv.getAdapter().getItemCount());
        assertTrue(rv.getAdapter().getItemViewType(0) == 101 || rv.getAdapter().getItemViewType(1) == 101);
    }
}
