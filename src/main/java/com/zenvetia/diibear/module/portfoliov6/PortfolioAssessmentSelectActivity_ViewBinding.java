/*
 * Stores the activity's title bar and list view in its fields; unbind nulls them once, and a
 * second unbind throws.
 */
package com.zenvetia.diibear.module.portfoliov6;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the title bar and the list of assessments.
 */
public class PortfolioAssessmentSelectActivity_ViewBinding implements Unbinder {
  private PortfolioAssessmentSelectActivity target;

  public PortfolioAssessmentSelectActivity_ViewBinding(final PortfolioAssessmentSelectActivity target, View source) {
    this.target = target;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The list is found by the picture library's recyclerView id, not one from the app's own R, so
    // the activity's layout must use that id or this throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.recyclerView = null;
    target = null;
  }
}
