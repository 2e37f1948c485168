/*
 * Checks the by-date photo screen in portfolio-choosing mode. It loads the child's photos with the
 * default tag, reloads with the tag picked from a popup list, and hands the full-size URL of the
 * tapped photo back as its result. The first queued answer serves the start-up load; the second,
 * queued after reset, serves only the filtered reload.
 */
package com.zenvetia.diibear.module.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MomentsByDateActivityTest {

    @Test
    public void filtersByTagAndReturnsAPickedPhotoToThePortfolioPage() throws Exception {
        BackendStandIn backend = MomentsTestSupport.signIn();
        backend.answer("GET", "/api/photo/", 200, "{\"results\":[{\"photo_url\":\"http://127.0.0.1:1/a.jpg\","
                + "\"thumb\":\"http://127.0.0.1:1/ta.jpg\",\"upload_date\":\"2024-03-05T10:00:00Z\"},"
                + "{\"photo_url\":\"http://127.0.0.1:1/b.jpg\",\"thumb\":\"http://127.0.0.1:1/tb.jpg\",\"upload_date\":\"2024-03-05T11:00:00Z\"}]}");
        // With isPortfolioChoose set, a tapped photo finishes the screen with a result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentsByDateActivity.class)
                .putExtra("isPortfolioChoose", true);
        MomentsByDateActivity screen = Robolectric.buildActivity(MomentsByDateActivity.class, intent).setup().get();
        BackendStandIn.Recorded first = MomentsTestSupport.awaitRequest(backend, "GET", "/api/photo/");
        // student=42 is MomentsTestSupport.CHILD_ID and center_tag_id=0 is the tag before any
        // pick. The query is passed as the failure message, so a mismatch prints it.
        assertTrue(first.query, first.query.contains("videosupport=0") && first.query.contains("student=42")
                && first.query.contains("center_tag_id=0"));

        screen.findViewById(R.id.t_service).performClick();
        PopupWindow tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView tagList = tags.getContentView().findViewById(R.id.list_child_selector);
        // Reset comes before the new answer, so the next awaitRequest matches the request made
        // after the tag pick and not the start-up one.
        backend.reset();
        backend.answer("GET", "/api/photo/", 200, "{\"results\":[{\"photo_url\":\"http://127.0.0.1:1/c.jpg\",\"thumb\":\"http://127.0.0.1:1/tc.jpg\","
                + "\"upload_date\":\"2024-03-06T10:00:00Z\"}]}");
        // Position and id 2 reappear as center_tag_id=2 in the reload.
        tagList.performItemClick(null, 2, 2);
        BackendStandIn.Recorded filtered = MomentsTestSupport.awaitRequest(backend, "GET", "/api/photo/");
        assertTrue(filtered.query, filtered.query.contains("center_tag_id=2"));

        RecyclerView rv = screen.findViewById(R.id.rv_moments);
        // Measured and laid out by hand, because Robolectric runs no layout pass on its own;
        // without it findViewHolderForAdapterPosition below finds no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // The filtered answer holds a single photo, which makes one date group plus the footer
        // row.
        assertEquals("one date and the footer", 2, rv.getAdapter().getItemCount());
        GridView photos = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_thumbs);
        photos.performItemClick(null, 0, 0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries the photo_url of the entry, not its thumb.
        assertEquals("http://127.0.0.1:1/c.jpg", shadowOf(screen).getResultIntent().getStringExtra("photourl"));
    }
}
