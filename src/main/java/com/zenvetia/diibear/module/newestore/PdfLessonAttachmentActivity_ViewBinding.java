/*
 * Binds the two views declared in PdfLessonAttachmentActivity to its layout and clears them again
 * on unbind. Lookups go through findRequiredViewAsType, which fails if an id is missing or has the
 * wrong type.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class PdfLessonAttachmentActivity_ViewBinding implements Unbinder {
  private PdfLessonAttachmentActivity target;

  @UiThread
  public PdfLessonAttachmentActivity_ViewBinding(PdfLessonAttachmentActivity target) {
    // With no source view given, lookups use the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfLessonAttachmentActivity_ViewBinding(PdfLessonAttachmentActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfLessonAttachmentActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.titleBar = null;
  }
}
