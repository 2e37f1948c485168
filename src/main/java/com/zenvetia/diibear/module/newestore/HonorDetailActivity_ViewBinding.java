/*
 * Connects HonorDetailActivity's eight annotated view fields to its layout and sends back-button
 * clicks to its onClick, and unbind clears both again. Each lookup is required, so a missing id or
 * a view of the wrong type fails while binding instead of surfacing later in onBindFinish. The
 * activity must not use these fields after unbind, since they are set to null.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class HonorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws instead of clearing twice.
   */
  private HonorDetailActivity target;

  /**
   * Held only so that unbind can detach the click listener from the back button.
   */
  private View bBackView;

  public HonorDetailActivity_ViewBinding(HonorDetailActivity target) {
    // The decor view is the root of the window, so ids anywhere in the activity's layout are
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public HonorDetailActivity_ViewBinding(final HonorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.b_back, "field 'bBack' and method 'onClick'");
    target.bBack = Utils.castView(view, R.id.b_back, "field 'bBack'", ImageButton.class);
    bBackView = view;
    // The debouncing listener lets only the first of several quick taps reach onClick, so finish
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    // The header image, status and progress views bound here are all written in onBindFinish, so
    // each one must exist in the layout.
    target.imHeadHonorImage = Utils.findRequiredViewAsType(source, R.id.im_head_honor_image, "field 'imHeadHonorImage'", ImageView.class);
    target.tvHonorStatus = Utils.findRequiredViewAsType(source, R.id.tv_honor_status, "field 'tvHonorStatus'", TextView.class);
    target.tvHonorStyle = Utils.findRequiredViewAsType(source, R.id.tv_honor_style, "field 'tvHonorStyle'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.hasHad = Utils.findRequiredViewAsType(source, R.id.has_had, "field 'hasHad'", TextView.class);
  }

  @Override
  public void unbind() {
    HonorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call stops at the exception above.
    this.target = null;

    target.rvList = null;
    target.bBack = null;
    target.tService = null;
    target.imHeadHonorImage = null;
    target.tvHonorStatus = null;
    target.tvHonorStyle = null;
    target.pbProgress = null;
    target.hasHad = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    bBackView.setOnClickListener(null);
    bBackView = null;
  }
}
