/*
 * Looks up the three views of `HealthTestSuggestActivity` by id under a root view and stores them
 * in the activity's fields. `unbind` later clears them.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class HealthTestSuggestActivity_ViewBinding implements Unbinder {
  private HealthTestSuggestActivity target;

  public HealthTestSuggestActivity_ViewBinding(HealthTestSuggestActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HealthTestSuggestActivity_ViewBinding(HealthTestSuggestActivity target, View source) {
    this.target = target;

    target.llHtsBack = Utils.findRequiredViewAsType(source, R.id.ll_hts_back, "field 'llHtsBack'", LinearLayout.class);
    target.tvHtsAdvice = Utils.findRequiredViewAsType(source, R.id.tv_hts_advice, "field 'tvHtsAdvice'", TextView.class);
    target.tvHtsOffline = Utils.findRequiredViewAsType(source, R.id.tv_hts_offline, "field 'tvHtsOffline'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthTestSuggestActivity target = this.target;
    // `target` is nulled on the first call, so a second `unbind` throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHtsBack = null;
    target.tvHtsAdvice = null;
    target.tvHtsOffline = null;
  }
}
