/*
 * Callback reporting response bytes read, total length and completion.
 */
package com.zenvetia.diibear.http;

public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long  contentLength, boolean done);
}
