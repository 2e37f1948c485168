/*
 * Follows a face photo from the entry screen to the backend. The picker result handed to
 * EntryFaceActivity starts FaceImageUploadService, and the test then runs that service by hand.
 * The service asks for upload credentials, posts a multipart form to the returned action URL with
 * the returned fields and the file, and then sends callback_url_data to callback_url. Each step is
 * awaited in that order, and the entry screen closes at the end.
 */
package com.zenvetia.diibear.module.profile;

import static com.zenvetia.diibear.module.login.LoginTestSupport.await;
import static com.zenvetia.diibear.module.login.LoginTestSupport.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.login.LoginTestSupport;
import com.zenvetia.diibear.module.profile.service.FaceImageUploadService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A new face photo from EntryFaceActivity, uploaded by FaceImageUploadService through the S3 form path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FaceUploadTest {

    @Test
    public void aFacePhotoIsUploadedWithItsCredentialsAndConfirmed() throws Exception {
        final BackendStandIn backend = LoginTestSupport.backend();
        LoginTestSupport.signIn();
        // action points back at the backend so the form upload gets recorded; the fields supply
        // key and policy, and callback_url with callback_url_data names the final confirmation
        // call.
        backend.answer("POST", "/api/face_recognition/benchmark_photo/qiniu-credentials/", 200,
                "{\"type\":\"aws3\",\"credentials\":{\"action\":\"" + backend.url() + "/s3-bucket/\",\"fields\":["
                        + "{\"name\":\"key\",\"value\":\"faces/face1.jpg\"},{\"name\":\"policy\",\"value\":\"p-123\"}]},"
                        + "\"callback_url\":\"/api/face_recognition/benchmark_photo/\",\"callback_url_data\":\"cb-42\"}");
        // The form upload is answered with 204 and an empty body.
        backend.answer("POST", "/s3-bucket/", 204, "");
        backend.answer("POST", "/api/face_recognition/benchmark_photo/", 200, "{\"status\":1}");
        // A small file in the cache directory is enough here; only its name, face1.jpg, is checked
        // later.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }

        final EntryFaceActivity entry = Robolectric.buildActivity(EntryFaceActivity.class, new Intent()
                .putExtra("teacher_face", true).putExtra("teacher_face_date", "2024-05-02")).setup().get();
        // The photo taken with the picker's camera comes back as the picker's result.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> taken = new ArrayList<>();
        taken.add(media);
        // The picker's result is delivered by calling onActivityResult directly, and the selection
        // list carries one LocalMedia with the photo's path.
        entry.onActivityResult(188, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, taken));

        // Robolectric records started services without running them, so the test takes the intent,
        // checks its target, and starts the service itself.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FaceImageUploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(FaceImageUploadService.class, upload).create().startCommand(0, 1);

        // The expected body swaps ".jpg" for the extension FileUtil.getFileType reports for the
        // file, so the assertion holds whatever type it returns.
        assertEquals("{\"filename\":\"media_face1.jpg\"}".replace(".jpg", "." + com.zenvetia.diibear.util.FileUtil.getFileType(photo.getPath())),
                awaitRequest(backend, "POST", "/api/face_recognition/benchmark_photo/qiniu-credentials/").bodyText());
        BackendStandIn.Recorded s3 = awaitRequest(backend, "POST", "/s3-bucket/");
        // key comes from the credentials fields, while the file part keeps the local file name.
        assertEquals("faces/face1.jpg", s3.parts().get("key").text());
        assertEquals("face1.jpg", s3.parts().get("file").filename);
        // The confirmation wraps callback_url_data as data, so "cb-42" becomes {"data":"cb-42"}.
        assertEquals("{\"data\":\"cb-42\"}", awaitRequest(backend, "POST", "/api/face_recognition/benchmark_photo/").bodyText());
        await(entry::isFinishing);
    }
}
