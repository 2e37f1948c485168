/*
 * Connects an AccountSecurityActivity to its layout views and clicks, and later undoes the
 * connection. The constructor looks up each required view under a root view, stores it in a field
 * of the activity, and sends taps on six views to the activity's single onClick(View), which tells
 * the views apart by id. The views that get a listener are also kept in this object, so unbind()
 * can remove those listeners after it has cleared the activity's fields. unbind() may run only
 * once for each binding.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;

/**
 * Holds the activity that was bound until unbind() runs. It also holds each clickable view,
 * because the activity has no field for btn_confirm and unbind() must still reach that view to
 * remove its listener.
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run. unbind() uses this null to refuse a second call.
   */
  private AccountSecurityActivity target;

  /**
   * These six view fields are used only by unbind(), to detach the click listener that the
   * constructor set on each view.
   */
  private View btnNextView;

  private View btnGetMsgView;

  private View tvSelectCodeView;

  private View btnIgnoreView;

  private View bBackView;

  private View btnConfirmView;

  /**
   * Uses the window's decor view as the root of the search, so every id below must appear
   * somewhere in the activity's view tree.
   */
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception that quotes the given description if the id is missing
   * from source or the view is of another class. A layout without one of these ids therefore fails
   * here, not later with a null field.
   */
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.linear_select = Utils.findRequiredViewAsType(source, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    target.linear_reset_pwd = Utils.findRequiredViewAsType(source, R.id.linear_reset_pwd, "field 'linear_reset_pwd'", LinearLayout.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", CustomerEditText.class);
    target.edit_verification_code = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edit_verification_code'", CustomerEditText.class);
    // The view is looked up once and then cast, so the same View object is both stored in the
    // typed field and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", CustomerButton.class);
    btnNextView = view;
    // The debouncing listener drops a repeated tap until the first one has been handled. Every
    // clickable view sends its taps to the same target.onClick, so the activity must handle each
    // of these ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", CustomerEditText.class);
    target.edit_confirpwd = Utils.findRequiredViewAsType(source, R.id.edit_confirpwd, "field 'edit_confirpwd'", CustomerEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_msg, "field 'btn_get_msg' and method 'onClick'");
    target.btn_get_msg = Utils.castView(view, R.id.btn_get_msg, "field 'btn_get_msg'", CustomerTextView.class);
    btnGetMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time_start = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tv_time_start'", CustomerTextView.class);
    target.linear_ok = Utils.findRequiredViewAsType(source, R.id.linear_ok, "field 'linear_ok'", LinearLayout.class);
    target.tv_select_way = Utils.findRequiredViewAsType(source, R.id.tv_select_way, "field 'tv_select_way'", CustomerTextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_code, "field 'tv_select_code' and method 'onClick'");
    target.tv_select_code = Utils.castView(view, R.id.tv_select_code, "field 'tv_select_code'", CustomerTextView.class);
    tvSelectCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_num = Utils.findRequiredViewAsType(source, R.id.relative_num, "field 'relative_num'", RelativeLayout.class);
    target.linear_phone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linear_phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ignore, "field 'btn_ignore' and method 'onClick'");
    target.btn_ignore = Utils.castView(view, R.id.btn_ignore, "field 'btn_ignore'", CustomerTextView.class);
    btnIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_way = Utils.findRequiredViewAsType(source, R.id.linear_way, "field 'linear_way'", LinearLayout.class);
    target.t_service = Utils.findRequiredViewAsType(source, R.id.t_service, "field 't_service'", CustomerTextView.class);
    target.t_func = Utils.findRequiredViewAsType(source, R.id.t_func, "field 't_func'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.b_back, "field 'b_back' and method 'onClick'");
    target.b_back = Utils.castView(view, R.id.b_back, "field 'b_back'", ImageButton.class);
    bBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_confirm is not stored in any activity field. Only its click is routed, and
    // btnConfirmView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second call to unbind() lands here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to views that may outlive it. Any
    // activity code that runs after unbind() will find these fields null.
    target.linear_select = null;
    target.linear_reset_pwd = null;
    target.edit_phone = null;
    target.edit_verification_code = null;
    target.btn_next = null;
    target.edit_pwd = null;
    target.edit_confirpwd = null;
    target.btn_get_msg = null;
    target.tv_time_start = null;
    target.linear_ok = null;
    target.tv_select_way = null;
    target.tv_reset = null;
    target.tv_select_code = null;
    target.relative_num = null;
    target.linear_phone = null;
    target.btn_ignore = null;
    target.linear_way = null;
    target.t_service = null;
    target.t_func = null;
    target.b_back = null;

    // Removing the listeners breaks the link from the views back to the activity, since each
    // anonymous listener holds target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnGetMsgView.setOnClickListener(null);
    btnGetMsgView = null;
    tvSelectCodeView.setOnClickListener(null);
    tvSelectCodeView = null;
    btnIgnoreView.setOnClickListener(null);
    btnIgnoreView = null;
    bBackView.setOnClickListener(null);
    bBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
