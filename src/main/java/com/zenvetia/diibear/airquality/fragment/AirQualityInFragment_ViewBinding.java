/*
 * Binds the indoor air fragment's views and click handler to the inflated layout and clears them
 * again. The constructor looks up each view by id in the source view, stores it in the fragment's
 * package-visible field and sends refresh-button clicks to the fragment's onClick. unbind nulls
 * those fields and detaches the listener, and may run only once per binding.
 */
package com.zenvetia.diibear.airquality.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class AirQualityInFragment_ViewBinding implements Unbinder {
  private AirQualityInFragment target;

  private View btnRefreshEnvView;

  /**
   * Each required lookup throws when a view with that id is missing or has another type, naming
   * the field in the message.
   */
  public AirQualityInFragment_ViewBinding(AirQualityInFragment target, View source) {
    this.target = target;

    View view;
    target.tv_air_points = Utils.findRequiredViewAsType(source, R.id.tv_air_points, "field 'tv_air_points'", TextView.class);
    // The tv_air_level field is bound to the view with id tv_air_score.
    target.tv_air_level = Utils.findRequiredViewAsType(source, R.id.tv_air_score, "field 'tv_air_level'", TextView.class);
    target.tv_updatetime = Utils.findRequiredViewAsType(source, R.id.tv_updatetime, "field 'tv_updatetime'", TextView.class);
    target.tv_grain = Utils.findRequiredViewAsType(source, R.id.tv_grain, "field 'tv_grain'", TextView.class);
    target.tv_grain_value = Utils.findRequiredViewAsType(source, R.id.tv_grain_value, "field 'tv_grain_value'", TextView.class);
    target.tv_cho = Utils.findRequiredViewAsType(source, R.id.tv_cho, "field 'tv_cho'", TextView.class);
    target.tv_cho_value = Utils.findRequiredViewAsType(source, R.id.tv_cho_value, "field 'tv_cho_value'", TextView.class);
    target.tv_hmd = Utils.findRequiredViewAsType(source, R.id.tv_hmd, "field 'tv_hmd'", TextView.class);
    target.tv_hmd_value = Utils.findRequiredViewAsType(source, R.id.tv_hmd_value, "field 'tv_hmd_value'", TextView.class);
    target.tv_voc = Utils.findRequiredViewAsType(source, R.id.tv_voc, "field 'tv_voc'", TextView.class);
    target.tv_voc_value = Utils.findRequiredViewAsType(source, R.id.tv_voc_value, "field 'tv_voc_value'", TextView.class);
    target.tv_tpt = Utils.findRequiredViewAsType(source, R.id.tv_tpt, "field 'tv_tpt'", TextView.class);
    target.tv_tpt_value = Utils.findRequiredViewAsType(source, R.id.tv_tpt_value, "field 'tv_tpt_value'", TextView.class);
    target.iv_grain = Utils.findRequiredViewAsType(source, R.id.iv_grain, "field 'iv_grain'", ImageView.class);
    target.iv_cho = Utils.findRequiredViewAsType(source, R.id.iv_cho, "field 'iv_cho'", ImageView.class);
    target.iv_hmd = Utils.findRequiredViewAsType(source, R.id.iv_hmd, "field 'iv_hmd'", ImageView.class);
    target.iv_voc = Utils.findRequiredViewAsType(source, R.id.iv_voc, "field 'iv_voc'", ImageView.class);
    target.iv_tpt = Utils.findRequiredViewAsType(source, R.id.iv_tpt, "field 'iv_tpt'", ImageView.class);
    // The button is found untyped and then cast, so the raw view can be kept for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_refresh_env, "field 'btnRefreshEnv' and method 'onClick'");
    target.btnRefreshEnv = Utils.castView(view, R.id.btn_refresh_env, "field 'btnRefreshEnv'", ImageView.class);
    btnRefreshEnvView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later pass of
    // the main thread, so a double tap starts only one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
  }

  @Override
  public void unbind() {
    AirQualityInFragment target = this.target;
    // A second call throws, since the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_air_points = null;
    target.tv_air_level = null;
    target.tv_updatetime = null;
    target.tv_grain = null;
    target.tv_grain_value = null;
    target.tv_cho = null;
    target.tv_cho_value = null;
    target.tv_hmd = null;
    target.tv_hmd_value = null;
    target.tv_voc = null;
    target.tv_voc_value = null;
    target.tv_tpt = null;
    target.tv_tpt_value = null;
    target.iv_grain = null;
    target.iv_cho = null;
    target.iv_hmd = null;
    target.iv_voc = null;
    target.iv_tpt = null;
    target.btnRefreshEnv = null;
    target.img_level = null;

    // Clearing the listener stops the button from keeping this binding and its fragment reachable
    // after unbind.
    btnRefreshEnvView.setOnClickListener(null);
    btnRefreshEnvView = null;
  }
}
