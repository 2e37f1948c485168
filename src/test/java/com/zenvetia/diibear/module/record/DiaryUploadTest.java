/*
 * A Robolectric test drives UploadPhotoActivity from a picked photo to a started
 * RecordUploadService, checking the one RecordUploadPhoto it queues. Picking a photo creates a
 * photo batch on the backend. The theme is chosen in a separately built RecordThemeActivity whose
 * result is fed back. The description comes from dictation, done through touch events on a
 * dialog's speak button while SpeechRecognizer.giveResult supplies partial results. The queued
 * item must join the batch id, the theme's subject id, the compressed path and the dictated text.
 */
package com.zenvetia.diibear.module.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.cloud.SpeechRecognizer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.moments.MomentsTestSupport;
import com.zenvetia.diibear.module.record.service.RecordUploadService;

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
public class DiaryUploadTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // MomentsTestSupport.signIn signs in and returns the backend whose requests the test
        // checks.
        backend = MomentsTestSupport.signIn();
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 px so row holders exist; without
     * layout findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Holds the speak button for one recording in which the recogniser gives these partial results. */
    private static void dictate(View speak, String... words) {
        // ACTION_DOWN and ACTION_UP 50 ms apart bracket one recording. Each word is given as a
        // partial result numbered by sn from 1, so "Hi " and "there. " arrive as sn 1 and sn 2.
        long now = SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int i = 0; i < words.length; i++) {
            SpeechRecognizer.giveResult("{\"sn\":" + (i + 1) + ",\"ws\":[{\"cw\":[{\"w\":\"" + words[i] + "\"}]}]}");
        }
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void uploadPhotoTakesAThemeAndQueuesThePickedPhotoForUpload() throws Exception {
        backend.answer("POST", "/api/photobatch/", 201, "{\"id\":55,\"batch_number\":\"B55\"}");
        backend.answer("GET", "/api/student/42/get_assessment_subjects/", 200,
                "{\"assessment_subjects\":[{\"id\":8,\"name\":\"Nature\"}]}");
        // Storage, camera and microphone permissions are granted before setup, so the picker can
        // open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        UploadPhotoActivity screen = Robolectric.buildActivity(UploadPhotoActivity.class).setup().get();
        // The photo picker was started for result during setup.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        picked.setPath("/sdcard/DCIM/a.jpg");
        // The compressed path is set because the queued photo must use it, not the original path.
        picked.setCompressPath("/sdcard/DCIM/a_small.jpg");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        // Picking starts batch creation, answered 201 with batch id 55.
        MomentsTestSupport.awaitRequest(backend, "POST", "/api/photobatch/");

        screen.findViewById(R.id.rl_theme).performClick();
        Intent themeIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        RecordThemeActivity themes = Robolectric.buildActivity(RecordThemeActivity.class, themeIntent).setup().get();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/student/42/get_assessment_subjects/");
        // Clicking the first theme row sets the theme screen's result, which is then delivered to
        // the upload screen.
        row((RecyclerView) themes.findViewById(R.id.rv_record_theme), 0).itemView.performClick();
        shadowOf(screen).receiveResult(themeIntent, Activity.RESULT_OK, shadowOf(themes).getResultIntent());
        assertEquals("Nature", ((TextView) screen.findViewById(R.id.tv_album_theme)).getText().toString());

        screen.findViewById(R.id.iv_speech).performClick();
        View speak = ShadowDialog.getLatestDialog().findViewById(R.id.iv_speak);
        // Two recordings: the first joins its partials to "Hi there. ", the second gives "Hi
        // there. Bye.". The expected description "Hi there. Hi there. Bye." shows the recordings
        // appended in order.
        dictate(speak, "Hi ", "there. ");
        dictate(speak, "Hi there. Bye.");

        // The title's right action submits the upload.
        screen.findViewById(R.id.tv_common_title_right).performClick();
        // Pending main-thread work runs so the service start is recorded.
        MomentsTestSupport.settle();
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(RecordUploadService.class.getName(), service.getComponent().getClassName());
        ArrayList<RecordUploadPhoto> queued = service.getParcelableArrayListExtra("uploadRecordPhotoList");
        // Exactly one photo was picked, so exactly one item is queued, carrying batch 55 and
        // subject 8.
        assertEquals(1, queued.size());
        assertEquals(55, queued.get(0).getBatchId());
        assertEquals(8, queued.get(0).getAssessment_subject_id());
        assertEquals("/sdcard/DCIM/a_small.jpg", queued.get(0).getPhotoUri());
        assertEquals("Hi there. Hi there. Bye.", queued.get(0).getDesc());
    }
}
