/*
 * Wraps one shared OkHttpClient behind static request methods. Each get/post/put/patch/delete
 * overload picks a body encoder (json, form or multipart). builder then adds the URL, query,
 * headers, tag and token, and enqueue runs the call and moves every callback to the main thread
 * through mainHandler. An OnResponse holds both the parser and the outcome callbacks, so one
 * object spans the network and main threads; its success flag is the only state it changes.
 * Downloads skip enqueue and stream through save, either on a new thread or on the caller's.
 */
package com.zenvetia.diibear.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.gson.JsonObject;
import com.zenvetia.diibear.GlobalParams;
import com.zenvetia.diibear.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's one HTTP client. Relative paths are sent to ApiContainer.API_HOST, absolute URLs as
 * they are. Requests to the backend carry "Authorization: JWT &lt;GlobalParams.token&gt;" when a token
 * is set (the NoToken calls leave headers to the caller). Each call is tagged with its tag so that
 * cancel(tag) stops it; a cancelled call reports nothing.
 * <p>
 * Callback order on the main thread: onStart, then onSuccess with what analyseResult (run on the
 * network thread) made of the raw body, or onErrorMsgBody and onFailed(code, message, body) for an
 * HTTP error status, or onError for an I/O error (or a body analyseResult cannot read); onCompleted
 * last in every case.
 */
public class HttpManager {
    /**
     * Media type of every json body; form and multipart bodies set their own.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for the whole app, so the connection pool and dispatcher are shared. cancel
     * depends on this, since it only sees calls made through this client. No interceptor or cookie
     * jar is added here.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every OnResponse callback and DownloadHandler result runs on
     * the UI thread, whichever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** What a request's caller receives; analyseResult and onSuccess are required. */
    public abstract static class OnResponse<T> {
        /** True until the request fails, errs or a callback marks its answer as refused. */
        private boolean success = true;

        public boolean isSuccess() {
            return success;
        }

        /**
         * enqueue sets this to false before calling onError or onFailed, and callbacks may also
         * set it themselves. Nothing ever resets it to true, so an OnResponse reused for a second
         * request keeps a false left by the first.
         */
        public void setSuccess(boolean success) {
            this.success = success;
        }

        /**
         * Posted to the main thread before the call is even queued, so it runs ahead of every
         * other callback for the request. A cancelled call still gets onStart but nothing after
         * it.
         */
        public void onStart() {
        }

        /** Turns the raw response body into the result; runs on the network thread. */
        public abstract T analyseResult(String json);

        /**
         * Receives whatever analyseResult returned, null included, on the main thread.
         */
        public abstract void onSuccess(T result);

        /** An HTTP error status: the status code, its reason phrase and the response body. */
        public void onFailed(int code, String msg, String detail) {
        }

        /** The response body of an HTTP error, handed over before onFailed. */
        public void onErrorMsgBody(String body) {
        }

        /** The request could not be made or its answer read: the exception and the URL. */
        public void onError(IOException e, String msg) {
        }

        /**
         * The last callback of every reported outcome. A cancelled call never reaches it, so
         * cleanup placed here is skipped on cancel.
         */
        public void onCompleted() {
        }
    }

    /** Progress of download/downloadSync, reported on the downloading thread. */
    public interface DownloaderListener {
        /** Bytes so far, total bytes (-1 when unknown), speed in bytes per second, finished. */
        void update(long bytesRead, long contentLength, double speed, boolean done);

        /**
         * Called on the downloading thread with the download's exception, except when the call was
         * cancelled.
         */
        void onFail(Exception e);
    }

    /** The outcome of a file download, on the main thread. */
    public interface DownloadHandler {
        /**
         * success is false on any I/O error or HTTP error status. file is always the target path,
         * which may hold part of the download or nothing when success is false.
         */
        void onComplete(boolean success, File file);
    }

    /** Logs each request line and response status of a client it is added to. */
    public static class LogInterceptor implements Interceptor {
        /**
         * Times the rest of the chain, network round trip included. For example, 250000000 ns /
         * 1000000 gives 250 ms. The shared client above does not include this interceptor.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long start = System.nanoTime();
            Response response = chain.proceed(request);
            LogUtils.d("HttpManager", request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
            return response;
        }
    }

    /** The same logging as LogInterceptor, under the name some screens use. */
    public static class LoggingInterceptor extends LogInterceptor {
    }

    /**
     * Package access to the shared client, so other classes in this package reuse its pool and
     * timeouts and their calls stay visible to cancel.
     */
    static OkHttpClient client() {
        return client;
    }

    /** A relative path gets ApiContainer.API_HOST in front; an absolute URL is kept. */
    static String fullUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return ApiContainer.API_HOST + path;
    }

    /**
     * Builds everything except the method and body. Params become query parameters through
     * String.valueOf, so a null value is sent as the text "null". HttpUrl.get throws
     * IllegalArgumentException on a malformed URL, on the caller's thread.
     */
    private static Request.Builder builder(String path, Map<String, ?> params, Map<String, String> headers, boolean withToken, Object tag) {
        String url = fullUrl(path);
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        // The token is sent only to the backend: a relative path, whose url differs from path
        // after fullUrl, or an absolute URL starting with API_HOST. It is set after the caller's
        // headers, so it replaces any Authorization header they passed.
        if (withToken && !TextUtils.isEmpty(GlobalParams.token)
                && (!url.equals(path) || path.startsWith(ApiContainer.API_HOST))) {
            builder.header("Authorization", "JWT " + GlobalParams.token);
        }
        return builder;
    }

    private static RequestBody json(JsonObject body) {
        // A null body is sent as "{}", so a JSON request never goes out with an empty body.
        return RequestBody.create(JSON, body == null ? "{}" : body.toString());
    }

    /**
     * null params give an empty form, and each value goes through String.valueOf.
     */
    private static RequestBody form(Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return form.build();
    }

    /** Multipart form; a value naming an existing local file is sent as that file. */
    private static RequestBody multipart(Map<String, ?> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                String value = String.valueOf(e.getValue());
                // A File value is used as it is; any other value is tried as a path. A string
                // naming an existing file is therefore sent as that file's content, not as text.
                File file = e.getValue() instanceof File ? (File) e.getValue() : new File(value);
                if (file.isFile()) {
                    // The type comes from the file-name extension, e.g. "a.jpg" gives image/jpeg;
                    // an unknown extension falls back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    body.addFormDataPart(e.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
                } else {
                    body.addFormDataPart(e.getKey(), value);
                }
            }
        }
        return body.build();
    }

    /**
     * Shared by every request method: it posts onStart, queues the call on OkHttp's worker threads
     * and reports exactly one outcome, unless cancelled. OkHttp calls back on a worker thread,
     * which is why each report is wrapped in mainHandler.post.
     */
    private static <T> void enqueue(final Request request, final OnResponse<T> callback) {
        final String url = request.url().toString();
        // Posted first, so onStart runs on the main thread ahead of any outcome posted later for
        // this call.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled call reports nothing, not even onCompleted.
                if (call.isCanceled()) {
                    return;
                }
                LogUtils.e("HttpManager", request.method() + " " + url + " failed: " + e);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // success is cleared before onError, so the callback can already read it
                        // there.
                        callback.setSuccess(false);
                        callback.onError(e, url);
                        callback.onCompleted();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String message = response.message();
                final String body;
                // The whole body is read into one String on the network thread. try-with-resources
                // closes it so the connection can be reused, even when reading fails.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (final IOException e) {
                    // A body that breaks off mid-read is reported like a connection failure:
                    // through onError, not onFailed.
                    onFailure(call, e);
                    return;
                }
                // Checked after reading as well, so a call cancelled while its body was being read
                // is dropped too.
                if (call.isCanceled()) {
                    return;
                }
                // Any status outside 200 to 299 goes here, before analyseResult, so the parser
                // only ever sees successful bodies.
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.setSuccess(false);
                            callback.onErrorMsgBody(body);
                            callback.onFailed(code, message, body);
                            callback.onCompleted();
                        }
                    });
                    return;
                }
                final T result;
                // A RuntimeException from the parser, such as a Gson syntax error, becomes onError
                // with that exception as the cause.
                try {
                    result = callback.analyseResult(body);
                } catch (RuntimeException e) {
                    onFailure(call, new IOException("Cannot read the answer of " + url, e));
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                        callback.onCompleted();
                    }
                });
            }
        });
    }

    public static <T> void get(String url, Object tag, OnResponse<T> callback) {
        get(url, null, null, tag, callback);
    }

    /** GET with params as the query string. */
    public static <T> void get(String url, Map<String, ?> params, Object tag, OnResponse<T> callback) {
        get(url, null, params, tag, callback);
    }

    public static <T> void get(String url, Map<String, String> headers, Map<String, ?> params, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, params, headers, true, tag).get().build(), callback);
    }

    /**
     * The same GET, but no Authorization header is ever added.
     */
    public static <T> void getNoToken(String url, Map<String, String> headers, Map<String, ?> params, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, params, headers, false, tag).get().build(), callback);
    }

    /** POST with an empty JSON object. */
    public static <T> void post(String url, Object tag, OnResponse<T> callback) {
        // Routes to the 5-argument JSON overload with no headers, so "{}" is sent.
        post(url, null, (JsonObject) null, tag, callback);
    }

    /** POST with the object as its JSON body. */
    public static <T> void post(String url, JsonObject body, Object tag, OnResponse<T> callback) {
        post(url, null, body, tag, callback);
    }

    /** POST with params as a url-encoded form. */
    public static <T> void post(String url, Map<String, ?> params, Object tag, OnResponse<T> callback) {
        // The map becomes the form body here, not the query string as it does in get.
        enqueue(builder(url, null, null, true, tag).post(form(params)).build(), callback);
    }

    public static <T> void post(String url, Map<String, String> headers, JsonObject body, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, null, headers, true, tag).post(json(body)).build(), callback);
    }

    public static <T> void postNoToken(String url, Map<String, String> headers, JsonObject body, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, null, headers, false, tag).post(json(body)).build(), callback);
    }

    /**
     * A bare null as the fourth argument matches both this Map overload and the JsonObject one and
     * will not compile, so callers must cast it.
     */
    public static <T> void postNoToken(String url, Map<String, String> headers, Map<String, ?> params, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, null, headers, false, tag).post(form(params)).build(), callback);
    }

    /** Multipart POST: values that are paths of local files go as file parts. */
    public static <T> void postForm(String url, Map<String, ?> params, Object tag, OnResponse<T> callback) {
        // Sent with the token, unlike postFormForQiNiu.
        enqueue(builder(url, null, null, true, tag).post(multipart(params)).build(), callback);
    }

    /** The same multipart POST to the Qiniu upload host, which takes its own upload token. */
    public static <T> void postFormForQiNiu(String url, Map<String, ?> params, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, null, null, false, tag).post(multipart(params)).build(), callback);
    }

    public static <T> void put(String url, JsonObject body, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, null, null, true, tag).put(json(body)).build(), callback);
    }

    /**
     * Form-encoded PUT, encoded the same way as post's form.
     */
    public static <T> void put(String url, Map<String, ?> params, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, null, null, true, tag).put(form(params)).build(), callback);
    }

    public static <T> void patch(String url, JsonObject body, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, null, null, true, tag).patch(json(body)).build(), callback);
    }

    public static <T> void delete(String url, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, null, null, true, tag).delete().build(), callback);
    }

    /**
     * DELETE with a JSON body; a null body sends "{}".
     */
    public static <T> void delete(String url, JsonObject body, Object tag, OnResponse<T> callback) {
        enqueue(builder(url, null, null, true, tag).delete(json(body)).build(), callback);
    }

    /** Stops every queued or running call made with this tag. */
    public static void cancel(Object tag) {
        // Queued calls are checked as well as running ones, so a call that has not started yet is
        // stopped before it reaches the network.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** The cookies the web views hold for the URL, as a Cookie header value ("" when none). */
    public static String cookieHeader(Context context, String url) {
        // Reads from the WebView CookieManager singleton, so only cookies the web views have
        // stored are returned.
        String cookie = CookieManager.getInstance().getCookie(url);
        return cookie == null ? "" : cookie;
    }

    /** Downloads to dir/fileName on a network thread, reporting progress to the listener. */
    public static void download(final String url, final Object tag, final String dir, final String fileName, final DownloaderListener listener) {
        // The Call is built on the caller's thread, so a malformed URL throws there; only the
        // transfer runs on the new thread.
        final Call call = client.newCall(builder(url, null, null, true, tag).build());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Listener callbacks therefore run on this new thread, not on the main thread.
                save(call, new File(dir, fileName), listener);
            }
        }).start();
    }

    /** The same download on the calling thread. */
    public static void downloadSync(String url, Object tag, String dir, String fileName, DownloaderListener listener) {
        // Blocks the calling thread until the file is written. Android forbids network access on
        // the main thread, so this must not be called from it.
        save(client.newCall(builder(url, null, null, true, tag).build()), new File(dir, fileName), listener);
    }

    /** Downloads to dir/fileName and reports the outcome on the main thread. */
    public static void download(String url, String dir, String fileName, final DownloadHandler handler) {
        final File file = new File(dir, fileName);
        // Built with a null tag, so cancel cannot stop this download.
        final Call call = client.newCall(builder(url, null, null, true, null).build());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No listener is given, so only the final true or false comes back.
                final boolean ok = save(call, file, null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onComplete(ok, file);
                    }
                });
            }
        }).start();
    }

    /**
     * Streams the body into file in 8192-byte chunks, calling the listener after each chunk and
     * once more at the end. Returns true only when the whole body was written. Any IOException,
     * including an error status, is logged, passed to the listener unless the call was cancelled,
     * and turned into false.
     */
    private static boolean save(Call call, File file, DownloaderListener listener) {
        try (Response response = call.execute()) {
            // An error status is turned into an IOException so it takes the same path as a network
            // error.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + call.request().url());
            }
            // The result of mkdirs is not checked; a failure surfaces as the FileOutputStream
            // exception below.
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // -1 when the response has no Content-Length; it is passed to the listener unchanged.
            long total = response.body().contentLength();
            long read = 0;
            long start = System.currentTimeMillis();
            byte[] buffer = new byte[8192];
            // FileOutputStream truncates an existing file, so a download replaces whatever is
            // already at that path.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (listener != null) {
                        // Elapsed time is kept at 1 ms or more so it never divides by zero. For
                        // example, 16384 bytes after 200 ms gives 16384 / 0.2 = 81920 bytes per
                        // second.
                        double seconds = Math.max(1, System.currentTimeMillis() - start) / 1000d;
                        listener.update(read, total, read / seconds, false);
                    }
                }
            }
            // The closing update with done true comes even for an empty body, where the loop never
            // ran.
            if (listener != null) {
                double seconds = Math.max(1, System.currentTimeMillis() - start) / 1000d;
                listener.update(read, total, read / seconds, true);
            }
            return true;
        } catch (IOException e) {
            LogUtils.e("HttpManager", "download " + call.request().url() + " failed: " + e);
            if (listener != null && !call.isCanceled()) {
                listener.onFail(e);
            }
            return false;
        }
    }
}
