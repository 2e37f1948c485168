/*
 * Decorates a RequestBody: the content type and length come from the wrapped body. writeTo places
 * a counting sink between the wrapped body and OkHttp's sink, so every write reports the running
 * byte count and whether the count has reached the length.
 */
package com.zenvetia.diibear.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports to the listener how much of it has been written.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressRequestListener listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once, before writing. If the wrapped body reports -1 because its
        // length is unknown, written never equals it, so done is never true.
        final long length = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counted only after the write returns, so the figure is bytes passed down, not
                // bytes still waiting in a buffer.
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    listener.onRequestProgress(written, length, written == length);
                }
            }
        };
        // The wrapped body writes into this buffer. Without the flush below, the last bytes would
        // never reach the counter or OkHttp's sink, and the closing progress call would not come
        // before writeTo returns.
        BufferedSink buffered = Okio.buffer(counting);
        requestBody.writeTo(buffered);
        buffered.flush();
    }
}
