/*
 * Wires an AssessmentDetailActivity to the views of its layout. The two-argument constructor looks
 * up each view by id under a root view, stores it in the activity's fields, and sends clicks on
 * three views to the activity's single onClick method. The one-argument constructor uses the
 * window's decor view as that root. Each view that gets a listener is also kept in a field of this
 * binder so unbind can detach the listener later. unbind nulls the activity's fields and works
 * only once.
 */
package com.zenvetia.diibear.module.newassessment.newassessment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.DrawLeftCenterButton;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

public class AssessmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private AssessmentDetailActivity target;

  /**
   * Kept only so unbind can remove the save button's click listener.
   */
  private View view7f0900d5;

  private View view7f09005b;

  private View view7f09005a;

  public AssessmentDetailActivity_ViewBinding(AssessmentDetailActivity target) {
    // The decor view is the root of the whole window, so the window's content must already be set
    // before the ids below can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AssessmentDetailActivity_ViewBinding(final AssessmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // CommonTitleBar; the quoted text only names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_save_change, "field 'btn_save_change' and method 'onClick'");
    target.btn_save_change = Utils.castView(view, R.id.btn_save_change, "field 'btn_save_change'", DrawLeftCenterButton.class);
    view7f0900d5 = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, so onClick must tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    target.rv_assessment = Utils.findRequiredViewAsType(source, R.id.rv_assessment, "field 'rv_assessment'", RecyclerView.class);
    target.scroll_assessment = Utils.findRequiredViewAsType(source, R.id.scroll_assessment, "field 'scroll_assessment'", ScrollView.class);
    target.ll_teatcher_and_parent = Utils.findRequiredViewAsType(source, R.id.ll_teatcher_and_parent, "field 'll_teatcher_and_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.assessment_parent_ask, "field 'assessmentParentAsk' and method 'onClick'");
    target.assessmentParentAsk = Utils.castView(view, R.id.assessment_parent_ask, "field 'assessmentParentAsk'", ImageView.class);
    view7f09005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the listener is bound here; the activity keeps no field for this view, so the binder's
    // field is its only reference.
    view = Utils.findRequiredView(source, R.id.assessment_page_ask, "method 'onClick'");
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssessmentDetailActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btn_save_change = null;
    target.rv_assessment = null;
    target.scroll_assessment = null;
    target.ll_teatcher_and_parent = null;
    target.assessmentParentAsk = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer hold the activity.
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
