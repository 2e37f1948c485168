package com.zenvetia.diibear.module.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AlbumPhotoListActivityTest {
    private static final String PHOTOS = "/api/portfoliov5/select/photos_or_videos/";

    @Test
    public void listsTheAlbumsPhotosAndCountsAPickedOne() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        backend.answer("GET", PHOTOS, 200, "{\"photos\":[{\"id\":11,\"photo_url\":\"" + backend.url() + "/media/a.jpg\","
                + "\"thumb\":\"http://127.0.0.1:1/t.jpg\",\"upload_date\":\"2024-03-05T10:00:00Z\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPhotoListActivity.class)
                .putExtra("albumModel", JsonUtils.fromJson("{\"id\":6,\"name\":\"Spring\"}", AlbumModel.class));
        AlbumPhotoListActivity screen = Robolectric.buildActivity(AlbumPhotoListActivity.class, intent).setup().get();
        BackendStandIn.Recorded all = MomentsTestSupport.awaitRequest(backend, "GET", PHOTOS);
        assertTrue(all.query, all.query.contains("album_id=6") && all.query.contains("owner_by=0"));
        assertEquals("Spring", ((TextView) screen.findViewById(R.id.t_service)).getText().toString());

        screen.findViewById(R.id.t_func).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_btn).getVisibility());
        RecyclerView rv = screen.findViewById(R.id.rv_moments);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        GridView photos = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_thumbs);
        photos.performItemClick(null, 0, 0);
        assertEquals("Download count: 1", ((TextView) screen.findViewById(R.id.tv_download)).getText().toString());
    }
}
