/*
 * Fills six view fields of the splash activity from a source view and sets them back to null on
 * unbind. No listeners are attached, so clearing the fields is the only thing unbind has to undo.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so the layout must already be set.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Every lookup is required and typed, so an absent id or a view of another class makes binding
    // throw.
    target.newLogo = Utils.findRequiredViewAsType(source, R.id.new_logo, "field 'newLogo'", ImageView.class);
    target.ivGuidePageLogo = Utils.findRequiredViewAsType(source, R.id.iv_guide_page_logo, "field 'ivGuidePageLogo'", ImageView.class);
    target.gardenName = Utils.findRequiredViewAsType(source, R.id.garden_name, "field 'gardenName'", TextView.class);
    target.infoLoading = Utils.findRequiredViewAsType(source, R.id.info_loading, "field 'infoLoading'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.textGuide = Utils.findRequiredViewAsType(source, R.id.text_guide, "field 'textGuide'", CustomerTextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newLogo = null;
    target.ivGuidePageLogo = null;
    target.gardenName = null;
    target.infoLoading = null;
    target.rlBg = null;
    target.textGuide = null;
  }
}
