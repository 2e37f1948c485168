/*
 * Connects LoginActivity's layout to its fields. The constructor looks up each required view under
 * the source view, casts it to the field's type and stores it on the target. It attaches debounced
 * click listeners that all forward to target.onClick, plus a long-click listener that forwards to
 * target.longClick, and then reads one string and one dimension from resources. unbind reverses
 * this by nulling the fields and detaching every listener; it must run once after construction,
 * and a second call throws.
 */
package com.zenvetia.diibear.module.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;

/**
 * View binding of LoginActivity, in ButterKnife's generated form: fields, click handlers and resources.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Every view given a listener is kept here so unbind can clear it, including text_login and
   * btn_parent_register, which have no field on the target.
   */
  private View viewtextcommonproblem;

  private View viewactivitynewuser;

  private View viewtextlogin;

  private View viewtvcode;

  private View viewbtnmsg;

  private View viewbtnparentregister;

  private View viewtextloginway;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source tree or the view is not of
    // the given class; the quoted description goes into that error message.
    target.gardenName = Utils.findRequiredViewAsType(source, R.id.garden_name, "field 'gardenName'", TextView.class);
    target.newLogo = Utils.findRequiredViewAsType(source, R.id.new_logo, "field 'newLogo'", ImageView.class);
    // A view that is both a field and a click target is found once, then cast, kept for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.activity_new_user, "field 'activityNewUser' and method 'onClick'");
    target.activityNewUser = Utils.castView(view, R.id.activity_new_user, "field 'activityNewUser'", TextView.class);
    viewactivitynewuser = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_common_problem, "field 'textCommonProblem' and method 'onClick'");
    target.textCommonProblem = Utils.castView(view, R.id.text_common_problem, "field 'textCommonProblem'", TextView.class);
    viewtextcommonproblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.infoLoading = Utils.findRequiredViewAsType(source, R.id.info_loading, "field 'infoLoading'", TextView.class);
    target.rlHide = Utils.findRequiredViewAsType(source, R.id.rl_hide, "field 'rlHide'", RelativeLayout.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", CustomerEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", CustomerEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", CustomerTextView.class);
    viewtvcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_userphone = Utils.findRequiredViewAsType(source, R.id.edit_userphone, "field 'edit_userphone'", CustomerEditText.class);
    target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", CustomerEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btn_msg' and method 'onClick'");
    target.btn_msg = Utils.castView(view, R.id.btn_msg, "field 'btn_msg'", CustomerTextView.class);
    viewbtnmsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_phone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linear_phone'", LinearLayout.class);
    target.relative_num = Utils.findRequiredViewAsType(source, R.id.relative_num, "field 'relative_num'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_login_way, "field 'text_login_way' and method 'onClick'");
    target.text_login_way = Utils.castView(view, R.id.text_login_way, "field 'text_login_way'", TextView.class);
    viewtextloginway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'mWebView'", WebView.class);
    target.user_xieyi = Utils.findRequiredViewAsType(source, R.id.user_xieyi, "field 'user_xieyi'", TextView.class);
    // text_login has no field on the target; it is looked up only to attach both a click handler
    // and a long-click handler.
    view = Utils.findRequiredView(source, R.id.text_login, "method 'onClick' and method 'longClick'");
    viewtextlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The boolean from longClick is returned unchanged; returning true consumes the long press
        // so no click follows it.
        return target.longClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_parent_register, "method 'onClick'");
    viewbtnparentregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Resources are read through the source view's context, so these values follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // noAccount receives the cannot_login string, and dialogWidth receives the dp240 dimension
    // converted to whole pixels.
    target.noAccount = res.getString(R.string.cannot_login);
    target.dialogWidth = res.getDimensionPixelSize(R.dimen.dp240);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gardenName = null;
    target.newLogo = null;
    target.activityNewUser = null;
    target.textCommonProblem = null;
    target.rlBg = null;
    target.infoLoading = null;
    target.rlHide = null;
    target.editUsername = null;
    target.editPassword = null;
    target.tv_code = null;
    target.edit_userphone = null;
    target.edit_num = null;
    target.btn_msg = null;
    target.linear_phone = null;
    target.relative_num = null;
    target.text_login_way = null;
    target.mWebView = null;
    target.user_xieyi = null;

    // Removing the listeners drops the anonymous handlers that capture the activity, so these
    // views stop referring to it.
    viewtextcommonproblem.setOnClickListener(null);
    viewtextcommonproblem = null;
    viewactivitynewuser.setOnClickListener(null);
    viewactivitynewuser = null;
    viewtextlogin.setOnClickListener(null);
    // Only text_login has a long-click listener, so only it needs this extra reset.
    viewtextlogin.setOnLongClickListener(null);
    viewtextlogin = null;
    viewtvcode.setOnClickListener(null);
    viewtvcode = null;
    viewbtnmsg.setOnClickListener(null);
    viewbtnmsg = null;
    viewbtnparentregister.setOnClickListener(null);
    viewbtnparentregister = null;
    viewtextloginway.setOnClickListener(null);
    viewtextloginway = null;
  }
}
