/*
 * Tests MomentAdapter on its own by hosting it in a RecyclerView inside a bare activity, and each
 * MonentItem's type picks its kind of row. The first test feeds nap, potty, medicine, newer
 * medicine and instruction items and reads their bound text. The second feeds food, teacher post,
 * parent upload and heart-rate items and sets every listener to add a line to reported. It then
 * clicks a like, a comment, a comment reply and an album, and finally opens the upload's more menu
 * to rename it and to delete it.
 */
package com.zenvetia.diibear.module.newassessment.adapter;

import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.await;
import static com.zenvetia.diibear.module.newassessment.AssessTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.ActivityItem;
import com.zenvetia.diibear.model.CameryPhoto;
import com.zenvetia.diibear.model.ClassComments;
import com.zenvetia.diibear.model.MomentPhotos;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.model.PraiseListData;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.newassessment.AssessTestSupport;
import com.zenvetia.diibear.module.photo.EditUploadPhoto2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MomentAdapterTest {
    private static final Gson GSON = new Gson();

    /**
     * Every item gets the same start time and an empty photo list, so rows always have a photo
     * list to read even when a test adds no photos.
     */
    private static MonentItem item(int type, String teacher) {
        MonentItem item = new MonentItem();
        item.setType(type);
        item.setDate("2024-03-05T09:30:00");
        item.setTeachername(teacher);
        item.setMonentPhotos(new ArrayList<MomentPhotos>());
        return item;
    }

    private static List<MomentPhotos> photos(int count) {
        List<MomentPhotos> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MomentPhotos photo = new MomentPhotos();
            photo.setPhoto("http://127.0.0.1:1/p" + i + ".jpg");
            photo.setThumb("http://127.0.0.1:1/t" + i + ".jpg");
            photos.add(photo);
        }
        return photos;
    }

    /**
     * Reads a TextView's text. A wrong id gives NullPointerException here.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A list in a host activity showing the items through a MomentAdapter, as NewMomentFragment does. */
    private static RecyclerView list(MonentItem... items) {
        // The activity is fully set up before the list replaces its content view, so row() can lay
        // out the list.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        // The items are copied into an ArrayList because Arrays.asList gives a list of fixed size.
        list.setAdapter(new MomentAdapter(new ArrayList<>(Arrays.asList(items)), host));
        return list;
    }

    @Test
    public void napPottyMedicineAndInstructionRowsShowTheirRecords() throws Exception {
        // Called for its signed-in globals and its click reset. This test sets no answers.
        AssessTestSupport.backend();
        MonentItem nap = item(1, "Ms Lee");
        nap.setEndTime("2024-03-05T11:00:00");
        nap.setTag(1);
        MonentItem potty = item(2, "Ms Lee");
        potty.setPottyStubList(Arrays.asList(5, 7));
        MonentItem medicine = item(3, "Ms Lee");
        medicine.setNots("Cough syrup");
        MonentItem newMedicine = item(101, "Ms Lee");
        newMedicine.setAdministered_teacher("Ms Wu");
        newMedicine.setTeacher_note("After lunch");
        MonentItem instruct = item(9, "");
        instruct.setInstruct_name("Pouring water");
        instruct.setIllustrationsPhotos(new ArrayList<String>());
        RecyclerView list = list(nap, potty, medicine, newMedicine, instruct);

        View napRow = row(list, 0);
        // A nap shows its start and end times of day joined by " - ".
        assertEquals("09:30 - 11:00", text(napRow, R.id.text_activity_list_item_date));
        // Tag 1 is expected to read as Normal sleep quality at the end of the text.
        assertTrue(text(napRow, R.id.text_activity_list_item_quality).endsWith("Sleep quality: Normal"));
        assertEquals("09:30", text(row(list, 1), R.id.text_activity_list_item_time));
        // Potty codes 5 and 7 are listed in order after "Nappy:", as their labels separated by a
        // comma.
        assertTrue(text(row(list, 1), R.id.text_activity_list_item_food_option).matches("Nappy:Wet nappy,Dry nappy"));
        assertEquals("Cough syrup", text(row(list, 2), R.id.text_activity_list_item_desc));
        View newMedicineRow = row(list, 3);
        assertEquals("Ms Wu", text(newMedicineRow, R.id.tv_administered));
        // Setting a teacher note makes the note block visible on the newer medicine row.
        assertEquals(View.VISIBLE, newMedicineRow.findViewById(R.id.linear_teacher_note).getVisibility());
        assertEquals("Pouring water", text(row(list, 4), R.id.tv_act_name_value));
    }

    @Test
    public void bindsEachKindOfRowAndReportsLikesCommentsEditsAndDeletes() throws Exception {
        BackendStandIn backend = AssessTestSupport.backend();
        backend.answer("DELETE", "/api/photobatch/42/", 200, "{\"status\":1}");
        // Makes the signed-in user (5) the owner_id of the upload item below, and the test then
        // expects that row's more button to be visible.
        GlobalParams.currentUser.setUserId(5);

        MonentItem food = item(0, "Ms Lee");
        food.setNots("Ate well");
        food.setMealType(2);
        food.setMealItemList(Arrays.asList(GSON.fromJson("{\"name\":\"rice\"}", ActivityItem.MealItem.class),
                GSON.fromJson("{\"name\":\"soup\"}", ActivityItem.MealItem.class)));
        MonentItem post = item(5, "Ms Lee");
        post.setMonentPhotos(photos(2));
        post.setPraised(true);
        // One praiser, Tom, whose name is what the like count view shows.
        post.setPraiseLists(Collections.singletonList(new PraiseListData(1, "Tom")));
        post.setClassCommentsList(Collections.singletonList(GSON.fromJson(
                "{\"comment_text\":\"Lovely\",\"comment_by_name\":\"Mum\"}", ClassComments.class)));
        // The answers' modules are expected to make flow_record visible on the post row.
        post.setAnswers(GSON.fromJson("{\"frame_id\":1,\"modules\":[\"Art\"]}", CameryPhoto.PhotosBean.AnswersBean.class));
        MonentItem upload = item(8, "Dad");
        upload.setOwner_id(5);
        upload.setBanchid(42);
        upload.setMonentPhotos(photos(1));
        upload.setComments_and_observations("At the park");
        MonentItem.AlbumInfo album = new MonentItem.AlbumInfo();
        album.setName("Trip");
        album.setCount(1);
        upload.setAlbum_info(album);
        MonentItem heart = item(6, "");
        heart.setMax_heart_rate(120);
        heart.setStep_number(3000);

        RecyclerView list = list(food, post, upload, heart);
        // list() returns only the list, so the host is recovered from the list's context to read
        // started activities.
        AppCompatActivity host = (AppCompatActivity) list.getContext();
        MomentAdapter adapter = (MomentAdapter) list.getAdapter();
        final List<String> reported = new ArrayList<>();
        // Each listener records one line, so reported holds the order in which the clicks arrived
        // and the tag or position each one carried.
        adapter.setOnPriseClickListener(v -> reported.add("like " + v.getTag(R.id.tag_prise)));
        adapter.setOnCommentItemClick(v -> reported.add("comment " + v.getTag(R.id.tag_position_comment)));
        adapter.setOnCommentsListItemClick((type, pos) -> reported.add("reply " + type + "/" + pos));
        adapter.setAlbumInfoClickListener(v -> reported.add("album " + v.getTag(R.id.tag_position_album)));
        adapter.setOnEditItemClick(refresh -> reported.add("deleted " + refresh.getRemovePosition()));

        View foodRow = row(list, 0);
        assertEquals("09:30", text(foodRow, R.id.text_activity_list_item_date));
        assertEquals("Ate well", text(foodRow, R.id.text_activity_list_item_desc));
        // The meal names follow a colon, joined by commas. The label before the colon is not
        // checked.
        assertTrue(text(foodRow, R.id.text_activity_list_item_food_option).endsWith(":rice,soup"));

        View postRow = row(list, 1);
        assertEquals("Tom", text(postRow, R.id.tv_prise_count));
        assertEquals(View.VISIBLE, postRow.findViewById(R.id.flow_record).getVisibility());
        assertEquals(View.GONE, postRow.findViewById(R.id.rl_album).getVisibility());
        postRow.findViewById(R.id.iv_prise).performClick();
        postRow.findViewById(R.id.iv_comment).performClick();
        RecyclerView comments = postRow.findViewById(R.id.rv_comments);
        // The comments list is nested in the post row, so row() lays it out too before its first
        // row is clicked.
        row(comments, 0).performClick();

        View uploadRow = row(list, 2);
        assertEquals("At the park", text(uploadRow, R.id.text_activity_list_item_food));
        assertEquals("Trip", text(uploadRow, R.id.tv_album_name));
        assertEquals(View.VISIBLE, uploadRow.findViewById(R.id.relative_more).getVisibility());
        uploadRow.findViewById(R.id.rl_album).performClick();

        assertTrue(text(row(list, 3), R.id.tv_max_rate).startsWith("120"));
        // Like and comment carry the post's position, 1. The reply reports 1 and comment 0. The
        // album click carries the upload's position, 2.
        assertEquals(Arrays.asList("like 1", "comment 1", "reply 1/0", "album 2"), reported);

        uploadRow.findViewById(R.id.relative_more).performClick();
        // Rename and delete are reached through the holder's fields after relative_more opens the
        // menu.
        MomentAdapter.ParentUploadHolder holder = (MomentAdapter.ParentUploadHolder) list.findViewHolderForAdapterPosition(2);
        holder.tv_rename.performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(EditUploadPhoto2Activity.class.getName(), edit.getComponent().getClassName());
        // The whole upload item travels as a Serializable extra, and its batch id 42 arrives with
        // it.
        assertEquals(42, ((MonentItem) edit.getSerializableExtra("INFANT_PHOTO")).getBanchid());

        holder.tv_delete.performClick();
        // Confirming the delete sends DELETE for batch 42. The removal is reported after the
        // reply, so the test waits for "deleted 2".
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        await(() -> reported.contains("deleted 2"));
        assertEquals("DELETE", backend.lastRequest("DELETE", "/api/photobatch/42/").method);
    }
}
