/*
 * Attaches AssessmentListActivity's four @BindView fields to views found by id under a root view,
 * throwing at bind time if any id is missing or has the wrong type; unbind sets them back to null.
 */
package com.zenvetia.diibear.module.newassessment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class AssessmentListActivity_ViewBinding implements Unbinder {
  private AssessmentListActivity target;

  @UiThread
  public AssessmentListActivity_ViewBinding(AssessmentListActivity target) {
    // With no root given, the lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentListActivity_ViewBinding(AssessmentListActivity target, View view) {
    this.target = target;

    target.rv_assessment_theme = Utils.findRequiredViewAsType(view, R.id.rv_assessment_theme, "field 'rv_assessment_theme'", RecyclerView.class);
    target.swf_refresh = Utils.findRequiredViewAsType(view, R.id.swf_refresh, "field 'swf_refresh'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.text_no_data = Utils.findRequiredViewAsType(view, R.id.text_no_data, "field 'text_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached in the constructor, so clearing the fields is all that unbind has
    // to undo.
    target.rv_assessment_theme = null;
    target.swf_refresh = null;
    target.titleBar = null;
    target.text_no_data = null;
  }
}
