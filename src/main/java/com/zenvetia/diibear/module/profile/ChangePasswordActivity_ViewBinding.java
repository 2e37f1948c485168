/*
 * Wires ChangePasswordActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id and stores the three password inputs, the done button and the title text in
 * the activity's fields. It also sends clicks on the done and back buttons to the activity's
 * onClick. unbind reverses this by nulling the fields and detaching both listeners, and it can run
 * only once per binding.
 */
package com.zenvetia.diibear.module.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View tFuncView;
  private View bBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The view is kept in tFuncView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.t_func, "field 'mDoneTv' and method 'onClick'");
    target.mDoneTv = Utils.castView(view, R.id.t_func, "field 'mDoneTv'", CustomerTextView.class);
    tFuncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.tv_old_password, "field 'mOldPwdEt'", CustomerEditText.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.tv_new_password, "field 'mNewPwdEt'", CustomerEditText.class);
    target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.tv_confirm_password, "field 'mConfirmPwdEt'", CustomerEditText.class);
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.b_back, "method 'onClick'");
    bBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call reaches here with target already null and throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoneTv = null;
    target.mOldPwdEt = null;
    target.mNewPwdEt = null;
    target.mConfirmPwdEt = null;
    target.tService = null;

    tFuncView.setOnClickListener(null);
    tFuncView = null;
    bBackView.setOnClickListener(null);
    bBackView = null;
  }
}
