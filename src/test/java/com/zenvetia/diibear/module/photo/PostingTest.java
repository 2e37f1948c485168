/*
 * Robolectric tests of posting photos: picking them, uploading them into an album as a batch, and
 * editing an existing batch. MediaToUploadActivity keeps the photos checked through
 * "photo_selected" broadcasts and passes them to UploadPhoto2Activity as "selectPics". The upload
 * screen loads the student's albums, posts a photobatch, and then starts RecordUploadService with
 * the photos to send. The edit screen sends its kept photos and new text as a PUT to its batch.
 * Album and batch answers are scripted before the screen that asks for them is built.
 */
package com.zenvetia.diibear.module.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.moments.MomentsTestSupport;
import com.zenvetia.diibear.module.record.service.RecordUploadService;
import com.zenvetia.diibear.util.JsonUtils;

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
public class PostingTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The album and batch paths scripted in the tests use student 42, so they must match the
        // requests the screens make under this signed-in session.
        backend = MomentsTestSupport.signIn();
    }

    @Test
    public void checkedLocalMediaAreCountedAndHandedToTheUploadScreen() throws Exception {
        MediaToUploadActivity screen = Robolectric.buildActivity(MediaToUploadActivity.class).setup().get();
        // Lets work posted while the screen was set up run first, so the broadcasts below reach a
        // screen that is ready.
        shadowOf(Looper.getMainLooper()).idle();
        // Checks a.jpg and b.jpg, then unchecks a.jpg. The uncheck carries only the URL, so the
        // selection is matched by path, which leaves one photo.
        screen.sendBroadcast(new Intent("photo_selected").putExtra("medio_info_checked", true)
                .putExtra("medio_info_url", "/sdcard/DCIM/a.jpg").putExtra("medio_info_name", "a.jpg"));
        screen.sendBroadcast(new Intent("photo_selected").putExtra("medio_info_checked", true)
                .putExtra("medio_info_url", "/sdcard/DCIM/b.jpg").putExtra("medio_info_name", "b.jpg"));
        screen.sendBroadcast(new Intent("photo_selected").putExtra("medio_info_checked", false)
                .putExtra("medio_info_url", "/sdcard/DCIM/a.jpg"));
        // Broadcasts are delivered through the main looper, so it must be run before the count and
        // the footer are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The footer preview shows while the selection is not empty, and its count is "1" after
        // the uncheck.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_foot_preview).getVisibility());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());

        // ll_finish passes only the remaining photo, b.jpg, to the upload screen and closes the
        // picker.
        screen.findViewById(R.id.ll_finish).performClick();
        Intent upload = shadowOf(screen).getNextStartedActivity();
        assertEquals(UploadPhoto2Activity.class.getName(), upload.getComponent().getClassName());
        ArrayList<LocalMedia> picked = upload.getParcelableArrayListExtra("selectPics");
        assertEquals("/sdcard/DCIM/b.jpg", picked.get(0).getPath());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void uploadScreenRefusesAnEmptyPostAndQueuesPhotosIntoTheFirstAlbum() throws Exception {
        backend.answer("GET", "/api/photo/42/student_albums", 200, "{\"albums\":[{\"id\":6,\"name\":\"Spring\"}]}");
        backend.answer("POST", "/api/photobatch/", 201, "{\"id\":55,\"batch_number\":\"B55\"}");
        // An empty "selectPics" list is the case of a post with nothing to upload.
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), UploadPhoto2Activity.class)
                .putParcelableArrayListExtra("selectPics", new ArrayList<LocalMedia>());
        UploadPhoto2Activity nothing = Robolectric.buildActivity(UploadPhoto2Activity.class, empty).setup().get();
        // tv_common_title_right is the upload action. settle lets any asynchronous work finish, so
        // a missing POST really means none was sent.
        nothing.findViewById(R.id.tv_common_title_right).performClick();
        MomentsTestSupport.settle();
        assertNull(backend.lastRequest("POST", "/api/photobatch/"));

        // On opening, the screen asks for the albums, and the first album returned, Spring,
        // becomes the target.
        UploadPhoto2Activity screen = Robolectric.buildActivity(UploadPhoto2Activity.class, onePhotoToUpload()).setup().get();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/photo/42/student_albums");
        assertEquals("Spring", ((TextView) screen.findViewById(R.id.tv_album)).getText().toString());
        screen.findViewById(R.id.tv_common_title_right).performClick();
        // The service is started only after the batch POST is answered. Its queue holds batch id
        // 55 from that answer, album 6 from the album list, and the compressed path rather than
        // the original one.
        MomentsTestSupport.awaitRequest(backend, "POST", "/api/photobatch/");
        MomentsTestSupport.settle();
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(RecordUploadService.class.getName(), service.getComponent().getClassName());
        ArrayList<RecordUploadPhoto> queued = service.getParcelableArrayListExtra("uploadRecordPhotoList");
        assertEquals(55, queued.get(0).getBatchId());
        assertEquals(6, queued.get(0).getAlbumId());
        assertEquals("/sdcard/DCIM/a_small.jpg", queued.get(0).getPhotoUri());
    }

    @Test
    public void aDoubleTapOnUploadQueuesThePhotoOnce() throws Exception {
        backend.answer("GET", "/api/photo/42/student_albums", 200, "{\"albums\":[{\"id\":6,\"name\":\"Spring\"}]}");
        backend.answer("POST", "/api/photobatch/", 201, "{\"id\":55,\"batch_number\":\"B55\"}");
        UploadPhoto2Activity screen = Robolectric.buildActivity(UploadPhoto2Activity.class, onePhotoToUpload()).setup().get();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/photo/42/student_albums");
        // Both taps land before the batch POST is answered, so the screen must ignore the second
        // one.
        screen.findViewById(R.id.tv_common_title_right).performClick();
        screen.findViewById(R.id.tv_common_title_right).performClick();
        MomentsTestSupport.awaitRequest(backend, "POST", "/api/photobatch/");
        MomentsTestSupport.settle();
        ArrayList<RecordUploadPhoto> queued = shadowOf(screen).getNextStartedService().getParcelableArrayListExtra("uploadRecordPhotoList");
        assertEquals(1, queued.size());
        // A second null from getNextStartedService shows the service was started only once.
        assertNull(shadowOf(screen).getNextStartedService());
    }

    @Test
    public void anAlbumListWithoutAlbumsKeepsTheAlbumTheScreenWasOpenedFrom() throws Exception {
        // "{}" has no albums key, so the screen keeps the album it was opened with, Trip, from the
        // isFromAlbum and album extras.
        backend.answer("GET", "/api/photo/42/student_albums", 200, "{}");
        Intent intent = onePhotoToUpload().putExtra("isFromAlbum", true)
                .putExtra("album", JsonUtils.fromJson("{\"id\":9,\"name\":\"Trip\"}", AlbumModel.class));
        UploadPhoto2Activity screen = Robolectric.buildActivity(UploadPhoto2Activity.class, intent).setup().get();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/photo/42/student_albums");
        assertEquals("Trip", ((TextView) screen.findViewById(R.id.tv_album)).getText().toString());
    }

    /** The upload screen's intent for one picked photo, /sdcard/DCIM/a.jpg compressed to a_small.jpg. */
    private Intent onePhotoToUpload() {
        LocalMedia photo = new LocalMedia();
        photo.setPath("/sdcard/DCIM/a.jpg");
        photo.setCompressPath("/sdcard/DCIM/a_small.jpg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        // This is the only photo picked, and its compressed path is the one the upload queue is
        // expected to carry.
        return new Intent(RuntimeEnvironment.getApplication(), UploadPhoto2Activity.class)
                .putParcelableArrayListExtra("selectPics", picked);
    }

    @Test
    public void editScreenUpdatesTheBatchWithItsKeptPhotosAndNewText() throws Exception {
        // The album label comes from the batch's album_info, not from an album request.
        EditUploadPhoto2Activity screen = editBatch77();
        assertEquals("Spring", ((TextView) screen.findViewById(R.id.tv_album)).getText().toString());
        ((EditText) screen.findViewById(R.id.edt_speak)).setText("New");
        // No new local photos are added, so saving sends only the PUT, and then the screen closes.
        screen.findViewById(R.id.tv_common_title_right).performClick();
        // The body is parsed as JSON so the checks don't depend on key order.
        JsonObject body = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "PUT", "/api/photobatch/77/").bodyText()).getAsJsonObject();
        assertEquals("New", body.get("comments_and_observations").getAsString());
        // The kept server photo 5 appears as a key in photo_id, next to the list the screen pairs
        // with it.
        assertEquals("[{\"5\":[42]}]", body.get("photo_id").toString());
        // No new photos are uploaded, so the expected count is 0, and the batch stays in album 6.
        assertEquals(0, body.get("expected_no_of_photo").getAsInt());
        assertEquals("[6]", body.get("albums").toString());
        assertTrue("nothing new to upload: the screen closes", screen.isFinishing());
    }

    @Test
    public void aServerPhotoWhoseDeleteIsCancelledIsKeptAndNotSentAsRemoved() throws Exception {
        EditUploadPhoto2Activity screen = editBatch77();
        RecyclerView grid = screen.findViewById(R.id.recycler);
        // Measuring and laying out the grid makes it create its cells; without this getChildAt(0)
        // returns nothing.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(0).findViewById(R.id.iv_del).performClick();
        // Deleting asks for confirmation first. The negative button cancels, so photo 5 must
        // remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative).performClick();
        // Runs the main looper so the dialog's dismissal and any grid update finish before saving.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_common_title_right).performClick();
        JsonObject body = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "PUT", "/api/photobatch/77/").bodyText()).getAsJsonObject();
        assertEquals("[{\"5\":[42]}]", body.get("photo_id").toString());
        // Cancelling the delete leaves photo 5 in photo_id and leaves removed_photos empty.
        assertEquals("[]", body.get("removed_photos").toString());
    }

    /** Opens the edit screen on batch 77, which holds server photo 5 in album "Spring". */
    private EditUploadPhoto2Activity editBatch77() {
        // The PUT answer is scripted before the screen is built so that saving gets an answer.
        backend.answer("PUT", "/api/photobatch/77/", 200, "{\"id\":77,\"batch_number\":\"B77\"}");
        MonentItem item = JsonUtils.fromJson("{\"banchid\":77,\"comments_and_observations\":\"Old\","
                + "\"monentPhotos\":[{\"id\":5,\"photo\":\"http://127.0.0.1:1/a.jpg\"}],"
                + "\"album_info\":{\"id\":6,\"name\":\"Spring\"}}", MonentItem.class);
        Bundle extras = new Bundle();
        // The batch is passed as a Serializable under "INFANT_PHOTO", with isVideo false, as the
        // edit screen expects.
        extras.putSerializable("INFANT_PHOTO", item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUploadPhoto2Activity.class)
                .putExtra("isVideo", false).putExtras(extras);
        EditUploadPhoto2Activity screen = Robolectric.buildActivity(EditUploadPhoto2Activity.class, intent).setup().get();
        return screen;
    }
}
