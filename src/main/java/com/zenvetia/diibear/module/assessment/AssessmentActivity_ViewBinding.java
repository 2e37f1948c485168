/*
 * Binds the title bar, the refreshable list and the empty-state text of AssessmentActivity into
 * its fields, and clears them again on unbind.
 */
package com.zenvetia.diibear.module.assessment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class AssessmentActivity_ViewBinding implements Unbinder {
    private AssessmentActivity target;

    public AssessmentActivity_ViewBinding(AssessmentActivity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AssessmentActivity_ViewBinding(AssessmentActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent from the layout or the view has another
        // type, so layout changes surface when the binding is created.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.lvClassName = Utils.findRequiredViewAsType(source, R.id.lvClassName, "field 'lvClassName'", PullToRefreshListView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        AssessmentActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.lvClassName = null;
        target.tvNoData = null;
    }
}
