/*
 * Binds the PDFView and title bar that PdfLessonActivity declares with @BindView. They are looked
 * up by ID under the given root, which is the decor view by default. unbind nulls both fields.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class PdfLessonActivity_ViewBinding implements Unbinder {

    private PdfLessonActivity target;

    public PdfLessonActivity_ViewBinding(PdfLessonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PdfLessonActivity_ViewBinding(PdfLessonActivity target, View source) {
        this.target = target;

        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        PdfLessonActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
        target.titleBar = null;
    }

}
