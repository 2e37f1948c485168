/*
 * Exercises the diary's collection flow and its video player. CollectionActivity lists teacher
 * photo batches from new_moments_video. A row's button opens ValidatedActivity, where ticking a
 * photo and confirming posts the batch and the photo ids to validate_photo_batch. Another test
 * checks that resuming the list reloads it and empties it when the server has no batches left.
 * VideoPlayActivity is checked for the title and text from its extras, the share button hidden on
 * request, and playback of the given path. setUp signs in through MomentsTestSupport, whose
 * student id 42 appears in every path.
 */
package com.zenvetia.diibear.module.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DiaryScreensTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = MomentsTestSupport.signIn();
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out. This forces an exact
     * 1080 by 4000 pass so that holders exist, and only positions that fit in that height get one;
     * otherwise findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void collectionListsTeacherPhotosAndValidatingOneSendsIt() throws Exception {
        backend.answer("GET", "/api/student/42/new_moments_video/", 200, "{\"photos\":[{\"batch_id\":5,"
                + "\"batch_number\":\"B5\",\"owner_name\":\"Ms Lee\",\"comments_and_observations\":\"Sand play\","
                + "\"uploaded_photos\":[{\"id\":11,\"photo\":\"http://127.0.0.1:1/a.jpg\",\"center_tag\":{\"name_other\":\"Play\"}}]}]}");
        backend.answer("POST", "/api/student/42/validate_photo_batch/", 200, "{\"status\":1}");
        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // The list is filled from the response, so the count is read only after the request has
        // been seen.
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/student/42/new_moments_video/");
        RecyclerView rv = list.findViewById(R.id.recycler_collection);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The intent this click starts is reused below to build ValidatedActivity, so the batch
        // chosen here travels in its extras.
        row(rv, 0).itemView.findViewById(R.id.btn_collection).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ValidatedActivity.class.getName(), open.getComponent().getClassName());

        ValidatedActivity validate = Robolectric.buildActivity(ValidatedActivity.class, open).setup().get();
        RecyclerView photos = validate.findViewById(R.id.rv_photo);
        ((CheckBox) row(photos, 0).itemView.findViewById(R.id.check_photo)).setChecked(true);
        validate.findViewById(R.id.tv_common_title_right).performClick();
        JsonObject body = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "POST",
                "/api/student/42/validate_photo_batch/").bodyText()).getAsJsonObject();
        // batch_id 5 comes from the listing, carried through the intent; photos holds the ids of
        // the ticked photos.
        assertEquals(5, body.get("batch_id").getAsInt());
        assertEquals(11, body.getAsJsonArray("photos").get(0).getAsInt());
        // The screen finishes itself once the post has been answered.
        assertTrue(validate.isFinishing());
    }

    @Test
    public void collectionEmptiedOnTheServerEmptiesTheListOnReturn() throws Exception {
        // Even a batch with no names, text or photo URL still yields one row.
        backend.answer("GET", "/api/student/42/new_moments_video/", 200, "{\"photos\":[{\"batch_id\":5,"
                + "\"uploaded_photos\":[{\"id\":11,\"center_tag\":{\"name_other\":\"Play\"}}]}]}");
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/student/42/new_moments_video/");
        RecyclerView rv = controller.get().findViewById(R.id.recycler_collection);
        assertEquals(1, rv.getAdapter().getItemCount());

        // reset drops the earlier answer, so the reload can only receive the empty list registered
        // next.
        backend.reset();
        backend.answer("GET", "/api/student/42/new_moments_video/", 200, "{\"photos\":[]}");
        // Pausing and resuming the same activity reruns its load without recreating it, which is
        // why the rv read above still reflects the new count.
        controller.pause().resume();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/student/42/new_moments_video/");
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void videoPlayShowsTheTitleAndTextAndPlaysTheVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("videoPath", "http://127.0.0.1:1/v.mp4").putExtra("theme", "Music")
                .putExtra("desc", "Drums").putExtra("family_task_hide_share", true);
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("Music", ((TextView) screen.findViewById(R.id.tv_theme_name)).getText().toString());
        assertEquals("Drums", ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ib_share).getVisibility());
        VideoView video = screen.findViewById(R.id.video_view);
        // The shadow records the path handed to the VideoView; isPlaying being true means playback
        // was started during setup without any tap.
        assertEquals("http://127.0.0.1:1/v.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        assertFalse(screen.isFinishing());
    }
}
