/*
 * Binds the three password reset text fields from a source view and wires the submit button's
 * clicks to the activity's click method. The button is not stored in any activity field; it is
 * kept only here, so unbind can remove its listener after it clears the text fields.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View submitView;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Looks views up under the window's decor view, which must already hold the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.editPassword1 = Utils.findRequiredViewAsType(source, R.id.edit_reset_password_password1, "field 'editPassword1'", EditText.class);
    target.editPassword2 = Utils.findRequiredViewAsType(source, R.id.edit_reset_password_password2, "field 'editPassword2'", EditText.class);
    target.editVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_reset_password_verification_code, "field 'editVerificationCode'", EditText.class);
    // The button is fetched only for its listener, so it is kept just in submitView.
    view = Utils.findRequiredView(source, R.id.btn_reset_password_submit, "method 'click'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Throws on a second unbind, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword1 = null;
    target.editPassword2 = null;
    target.editVerificationCode = null;

    // The only listener attached here is removed through the stored reference.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
