/*
 * Streams an HTTP GET response body into a file through one shared OkHttp client and blocks the
 * calling thread until the copy ends. The listener gets an update with done false after each chunk
 * written, then one final update with done true. If anything throws, it gets a single onFail
 * instead of that final update.
 */
package com.zenvetia.diibear.module.portfoliov6.event;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into dir/fileName on the calling thread, reporting progress to the listener.
 */
public class OkHttpDownloader {

    public interface DownloaderListener {
        /**
         * totalSize is the body's Content-Length, which is -1 when the server sends none, so a
         * percentage built from it needs a guard.
         */
        void update(long totalBytes, long totalSize, boolean done);

        void onFail(Exception e);
    }

    private static final OkHttpClient client = new OkHttpClient();

    public static void download(String url, String dir, String fileName, DownloaderListener listener) {
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body is raised as an IOException, so it reaches onFail
            // through the same catch as network errors.
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            long total = body.contentLength();
            long read = 0;
            byte[] buf = new byte[8192];
            // try-with-resources closes both streams even when a read or write throws; the target
            // file is created or truncated before the first byte arrives.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(folder, fileName))) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    read += n;
                    listener.update(read, total, false);
                }
            }
            listener.update(read, total, true);
        } catch (Exception e) {
            listener.onFail(e);
        }
    }
}
