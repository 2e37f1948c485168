/*
 * Attaches AssessmentContentActivity's @BindView fields to views found by id under a root view,
 * and wires the save button's clicks to the activity's onClick. unbind clears those fields and
 * detaches the listener.
 */
package com.zenvetia.diibear.module.newassessment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.DrawLeftCenterButton;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

public class AssessmentContentActivity_ViewBinding implements Unbinder {
  private AssessmentContentActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View btnSaveChangeView;

  @UiThread
  public AssessmentContentActivity_ViewBinding(AssessmentContentActivity target) {
    // With no root given, the lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentContentActivity_ViewBinding(AssessmentContentActivity target, View view) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    View saveChangeView;
    // findRequiredView throws when the id is absent, with a message naming the field and the
    // method. A layout without this button therefore fails at bind time, not on first click.
    saveChangeView = Utils.findRequiredView(view, R.id.btn_save_change, "field 'btn_save_change' and method 'onClick'");
    target.btn_save_change = Utils.castView(saveChangeView, R.id.btn_save_change, "field 'btn_save_change'", DrawLeftCenterButton.class);
    btnSaveChangeView = saveChangeView;
    // Clicks pass through ButterKnife's debouncing listener before reaching target.onClick.
    saveChangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_assessment = Utils.findRequiredViewAsType(view, R.id.rv_assessment, "field 'rv_assessment'", RecyclerView.class);
    target.scroll_assessment = Utils.findRequiredViewAsType(view, R.id.scroll_assessment, "field 'scroll_assessment'", ScrollView.class);
    target.ll_teatcher_and_parent = Utils.findRequiredViewAsType(view, R.id.ll_teatcher_and_parent, "field 'll_teatcher_and_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentContentActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btn_save_change = null;
    target.rv_assessment = null;
    target.scroll_assessment = null;
    target.ll_teatcher_and_parent = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnSaveChangeView.setOnClickListener(null);
    btnSaveChangeView = null;
  }
}
