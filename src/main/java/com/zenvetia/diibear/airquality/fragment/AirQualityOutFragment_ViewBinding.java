/*
 * Connects AirQualityOutFragment's view fields and its refresh click to a root view, and clears
 * them again on unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It then wraps the refresh button's clicks in a debouncing listener that calls
 * target.click. unbind clears the target and every field and removes that listener; a second call
 * throws.
 */
package com.zenvetia.diibear.airquality.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AirQualityOutFragment_ViewBinding implements Unbinder {
  private AirQualityOutFragment target;

  /**
   * Holds the refresh button so unbind can remove its click listener.
   */
  private View view7f0900ce;

  public AirQualityOutFragment_ViewBinding(final AirQualityOutFragment target, View source) {
    this.target = target;

    View view;
    target.tv_air_points = Utils.findRequiredViewAsType(source, R.id.tv_air_points, "field 'tv_air_points'", TextView.class);
    // The tv_air_level field is filled from the R.id.tv_air_score view.
    target.tv_air_level = Utils.findRequiredViewAsType(source, R.id.tv_air_score, "field 'tv_air_level'", TextView.class);
    target.tv_updatetime = Utils.findRequiredViewAsType(source, R.id.tv_updatetime, "field 'tv_updatetime'", TextView.class);
    target.tv_grain = Utils.findRequiredViewAsType(source, R.id.tv_grain, "field 'tv_grain'", TextView.class);
    target.tv_grain_value = Utils.findRequiredViewAsType(source, R.id.tv_grain_value, "field 'tv_grain_value'", TextView.class);
    target.tv_hmd = Utils.findRequiredViewAsType(source, R.id.tv_hmd, "field 'tv_hmd'", TextView.class);
    target.tv_tpt_value = Utils.findRequiredViewAsType(source, R.id.tv_tpt_value, "field 'tv_tpt_value'", TextView.class);
    target.tv_hmd_value = Utils.findRequiredViewAsType(source, R.id.tv_hmd_value, "field 'tv_hmd_value'", TextView.class);
    target.iv_grain = Utils.findRequiredViewAsType(source, R.id.iv_grain, "field 'iv_grain'", ImageView.class);
    target.iv_hmd = Utils.findRequiredViewAsType(source, R.id.iv_hmd, "field 'iv_hmd'", ImageView.class);
    target.iv_tpt = Utils.findRequiredViewAsType(source, R.id.iv_tpt, "field 'iv_tpt'", ImageView.class);
    // Looked up as a plain View first because it serves both the field cast and the listener setup
    // below.
    view = Utils.findRequiredView(source, R.id.btn_refresh_env, "field 'btnRefreshEnv' and method 'click'");
    target.btnRefreshEnv = Utils.castView(view, R.id.btn_refresh_env, "field 'btnRefreshEnv'", ImageView.class);
    view7f0900ce = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
  }

  @Override
  public void unbind() {
    AirQualityOutFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_air_points = null;
    target.tv_air_level = null;
    target.tv_updatetime = null;
    target.tv_grain = null;
    target.tv_grain_value = null;
    target.tv_hmd = null;
    target.tv_tpt_value = null;
    target.tv_hmd_value = null;
    target.iv_grain = null;
    target.iv_hmd = null;
    target.iv_tpt = null;
    target.btnRefreshEnv = null;
    target.img_level = null;

    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
  }
}
