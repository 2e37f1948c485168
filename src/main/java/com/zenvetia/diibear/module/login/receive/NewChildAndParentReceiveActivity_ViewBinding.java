/*
 * Binds NewChildAndParentReceiveActivity's annotated fields to views found under a root view, and
 * wires the add-child, relative-invite and pickup-invite buttons to onViewClicked through
 * debouncing listeners. Construction runs on the UI thread. unbind reverses this exactly once: it
 * nulls the activity's fields and detaches the three click listeners whose views it kept.
 */
package com.zenvetia.diibear.module.login.receive;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class NewChildAndParentReceiveActivity_ViewBinding implements Unbinder {
  private NewChildAndParentReceiveActivity target;

  /**
   * The three view fields hold the clickable views so that unbind can remove their listeners.
   */
  private View view7f090a08;

  private View view7f090b73;

  private View view7f090bb7;

  @UiThread
  public NewChildAndParentReceiveActivity_ViewBinding(NewChildAndParentReceiveActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewChildAndParentReceiveActivity_ViewBinding(final NewChildAndParentReceiveActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.bBack = Utils.findRequiredViewAsType(source, R.id.b_back, "field 'bBack'", ImageButton.class);
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_add, "field 'tvChildAdd' and method 'onViewClicked'");
    target.tvChildAdd = Utils.castView(view, R.id.tv_child_add, "field 'tvChildAdd'", TextView.class);
    view7f090a08 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a rapid double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_parent_invite, "field 'tvParentInvite' and method 'onViewClicked'");
    target.tvParentInvite = Utils.castView(view, R.id.tv_parent_invite, "field 'tvParentInvite'", TextView.class);
    view7f090b73 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParent'", RecyclerView.class);
    target.rvReceive = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'rvReceive'", RecyclerView.class);
    target.svScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'svScroll'", ScrollView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_receive_invite, "field 'tvReceiveInvite' and method 'onViewClicked'");
    target.tvReceiveInvite = Utils.castView(view, R.id.tv_receive_invite, "field 'tvReceiveInvite'", TextView.class);
    view7f090bb7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChildAndParentReceiveActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bBack = null;
    target.tService = null;
    target.tvChildAdd = null;
    target.rvChild = null;
    target.tvParentInvite = null;
    target.rvParent = null;
    target.rvReceive = null;
    target.svScroll = null;
    target.rlEmpty = null;
    target.tvReceiveInvite = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    view7f090a08.setOnClickListener(null);
    view7f090a08 = null;
    view7f090b73.setOnClickListener(null);
    view7f090b73 = null;
    view7f090bb7.setOnClickListener(null);
    view7f090bb7 = null;
  }
}
