/*
 * Connects HonorActivity's annotated view fields to views in its layout and sends back-button
 * clicks to its onClick, and unbind undoes both. Every lookup is required, so a layout missing any
 * of the six ids fails while binding rather than leaving a null field.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CircleImageView;
import com.zenvetia.diibear.view.CustomerTextView;

public class HonorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HonorActivity target;

  /**
   * Kept only so that unbind can remove the click listener again.
   */
  private View bBackView;

  public HonorActivity_ViewBinding(HonorActivity target) {
    // Searches the window's decor view, so any id in the activity's whole view tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HonorActivity_ViewBinding(final HonorActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.b_back, "field 'bBack' and method 'onClick'");
    target.bBack = Utils.castView(view, R.id.b_back, "field 'bBack'", ImageButton.class);
    bBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    target.hasHad = Utils.findRequiredViewAsType(source, R.id.has_had, "field 'hasHad'", TextView.class);
    target.signTimes = Utils.findRequiredViewAsType(source, R.id.sign_times, "field 'signTimes'", TextView.class);
    target.imHead = Utils.findRequiredViewAsType(source, R.id.im_head, "field 'imHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    HonorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the exception above.
    this.target = null;

    target.rvList = null;
    target.bBack = null;
    target.tService = null;
    target.hasHad = null;
    target.signTimes = null;
    target.imHead = null;

    // Dropping the listener releases the anonymous class's reference to the activity.
    bBackView.setOnClickListener(null);
    bBackView = null;
  }
}
