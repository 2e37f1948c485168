package com.zenvetia.diibear.module.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.MomentComment;
import com.zenvetia.diibear.model.Moments;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.moments.fragment.MomentsFragment;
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
public class MomentDetailsTest {
    /**
     * POST target for new comments, shared by the reply set-up and the request checks.
     */
    private static final String COMMENT = "/api/student/42/postcomment/";
    /** A teacher's moment of the diary: one photo, one comment of the parent (user 7), observed. */
    private static final String ITEM = "{\"banchid\":77,\"date\":\"2024-03-05 10:20:00\",\"teachername\":\"Ms Lee\","
            + "\"comments_and_observations\":\"Built a tower\",\"monentPhotos\":[{\"photo\":\"http://127.0.0.1:1/a.jpg\"}],"
            + "\"tagsArrays\":[],\"classCommentsList\":[{\"id\":301,\"comment_by_id\":7,\"comment_by_name\":\"Pat\","
            + "\"comment_text\":\"Lovely\"}],\"answers\":{\"frame_id\":3,\"modules\":[\"Maths\"],"
            + "\"student_infos\":[{\"options\":[11],\"student\":{\"name\":\"Ann\"}}]}}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = MomentsTestSupport.signIn();
    }

    /**
     * The list is measured and laid out at 1080 by 4000 so it binds its rows. Before layout,
     * findViewHolderForAdapterPosition has no holders to return.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void commentsDetailRefusesABlankCommentPostsDeletesAndShowsEvaluations() throws Exception {
        // The evaluate tree nests a module, a sub-area and an item with id 11. That id matches the
        // option 11 chosen for the student in ITEM.
        backend.answer("GET", "/api/observe_evaluate/evaluate/list/", 200, "{\"status\":1,\"data\":{\"evaluate_info\":["
                + "{\"title\":\"Maths\",\"sub\":[{\"title\":\"Counting\",\"sub\":[{\"id\":11,\"title\":\"To ten\"}]}]}]}}");
        // The reply carries the new comment with id 302, which the screen adds to its list.
        backend.answer("POST", COMMENT, 200, "{\"status\":1,\"comment\":{\"id\":302,\"comment_by_id\":7,"
                + "\"comment_by_name\":\"Pat\",\"comment_text\":\"Great\"}}");
        // Comment 301 is the one ITEM already holds.
        backend.answer("DELETE", "/api/photocomment/301/", 200, "{\"status\":1}");
        Bundle extras = new Bundle();
        extras.putSerializable("INFANT_PHOTO", JsonUtils.fromJson(ITEM, MonentItem.class));
        CommentsDetailActivity screen = Robolectric.buildActivity(CommentsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentsDetailActivity.class).putExtras(extras)).setup().get();
        BackendStandIn.Recorded evaluate = MomentsTestSupport.awaitRequest(backend, "GET", "/api/observe_evaluate/evaluate/list/");
        // The query is exactly the frame id taken from ITEM's answers.
        assertEquals("frame_id=3", evaluate.query);
        RecyclerView ability = screen.findViewById(R.id.rv_ability);
        assertEquals(1, ability.getAdapter().getItemCount());
        RecyclerView comments = screen.findViewById(R.id.rv_comments);
        // ITEM has one comment, so the list starts with one row.
        assertEquals(1, comments.getAdapter().getItemCount());

        screen.findViewById(R.id.iv_comment).performClick();
        // The comment box is a PopupWindow, found through the shadow application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Settling gives a wrongly sent request time to be recorded, so the null check below is
        // meaningful.
        MomentsTestSupport.settle();
        assertNull("a blank comment is not sent", backend.lastRequest("POST", COMMENT));
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.et_discuss)).setText("Great");
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        // The request body is parsed as JSON to read the comment text that was sent.
        JsonObject body = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "POST", COMMENT).bodyText()).getAsJsonObject();
        assertEquals("Great", body.get("comment_text").getAsString());
        assertEquals(2, comments.getAdapter().getItemCount());

        // Row 0 still holds comment 301 from ITEM, as the DELETE path awaited below shows.
        row(comments, 0).itemView.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        MomentsTestSupport.awaitRequest(backend, "DELETE", "/api/photocomment/301/");
        assertEquals(1, comments.getAdapter().getItemCount());
    }

    @Test
    public void parentPicDetailDeletesTheUploadAndHandsBackItsRow() throws Exception {
        // The path uses ITEM's banchid, 77.
        backend.answer("DELETE", "/api/photobatch/77/", 200, "{\"status\":1}");
        Bundle extras = new Bundle();
        extras.putSerializable("INFANT_PHOTO", JsonUtils.fromJson(ITEM, MonentItem.class));
        ParentPicDetailActivity screen = Robolectric.buildActivity(ParentPicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParentPicDetailActivity.class)
                        .putExtras(extras).putExtra("edit_position", 4)).setup().get();
        MomentsTestSupport.settle();
        screen.findViewById(R.id.relative_more).performClick();
        // The more button opens a dialog with a delete entry, and that entry opens a confirmation
        // dialog. Each dialog is fetched as the latest one shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_positive).performClick();
        MomentsTestSupport.awaitRequest(backend, "DELETE", "/api/photobatch/77/");
        // The screen finishes with RESULT_OK and returns the same position 4, telling the caller
        // which row was deleted.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(4, shadowOf(screen).getResultIntent().getIntExtra("edit_position", -1));
    }

    @Test
    public void commentsDetailShowsTheObservedStudentsName() throws Exception {
        backend.answer("GET", "/api/observe_evaluate/evaluate/list/", 200, "{\"status\":1,\"data\":{\"evaluate_info\":["
                + "{\"title\":\"Maths\",\"sub\":[{\"title\":\"Counting\",\"sub\":[{\"id\":11,\"title\":\"To ten\"}]}]}]}}");
        Bundle extras = new Bundle();
        extras.putSerializable("INFANT_PHOTO", JsonUtils.fromJson(ITEM, MonentItem.class));
        CommentsDetailActivity screen = Robolectric.buildActivity(CommentsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentsDetailActivity.class).putExtras(extras)).setup().get();
        // Waits for the evaluate reply so the ability list has its row before it is read.
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/observe_evaluate/evaluate/list/");
        View student = row(screen.findViewById(R.id.rv_ability), 0).itemView;
        // "Ann" is the student name from ITEM's student_infos.
        assertEquals("Ann", ((TextView) student.findViewById(R.id.tv_name)).getText().toString());
    }
}
