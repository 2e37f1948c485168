package com.zenvetia.diibear.module.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        assertTrue(photos.query, photos.query.contains("owner_by=0") && photos.query.contains("page=1"));
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/photo/42/student_albums/");

        RecyclerView byDate = screen.findViewById(R.id.rv_moments);
        byDate.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        byDate.layout(0, 0, 1080, 4000);
        assertEquals("one date and the footer", 2, byDate.getAdapter().getItemCount());
        RecyclerView albums = screen.findViewById(R.id.rv_album);
        assertTrue(albums.getAdapter().getItemCount() >= 1);
    }
}
