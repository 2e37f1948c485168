/*
 * Checks the photo timeline screen. On start it loads the child's photos by date and the child's
 * albums. The second test switches to parent photos, picks one, deletes it and reloads the list.
 * AlbumPhotoListActivityTest's helpers build the photo entries and drive the backend; the answers
 * for the delete and the reload are queued before the delete is confirmed.
 */
package com.zenvetia.diibear.module.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.moments.fragment.MomentByDateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PhotoTimelineTest {

    @Test
    public void photosTabListsTheChildsPhotosByDateAndAlbumsTabListsTheAlbums() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        backend.answer("GET", "/api/photo/42/student_photos/", 200, "{\"results\":[{\"id\":11,"
                + "\"photo_url\":\"http://127.0.0.1:1/a.jpg\",\"thumb\":\"http://127.0.0.1:1/ta.jpg\","
                + "\"upload_date\":\"2024-03-05T10:00:00Z\"}]}");
        backend.answer("GET", "/api/photo/42/student_albums/", 200, "{\"albums\":[{\"id\":6,\"name\":\"Spring\","
                + "\"count\":3,\"created_time\":\"2024-03-01T08:00:00Z\"}]}");
        NewMomentPhotoActivity screen = Robolectric.buildActivity(NewMomentPhotoActivity.class).setup().get();
        BackendStandIn.Recorded photos = MomentsTestSupport.awaitRequest(backend, "GET", "/api/photo/42/student_photos/");
        // owner_by=0 and page=1 are the filter and page used on start.
        assertTrue(photos.query, photos.query.contains("owner_by=0") && photos.query.contains("page=1"));
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/photo/42/student_albums/");

        RecyclerView byDate = screen.findViewById(R.id.rv_moments);
        byDate.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        byDate.layout(0, 0, 1080, 4000);
        // One photo on one date, so one group row plus the footer.
        assertEquals("one date and the footer", 2, byDate.getAdapter().getItemCount());
        RecyclerView albums = screen.findViewById(R.id.rv_album);
        // The check is "at least" one, so rows beyond the single album in the answer do not fail
        // it.
        assertTrue(albums.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void deletesPickedParentPhotosAndReloadsWithoutThem() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        // The photos path serves both the first load and the reload; the delete path receives a
        // POST.
        String photos = "/api/photo/42/student_photos/", delete = "/api/gallerycn/student/photo/42/delete_photo";
        backend.answer("GET", photos, 200, "{\"results\":[" + AlbumPhotoListActivityTest.photo(11) + ","
                + AlbumPhotoListActivityTest.photo(12) + "]}");
        Robolectric.buildActivity(NewMomentPhotoActivity.class).setup();
        MomentsTestSupport.awaitRequest(backend, "GET", photos);
        // The page is read through MomentByDateFragment.fragment after the activity above has
        // started.
        View page = MomentByDateFragment.fragment.getView();
        page.findViewById(R.id.tv_parent).performClick();
        AlbumPhotoListActivityTest.run(backend, photos, 2);
        // After tv_parent is tapped, the reload asks for owner_by=2.
        assertTrue(backend.lastRequest("GET", photos).query.contains("owner_by=2"));

        // t_func is clicked before the grid item at position 1, which is photo 12, gets tapped.
        page.findViewById(R.id.t_func).performClick();
        RecyclerView rv = page.findViewById(R.id.rv_moments);
        ((GridView) AlbumPhotoListActivityTest.row0(rv).findViewById(R.id.gv_thumbs)).performItemClick(null, 1, 1);
        // Both answers are queued before the delete, so the POST and the reload that follows find
        // them.
        backend.answer("POST", delete, 200, "{}");
        backend.answer("GET", photos, 200, "{\"results\":[" + AlbumPhotoListActivityTest.photo(11) + "]}");
        AlbumPhotoListActivityTest.run(backend, photos, 0);
        page.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        AlbumPhotoListActivityTest.run(backend, photos, 3);
        // Only the picked photo 12 is in the body.
        assertEquals("{\"photos_id\":[12]}", backend.lastRequest("POST", delete).bodyText());
        // The reload answer holds only photo 11, so one thumbnail remains.
        assertEquals(1, ((GridView) AlbumPhotoListActivityTest.row0(rv).findViewById(R.id.gv_thumbs)).getAdapter().getCount());
    }
}
