/*
 * Exercises HttpManager's request helpers against a local HTTP backend from BackendStandIn.
 * Relative paths must resolve to the host saved under debugUrlKey, and the "JWT" token header must
 * go only to that host. Every call must report through OnResponse in the order start, analyse,
 * then success, failed or error, then completed. setUp resets the shared backend and sets the
 * token before each test, and tearDown clears the token so it does not leak into other tests.
 * await idles the Robolectric main looper in a loop so that callbacks queued there get to run.
 */
package com.zenvetia.diibear.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.backend.BackendStandIn;
import com.zenvetia.diibear.module.base.App;
import com.zenvetia.diibear.util.SharePrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.collection.ArrayMap;

/** HttpManager against the backend stand-in, reached through the debugUrlKey setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HttpManagerTest {
    /**
     * The shared server, reset in setUp so requests and answers left by earlier tests do not
     * disturb the request counts and lastRequest lookups here.
     */
    private BackendStandIn backend;

    /** Records the callbacks in the order they arrive. */
    private static class Recorder extends HttpManager.OnResponse<String> {
        /**
         * Synchronized because the test thread polls this list through done() while HttpManager's
         * callbacks add to it, possibly from other threads.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public String analyseResult(String json) {
            // Records the raw body and passes it on unchanged, so success shows exactly what the
            // server sent: "[1,2]" gives analyse:[1,2] and then success:[1,2].
            events.add("analyse:" + json);
            return json;
        }

        @Override
        public void onSuccess(String result) {
            events.add("success:" + result);
        }

        @Override
        public void onFailed(int code, String msg, String detail) {
            // Only code and detail are kept, not msg, so assertions compare the HTTP status and
            // the raw error body, e.g. failed:400:{"detail":"bad"}.
            events.add("failed:" + code + ":" + detail);
        }

        @Override
        public void onError(IOException e, String msg) {
            // The exception is dropped; the tests only check that this path ran instead of
            // onFailed.
            events.add("error");
        }

        @Override
        public void onCompleted() {
            events.add("completed");
        }

        /**
         * The tests expect completed after success, failure and error alike, so its presence marks
         * the end of any call.
         */
        boolean done() {
            return events.contains("completed");
        }
    }

    @Before
    public void setUp() throws IOException {
        backend = BackendStandIn.shared();
        backend.reset();
        SharePrefUtils.saveString("debugUrlKey", backend.url());
        GlobalParams.token = "tok123";
    }

    @After
    public void tearDown() {
        GlobalParams.token = null;
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round, then fails with the events
     * recorded so far, which shows where the sequence stopped.
     */
    private static void await(Recorder r) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!r.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callbacks did not complete: " + r.events, r.done());
    }

    @Test
    public void relativePathsGoToTheConfiguredHostAndAbsoluteUrlsAreKept() throws Exception {
        // API_HOST must equal the URL saved under debugUrlKey in setUp, which shows that setting
        // has been taken as the host.
        assertEquals(backend.url(), ApiContainer.API_HOST);
        // A second server with its own port checks that an absolute URL is sent as given and is
        // not joined to API_HOST.
        BackendStandIn other = BackendStandIn.start();
        try {
            other.answer("GET", "/elsewhere/", 200, "{}");
            Recorder r = new Recorder();
            HttpManager.get(other.url() + "/elsewhere/", this, r);
            await(r);
            // One request on the other server and none on the shared one prove the absolute URL
            // was not rewritten.
            assertEquals(1, other.requests().size());
            assertEquals(0, backend.requests().size());
            // The token goes only to the backend.
            assertNull(other.lastRequest("GET", "/elsewhere/").header("Authorization"));
        } finally {
            // Runs even when an assertion fails, so the second server never outlives the test.
            other.stop();
        }
    }

    @Test
    public void getPostPutPatchDeleteReachTheBackendWithTheTokenInOrder() throws Exception {
        backend.answer("GET", "/api/items/", 200, "[1,2]");
        backend.answer("POST", "/api/items/", 201, "{\"id\":7}");
        backend.answer("PUT", "/api/items/7/", 200, "{\"put\":1}");
        backend.answer("PATCH", "/api/items/7/", 200, "{\"patch\":1}");
        backend.answer("DELETE", "/api/items/7/", 204, "");

        // The map becomes the query string, which the backend records as page=2.
        ArrayMap<String, String> query = new ArrayMap<>();
        query.put("page", "2");
        Recorder get = new Recorder();
        HttpManager.get("/api/items/", query, this, get);
        await(get);
        // The full list fixes the callback order of a successful call.
        assertEquals("[start, analyse:[1,2], success:[1,2], completed]", get.events.toString());
        BackendStandIn.Recorded g = backend.lastRequest("GET", "/api/items/");
        assertEquals("page=2", g.query);
        // The token set in setUp is sent with the prefix "JWT ".
        assertEquals("JWT tok123", g.header("Authorization"));

        JsonObject body = new JsonObject();
        body.addProperty("name", "kite");
        Recorder post = new Recorder();
        HttpManager.post("/api/items/", body, this, post);
        await(post);
        // Index 2 is the success event, after start and analyse.
        assertEquals("success:{\"id\":7}", post.events.get(2));
        // The JsonObject is sent as compact JSON text.
        assertEquals("{\"name\":\"kite\"}", backend.lastRequest("POST", "/api/items/").bodyText());

        Recorder put = new Recorder();
        HttpManager.put("/api/items/7/", body, this, put);
        await(put);
        Recorder patch = new Recorder();
        HttpManager.patch("/api/items/7/", body, this, patch);
        await(patch);
        Recorder delete = new Recorder();
        HttpManager.delete("/api/items/7/", this, delete);
        await(delete);
        assertEquals("success:{\"put\":1}", put.events.get(2));
        assertEquals("success:{\"patch\":1}", patch.events.get(2));
        // The 204 reply has an empty body, yet it still passes through analyseResult and
        // onSuccess, so both events end with nothing after the colon.
        assertEquals("[start, analyse:, success:, completed]", delete.events.toString());
        assertEquals("JWT tok123", backend.lastRequest("DELETE", "/api/items/7/").header("Authorization"));
    }

    @Test
    public void postFormSendsLocalPathsAsFiles() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        backend.answer("POST", "/api/upload/", 200, "{\"ok\":true}");
        ArrayMap<String, String> params = new ArrayMap<>();
        // A value holding an existing local path is expected to go as a file part named after the
        // file, while plain text goes as a field with no filename.
        params.put("file", photo.getAbsolutePath());
        params.put("title", "sports day");
        Recorder r = new Recorder();
        HttpManager.postForm("/api/upload/", params, this, r);
        await(r);
        Map<String, BackendStandIn.Part> parts = backend.lastRequest("POST", "/api/upload/").parts();
        assertEquals(photo.getName(), parts.get("file").filename);
        assertEquals("JPEGDATA", parts.get("file").text());
        assertNull(parts.get("title").filename);
        assertEquals("sports day", parts.get("title").text());
    }

    @Test
    public void httpErrorsReachOnFailedAndIoErrorsReachOnError() throws Exception {
        backend.answer("POST", "/api/login/", 400, "{\"detail\":\"bad\"}");
        backend.answer("GET", "/api/secret/", 403, "{\"detail\":\"no\"}");
        Recorder bad = new Recorder();
        // The 400 reply goes to onFailed with no analyse or success events, and this variant sends
        // no Authorization header.
        HttpManager.postNoToken("/api/login/", null, new JsonObject(), this, bad);
        await(bad);
        assertEquals("[start, failed:400:{\"detail\":\"bad\"}, completed]", bad.events.toString());
        assertNull(backend.lastRequest("POST", "/api/login/").header("Authorization"));

        Recorder forbidden = new Recorder();
        HttpManager.get("/api/secret/", this, forbidden);
        await(forbidden);
        assertEquals("failed:403:{\"detail\":\"no\"}", forbidden.events.get(1));

        // Starting and then stopping a server leaves a URL whose port no longer listens, so the
        // connection fails with an IOException and onError runs instead of onFailed.
        BackendStandIn gone = BackendStandIn.start();
        String url = gone.url() + "/api/x/";
        gone.stop();
        Recorder unreachable = new Recorder();
        HttpManager.get(url, this, unreachable);
        await(unreachable);
        assertEquals("[start, error, completed]", unreachable.events.toString());
    }

    @Test
    public void downloadWritesTheFile() throws Exception {
        File source = File.createTempFile("report", ".pdf");
        Files.write(source.toPath(), "%PDF-1.4 report".getBytes(StandardCharsets.UTF_8));
        backend.answerFile("GET", "/media/report.pdf", 200, source);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // One-element arrays let the anonymous handler hand its results back to the test thread.
        final boolean[] result = new boolean[1];
        final File[] saved = new File[1];
        HttpManager.download("/media/report.pdf", dir.getPath(), "report.pdf", new HttpManager.DownloadHandler() {
            @Override
            public void onComplete(boolean success, File file) {
                result[0] = success;
                saved[0] = file;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // The loop ends once the handler has stored a file, or after 10 seconds.
        while (saved[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(result[0]);
        assertEquals("%PDF-1.4 report", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void cancelStopsPendingCallsOfTheTag() throws Exception {
        // cancel(tag) is expected to stop every pending call started with this tag.
        Object tag = new Object();
        // A listening socket that never answers keeps the call pending.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            Recorder r = new Recorder();
            HttpManager.get("http://127.0.0.1:" + silent.getLocalPort() + "/slow/", tag, r);
            long end = System.currentTimeMillis() + 5000;
            // Waits until the call is actually running, so cancel acts on a live call and not on
            // one not yet dispatched.
            while (HttpManager.client().dispatcher().runningCallsCount() == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            HttpManager.cancel(tag);
            end = System.currentTimeMillis() + 5000;
            while (HttpManager.client().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            // Idling after the cancel lets any queued callbacks run, so "[start]" alone shows that
            // a cancelled call reports neither error nor completed.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, HttpManager.client().dispatcher().runningCallsCount());
            assertEquals("[start]", r.events.toString());
        }
    }
}
