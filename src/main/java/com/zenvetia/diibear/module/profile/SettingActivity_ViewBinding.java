/*
 * Connects SettingActivity's annotated fields and its click handler to the views of a layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. Six clickable views get listeners that forward to the activity's onClick, and their
 * references are kept here so unbind can detach them. The one-argument constructor uses the
 * activity window's decor view as the lookup root. unbind may run once: it nulls the activity's
 * fields, removes the listeners and drops its own references.
 */
package com.zenvetia.diibear.module.profile;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks this binding as released.
   */
  private SettingActivity target;

  /**
   * Held only so unbind can remove the listeners; the back, change-password and privacy views have
   * no activity field.
   */
  private View rlSuggesstionsView;
  private View rlAboutUsView;
  private View btnLogoutView;
  private View bBackView;
  private View rlChangePasswordView;
  private View rlPrivacyPolicyView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the id is missing from the layout or the view
    // has another type, rather than leaving a null field.
    target.checkNotification = Utils.findRequiredViewAsType(source, R.id.cb_notification, "field 'checkNotification'", CheckBox.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_suggesstions, "field 'rl_suggesstions' and method 'onClick'");
    target.rl_suggesstions = Utils.castView(view, R.id.rl_suggesstions, "field 'rl_suggesstions'", RelativeLayout.class);
    rlSuggesstionsView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a double tap cannot, for example, start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us' and method 'onClick'");
    target.rl_about_us = Utils.castView(view, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onClick'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", CustomerButton.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    // These three views are only clickable, so they are looked up without being cast or stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    bBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onClick'");
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onClick'");
    rlPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    // Resolves the color through the layout's context so the bound field holds a plain color int.
    target.colorMainGreen = ContextCompat.getColor(context, R.color.main_green_color);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer refers to released views.
    target.checkNotification = null;
    target.txtTitle = null;
    target.rl_suggesstions = null;
    target.rl_about_us = null;
    target.btn_logout = null;
    target.mTvVersion = null;
    target.mTvCode = null;

    rlSuggesstionsView.setOnClickListener(null);
    rlSuggesstionsView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    bBackView.setOnClickListener(null);
    bBackView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    rlPrivacyPolicyView.setOnClickListener(null);
    rlPrivacyPolicyView = null;
  }
}
