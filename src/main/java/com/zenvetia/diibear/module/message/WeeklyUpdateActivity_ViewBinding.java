/*
 * Binds WeeklyUpdateActivity's four views: the rv_weekly_update list, the ptr_frame
 * pull-to-refresh frame, the title_bar TitleBar and the text_no_data TextView. Each is looked up
 * in the window's decor view or a given source view, cast to the field's type, and stored on the
 * activity. A missing view fails the lookup. unbind nulls the same four fields and drops the
 * target, so calling it a second time throws IllegalStateException.
 */
package com.zenvetia.diibear.module.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class WeeklyUpdateActivity_ViewBinding implements Unbinder {
    private WeeklyUpdateActivity target;

    public WeeklyUpdateActivity_ViewBinding(WeeklyUpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WeeklyUpdateActivity_ViewBinding(WeeklyUpdateActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_weekly_update, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullToRefreshFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPullToRefreshFrame'", PtrFrameLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    }

    @Override
    public void unbind() {
        WeeklyUpdateActivity target = this.target;
        // The target is cleared before the fields, which is what makes a repeated unbind
        // detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPullToRefreshFrame = null;
        target.titleBar = null;
        target.noDataText = null;
    }
}
