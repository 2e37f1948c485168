/*
 * Drives the one-to-one chat with the teachers, CommBookPersonalActivity, and the older
 * CommBookActivity against a backend that answers canned JSON and records requests. Tests register
 * answers first, open a screen for student 11, and then poll the recorded requests and the texts
 * on screen. Uploads in the newer chat follow one path: a token request whose answer names a form
 * upload to the backend's /s3/ and a callback, then a fresh fetch of the chat. The older chat
 * sends voice clips to a fixed upload host, so one test holds that call back inside OkHttp's
 * executor. OnePdfStore answers media store queries with one PDF, and FinishingRecorder writes a
 * clip only when stopped.
 */
package com.zenvetia.diibear.module.message;

import static com.zenvetia.diibear.module.message.MessageTestSupport.await;
import static com.zenvetia.diibear.module.message.MessageTestSupport.awaitRequest;
import static com.zenvetia.diibear.module.message.MessageTestSupport.click;
import static com.zenvetia.diibear.module.message.MessageTestSupport.holdToTalk;
import static com.zenvetia.diibear.module.message.MessageTestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.home.ScreenTestSupport;
import com.zenvetia.diibear.module.message.service.MessageImageService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okio.Buffer;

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

/** The chat with the teachers: messages loaded, text sent (never an empty one), voice notes and PDFs uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CommBookPersonalTest {
    /**
     * A message list with no results, for tests that only need the screen loaded.
     */
    private static final String EMPTY = "{\"results\":[]}";
    private BackendStandIn backend;

    /** MediaStore as SelectPdfActivity queries it: one PDF file. */
    public static class OnePdfStore extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets it before
         * registering the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The row's values line up with the requested columns by position. MatrixCursor
            // rejects a row of any other length, so this fits only a five-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "application/pdf", 9, 0, path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The tests need only queries, so the other operations do nothing and return null or
            // zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A recorder that, as a real one does, completes its clip's file only when stopped. */
    @Implements(MediaRecorder.class)
    public static class FinishingRecorder extends ShadowMediaRecorder {
        /**
         * The only bytes the clip file ever gets; tests compare uploaded file parts against them.
         */
        static final byte[] FINISHED = {1, 2, 3, 4};

        @Implementation
        @Override
        protected void stop() {
            // The base shadow's stop runs first, then the clip is written to the output path the
            // screen set on the recorder.
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), FINISHED);
            } catch (IOException e) {
                // stop() declares no checked exception, so a failed write is rethrown unchecked
                // and fails the test.
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = MessageTestSupport.backend();
        MessageTestSupport.signIn();
    }

    private CommBookPersonalActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommBookPersonalActivity.class);
        // Student 11 appears in the list path, in sent bodies and in token requests.
        intent.putExtra("currentChildId", 11L);
        // The name is shown on the chat screen, and tests look for it among the screen's texts.
        intent.putExtra("currentChildName", "Tom");
        return Robolectric.buildActivity(CommBookPersonalActivity.class, intent).setup().get();
    }

    /** The token answer that sends the file to the stand-in's S3-form upload, then to the callback. */
    private void answerUpload(String tokenPath) throws Exception {
        // The key field cb/f1 comes back as a form part of the upload, and callback_url_data d1
        // comes back as the callback's data.
        backend.answer("POST", tokenPath, 200, "{\"type\":\"aws3\",\"credentials\":{\"action\":\"" + backend.url()
                + "/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"cb/f1\"},{\"name\":\"policy\",\"value\":\"p1\"}]},"
                + "\"callback_url\":\"/api/commbookv2/upload_callback/\",\"callback_url_data\":\"d1\"}");
        // A 204 with an empty body, as a successful form upload answers.
        backend.answer("POST", "/s3/", 204, "");
        backend.answer("POST", "/api/commbookv2/upload_callback/", 200, "{\"id\":3}");
    }

    @Test
    public void theChatIsLoadedATextIsSentAndAnEmptyOneIsNot() throws Exception {
        // The first load holds one teacher message with id 1.
        backend.answer("GET", "/api/student/11/commbookv2/", 200, "{\"results\":[{\"id\":1,\"content\":\"Hello from school\","
                + "\"content_type\":\"text\",\"create_by\":9,\"name\":\"Ms Lee\",\"create_time\":\"2024-05-01T08:00:00Z\",\"student\":11}]}");
        // The reply that the POST answer echoes back. It is reused below as the refresh answer.
        String thanks = "{\"id\":2,\"content\":\"Thanks\",\"content_type\":\"text\",\"create_by\":5,"
                + "\"name\":\"ann\",\"create_time\":\"2024-05-01T09:00:00Z\",\"student\":11}";
        backend.answer("POST", "/api/commbookv2/", 200, thanks);
        CommBookPersonalActivity screen = open();
        // The list is fetched with version=2 among its query parameters.
        assertTrue(awaitRequest(backend, "GET", "/api/student/11/commbookv2/").query.contains("version=2"));
        final View root = screen.findViewById(R.id.ll_commbook_rooter);
        await(() -> texts(root).contains("Hello from school"));
        assertTrue(texts(root).contains("Tom"));

        // Sending with the box empty makes no POST.
        click(screen.findViewById(R.id.text_send));
        MessageTestSupport.settle();
        assertNull(backend.lastRequest("POST", "/api/commbookv2/"));

        EditText edit = screen.findViewById(R.id.edit_msg);
        edit.setText("Thanks");
        click(screen.findViewById(R.id.text_send));
        JsonObject sent = JsonParser.parseString(awaitRequest(backend, "POST", "/api/commbookv2/").bodyText()).getAsJsonObject();
        assertEquals("Thanks", sent.get("content").getAsString());
        // The sent body carries the typed content and the student id.
        assertEquals(11, sent.get("student").getAsInt());
        await(() -> texts(root).contains("Thanks"));
        // The box is cleared once the message is sent.
        assertEquals("", edit.getText().toString());

        // The next refresh asks after the older newest message, so the server returns the sent one again.
        backend.answer("GET", "/api/student/11/commbookv2/", 200, "{\"results\":[" + thanks + "]}");
        // The broadcast makes the open screen fetch new messages.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(CommBookPersonalActivity.ACTION_GET_NEW_MESSAGE));
        // afterDateStr=1 is the id of the message loaded first.
        await(() -> backend.requests().stream().anyMatch(r -> r.query != null && r.query.contains("afterDateStr=1")));
        MessageTestSupport.settle();
        // The reply comes back in that refresh but is listed once, not twice.
        assertEquals(1, texts(root).stream().filter("Thanks"::equals).count());
    }

    @Test
    public void aFreshOwnMessageIsRecalledAndTheOlderChatStillOpens() throws Exception {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The screen reads the time as local and adds the zone offset: a minute ago, as it shows.
        String aMinuteAgo = format.format(new java.util.Date(System.currentTimeMillis() - 60000
                - java.util.TimeZone.getDefault().getRawOffset()));
        backend.answer("GET", "/api/student/11/commbookv2/", 200, "{\"results\":[{\"id\":2,\"content\":\"Sorry, wrong child\","
                + "\"content_type\":\"text\",\"create_by\":5,\"name\":\"ann\",\"create_time\":\"" + aMinuteAgo + "\",\"student\":11}]}");
        backend.answer("PATCH", "/api/commbookv2/2/recall/", 200, "{\"recalled\":true}");
        CommBookPersonalActivity screen = open();
        final View root = screen.findViewById(R.id.ll_commbook_rooter);
        await(() -> texts(root).contains("Sorry, wrong child"));
        RecyclerView list = screen.findViewById(R.id.lv_comm_book);
        View row = null;
        // Keeps the last row that has a message view, which here is the one loaded message.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_msg) != null) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.tv_msg).performLongClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The recall is chosen from the popup menu the long press opened.
        menu.getContentView().findViewById(R.id.text_msg_menu_withdraw).performClick();
        awaitRequest(backend, "PATCH", "/api/commbookv2/2/recall/");
        final String recalled = screen.getString(R.string.hint_other_recall_a_message);
        // The recalled row shows the recall hint in place of the message text.
        await(() -> texts(root).contains(recalled) && !texts(root).contains("Sorry, wrong child"));

        // The backend is reset and given an empty list for the older screen.
        backend.reset();
        backend.answer("GET", "/api/student/11/commbookv2/", 200, EMPTY);
        // Built with no extras, the older chat still asks for student 11 and shows Tom.
        CommBookActivity older = Robolectric.buildActivity(CommBookActivity.class).setup().get();
        awaitRequest(backend, "GET", "/api/student/11/commbookv2/");
        assertTrue(texts(older.findViewById(R.id.ll_commbook_rooter)).contains("Tom"));
    }

    @Test
    @Config(shadows = FinishingRecorder.class)
    public void aVoiceNoteGoesThroughTheUploadTokenTheFormUploadAndTheCallback() throws Exception {
        backend.answer("GET", "/api/student/11/commbookv2/", 200, EMPTY);
        answerUpload("/api/commbookv2/qiniu_token_v2/");
        CommBookPersonalActivity screen = open();
        awaitRequest(backend, "GET", "/api/student/11/commbookv2/");
        // holdToTalk records and releases the clip. The token answer then sends it on through /s3/
        // and the callback.
        holdToTalk(screen, () -> screen.audioPath);

        JsonObject token = JsonParser.parseString(awaitRequest(backend, "POST", "/api/commbookv2/qiniu_token_v2/").bodyText()).getAsJsonObject();
        // The token request names the clip's .aac file, the student, a clip length of 2 and the
        // upload type.
        assertTrue(token.get("content").getAsString().endsWith(".aac"));
        assertEquals(11, token.get("student").getAsInt());
        assertEquals(2, token.get("audio_length").getAsInt());
        assertEquals("commbookv2", token.get("upload_type").getAsString());
        BackendStandIn.Recorded upload = awaitRequest(backend, "POST", "/s3/");
        // The key field from the token answer is sent back as a form part alongside the file.
        assertEquals("cb/f1", upload.parts().get("key").text());
        assertTrue(upload.parts().get("file").filename.endsWith(".aac"));
        // The file part holds FINISHED, so the upload read the clip after the recorder had
        // stopped.
        assertArrayEquals(FinishingRecorder.FINISHED, upload.parts().get("file").content);
        assertEquals("d1", JsonParser.parseString(awaitRequest(backend, "POST", "/api/commbookv2/upload_callback/").bodyText())
                .getAsJsonObject().get("data").getAsString());
        // Exactly two list fetches are expected: the one on opening and the refresh after the
        // callback.
        await(() -> backend.requests().stream().filter(r -> r.path.equals("/api/student/11/commbookv2/")).count() == 2);
    }

    @Test
    public void aVoiceNoteWhoseStorageUploadFailsShowsTheFailure() throws Exception {
        backend.answer("GET", "/api/student/11/commbookv2/", 200, EMPTY);
        // Nothing listens on port 1: the storage upload fails as it does offline.
        backend.answer("POST", "/api/commbookv2/qiniu_token_v2/", 200, "{\"type\":\"aws3\",\"credentials\":{\"action\":"
                + "\"http://127.0.0.1:1/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"cb/f1\"}]}}");
        CommBookPersonalActivity screen = open();
        awaitRequest(backend, "GET", "/api/student/11/commbookv2/");
        holdToTalk(screen, () -> screen.audioPath);

        awaitRequest(backend, "POST", "/api/commbookv2/qiniu_token_v2/");
        String failed = screen.getString(R.string.toast_send_fail);
        // Polled, because the failure is reported from background work.
        await(() -> failed.equals(ScreenTestSupport.toastText()));
    }

    @Test
    @Config(shadows = FinishingRecorder.class)
    public void theOlderChatAlsoStopsAVoiceNoteBeforeItIsUploaded() throws Exception {
        backend.answer("GET", "/api/student/11/commbookv2/", 200, EMPTY);
        // The older chat asks the non-v2 token path and gets an upload token and key instead of
        // form fields.
        backend.answer("POST", "/api/commbookv2/qiniu_token/", 200, "{\"uptoken\":\"t1\",\"qiniu_key\":\"cb/v1.aac\"}");
        CommBookActivity screen = Robolectric.buildActivity(CommBookActivity.class).setup().get();
        awaitRequest(backend, "GET", "/api/student/11/commbookv2/");
        // This screen sends the clip to the Qiniu host itself, out of reach here: that call is kept, not sent.
        Method request = Class.forName("okhttp3.RealCall$AsyncCall").getDeclaredMethod("request");
        request.setAccessible(true);
        List<Runnable> kept = new CopyOnWriteArrayList<>();
        // replaceHttpExecutor swaps the executor behind the HTTP client and returns the one it
        // replaced. The proxy keeps any execute of a call to the upload host in kept, and passes
        // every other call and every other method to the real executor.
        ExecutorService before = ScreenTestSupport.replaceHttpExecutor(network -> (ExecutorService) Proxy.newProxyInstance(null,
                new Class<?>[]{ExecutorService.class}, (proxy, method, args) ->
                        method.getName().equals("execute") && ((Request) request.invoke(args[0])).url().host().equals("upload.qiniu.com")
                                ? kept.add((Runnable) args[0]) : method.invoke(network, args)));
        try {
            holdToTalk(screen, () -> screen.audioPath);
            // Waits until the upload call has been queued, which happens only after the clip was
            // recorded and stopped.
            await(() -> !kept.isEmpty());
        } finally {
            // The real executor is restored even if the wait fails, so requests made afterwards
            // run normally.
            ScreenTestSupport.replaceHttpExecutor(network -> before);
        }

        Buffer clip = new Buffer();
        // The kept call's body is multipart, and the part whose Content-Disposition names "file"
        // holds the clip.
        for (MultipartBody.Part part : ((MultipartBody) ((Request) request.invoke(kept.get(0))).body()).parts()) {
            if (part.headers().get("Content-Disposition").contains("name=\"file\"")) {
                part.body().writeTo(clip);
            }
        }
        assertArrayEquals(FinishingRecorder.FINISHED, clip.readByteArray());
        // AsyncCall's get() returns its call. Cancelling it before running the kept runnable makes
        // the run end the call as cancelled without reaching the host.
        Method call = kept.get(0).getClass().getDeclaredMethod("get");
        call.setAccessible(true);
        ((Call) call.invoke(kept.get(0))).cancel();
        kept.get(0).run();
    }

    @Test
    public void anAttachmentOfTheOlderChatIsDownloadedOnceAndThenOpenedFromTheDevice() throws Exception {
        // A temporary PDF that the backend serves at /media/term-plan.pdf.
        File pdf = File.createTempFile("plan", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 test".getBytes());
        backend.answerFile("GET", "/media/term-plan.pdf", 200, pdf);
        // A file message whose image_url points at that download.
        backend.answer("GET", "/api/student/11/commbookv2/", 200, "{\"results\":[{\"id\":4,\"content\":\"term-plan.pdf\","
                + "\"content_type\":\"file\",\"image_url\":\"" + backend.url() + "/media/term-plan.pdf\",\"filename\":\"term-plan.pdf\","
                + "\"create_by\":9,\"name\":\"Ms Lee\",\"create_time\":\"2024-05-01T08:00:00Z\",\"student\":11}]}");
        CommBookActivity screen = Robolectric.buildActivity(CommBookActivity.class).setup().get();
        final View root = screen.findViewById(R.id.ll_commbook_rooter);
        await(() -> texts(root).contains("term-plan.pdf"));

        // The first tap downloads the file and then starts an ACTION_VIEW activity to open it.
        click(root.findViewById(R.id.rl_file));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so the next peek waits for a new
        // start.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        texts(root);
        // The second tap opens the copy already on the device.
        click(root.findViewById(R.id.rl_file));
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        // The file was fetched exactly once across both taps.
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("/media/term-plan.pdf")).count());
    }

    @Test
    public void aPdfPickedInSelectPdfIsSentThroughTheUploadService() throws Exception {
        // The PDF lives in the app's files directory, and its path is what OnePdfStore reports.
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "menu.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 test".getBytes());
        OnePdfStore.path = pdf.getPath();
        Robolectric.setupContentProvider(OnePdfStore.class, MediaStore.AUTHORITY);
        backend.answer("GET", "/api/student/11/commbookv2/", 200, EMPTY);
        answerUpload("/api/commbookv2/qiniu_token_v2/");
        CommBookPersonalActivity chat = open();
        awaitRequest(backend, "GET", "/api/student/11/commbookv2/");

        // The pick button starts SelectPdfActivity, which the test then builds from that same
        // intent.
        click(chat.findViewById(R.id.img_pick_pdf));
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(SelectPdfActivity.class.getName(), pick.getComponent().getClassName());
        SelectPdfActivity select = Robolectric.buildActivity(SelectPdfActivity.class, pick).setup().get();
        final RecyclerView list = select.findViewById(R.id.rv_data);
        // The list shows the file name taken from the path the store returned.
        await(() -> texts(list).contains("menu.pdf"));
        // Selecting the first row and then the right action confirms the pick and finishes the
        // picker.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_select).performClick();
        click(select.findViewById(R.id.text_right_action));
        assertTrue(select.isFinishing());

        // The upload runs in MessageImageService. Robolectric only records the start, so the test
        // runs the service itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MessageImageService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MessageImageService.class, service).create().startCommand(0, 1);
        JsonObject token = JsonParser.parseString(awaitRequest(backend, "POST", "/api/commbookv2/qiniu_token_v2/").bodyText()).getAsJsonObject();
        // The token request names the PDF as its content and carries the student id.
        assertEquals("menu.pdf", token.get("content").getAsString());
        assertEquals(11, token.get("student").getAsInt());
        BackendStandIn.Recorded upload = awaitRequest(backend, "POST", "/s3/");
        // The form upload sends the picked file under its own name.
        assertEquals("menu.pdf", upload.parts().get("file").filename);
        awaitRequest(backend, "POST", "/api/commbookv2/upload_callback/");
        // The service's event makes the chat fetch what is new.
        await(() -> backend.requests().stream().filter(r -> r.path.equals("/api/student/11/commbookv2/")).count() >= 2);
    }
}
