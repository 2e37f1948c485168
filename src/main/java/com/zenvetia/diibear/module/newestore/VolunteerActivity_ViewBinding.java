/*
 * Binds VolunteerActivity's view fields and click handlers by resource id and releases them on
 * unbind. The constructor finds each required view under the source view, casts it to the field's
 * type, and stores it in the target. For b_back and tv_points it also keeps the view and installs
 * a debouncing listener that forwards to target.onClick. unbind clears the fields and listeners,
 * and a second call throws.
 */
package com.zenvetia.diibear.module.newestore;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class VolunteerActivity_ViewBinding implements Unbinder {
  private VolunteerActivity target;

  private View bBackClickView;

  private View tvPointsClickView;

  @UiThread
  public VolunteerActivity_ViewBinding(VolunteerActivity target) {
    // Without a source view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerActivity_ViewBinding(final VolunteerActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Throws if the id is not in the layout; the message names the field and method.
    view = Utils.findRequiredView(source, R.id.b_back, "field 'bBack' and method 'onClick'");
    target.bBack = Utils.castView(view, R.id.b_back, "field 'bBack'", ImageButton.class);
    // Kept so unbind can remove the listener later.
    bBackClickView = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_points, "field 'tvPoints' and method 'onClick'");
    target.tvPoints = Utils.castView(view, R.id.tv_points, "field 'tvPoints'", TextView.class);
    tvPointsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allTimes = Utils.findRequiredViewAsType(source, R.id.all_times, "field 'allTimes'", TextView.class);
    target.signTimes = Utils.findRequiredViewAsType(source, R.id.sign_times, "field 'signTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerActivity target = this.target;
    // A null target marks bindings already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.bBack = null;
    target.tService = null;
    target.tvPoints = null;
    target.allTimes = null;
    target.signTimes = null;

    // Removing the listeners drops their reference to the activity.
    bBackClickView.setOnClickListener(null);
    bBackClickView = null;
    tvPointsClickView.setOnClickListener(null);
    tvPointsClickView = null;
  }
}
