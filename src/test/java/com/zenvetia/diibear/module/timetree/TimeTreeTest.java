/*
 * Covers the time-tree gallery screens and the upload service against canned backend answers.
 * PHOTO is one gallery item in server JSON: withPhoto turns it into a PhotoListItem extra for the
 * edit and detail screens, and the list test reuses it as a search hit. Each test registers
 * answers, starts the screen or service, then waits with MomentsTestSupport.awaitRequest and
 * checks the request's query or JSON body. The upload tests build the service intent by hand with
 * the extras time, children, tags, selectPhoto, selectVideo and compress.
 */
package com.zenvetia.diibear.module.timetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.db.bean.ChildBean;
import com.zenvetia.diibear.model.UploadPhoto;
import com.zenvetia.diibear.model.UploadVideo;
import com.zenvetia.diibear.module.timetree.services.UploadPhotoService;
import com.zenvetia.diibear.util.SharePrefUtils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PhotoListItem;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.moments.MomentsTestSupport;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TimeTreeTest {
    /**
     * Photo 5 for child 42, with a story and one tag. Its date has a one-digit month and day, and
     * the edit test expects it back zero-padded.
     */
    private static final String PHOTO = "{\"id\":5,\"source\":{\"createDate\":\"2024-3-5\",\"mediaType\":0,"
            + "\"qiniuKey\":\"http://127.0.0.1:1/a.jpg\",\"story\":\"At the park\",\"tags\":[\"Park\"],\"childrens\":[\"42\"]}}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = MomentsTestSupport.signIn();
    }

    /**
     * Builds an explicit intent for the given screen class, carrying PHOTO parsed by JsonUtils
     * into a PhotoListItem under the uploadPhoto key.
     */
    private static Intent withPhoto(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("uploadPhoto", JsonUtils.fromJson(PHOTO, PhotoListItem.class));
    }

    @Test
    public void photoListLoadsTheTagsAndTheFirstPageAndDeletesAPickedPhoto() throws Exception {
        backend.answer("GET", "/api/parentgallery/tags/", 200, "[\"Park\"]");
        // The list answer uses the zero-padded date and holds one timeline month, so exactly one
        // month row is expected.
        backend.answer("GET", "/api/parentgallery/default/", 200, "{\"timeline\":[\"2024-03\"],\"hits\":{\"total\":1,"
                + "\"hits\":[" + PHOTO.replace("2024-3-5", "2024-03-05") + "]}}");
        PhotoListActivity screen = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        BackendStandIn.Recorded page = MomentsTestSupport.awaitRequest(backend, "GET", "/api/parentgallery/default/");
        // The first page must be requested with page=0.
        assertTrue(page.query, page.query.contains("page=0"));
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/parentgallery/tags/");
        ViewGroup ptr = screen.findViewById(R.id.ptr_photo_list);
        // ptr_photo_list holds the ListView among other children. The loop keeps the last ListView
        // child it finds, and list stays null if there is none.
        ListView list = null;
        for (int i = 0; i < ptr.getChildCount(); i++) {
            list = ptr.getChildAt(i) instanceof ListView ? (ListView) ptr.getChildAt(i) : list;
        }
        // The ListView wraps its adapter in a HeaderViewListAdapter; the month adapter is the
        // wrapped one.
        android.widget.BaseAdapter months = (android.widget.BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(1, months.getCount());
        assertEquals(View.VISIBLE, ptr.getVisibility());

        backend.answer("DELETE", "/api/parentgallery/delete/5/", 204, "");
        // Clicking text_right_action, then the first view in the month row's left column, then
        // text_modify_menu_delete must send the DELETE for photo 5.
        screen.findViewById(R.id.text_right_action).performClick();
        // The row view is built fresh from the adapter with getView instead of being taken from
        // the list on screen.
        ViewGroup left = months.getView(0, null, list).findViewById(R.id.linear_left_content);
        left.getChildAt(0).performClick();
        screen.findViewById(R.id.text_modify_menu_delete).performClick();
        MomentsTestSupport.awaitRequest(backend, "DELETE", "/api/parentgallery/delete/5/");
        assertEquals("the emptied month is dropped", 0, months.getCount());
    }

    @Test
    public void photoEditSendsTheStoryChildrenAndDateOnce() throws Exception {
        backend.answer("GET", "/api/parentgallery/tags/", 200, "[\"Park\"]");
        backend.answer("PUT", "/api/parentgallery/update/5/", 200, "{\"status\":1}");
        PhotoEditActivity screen = Robolectric.buildActivity(PhotoEditActivity.class, withPhoto(PhotoEditActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.edit_story)).setText("Swings");
        screen.findViewById(R.id.img_ok).performClick();
        // The PUT body is JSON: the typed story, PHOTO's date zero-padded as created_date, and
        // child 42 sent as a number even though PHOTO holds it as a string.
        JsonObject body = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "PUT", "/api/parentgallery/update/5/").bodyText()).getAsJsonObject();
        assertEquals("Swings", body.get("story").getAsString());
        assertEquals("2024-03-05", body.get("created_date").getAsString());
        assertEquals(42, body.getAsJsonArray("childrens").get(0).getAsInt());
        // Counts every recorded PUT, so a second update sent by the same click would fail the
        // test.
        int puts = 0;
        for (BackendStandIn.Recorded r : backend.requests()) {
            puts += "PUT".equals(r.method) ? 1 : 0;
        }
        assertEquals(1, puts);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void photoDetailShowsTheStoryAndReloadsItAfterAnEdit() throws Exception {
        // The view answer holds a different story from PHOTO, so the text changes only if the
        // detail is reloaded.
        backend.answer("GET", "/api/parentgallery/view/5/", 200, "{\"story\":\"Swings\",\"createDate\":\"2024-03-05\",\"mediaType\":0,\"tags\":[\"Park\"],\"childrens\":[\"42\"]}");
        PhotoDetailActivity screen = Robolectric.buildActivity(PhotoDetailActivity.class, withPhoto(PhotoDetailActivity.class)).setup().get();
        // Before any request, the story comes from the PhotoListItem extra.
        assertEquals("At the park", ((TextView) screen.findViewById(R.id.text_story)).getText().toString());
        screen.findViewById(R.id.img_edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        // Delivering result code 1 from the edit screen must trigger a reload of view/5, whose
        // story then replaces the text.
        shadowOf(screen).receiveResult(edit, 1, new Intent());
        MomentsTestSupport.awaitRequest(backend, "GET", "/api/parentgallery/view/5/");
        assertEquals("Swings", ((TextView) screen.findViewById(R.id.text_story)).getText().toString());
    }

    @Test
    public void addTagRefusesABlankNameAndReturnsTheTag() {
        AddTagActivity screen = Robolectric.buildActivity(AddTagActivity.class).setup().get();
        TitleBar titleBar = screen.findViewById(R.id.title_bar);
        // A right click with an empty tag must not finish the screen.
        titleBar.performRightClick();
        assertTrue(!screen.isFinishing());
        ((EditText) screen.findViewById(R.id.edit_tag)).setText(" Beach ");
        titleBar.performRightClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Beach", shadowOf(screen).getResultIntent().getStringExtra("result_tag"));
    }

    @Test
    public void uploadServiceAsksATokenPerPhotoAndRemembersTheUploadedPaths() throws Exception {
        // The applytoken answer holds key a.jpg and a token. The request body is checked for the
        // photo's metadata.
        backend.answer("POST", "/api/parentgallery/applytoken/", 200, "{\"qiniu_key\":\"a.jpg\",\"uptoken\":\"t1\"}");
        UploadPhoto photo = new UploadPhoto();
        photo.setPath("/sdcard/DCIM/a.jpg");
        photo.setDate("2024-03-05");
        photo.setWidth(640);
        photo.setHeight(480);
        ArrayList<UploadPhoto> photos = new ArrayList<>();
        photos.add(photo);
        ArrayList<ChildBean> children = new ArrayList<>();
        // The body must list this child as id 42.
        children.add(GlobalParams.currentChild);
        ArrayList<String> tags = new ArrayList<>();
        tags.add("Park");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPhotoService.class)
                .putExtra("time", 1000L).putParcelableArrayListExtra("children", children)
                .putStringArrayListExtra("tags", tags).putParcelableArrayListExtra("selectPhoto", photos)
                .putParcelableArrayListExtra("selectVideo", new ArrayList<UploadVideo>()).putExtra("compress", false);
        // create followed by startCommand, with flags 0 and start id 1, runs the service as a
        // started command.
        ServiceController<UploadPhotoService> service = Robolectric.buildService(UploadPhotoService.class, intent).create().startCommand(0, 1);

        JsonObject body = new JsonParser().parse(MomentsTestSupport.awaitRequest(backend, "POST", "/api/parentgallery/applytoken/").bodyText()).getAsJsonObject();
        assertEquals(42, body.getAsJsonArray("childrens").get(0).getAsInt());
        assertEquals("Park", body.getAsJsonArray("tags").get(0).getAsString());
        // media_type is "0" for the entry taken from selectPhoto, and width carries the 640 set on
        // the UploadPhoto.
        assertEquals("0", body.get("media_type").getAsString());
        assertEquals("a.jpg", body.get("qiniu_key").getAsString());
        assertEquals(640, body.get("width").getAsInt());
        // The path check runs after destroy, so uploadPhotoList in SharePrefUtils must hold the
        // uploaded path by then.
        service.destroy();
        assertTrue(SharePrefUtils.getString("uploadPhotoList").contains("/sdcard/DCIM/a.jpg"));
    }

    @Test
    public void uploadServiceSendsACompressedPhotoWithItsOwnDateAndType() throws Exception {
        backend.answer("POST", "/api/parentgallery/applytoken/", 200, "{\"qiniu_key\":\"b.jpg\",\"uptoken\":\"t1\"}");
        UploadPhoto photo = new UploadPhoto();
        photo.setPath("/sdcard/DCIM/b.jpg");
        photo.setDate("2024-03-05");
        ArrayList<UploadPhoto> photos = new ArrayList<>();
        photos.add(photo);
        UploadVideo video = new UploadVideo();
        video.setPath("/sdcard/DCIM/v.mp4");
        video.setDate("2024-03-09");
        ArrayList<UploadVideo> videos = new ArrayList<>();
        videos.add(video);
        ArrayList<ChildBean> children = new ArrayList<>();
        children.add(GlobalParams.currentChild);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPhotoService.class)
                .putExtra("time", 2000L).putParcelableArrayListExtra("children", children)
                .putStringArrayListExtra("tags", new ArrayList<String>()).putParcelableArrayListExtra("selectPhoto", photos)
                .putParcelableArrayListExtra("selectVideo", videos).putExtra("compress", true);
        // compress is true here, and the batch also holds a video with a different date.
        ServiceController<UploadPhotoService> service = Robolectric.buildService(UploadPhotoService.class, intent).create().startCommand(0, 1);

        // With a video in the same batch, requests may come in any order. The loop settles up to
        // 100 times and scans every applytoken body for the one with key b.jpg; sent stays null if
        // none arrives, and the first assertion then fails.
        JsonObject sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            MomentsTestSupport.settle();
            for (BackendStandIn.Recorded r : backend.requests()) {
                JsonObject body = r.path.endsWith("/applytoken/") ? new JsonParser().parse(r.bodyText()).getAsJsonObject() : null;
                sent = body != null && "b.jpg".equals(body.get("qiniu_key").getAsString()) ? body : sent;
            }
        }
        // The photo keeps media_type 0 and its own created_date, not the date of the video in the
        // same batch.
        assertEquals("0", sent.get("media_type").getAsString());
        assertEquals("2024-03-05", sent.get("created_date").getAsString());
        service.destroy();
    }
}
