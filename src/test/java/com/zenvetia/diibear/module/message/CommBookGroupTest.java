/*
 * Drives the group chat and the group members screens against a backend that answers canned JSON
 * and records requests, then checks request paths, queries and bodies together with what the
 * screens display. Each test registers answers before open(), because building the screen fetches
 * the message list at once. awaitRequest and await then poll until the screen's background work
 * has happened. A picked photo goes through GroupMessageImageService, which the test builds and
 * starts itself, then through a token request, a form upload to the address the token names, and a
 * callback. Voice notes run through holdToTalk with shadowed recorders that either refuse to start
 * or write their clip only when stopped.
 */
package com.zenvetia.diibear.module.message;

import static com.zenvetia.diibear.module.message.MessageTestSupport.await;
import static com.zenvetia.diibear.module.message.MessageTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.message.MessageTestSupport.click;
import static com.zenvetia.diibear.module.message.MessageTestSupport.holdToTalk;
import static com.zenvetia.diibear.module.message.MessageTestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.home.ScreenTestSupport;
import com.zenvetia.diibear.module.message.service.GroupMessageImageService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The group chat: loaded, a text sent and fetched back, a photo uploaded, a message recalled; its members and mute setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CommBookGroupTest {
    /**
     * A fresh backend from MessageTestSupport.backend() for each test; the answers registered on
     * it are what the screens get back.
     */
    private BackendStandIn backend;

    /** A recorder that cannot start, as when the microphone is refused. */
    @Implements(MediaRecorder.class)
    public static class RefusedRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Throwing from start makes recording fail the way a refused microphone does. The test
            // using it expects the too-short notice and no upload.
            throw new IllegalStateException("start failed");
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = MessageTestSupport.backend();
        MessageTestSupport.signIn();
    }

    private CommBookGroupActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommBookGroupActivity.class);
        // The child id 39 acts as the group id: it appears as group_info_id=39 in queries and
        // bodies and inside the token path.
        intent.putExtra("currentChildId", 39L);
        // This name is shown on the chat screen, and the first test looks for it among the
        // screen's texts.
        intent.putExtra("currentChildName", "Class A");
        return Robolectric.buildActivity(CommBookGroupActivity.class, intent).setup().get();
    }

    /**
     * Builds one text message as the list answer holds it. created_by sets the sender, and the
     * message later recalled uses MessageTestSupport.USER_ID so it is the signed-in user's own.
     */
    private static String message(int id, String content, long by) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The screen reads the time as local and adds the zone offset: a minute ago, as it shows.
        String time = format.format(new java.util.Date(System.currentTimeMillis() - 60000 - java.util.TimeZone.getDefault().getRawOffset()));
        return "{\"id\":" + id + ",\"content\":\"" + content + "\",\"content_type\":\"text\",\"created_by\":" + by
                + ",\"created_time\":\"" + time + "\",\"send_name\":\"Ms Lee\"}";
    }

    @Test
    public void theGroupChatIsLoadedATextIsSentAndFetchedBackAndRecalled() throws Exception {
        // The first load is answered by path alone. The fetch of new messages after a send is
        // answered by its full query, where chat_id=4 is the newest message loaded so far.
        backend.answer("GET", "/api/group_messages/", 200, "[" + message(4, "Trip on Friday", 9) + "]");
        backend.answer("GET", "/api/group_messages/?group_info_id=39&chat_id=4&only_new=True&version=2", 200,
                "[" + message(5, "See you there", MessageTestSupport.USER_ID) + "]");
        // The send gets 201 with the new id 5, which is the id the recall later patches.
        backend.answer("POST", "/api/group_messages/", 201, "{\"id\":5}");
        backend.answer("PATCH", "/api/group_messages/5/recall/", 200, "{\"recalled\":true}");
        CommBookGroupActivity screen = open();
        // The first load sends only the group id and the version, with no chat_id.
        assertEquals("group_info_id=39&version=2", awaitRequest(backend, "GET", "/api/group_messages/").query);
        final View root = screen.findViewById(R.id.ll_commbook_rooter);
        await(() -> texts(root).contains("Trip on Friday"));
        assertTrue(texts(root).contains("Class A"));

        // Pressing send with the edit box still empty posts nothing.
        click(screen.findViewById(R.id.text_send));
        MessageTestSupport.settle();
        assertEquals(null, backend.lastRequest("POST", "/api/group_messages/"));
        ((EditText) screen.findViewById(R.id.edit_msg)).setText("See you there");
        click(screen.findViewById(R.id.text_send));
        // The body is JSON with the typed content, content_type text and the group id.
        JsonObject sent = JsonParser.parseString(awaitRequest(backend, "POST", "/api/group_messages/").bodyText()).getAsJsonObject();
        assertEquals("See you there", sent.get("content").getAsString());
        assertEquals("text", sent.get("content_type").getAsString());
        assertEquals(39, sent.get("group_info_id").getAsInt());
        // The sent text appears only once the screen fetches it back through the only_new query
        // answered above.
        await(() -> texts(root).contains("See you there"));

        RecyclerView list = screen.findViewById(R.id.lv_comm_book);
        View mine = null;
        // Only rows the RecyclerView has laid out are its children, so the search covers visible
        // rows and keeps the last match.
        for (int i = 0; i < list.getChildCount(); i++) {
            View msg = list.getChildAt(i).findViewById(R.id.tv_msg);
            if (msg != null && "See you there".contentEquals(((android.widget.TextView) msg).getText())) {
                mine = msg;
            }
        }
        // A long press on the user's own message opens a popup menu, which is read from the
        // application's latest popup window.
        mine.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_msg_menu_withdraw).performClick();
        awaitRequest(backend, "PATCH", "/api/group_messages/5/recall/");
        // After the recall PATCH, the message text leaves the chat.
        await(() -> !texts(root).contains("See you there"));
    }

    @Test
    public void aPickedPhotoIsUploadedByTheGroupServiceAndTheChatFetchesIt() throws Exception {
        // Two files play the picked original and its compressed copy. Their different bytes show
        // which one was uploaded.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        File small = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip-small.jpg");
        Files.write(small.toPath(), new byte[]{5, 6});
        backend.answer("GET", "/api/group_messages/", 200, "[]");
        // This aws3 token answer points the upload at the backend's /s3/ with a key field. It also
        // names a callback, and callback_url_data comes back to that callback.
        backend.answer("POST", "/api/group_messages/39/qiniu_token_v2/", 200, "{\"type\":\"aws3\",\"qiniu_key\":\"g/trip.jpg\","
                + "\"credentials\":{\"action\":\"" + backend.url() + "/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"g/trip.jpg\"}]},"
                + "\"callback_url\":\"/api/group_messages/upload_callback/\",\"callback_url_data\":\"d2\"}");
        backend.answer("POST", "/s3/", 204, "");
        backend.answer("POST", "/api/group_messages/upload_callback/", 200, "{\"id\":6}");
        CommBookGroupActivity screen = open();
        awaitRequest(backend, "GET", "/api/group_messages/");

        // The picker (a library screen) hands back what was picked, here compressed to a smaller copy.
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // parseHttpLocalMedia builds the LocalMedia the picker returns. Marking it compressed with
        // a compress path makes the small copy the file to send.
        LocalMedia media = LocalMedia.parseHttpLocalMedia(photo.getPath(), "image/jpeg");
        media.setCompressed(true);
        media.setCompressPath(small.getPath());
        picked.add(media);
        // onActivityResult is called directly with the picker's request code and the result intent
        // that PictureSelector builds.
        screen.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        // The screen only starts the service, and Robolectric does not run it, so the test builds
        // the service from the same intent and starts it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GroupMessageImageService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(GroupMessageImageService.class, service).create().startCommand(0, 1);
        JsonObject token = JsonParser.parseString(awaitRequest(backend, "POST", "/api/group_messages/39/qiniu_token_v2/").bodyText())
                .getAsJsonObject();
        // The token request names the compressed file, not the original, and tags the upload as a
        // group-chat image for group 39.
        assertEquals("trip-small.jpg", token.get("file_name").getAsString());
        assertEquals("image", token.get("content_type").getAsString());
        assertEquals(39, token.get("group_info_id").getAsInt());
        assertEquals("commbookv2_group_chat", token.get("upload_type").getAsString());
        BackendStandIn.Recorded upload = awaitRequest(backend, "POST", "/s3/");
        assertEquals("trip-small.jpg", upload.parts().get("file").filename);
        // The file part carries the compressed copy's two bytes.
        assertArrayEquals(new byte[]{5, 6}, upload.parts().get("file").content);
        // The callback_url_data value from the token answer comes back as "data" in the callback
        // body.
        assertEquals("d2", JsonParser.parseString(awaitRequest(backend, "POST", "/api/group_messages/upload_callback/").bodyText())
                .getAsJsonObject().get("data").getAsString());
        // A second GET of the message list shows the chat refreshed after the upload.
        await(() -> backend.requests().stream().filter(r -> r.path.equals("/api/group_messages/") && r.method.equals("GET")).count() >= 2);
    }

    @Test
    @Config(shadows = CommBookPersonalTest.FinishingRecorder.class)
    public void aVoiceNoteIsStoppedBeforeItIsSentSoTheFinishedClipIsUploaded() throws Exception {
        backend.answer("GET", "/api/group_messages/", 200, "[]");
        backend.answer("POST", "/api/group_messages/39/qiniu_token_v2/", 200, "{\"type\":\"aws3\",\"qiniu_key\":\"g/v.aac\","
                + "\"credentials\":{\"action\":\"" + backend.url() + "/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"g/v.aac\"}]},"
                + "\"callback_url\":\"/api/group_messages/upload_callback/\",\"callback_url_data\":\"d3\"}");
        backend.answer("POST", "/s3/", 204, "");
        backend.answer("POST", "/api/group_messages/upload_callback/", 200, "{\"id\":7}");
        CommBookGroupActivity screen = open();
        awaitRequest(backend, "GET", "/api/group_messages/");
        // holdToTalk presses and releases the talk control, and is given a way to read the
        // screen's audio path.
        holdToTalk(screen, () -> screen.audioPath);

        // The token request marks this upload as audio.
        assertEquals("audio", JsonParser.parseString(awaitRequest(backend, "POST", "/api/group_messages/39/qiniu_token_v2/").bodyText())
                .getAsJsonObject().get("content_type").getAsString());
        assertArrayEquals(CommBookPersonalTest.FinishingRecorder.FINISHED, awaitRequest(backend, "POST", "/s3/").parts().get("file").content);
    }

    @Test
    public void aVoiceNoteWhoseStorageUploadFailsShowsTheFailure() throws Exception {
        backend.answer("GET", "/api/group_messages/", 200, "[]");
        // Nothing listens on port 1: the storage upload fails as it does offline.
        backend.answer("POST", "/api/group_messages/39/qiniu_token_v2/", 200, "{\"type\":\"aws3\",\"qiniu_key\":\"g/v.aac\","
                + "\"credentials\":{\"action\":\"http://127.0.0.1:1/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"g/v.aac\"}]}}");
        CommBookGroupActivity screen = open();
        awaitRequest(backend, "GET", "/api/group_messages/");
        holdToTalk(screen, () -> screen.audioPath);

        awaitRequest(backend, "POST", "/api/group_messages/39/qiniu_token_v2/");
        String failed = screen.getString(R.string.toast_send_fail);
        // The failure shows as the send-failed toast. The test polls for it because the upload
        // runs in the background.
        await(() -> failed.equals(ScreenTestSupport.toastText()));
    }

    @Test
    @Config(shadows = RefusedRecorder.class)
    public void aVoiceNoteThatCouldNotStartIsTooShortAndNotSent() throws Exception {
        backend.answer("GET", "/api/group_messages/", 200, "[]");
        CommBookGroupActivity screen = open();
        awaitRequest(backend, "GET", "/api/group_messages/");
        holdToTalk(screen, () -> screen.audioPath);

        MessageTestSupport.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_message_too_short).getVisibility());
        assertNull(backend.lastRequest("POST", "/api/group_messages/39/qiniu_token_v2/"));
    }

    @Test
    public void theMembersAreListedAndTheMuteSettingIsReadAndSaved() throws Exception {
        // allow_msg true means messages are allowed, so the mute box starts unchecked.
        backend.answer("GET", "/api/group_messages/settings/", 200, "{\"allow_msg\":true}");
        backend.answer("POST", "/api/group_messages/settings/", 200, "{}");
        // Two members with different type values, and both names must show in the list.
        backend.answer("GET", "/api/groupchat/39/", 200, "{\"user\":[{\"name\":\"Ms Lee\",\"type\":1},{\"name\":\"Ann\",\"type\":2}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupPersonActivity.class);
        intent.putExtra("mGroupId", 39L);
        GroupPersonActivity screen = Robolectric.buildActivity(GroupPersonActivity.class, intent).setup().get();
        // The settings are read with group_info=39, taken from the mGroupId extra.
        assertEquals("group_info=39", awaitRequest(backend, "GET", "/api/group_messages/settings/").query);
        final RecyclerView members = screen.findViewById(R.id.rv_member);
        await(() -> texts(members).contains("Ms Lee") && texts(members).contains("Ann"));
        final CheckBox mute = screen.findViewById(R.id.cb_notification);
        // The box stays disabled until the settings have loaded, so the test waits for it to be
        // enabled before reading it.
        await(mute::isEnabled);
        assertFalse(mute.isChecked());
        // Loading the setting must not save it back.
        assertEquals(null, backend.lastRequest("POST", "/api/group_messages/settings/"));

        // Checking the box posts allow_msg false for the group: mute on means messages are not
        // allowed.
        mute.performClick();
        JsonObject saved = JsonParser.parseString(awaitRequest(backend, "POST", "/api/group_messages/settings/").bodyText()).getAsJsonObject();
        assertEquals(39, saved.get("group_info").getAsInt());
        assertFalse(saved.get("allow_msg").getAsBoolean());
    }
}
