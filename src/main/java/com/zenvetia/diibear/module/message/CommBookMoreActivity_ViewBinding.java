/*
 * Binds CommBookMoreActivity's title bar field and sends taps on the complaint row to
 * onViewClicked; unbind clears both and may run only once.
 */
package com.zenvetia.diibear.module.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class CommBookMoreActivity_ViewBinding implements Unbinder {
  private CommBookMoreActivity target;

  /**
   * Kept only so unbind can detach the click listener; the row has no field on the activity.
   */
  private View complaintView;

  public CommBookMoreActivity_ViewBinding(CommBookMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommBookMoreActivity_ViewBinding(final CommBookMoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.rel_complaint, "method 'onViewClicked'");
    complaintView = view;
    // The listener ignores the tapped view and calls the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommBookMoreActivity target = this.target;
    // Nulling target first makes a second unbind throw here rather than touching the cleared
    // complaintView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    complaintView.setOnClickListener(null);
    complaintView = null;
  }
}
