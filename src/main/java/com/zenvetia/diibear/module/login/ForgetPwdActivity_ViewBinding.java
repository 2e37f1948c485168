/*
 * Connects ForgetPwdActivity's view fields and click handlers to the views under a root view, and
 * later releases them. The constructor looks up each required view by id and casts it to the
 * field's type. It attaches debounced click listeners that send clicks on tv_select, btn_get_msg,
 * btn_next and btn_confirm to target.onClick. Those four clickable views are also kept in fields
 * of this class so that unbind can detach their listeners. unbind may run once per instance; a
 * second call throws IllegalStateException.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.TitleBar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, and that null is what marks the bindings as
   * already cleared.
   */
  private ForgetPwdActivity target;

  /**
   * Holds the tv_select view so that unbind can detach its click listener.
   */
  private View view7f090bde;

  /**
   * Holds the btn_get_msg view so that unbind can detach its click listener.
   */
  private View view7f0900b5;

  /**
   * Holds the btn_next view; this is the only reference to it, because the activity has no field
   * for btn_next.
   */
  private View view7f0900c4;

  /**
   * Holds the btn_confirm view; like btn_next, it gets a listener but no activity field.
   */
  private View view7f0900a9;

  /**
   * Uses the activity window's decor view as the search root, so every id below is looked up
   * across the whole window content.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field when the id is missing or
    // the view has a different type, so layout and field changes must stay in step.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar_main, "field 'title_bar'", TitleBar.class);
    target.linear_select = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    target.linear_change_pwd = Utils.findRequiredViewAsType(source, R.id.linear_change_pwd, "field 'linear_change_pwd'", LinearLayout.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", CustomerTextView.class);
    target.tv_select_way = Utils.findRequiredViewAsType(source, R.id.tv_select_way, "field 'tv_select_way'", CustomerTextView.class);
    target.linear_phone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linear_phone'", LinearLayout.class);
    target.relative_num = Utils.findRequiredViewAsType(source, R.id.relative_num, "field 'relative_num'", RelativeLayout.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", CustomerEditText.class);
    target.linear_email = Utils.findRequiredViewAsType(source, R.id.linear_email, "field 'linear_email'", LinearLayout.class);
    // The view is looked up first and cast separately because the same instance is both stored on
    // the activity and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", CustomerTextView.class);
    view7f090bde = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", CustomerEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_msg, "field 'btn_get_msg' and method 'onClick'");
    target.btn_get_msg = Utils.castView(view, R.id.btn_get_msg, "field 'btn_get_msg'", CustomerTextView.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", CustomerEditText.class);
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", CustomerEditText.class);
    target.tv_time_start = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tv_time_start'", CustomerTextView.class);
    target.linear_ok = Utils.findRequiredViewAsType(source, R.id.linear_ok, "field 'linear_ok'", LinearLayout.class);
    target.edit_confirpwd = Utils.findRequiredViewAsType(source, R.id.edit_confirpwd, "field 'edit_confirpwd'", CustomerEditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", CustomerEditText.class);
    // Only a listener is needed for btn_next, so the view is looked up without a cast or an
    // activity field.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Reading target into a local and nulling the field before any other work makes a repeated
    // unbind fail fast instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity must not touch any of these fields again until it is
    // bound anew.
    target.title_bar = null;
    target.linear_select = null;
    target.linear_change_pwd = null;
    target.tv_reset = null;
    target.tv_select_way = null;
    target.linear_phone = null;
    target.relative_num = null;
    target.edit_code = null;
    target.linear_email = null;
    target.tv_select = null;
    target.edit_username = null;
    target.btn_get_msg = null;
    target.edit_phone = null;
    target.edit_email = null;
    target.tv_time_start = null;
    target.linear_ok = null;
    target.edit_confirpwd = null;
    target.edit_pwd = null;

    // Detaching each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    view7f090bde.setOnClickListener(null);
    view7f090bde = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
