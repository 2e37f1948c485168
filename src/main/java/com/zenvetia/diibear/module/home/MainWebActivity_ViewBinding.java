/*
 * Binds MainWebActivity's annotated view fields and its row-height dimension from the inflated
 * layout, and clears the views again on unbind. The one-argument constructor searches the activity
 * window's decor view, so it must run after the content view is set. A missing id or a view of the
 * wrong type fails with an exception that names the field.
 */
package com.zenvetia.diibear.module.home;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class MainWebActivity_ViewBinding implements Unbinder {
    private MainWebActivity target;

    public MainWebActivity_ViewBinding(MainWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainWebActivity_ViewBinding(MainWebActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_announcement_attachment, "field 'mRecyclerView'", RecyclerView.class);
        target.textRead = Utils.findRequiredViewAsType(source, R.id.text_read, "field 'textRead'", TextView.class);
        Context context = source.getContext();
        // Resolved to whole pixels; this is the per-row height used to size the attachment list.
        target.announcementItemHeight = context.getResources().getDimensionPixelSize(R.dimen.dp40);
    }

    @Override
    public void unbind() {
        MainWebActivity target = this.target;
        // Clearing target on the first call makes any repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are dropped; the primitive row height keeps its value.
        target.titleBar = null;
        target.webView1 = null;
        target.mRecyclerView = null;
        target.textRead = null;
    }
}
