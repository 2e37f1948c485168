/*
 * Connects ChildAndParentActivity to its layout: the constructor finds each view by id, stores it
 * in the activity's field, and routes clicks on the add-child and invite-relative views to
 * onViewClicked. The one-argument constructor searches the activity window's decor view. unbind
 * reverses all of this and may be called only once.
 */
package com.zenvetia.diibear.module.profile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ChildAndParentActivity_ViewBinding implements Unbinder {
  private ChildAndParentActivity target;

  /**
   * The view is kept here so unbind can remove its click listener after the activity field has
   * been nulled.
   */
  private View tvChildAddView;

  private View tvParentInviteView;

  public ChildAndParentActivity_ViewBinding(ChildAndParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildAndParentActivity_ViewBinding(final ChildAndParentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.bBack = Utils.findRequiredViewAsType(source, R.id.b_back, "field 'bBack'", ImageButton.class);
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_add, "field 'tvChildAdd' and method 'onViewClicked'");
    target.tvChildAdd = Utils.castView(view, R.id.tv_child_add, "field 'tvChildAdd'", TextView.class);
    tvChildAddView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the view to
    // onViewClicked, which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_parent_invite, "field 'tvParentInvite' and method 'onViewClicked'");
    target.tvParentInvite = Utils.castView(view, R.id.tv_parent_invite, "field 'tvParentInvite'", TextView.class);
    tvParentInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChildAndParentActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bBack = null;
    target.tService = null;
    target.tvChildAdd = null;
    target.rvChild = null;
    target.tvParentInvite = null;
    target.rvParent = null;

    tvChildAddView.setOnClickListener(null);
    tvChildAddView = null;
    tvParentInviteView.setOnClickListener(null);
    tvParentInviteView = null;
  }
}
