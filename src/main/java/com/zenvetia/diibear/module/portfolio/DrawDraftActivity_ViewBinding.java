/*
 * Connects DrawDraftActivity's edit button to its click method. The constructor finds btn_edit
 * under the given root, which defaults to the window decor view, and attaches a debouncing
 * listener that calls click. unbind detaches that listener and clears the stored view; a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class DrawDraftActivity_ViewBinding implements Unbinder {
  private DrawDraftActivity target;

  private View editBtnView;

  public DrawDraftActivity_ViewBinding(DrawDraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrawDraftActivity_ViewBinding(final DrawDraftActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'click'");
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    DrawDraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    editBtnView.setOnClickListener(null);
    editBtnView = null;
  }
}
