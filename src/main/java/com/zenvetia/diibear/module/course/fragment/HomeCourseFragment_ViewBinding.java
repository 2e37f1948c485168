/*
 * Binds a HomeCourseFragment's list, pull-to-refresh frame, empty-data text and img_float click
 * handler from its inflated layout, and unbind releases them. Each required lookup throws if the
 * id is missing or has the wrong type. unbind must run only once; a second call throws.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeCourseFragment_ViewBinding implements Unbinder {
  private HomeCourseFragment target;

  /**
   * Held so unbind can remove the click listener from this view.
   */
  private View view7f090292;

  @UiThread
  public HomeCourseFragment_ViewBinding(final HomeCourseFragment target, View source) {
    this.target = target;

    View view;
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvEvent'", RecyclerView.class);
    target.ptrEvent = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrEvent'", PtrFrameLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_float, "method 'click'");
    view7f090292 = view;
    // Routes taps to target.click, dropping repeated taps that come before the previous one is
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourseFragment target = this.target;
    // this.target doubles as the "already bound" flag, so it is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvent = null;
    target.ptrEvent = null;
    target.noDataText = null;

    view7f090292.setOnClickListener(null);
    view7f090292 = null;
  }
}
