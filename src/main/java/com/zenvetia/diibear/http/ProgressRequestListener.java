/*
 * Callback reporting request bytes written, total length and completion.
 */
package com.zenvetia.diibear.http;

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long  contentLength, boolean done);
}
