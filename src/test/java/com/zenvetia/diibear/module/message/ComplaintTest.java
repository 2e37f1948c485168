/*
 * Drives the complaint flow through Robolectric against a scripted backend. The chat's more screen
 * starts the reason list. A tapped reason starts the input form with a numeric content code, and
 * the form posts a multipart save_complain request. Each test scripts the backend reply first,
 * then builds each screen by hand from the intent the previous screen started, so the steps follow
 * the user's path in order. Submitting is refused with a toast while no image is picked, and a
 * later picker result replaces the earlier selection. The reason code is also mapped before
 * sending, so the last reason goes out as 100.
 */
package com.zenvetia.diibear.module.message;

import static com.zenvetia.diibear.module.message.MessageTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.message.MessageTestSupport.click;
import static com.zenvetia.diibear.module.message.MessageTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A complaint: from the chat's more screen to a reason, sent with its images, refused without one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ComplaintTest {
    /**
     * Reassigned in setUp for every test. Replies are scripted with answer before a screen is
     * built, and requests are read back with lastRequest or awaitRequest.
     */
    private BackendStandIn backend;

    /**
     * Runs before each test, so the backend and the signed-in user are in place before any
     * activity is built.
     */
    @Before
    public void setUp() throws Exception {
        backend = MessageTestSupport.backend();
        MessageTestSupport.signIn();
    }

    @Test
    public void aComplaintIsSentWithItsImageAndRefusedWithout() throws Exception {
        // The reply is scripted up front because the send only happens on a later click, and the
        // test waits for the form to finish after this reply.
        backend.answer("POST", "/api/complain_report/save_complain/", 200, "{\"status\":1}");
        CommBookMoreActivity more = Robolectric.buildActivity(CommBookMoreActivity.class).setup().get();
        click(more.findViewById(R.id.rel_complaint));
        // The started screen is not launched by Android here; its intent is read from the shadow
        // and used to build the next activity by hand.
        Intent reasons = shadowOf(more).getNextStartedActivity();
        assertEquals(CommBookComplaintContentActivity.class.getName(), reasons.getComponent().getClassName());
        CommBookComplaintContentActivity content = Robolectric.buildActivity(CommBookComplaintContentActivity.class, reasons).setup().get();
        RecyclerView list = content.findViewById(R.id.rv_complaint_content);
        // Index 0 of the complaint_content string array must appear in the list, showing that the
        // rows come from that resource.
        String first = content.getResources().getStringArray(R.array.complaint_content)[0];
        assertTrue(texts(list).contains(first));
        // Tapping adapter position 1 must start the form with content 2, so the code passed on is
        // the position plus one; the same 2 is later sent as violation_type.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent form = shadowOf(content).getNextStartedActivity();
        assertEquals(CommBookComplaintInputActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("content", 0));

        CommBookComplaintInputActivity input = Robolectric.buildActivity(CommBookComplaintInputActivity.class, form).setup().get();
        ((EditText) input.findViewById(R.id.edit_content)).setText("  Rude words in the chat  ");
        // The counter counts the raw text. Two leading spaces, 22 characters of words and two
        // trailing spaces make 26 of a 500 limit, while the content sent below is trimmed.
        assertEquals("26/500", ((TextView) input.findViewById(R.id.tv_edit_num)).getText().toString());
        // No image has been picked yet, so this submit must stop at the comm_book_select_pic
        // toast.
        click(input.findViewById(R.id.btn_input));
        assertEquals(input.getString(R.string.comm_book_select_pic), ShadowToast.getTextOfLatestToast());
        // Lets pending work run before checking, so a request sent in the background would already
        // have been recorded.
        MessageTestSupport.settle();
        assertNull(backend.lastRequest("POST", "/api/complain_report/save_complain/"));

        // A real file with a few bytes is written so the picked path points at an existing file
        // when the form uploads it.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "proof.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.parseHttpLocalMedia(image.getPath(), "image/png"));
        // The picker (a library screen) hands back what was picked.
        input.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // After the picker result, the count line shows the comm_book_max_count format filled with
        // 1, the number of picked images.
        assertEquals(String.format(input.getString(R.string.comm_book_max_count), 1),
                ((TextView) input.findViewById(R.id.tv_count)).getText().toString());
        click(input.findViewById(R.id.btn_input));
        // The save request is multipart. Images go as numbered parts starting at image0, beside
        // text parts for app_name, violation_type and content.
        Map<String, BackendStandIn.Part> parts = awaitRequest(backend, "POST", "/api/complain_report/save_complain/").parts();
        assertEquals("proof.png", parts.get("image0").filename);
        assertEquals("1", parts.get("app_name").text());
        assertEquals("2", parts.get("violation_type").text());
        assertEquals("Rude words in the chat", parts.get("content").text());
        // The form finishes after the scripted success reply arrives; await polls until
        // isFinishing is true.
        MessageTestSupport.await(input::isFinishing);
    }

    @Test
    public void anImageUnpickedInThePickerIsNotSent() throws Exception {
        backend.answer("POST", "/api/complain_report/save_complain/", 200, "{\"status\":1}");
        // Starts the form directly with content 2, skipping the more and reason screens.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), CommBookComplaintInputActivity.class).putExtra("content", 2);
        CommBookComplaintInputActivity input = Robolectric.buildActivity(CommBookComplaintInputActivity.class, form).setup().get();
        File first = new File(RuntimeEnvironment.getApplication().getFilesDir(), "proof.png");
        File second = new File(RuntimeEnvironment.getApplication().getFilesDir(), "other.png");
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5, 6});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.parseHttpLocalMedia(first.getPath(), "image/png"));
        picked.add(LocalMedia.parseHttpLocalMedia(second.getPath(), "image/png"));
        input.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The picker reopens with both checked; the user unchecks the second one.
        ArrayList<LocalMedia> kept = new ArrayList<>();
        kept.add(LocalMedia.parseHttpLocalMedia(first.getPath(), "image/png"));
        // The second picker result replaces the selection rather than adding to it, so only the
        // first image is uploaded and no image1 part exists.
        input.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(kept));
        click(input.findViewById(R.id.btn_input));
        Map<String, BackendStandIn.Part> parts = awaitRequest(backend, "POST", "/api/complain_report/save_complain/").parts();
        assertEquals("proof.png", parts.get("image0").filename);
        assertNull(parts.get("image1"));
    }

    @Test
    public void theLastReasonIsSentAsOtherCode100() throws Exception {
        backend.answer("POST", "/api/complain_report/save_complain/", 200, "{\"status\":1}");
        Intent form = new Intent(RuntimeEnvironment.getApplication(), CommBookComplaintInputActivity.class);
        // Content 6 is the last reason; the form must send it as violation_type 100 rather than 6.
        form.putExtra("content", 6);
        CommBookComplaintInputActivity input = Robolectric.buildActivity(CommBookComplaintInputActivity.class, form).setup().get();
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "proof.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.parseHttpLocalMedia(image.getPath(), "image/png"));
        // An image is picked first, because a submit without one is refused before any request is
        // made.
        input.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        click(input.findViewById(R.id.btn_input));
        assertEquals("100", awaitRequest(backend, "POST", "/api/complain_report/save_complain/").parts().get("violation_type").text());
    }
}
