/*
 * Links CourseMessageActivity's annotated fields to views found by id and routes back-button taps
 * to its onClick; unbind reverses both. The one-argument constructor searches the window's decor
 * view. bBackView is kept so unbind can detach the click listener. Bindings can be cleared once
 * only: a second unbind throws IllegalStateException.
 */
package com.zenvetia.diibear.module.message;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class CourseMessageActivity_ViewBinding implements Unbinder {
  private CourseMessageActivity target;

  private View bBackView;

  @UiThread
  public CourseMessageActivity_ViewBinding(CourseMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseMessageActivity_ViewBinding(final CourseMessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type, so layout mismatches fail at bind
    // time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.b_back, "field 'bBack' and method 'onClick'");
    target.bBack = Utils.castView(view, R.id.b_back, "field 'bBack'", ImageButton.class);
    bBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.rvList = null;
    target.bBack = null;
    target.tService = null;

    bBackView.setOnClickListener(null);
    bBackView = null;
  }
}
