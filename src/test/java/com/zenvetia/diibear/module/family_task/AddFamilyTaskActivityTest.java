/*
 * Covers submitting a family task entry from AddFamilyTaskActivity and the
 * FamilyTaskRecordUploadService that sends its media afterwards. The activity posts the text with
 * task, date and student. Only from that reply's id can it start the service, with
 * RecordUploadPhoto items that carry the id as their batch id. For each file, the service asks the
 * submission's credentials endpoint where to upload, posts a multipart form to the returned action
 * URL, calls the callback and broadcasts ACTION_REFRESH. The activity side is checked through the
 * started service intent, and the service side by feeding it such an intent directly.
 */
package com.zenvetia.diibear.module.family_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.family_task.fragment.RecordAudioDialogFragment;
import com.zenvetia.diibear.module.family_task.service.FamilyTaskRecordUploadService;
import com.zenvetia.diibear.module.moments.MomentsTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AddFamilyTaskActivityTest {
    /**
     * Used both to prime answers and to look up requests, so the two always name the same
     * endpoint.
     */
    private static final String SUBMIT = "/api/familytask/submission/";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The assertions expect the account signed in here to carry student id 42.
        backend = MomentsTestSupport.signIn();
    }

    /**
     * The task_id and day extras reappear in the posted body as "task" and "date".
     */
    private AddFamilyTaskActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFamilyTaskActivity.class)
                .putExtra("task_id", 3).putExtra("kind", 1).putExtra("day", "2024-03-05");
        return Robolectric.buildActivity(AddFamilyTaskActivity.class, intent).setup().get();
    }

    @Test
    public void refusesASubmissionWithoutText() throws Exception {
        AddFamilyTaskActivity screen = open();
        // With edit_content empty, release is refused with the family_task_full toast before any
        // request is sent.
        screen.findViewById(R.id.btn_release).performClick();
        MomentsTestSupport.settle();
        assertEquals(screen.getString(R.string.family_task_full), ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("POST", SUBMIT));
    }

    @Test
    public void submitsTheTextAndHandsTheVoiceRecordingToTheUploadService() throws Exception {
        // The reply's id 12 becomes the batch id of every file handed to the service.
        backend.answer("POST", SUBMIT, 201, "{\"id\":12,\"points\":[\"Done\",\"0\"]}");
        AddFamilyTaskActivity screen = open();
        screen.findViewById(R.id.img_select_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment recorder = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(RecordAudioDialogFragment.class.getSimpleName());
        Dialog dialog = recorder.getDialog();
        // The first click on the record button starts a recording and the second stops it. Idling
        // the main looper then lets the clip appear as the single item of rv_picture_list.
        dialog.findViewById(R.id.record_audio_fab_record).performClick();
        dialog.findViewById(R.id.record_audio_fab_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_picture_list)).getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.edit_content)).setText("We planted beans");
        screen.findViewById(R.id.btn_release).performClick();
        // The body must carry the typed text as title, task 3 and the day from the intent, and the
        // signed-in student.
        JsonObject body = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "POST", SUBMIT).bodyText()).getAsJsonObject();
        assertEquals("We planted beans", body.get("title").getAsString());
        assertEquals(3, body.get("task").getAsInt());
        assertEquals("2024-03-05", body.get("date").getAsString());
        assertEquals(42, body.get("student").getAsInt());
        // Settling lets the reply be handled before checking that the service was started and the
        // screen is finishing.
        MomentsTestSupport.settle();
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(FamilyTaskRecordUploadService.class.getName(), service.getComponent().getClassName());
        ArrayList<RecordUploadPhoto> files = service.getParcelableArrayListExtra(AddFamilyTaskActivity.EXTRA_UPLOAD_PHOTO_LIST);
        assertEquals(12, files.get(0).getBatchId());
        // The recording is handed over by its local path, which ends in .mp4.
        assertTrue(files.get(0).getPhotoUri().endsWith(".mp4"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aChosenVideoIsUploadedFromItsPathAfterTheImageButtonIsRefused() throws Exception {
        backend.answer("POST", SUBMIT, 201, "{\"id\":12,\"points\":[\"Done\",\"0\"]}");
        AddFamilyTaskActivity screen = open();
        // Once a video has been chosen, img_select_pic is refused with the not_all toast.
        screen.findViewById(R.id.img_select_video).performClick();
        LocalMedia video = new LocalMedia();
        video.setPath("/sdcard/DCIM/clip.mp4");
        video.setMimeType("video/mp4");
        // The picker's answer is delivered by calling onActivityResult directly with
        // CHOOSE_REQUEST, RESULT_OK and an intent built by PictureSelector.putIntentResult holding
        // the single video.
        screen.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(video))));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.img_select_pic).performClick();
        assertEquals(screen.getString(R.string.not_all), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edit_content)).setText("Our garden");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_release).performClick();
        MomentsTestSupport.awaitRequest(backend, "POST", SUBMIT);
        MomentsTestSupport.settle();
        Intent service = shadowOf(screen).getNextStartedService();
        ArrayList<RecordUploadPhoto> files = service.getParcelableArrayListExtra(AddFamilyTaskActivity.EXTRA_UPLOAD_PHOTO_LIST);
        // The upload item keeps the exact path the picker returned.
        assertEquals("/sdcard/DCIM/clip.mp4", files.get(0).getPhotoUri());
    }

    @Test
    public void uploadServiceSendsEachFileThroughTheSubmissionsCredentialsAndReportsTheEnd() throws Exception {
        // The action URL is built from backend.url(), so the multipart post also reaches the
        // BackendStandIn. Its one form field, key=k9, must be copied into that post. The callback
        // path is taken from callback_url.
        backend.answer("POST", "/api/familytask/submission/12/qiniu-credentials/", 200, "{\"type\":\"aws3\","
                + "\"credentials\":{\"action\":\"" + backend.url() + "/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"k9\"}]},"
                + "\"callback_url\":\"/api/familytask/upload_callback/\",\"callback_url_data\":\"cb\"}");
        backend.answer("POST", "/s3/", 204, "");
        backend.answer("POST", "/api/familytask/upload_callback/", 200, "{}");
        // A three-byte file in the cache dir gives the service something to read. Its base name is
        // what the credential request and the file part must carry.
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.mp4");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[]{5, 6, 7});
        }
        RecordUploadPhoto file = new RecordUploadPhoto();
        file.setUuid("v1");
        file.setBatchId(12);
        file.setPhotoUri(voice.getAbsolutePath());
        ArrayList<RecordUploadPhoto> files = new ArrayList<>();
        files.add(file);
        // Built with create() and started with startCommand(0, 1) and the list extra, so the
        // service runs without the activity.
        Robolectric.buildService(FamilyTaskRecordUploadService.class, new Intent(RuntimeEnvironment.getApplication(),
                FamilyTaskRecordUploadService.class).putParcelableArrayListExtra(AddFamilyTaskActivity.EXTRA_UPLOAD_PHOTO_LIST, files))
                .create().startCommand(0, 1);

        JsonObject ask = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "POST",
                "/api/familytask/submission/12/qiniu-credentials/").bodyText()).getAsJsonObject();
        // The credential request names the file by its base name, not its full path.
        assertEquals("voice.mp4", ask.get("filename").getAsString());
        BackendStandIn.Recorded s3 = MomentsTestSupport.awaitRequest(backend, "POST", "/s3/");
        assertEquals("k9", s3.parts().get("key").text());
        assertEquals("voice.mp4", s3.parts().get("file").filename);
        MomentsTestSupport.awaitRequest(backend, "POST", "/api/familytask/upload_callback/");
        boolean refreshed = false;
        // ORs across every broadcast the application sent, so the refresh is found wherever it
        // sits among them.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            refreshed |= FamilyTaskRecordUploadService.ACTION_REFRESH.equals(sent.getAction());
        }
        assertTrue(refreshed);
    }
}
