/*
 * Binds SelectPdfActivity's rv_data RecyclerView and title_bar TitleBar, looked up in the window's
 * decor view or a given source view. A missing view fails the lookup. unbind clears both fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.zenvetia.diibear.module.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class SelectPdfActivity_ViewBinding implements Unbinder {
    private SelectPdfActivity target;

    public SelectPdfActivity_ViewBinding(SelectPdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectPdfActivity_ViewBinding(SelectPdfActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        SelectPdfActivity target = this.target;
        // Clearing target first makes unbind single-use, so a repeat call is detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.titleBar = null;
    }
}
