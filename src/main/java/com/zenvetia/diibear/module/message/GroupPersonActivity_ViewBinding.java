/*
 * Links GroupPersonActivity's annotated fields to views found by id and routes taps on the
 * complaint row to onViewClicked; unbind reverses this. The one-argument constructor searches the
 * window's decor view. Only the complaint row's view is kept, because it is the only one given a
 * listener that must later be removed. A second unbind throws IllegalStateException.
 */
package com.zenvetia.diibear.module.message;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class GroupPersonActivity_ViewBinding implements Unbinder {
  private GroupPersonActivity target;

  private View relComplaintView;

  @UiThread
  public GroupPersonActivity_ViewBinding(GroupPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupPersonActivity_ViewBinding(final GroupPersonActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so layout mismatches
    // fail at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.checkNotification = Utils.findRequiredViewAsType(source, R.id.cb_notification, "field 'checkNotification'", CheckBox.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    // This row has no field on the activity; only its click is bound, with the view stored here.
    view = Utils.findRequiredView(source, R.id.rel_complaint, "method 'onViewClicked'");
    relComplaintView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.titleBar = null;
    target.checkNotification = null;
    target.rvMember = null;

    relComplaintView.setOnClickListener(null);
    relComplaintView = null;
  }
}
