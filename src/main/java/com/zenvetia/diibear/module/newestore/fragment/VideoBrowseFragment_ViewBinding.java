/*
 * Binds VideoBrowseFragment's rvList field to the RecyclerView with id rv_list in source, throwing
 * if it is absent or of another type, and nulls it in unbind; a second unbind throws
 * IllegalStateException because target is already cleared.
 */
package com.zenvetia.diibear.module.newestore.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class VideoBrowseFragment_ViewBinding implements Unbinder {
    private VideoBrowseFragment target;

    @UiThread
    public VideoBrowseFragment_ViewBinding(VideoBrowseFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoBrowseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
