/*
 * Binds PdfActivity's six view fields to the views in the bound layout and routes clicks on the
 * back button, the title and the share button to target.click through debouncing listeners. unbind
 * nulls every field, detaches the three listeners and refuses a second call.
 */
package com.zenvetia.diibear.module.message;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenvetia.diibear.china.R;

/**
 * PdfActivity 的视图绑定
 *
 */
public class PdfActivity_ViewBinding implements Unbinder {
    private PdfActivity target;

    /**
     * The three clickable views, kept so unbind can remove their listeners.
     */
    private View view2131296364;
    private View view2131298418;
    private View view2131296852;


    public PdfActivity_ViewBinding(PdfActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PdfActivity_ViewBinding(final PdfActivity target, View source) {
        this.target = target;

        View view;
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        // One lookup fills the back field and also gets the click listener; the description is
        // used in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.b_back, "field 'back' and method 'click'");
        target.back = Utils.castView(view, R.id.b_back, "field 'back'", ImageButton.class);
        view2131296364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The title view is both the mServiceTitle field and a click target, which click treats
        // the same as back.
        view = Utils.findRequiredView(source, R.id.t_service, "field 'mServiceTitle' and method 'click'");
        target.mServiceTitle = Utils.castView(view, R.id.t_service, "field 'mServiceTitle'", TextView.class);
        view2131298418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Share clicks reach click, whose ib_share branch does nothing.
        view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'click'");
        target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
        view2131296852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.ibComment = Utils.findRequiredViewAsType(source, R.id.ib_comment, "field 'ibComment'", ImageButton.class);
        target.cbFavourite = Utils.findRequiredViewAsType(source, R.id.cb_favourite, "field 'cbFavourite'", ImageView.class);
    }

    @Override
    public void unbind() {
        PdfActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
        target.back = null;
        target.mServiceTitle = null;
        target.ibShare = null;
        target.ibComment = null;
        target.cbFavourite = null;

        // Listeners are removed so the views no longer call into the finished activity.
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
        view2131298418.setOnClickListener(null);
        view2131298418 = null;
        view2131296852.setOnClickListener(null);
        view2131296852 = null;
    }
}
