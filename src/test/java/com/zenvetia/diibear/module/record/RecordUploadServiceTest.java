/*
 * Runs RecordUploadService on a single queued photo per test. With batch id -1 the service first
 * creates a photo batch, then asks image_upload_v2 for upload credentials. It posts the file as a
 * multipart form to the action URL with the fields it was given, and finally posts
 * callback_url_data to callback_url. When the credentials answer cannot be read, the service stops
 * itself.
 */
package com.zenvetia.diibear.module.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.moments.MomentsTestSupport;
import com.zenvetia.diibear.module.record.service.RecordUploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RecordUploadServiceTest {

    @Test
    public void uploadsAQueuedPhotoThroughANewBatchTheS3FormAndTheCallback() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        backend.answer("POST", "/api/photobatch/", 201, "{\"id\":55,\"batch_number\":\"B55\"}");
        // The action URL points back at the same backend, so the form post is recorded and can be
        // inspected like any other request; the fields list supplies the key part.
        backend.answer("POST", "/api/photo/image_upload_v2/", 200, "{\"type\":\"aws3\",\"credentials\":{\"action\":\""
                + backend.url() + "/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"media/k1.jpg\"}]},"
                + "\"callback_url\":\"/api/photo/upload_callback/\",\"callback_url_data\":\"cb-data\"}");
        backend.answer("POST", "/s3/", 204, "");
        backend.answer("POST", "/api/photo/upload_callback/", 200, "{\"id\":1}");

        // Writing four bytes makes the expected file_size 4.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "moment.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        RecordUploadPhoto queued = new RecordUploadPhoto();
        queued.setUuid("u1");
        // Batch id -1 makes the service post /api/photobatch/ first; the id 55 in that answer is
        // what image_upload_v2 must receive as upload_flag.
        queued.setBatchId(-1);
        queued.setPhotoUri(photo.getAbsolutePath());
        queued.setStudents(MomentsTestSupport.CHILD_ID);
        queued.setTitle("Tower");
        ArrayList<RecordUploadPhoto> list = new ArrayList<>();
        list.add(queued);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordUploadService.class)
                .putParcelableArrayListExtra("uploadRecordPhotoList", list);
        // The service is created before startCommand, which is called with flags 0 and start id 1,
        // so the queued list arrives the way a normal start would deliver it.
        Robolectric.buildService(RecordUploadService.class, intent).create().startCommand(0, 1);

        JsonObject batch = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "POST", "/api/photobatch/").bodyText()).getAsJsonObject();
        // expected_no_of_photo matches the size of the queued list, here 1; version is always 3 in
        // this request.
        assertEquals(3, batch.get("version").getAsInt());
        assertEquals(1, batch.get("expected_no_of_photo").getAsInt());
        JsonObject info = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "POST", "/api/photo/image_upload_v2/").bodyText()).getAsJsonObject();
        assertEquals(55, info.get("upload_flag").getAsLong());
        assertEquals("Tower", info.get("title").getAsString());
        assertEquals(4, info.get("file_size").getAsLong());
        BackendStandIn.Recorded s3 = MomentsTestSupport.awaitRequest(backend, "POST", "/s3/");
        // Form parts are keyed by name: key is copied from the credentials fields, and the file
        // part keeps the local file name.
        assertEquals("media/k1.jpg", s3.parts().get("key").text());
        assertEquals("moment.jpg", s3.parts().get("file").filename);
        JsonObject callback = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "POST", "/api/photo/upload_callback/").bodyText()).getAsJsonObject();
        // callback_url_data is sent back under the name "data".
        assertEquals("cb-data", callback.get("data").getAsString());
    }

    @Test
    public void anUnreadableCredentialsAnswerDropsThePhotoAndStopsTheService() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        // An HTML body is an answer that cannot be parsed as the expected JSON. Batch id 55 is
        // already set, so no batch is created and this is the service's first call.
        backend.answer("POST", "/api/photo/image_upload_v2/", 200, "<html>Sign in to this network</html>");
        RecordUploadPhoto queued = new RecordUploadPhoto();
        queued.setUuid("u2");
        queued.setBatchId(55);
        queued.setPhotoUri(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tree.jpg").getAbsolutePath());
        ArrayList<RecordUploadPhoto> list = new ArrayList<>();
        list.add(queued);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordUploadService.class)
                .putParcelableArrayListExtra("uploadRecordPhotoList", list);
        RecordUploadService service = Robolectric.buildService(RecordUploadService.class, intent).create().startCommand(0, 1).get();

        MomentsTestSupport.awaitRequest(backend, "POST", "/api/photo/image_upload_v2/");
        // isStoppedBySelf is true only if the service called stopSelf itself, so the failed answer
        // drops the photo instead of leaving the service running.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
