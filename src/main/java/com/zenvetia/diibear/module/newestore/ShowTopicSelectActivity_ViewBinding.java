/*
 * Binds the topic picker's title bar, list and refresh layout through ButterKnife, using the
 * window decor view when no source view is given, and clears them on unbind. There are no click
 * bindings, so unbind only nulls fields.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class ShowTopicSelectActivity_ViewBinding implements Unbinder {
    private ShowTopicSelectActivity target;

    @UiThread
    public ShowTopicSelectActivity_ViewBinding(ShowTopicSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowTopicSelectActivity_ViewBinding(ShowTopicSelectActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view has
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShowTopicSelectActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rvList = null;
        target.refreshLayout = null;
    }
}
