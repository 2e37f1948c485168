/*
 * Exercises the album photo list screen. The tests load album 6, switch to the parents' photos,
 * pick photos in batch mode, download and delete them, and check that a pull-to-refresh drops the
 * picks. The screen's refresh header keeps reposting work on the main looper, so these tests
 * cannot idle it. Instead, run() advances the Robolectric clock and runs one task at a time until
 * the backend has seen enough requests for the photos path. openParentPhotos, photo and row0 build
 * the shared starting state: the screen, the JSON for one photo, and a laid-out first row whose
 * grid holds the thumbnails.
 */
package com.zenvetia.diibear.module.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.AlbumModel;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AlbumPhotoListActivityTest {
    private static final String PHOTOS = "/api/portfoliov5/select/photos_or_videos/";

    @Test
    public void listsTheAlbumsPhotosAndDownloadsAPickedOne() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        File image = File.createTempFile("photo", ".jpg");
        backend.answerFile("GET", "/media/a.jpg", 200, image);
        // The full image URL points at the served file, so the download can succeed. The thumbnail
        // URL is one the test backend does not serve.
        backend.answer("GET", PHOTOS, 200, "{\"photos\":[{\"id\":11,\"photo_url\":\"" + backend.url() + "/media/a.jpg\","
                + "\"thumb\":\"http://127.0.0.1:1/t.jpg\",\"upload_date\":\"2024-03-05T10:00:00Z\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPhotoListActivity.class)
                .putExtra("albumModel", JsonUtils.fromJson("{\"id\":6,\"name\":\"Spring\"}", AlbumModel.class));
        AlbumPhotoListActivity screen = Robolectric.buildActivity(AlbumPhotoListActivity.class, intent).setup().get();
        BackendStandIn.Recorded all = MomentsTestSupport.awaitRequest(backend, "GET", PHOTOS);
        // The default view asks for album 6 with owner_by=0. After the parents' tab is chosen,
        // openParentPhotos expects owner_by=2.
        assertTrue(all.query, all.query.contains("album_id=6") && all.query.contains("owner_by=0"));
        assertEquals("Spring", ((TextView) screen.findViewById(R.id.t_service)).getText().toString());

        // t_func turns on batch mode, which shows the ll_btn action bar.
        screen.findViewById(R.id.t_func).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_btn).getVisibility());
        RecyclerView rv = screen.findViewById(R.id.rv_moments);
        // The list is given a size and laid out so its first row is bound. Without this,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        GridView photos = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_thumbs);
        // An item click at position 0 of the first row's grid picks the first photo.
        photos.performItemClick(null, 0, 0);
        MomentsTestSupport.settle();
        screen.findViewById(R.id.tv_download).performClick();
        MomentsTestSupport.awaitRequest(backend, "GET", "/media/a.jpg");
        MomentsTestSupport.settle();
        assertEquals("batch mode ends when the download is done", View.GONE, screen.findViewById(R.id.ll_btn).getVisibility());
        // A dialog is left showing after the download.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deletesPickedParentPhotosAndReloadsWithoutThem() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        AlbumPhotoListActivity screen = openParentPhotos(backend);
        assertTrue(backend.lastRequest("GET", PHOTOS).query.contains("owner_by=2"));

        screen.findViewById(R.id.t_func).performClick();
        RecyclerView rv = screen.findViewById(R.id.rv_moments);
        ((GridView) row0(rv).findViewById(R.id.gv_thumbs)).performItemClick(null, 0, 0);
        String delete = "/api/gallerycn/student/photo/42/delete_photo";
        backend.answer("POST", delete, 200, "{}");
        // The reload answer, with photo 12 only, is set before the delete is confirmed, so the
        // reload that follows the delete sees photo 11 gone.
        backend.answer("GET", PHOTOS, 200, "{\"photos\":[" + photo(12) + "]}");
        // With n of 0 the goal is met at once, so this only runs 400 tasks, 2 s of clock, letting
        // the pick settle.
        run(backend, PHOTOS, 0);
        screen.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        // Three photo loads are expected: the first load, the parents' tab and the reload after
        // the delete.
        run(backend, PHOTOS, 3);
        assertEquals("{\"photos_id\":[11]}", backend.lastRequest("POST", delete).bodyText());
        // The first row's grid now holds one thumbnail, photo 12.
        assertEquals(1, ((GridView) row0(rv).findViewById(R.id.gv_thumbs)).getAdapter().getCount());
    }

    @Test
    public void aPullToRefreshDropsThePicksSoOnlyLaterPicksAreDeleted() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        AlbumPhotoListActivity screen = openParentPhotos(backend);
        RecyclerView rv = screen.findViewById(R.id.rv_moments);
        screen.findViewById(R.id.t_func).performClick();
        ((GridView) row0(rv).findViewById(R.id.gv_thumbs)).performItemClick(null, 0, 0);
        ((PtrFrameLayout) screen.findViewById(R.id.ptr_frame)).autoRefresh();
        run(backend, PHOTOS, 3);

        screen.findViewById(R.id.t_func).performClick();
        ((GridView) row0(rv).findViewById(R.id.gv_thumbs)).performItemClick(null, 1, 1);
        String delete = "/api/gallerycn/student/photo/42/delete_photo";
        backend.answer("POST", delete, 200, "{}");
        run(backend, PHOTOS, 0);
        screen.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        // The fourth load is the reload after the delete.
        run(backend, PHOTOS, 4);
        assertEquals("{\"photos_id\":[12]}", backend.lastRequest("POST", delete).bodyText());
    }

    /** Opens album 6 with photos 11 and 12 and switches to the parents' photos. */
    static AlbumPhotoListActivity openParentPhotos(BackendStandIn backend) throws Exception {
        // Both photos are answered for every load until a test replaces this answer.
        backend.answer("GET", PHOTOS, 200, "{\"photos\":[" + photo(11) + "," + photo(12) + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPhotoListActivity.class)
                .putExtra("albumModel", JsonUtils.fromJson("{\"id\":6,\"name\":\"Spring\"}", AlbumModel.class));
        AlbumPhotoListActivity screen = Robolectric.buildActivity(AlbumPhotoListActivity.class, intent).setup().get();
        MomentsTestSupport.awaitRequest(backend, "GET", PHOTOS);
        screen.findViewById(R.id.tv_parent).performClick();
        // The parents' tab triggers a second load, and run waits until both loads have been seen.
        run(backend, PHOTOS, 2);
        return screen;
    }

    static String photo(int id) {
        return "{\"id\":" + id + ",\"photo_url\":\"http://127.0.0.1:1/" + id + ".jpg\",\"thumb\":\"http://127.0.0.1:1/t.jpg\",\"upload_date\":\"2024-03-05T10:00:00Z\"}";
    }

    /**
     * The list is measured and laid out at 1080 by 4000 pixels on every call, so the first row is
     * bound even after a reload replaced it.
     */
    static View row0(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Runs the main looper a task at a time, 5 ms of clock apart, until the stand-in has had n
     * requests of path and 2 s more have passed (the refresh header's scroller reposts itself at the same
     * instant, so idle() never ends while it runs).
     */
    static void run(BackendStandIn backend, String path, int n) throws Exception {
        // The loop stops after at most 30 s of real time. If the path never reached n requests,
        // the assertion after the loop then fails.
        long end = System.currentTimeMillis() + 30000;
        // after starts at 400 and drops by one per task only once n requests have been seen. At 5
        // ms per task, the loop therefore ends 400 tasks, or 2 s of shadow clock, after the goal
        // is reached.
        for (int after = 400; after > 0 && System.currentTimeMillis() < end; ) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            shadowOf(Looper.getMainLooper()).runOneTask();
            // The short real sleep gives the backend and the network threads time to answer
            // between tasks.
            Thread.sleep(1);
            after -= backend.requests().stream().filter(r -> r.path.equals(path)).count() >= n ? 1 : 0;
        }
        assertTrue(path + " asked fewer than " + n + " times", backend.requests().stream().filter(r -> r.path.equals(path)).count() >= n);
    }
}
