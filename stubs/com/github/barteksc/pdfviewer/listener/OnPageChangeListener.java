// Replacement for AndroidPdfViewer's OnPageChangeListener (com.github.barteksc, not served): told
// the page now on top and the page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
