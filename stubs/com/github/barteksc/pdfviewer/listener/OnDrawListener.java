// Replacement for AndroidPdfViewer's OnDrawListener (com.github.barteksc, not served): may draw over
// each page after it is drawn.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
