/*
 * Fills the PDF share screen's pdfView and titleBar fields from its layout and nulls them on
 * unbind. When only the activity is given, lookups start at the window's decor view. Both ids are
 * required, so a missing one fails during construction.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class V6PdfShareActivity_ViewBinding implements Unbinder {
  private V6PdfShareActivity target;

  public V6PdfShareActivity_ViewBinding(V6PdfShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V6PdfShareActivity_ViewBinding(V6PdfShareActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    // Nulling the stored target first makes a repeated unbind throw.
    V6PdfShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.titleBar = null;
  }
}
