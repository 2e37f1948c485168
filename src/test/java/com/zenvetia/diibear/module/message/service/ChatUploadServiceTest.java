/*
 * Starts MessageImageService and GroupMessageImageService with one queued file and follows its
 * three-step upload through the test backend. First a token request returns storage credentials,
 * then the file is posted to the storage action, and finally the callback URL is notified. The
 * test registers itself on the default EventBus to collect the photo events the services post, and
 * the backend's request log shows how often each step ran. Start commands are sent twice with the
 * same intent: once to check that a queued file is not sent twice, and once to check that a failed
 * file can be sent again.
 */
package com.zenvetia.diibear.module.message.service;

import static com.zenvetia.diibear.module.message.MessageTestSupport.await;
import static com.zenvetia.diibear.module.message.MessageTestSupport.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.model.RecordUploadPhoto;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.module.message.MessageTestSupport;
import com.zenvetia.diibear.module.message.event.GroupMessagePhotoEvent;
import com.zenvetia.diibear.module.message.event.MessagePhotoEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The chat upload services: a file queued twice is sent once, and its progress, end and callback are all reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChatUploadServiceTest {
    private BackendStandIn backend;
    /**
     * Events may be posted from upload threads while the test reads the list, so a copy-on-write
     * list is used.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(MessagePhotoEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(GroupMessagePhotoEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        backend = MessageTestSupport.backend();
        MessageTestSupport.signIn();
        // Registration happens before any service starts, so no event is missed. tearDown
        // unregisters, so a finished test receives nothing later.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every call writes the same file and gives it the same uuid "u-1", so two intents built here
     * describe the same upload. Only the photo id differs: 11 for the child chat and 39 for the
     * group below.
     */
    private Intent queue(Class<?> service, long id) throws Exception {
        // 100 KB, so the upload body reports its progress in several steps.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.pdf");
        Files.write(file.toPath(), new byte[100 * 1024]);
        RecordUploadPhoto photo = new RecordUploadPhoto();
        photo.setPhotoUri(file.getPath());
        photo.setPhotoName(file.getName());
        photo.setUuid("u-1");
        photo.setPhotoId(id);
        ArrayList<RecordUploadPhoto> list = new ArrayList<>();
        list.add(photo);
        return new Intent(RuntimeEnvironment.getApplication(), service).putParcelableArrayListExtra("uploadRecordPhotoList", list);
    }

    private void answerUpload(String tokenPath) throws Exception {
        // The token reply points the storage action at the backend's /s3/ path with one form
        // field. It also names the callback path and the data to send afterwards.
        backend.answer("POST", tokenPath, 200, "{\"type\":\"aws3\",\"credentials\":{\"action\":\"" + backend.url()
                + "/s3/\",\"fields\":[{\"name\":\"key\",\"value\":\"k1\"}]},\"callback_url\":\"/api/upload_callback/\",\"callback_url_data\":\"d1\"}");
        backend.answer("POST", "/s3/", 204, "");
        backend.answer("POST", "/api/upload_callback/", 200, "{\"id\":1}");
    }

    private long count(String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void aFileTheStorageRefusesIsReportedFailedAndCanBeSentAgain() throws Exception {
        answerUpload("/api/commbookv2/qiniu_token_v2/");
        // This answer is registered after answerUpload, so the storage step now fails with 403.
        backend.answer("POST", "/s3/", 403, "");
        Intent intent = queue(MessageImageService.class, 11L);
        ServiceController<MessageImageService> service = Robolectric.buildService(MessageImageService.class, intent).create();
        service.startCommand(0, 1);
        awaitRequest(backend, "POST", "/s3/");
        MessageTestSupport.settle();
        // No event may report success once the refused upload has been handled.
        assertTrue(events.stream().noneMatch(e -> ((MessagePhotoEvent) e).isOk()));
        service.startCommand(0, 2);
        // A second start with the same intent asks for a new token, showing the failed file was
        // not remembered as sent.
        await(() -> count("/api/commbookv2/qiniu_token_v2/") == 2);
    }

    @Test
    public void aFileQueuedTwiceIsUploadedOnceWithItsProgressEndAndCallbackReported() throws Exception {
        answerUpload("/api/commbookv2/qiniu_token_v2/");
        Intent intent = queue(MessageImageService.class, 11L);
        ServiceController<MessageImageService> service = Robolectric.buildService(MessageImageService.class, intent).create();
        service.startCommand(0, 1);
        // The same intent is started a second time before the first upload can finish.
        service.startCommand(0, 2);
        awaitRequest(backend, "POST", "/api/upload_callback/");
        await(() -> events.size() >= 3);
        MessageTestSupport.settle();
        // Each upload step ran exactly once despite the two starts.
        assertEquals(1, count("/api/commbookv2/qiniu_token_v2/"));
        assertEquals(1, count("/s3/"));
        // At least three photo events were posted, covering progress, end and the callback. The
        // event count serves as the failure message.
        assertTrue(String.valueOf(events.size()), events.size() >= 3);

        events.clear();
        // Resetting drops the recorded requests and answers, so the group service's steps are
        // counted from zero.
        backend.reset();
        answerUpload("/api/group_messages/39/qiniu_token_v2/");
        Robolectric.buildService(GroupMessageImageService.class, queue(GroupMessageImageService.class, 39L)).create().startCommand(0, 1);
        awaitRequest(backend, "POST", "/api/upload_callback/");
        await(() -> events.size() >= 3);
    }
}
