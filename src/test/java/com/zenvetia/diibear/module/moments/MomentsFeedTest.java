/*
 * Robolectric tests drive the moments feed fragment and the moment comments screen against
 * BackendStandIn, which answers canned JSON by method and path and records each request it gets.
 * Each test registers its answers first, then opens a screen and waits with
 * MomentsTestSupport.awaitRequest for the request that screen fires. It then checks the bound
 * RecyclerView rows and the recorded queries, multipart parts or JSON bodies. Request paths name
 * student 42; setting GlobalParams.currentChild to id 43 moves the feed request to the /43/ path.
 * The row helper forces a layout so that view holders exist before they are read.
 */
package com.zenvetia.diibear.module.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.event.CurrentChildChangeEvent;
import com.zenvetia.diibear.model.MomentComment;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.moments.fragment.MomentsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MomentsFeedTest {
    /**
     * The reply path is held in one constant so that the registered answer, the blank-send check
     * and the awaited request all match the same path.
     */
    private static final String COMMENT = "/api/student/42/postcomment/";
    /**
     * A new backend is built per test in setUp, so answers from one test never leak into the next.
     * Answers are registered before a screen opens so that its first load finds them.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Signing in again before each test gives every test the same current child.
        backend = MomentsTestSupport.signIn();
    }

    /**
     * Measuring and laying out the list at a fixed 1080 by 4000 pixels makes the RecyclerView bind
     * its visible rows before the holder lookup. The lookup returns null for a position with no
     * bound row, which the child-switch test relies on.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Starts the feed as the home screen's tab does and waits for its first page. */
    private FragmentActivity openFeed() throws Exception {
        // commitNow attaches the fragment synchronously, so its first feed request is already on
        // its way when awaitRequest starts waiting.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MomentsFragment()).commitNow();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/student/42/moments_video_v2/");
        return host;
    }

    @Test
    public void momentsFeedListsMomentsAndLikesOne() throws Exception {
        // The feed holds one batch, 77, with praise_count 2 and is_praised 0. The praise POST
        // answers praise_count 3, so the count shown should go from 2 to 3 after the tap.
        backend.answer("GET", "/api/student/42/moments_video_v2/", 200, "{\"status\":1,\"canReply\":1,\"photos\":["
                + "{\"batch_id\":77,\"owner_name\":\"Ms Lee\",\"comments_and_observations\":\"Painting\",\"praise_count\":2,"
                + "\"is_praised\":0,\"uploaded_photos\":[{\"photo\":\"http://127.0.0.1:1/a.jpg\",\"thumb\":\"http://127.0.0.1:1/t.jpg\"}]}]}");
        backend.answer("POST", "/api/photobatch/77/praise/", 200, "{\"status\":1,\"praise_count\":3}");
        FragmentActivity host = openFeed();
        BackendStandIn.Recorded get = backend.lastRequest("GET", "/api/student/42/moments_video_v2/");
        // The feed GET must carry a number parameter in its query string; the query is also the
        // assertion message, so a failure prints it.
        assertTrue(get.query, get.query.contains("number="));

        RecyclerView rv = host.findViewById(R.id.rv_moments);
        assertEquals(1, rv.getAdapter().getItemCount());
        View item = row(rv, 0).itemView;
        assertEquals("Ms Lee", ((TextView) item.findViewById(R.id.tv_username)).getText().toString());
        item.findViewById(R.id.rl_praises).performClick();
        // The praise is sent as multipart form data, and its student part must carry the current
        // child's id, 42.
        BackendStandIn.Recorded praise = MomentsTestSupport.awaitRequest(backend, "POST", "/api/photobatch/77/praise/");
        assertEquals("42", praise.parts().get("student").text());
        // The row is fetched again after a fresh layout so the check reads the rebound holder,
        // which must show the 3 from the praise response.
        assertEquals("3", ((TextView) row(rv, 0).itemView.findViewById(R.id.tv_praises_count)).getText().toString());
    }

    @Test
    public void aVideoBelowTheFirstRowOpensThatRowsVideo() throws Exception {
        // Row 0 is batch 78 with a photo and thumb; row 1 is batch 77 with a single .mp4 captioned
        // Dance.
        backend.answer("GET", "/api/student/42/moments_video_v2/", 200, "{\"status\":1,\"photos\":["
                + "{\"batch_id\":78,\"uploaded_photos\":[{\"photo\":\"http://127.0.0.1:1/a.jpg\",\"thumb\":\"http://127.0.0.1:1/t.jpg\"}]},"
                + "{\"batch_id\":77,\"uploaded_photos\":[{\"photo\":\"http://127.0.0.1:1/v.mp4\",\"caption\":\"Dance\"}]}]}");
        FragmentActivity host = openFeed();

        // Tapping the video thumb of row 1 must hand the preview screen that row's media, so the
        // item at the "position" extra has caption Dance and not row 0's photo.
        row(host.findViewById(R.id.rv_moments), 1).itemView.findViewById(R.id.img_video_thumb).performClick();
        Intent preview = shadowOf(host).getNextStartedActivity();
        ArrayList<MomentPhotos> media = preview.getParcelableArrayListExtra("photos");
        assertEquals("Dance", media.get(preview.getIntExtra("position", -1)).getCaption());
    }

    @Test
    public void aChildSwitchWhoseFeedFailsNoLongerShowsTheFormerChildsMoments() throws Exception {
        backend.answer("GET", "/api/student/42/moments_video_v2/", 200, "{\"status\":1,\"photos\":["
                + "{\"batch_id\":77,\"owner_name\":\"Ms Lee\",\"uploaded_photos\":[{\"photo\":\"http://127.0.0.1:1/a.jpg\",\"thumb\":\"http://127.0.0.1:1/t.jpg\"}]}]}");
        FragmentActivity host = openFeed();
        RecyclerView rv = host.findViewById(R.id.rv_moments);
        assertNotNull(row(rv, 0));

        // No answer is registered for the /43/ feed, which is the failing case this test covers.
        // The list must then hold no row at 0 rather than keep the Ms Lee moment.
        ChildBean other = new ChildBean();
        other.setId(43);
        // The current child is replaced before the event is posted, so the fragment reads id 43
        // when it reloads.
        GlobalParams.currentChild = other;
        EventBus.getDefault().post(new CurrentChildChangeEvent());
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/student/43/moments_video_v2/");
        assertNull(row(rv, 0));
    }

    @Test
    public void momentCommentsShowsTheCommentsAndPostsAReply() throws Exception {
        // The comment list holds one comment, 301 from Ms Lee, with comment_from -1.
        backend.answer("GET", "/api/photobatch/77/comments/", 200,
                "[{\"id\":301,\"comment_by_id\":9,\"comment_by_name\":\"Ms Lee\",\"comment_text\":\"Well done\",\"comment_from\":-1}]");
        // The reply answer carries from 301 and is appended as the second list entry.
        backend.answer("POST", COMMENT, 200, "{\"status\":1,\"comment\":{\"id\":302,\"comment_by_id\":7,"
                + "\"comment_by_name\":\"Pat\",\"comment_text\":\"Thanks\",\"from\":301}}");
        Moments moment = new Moments();
        moment.setBatchId(77);
        Bundle extras = new Bundle();
        // Only batch id 77 is set on the moment, which is passed as a Serializable under the
        // moment_comment key.
        extras.putSerializable("moment_comment", moment);
        MomentCommentsActivity screen = Robolectric.buildActivity(MomentCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MomentCommentsActivity.class).putExtras(extras)).setup().get();
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/photobatch/77/comments/");
        RecyclerView rv = screen.findViewById(R.id.rv_comments);
        assertEquals(1, rv.getAdapter().getItemCount());

        // Tapping comment 301 makes it the reply target, which the body later reports as
        // be_comment_to 301.
        row(rv, 0).itemView.performClick();
        screen.findViewById(R.id.tv_confirm).performClick();
        // settle lets any pending work run, so the null check proves that a blank comment sent
        // nothing rather than that it has not been sent yet.
        MomentsTestSupport.settle();
        assertNull("a blank comment is not sent", backend.lastRequest("POST", COMMENT));
        ((EditText) screen.findViewById(R.id.et_discuss)).setText("Thanks");
        screen.findViewById(R.id.tv_confirm).performClick();
        JsonObject body = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "POST", COMMENT).bodyText()).getAsJsonObject();
        assertEquals(77, body.get("batch_number_id").getAsLong());
        assertEquals("Thanks", body.get("comment_text").getAsString());
        assertEquals(301, body.get("be_comment_to").getAsInt());
        // A successful reply is added locally, taking the list from 1 to 2 items without another
        // GET.
        assertEquals(2, rv.getAdapter().getItemCount());

        screen.finish();
        // Finishing sets the result: moment_id 77 and a comments_list where the new reply sits at
        // index 1, after comment 301.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(77, result.getLongExtra("moment_id", 0));
        ArrayList<MomentComment> comments = (ArrayList<MomentComment>) result.getSerializableExtra("comments_list");
        assertEquals("Thanks", comments.get(1).getcText());
    }
}
