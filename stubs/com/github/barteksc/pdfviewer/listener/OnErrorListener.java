// Replacement for AndroidPdfViewer's OnErrorListener (com.github.barteksc, not served): told when the
// document cannot be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
