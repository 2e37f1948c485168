/*
 * Connects etInviteCode and btnNext to InviteCodeActivity's views and sends debounced btn_next
 * clicks to its onClick. unbind clears both fields and detaches the listener, and it throws
 * IllegalStateException if called a second time.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  /**
   * Holds the btn_next view so that unbind can detach the listener set on it.
   */
  private View view7f0900c4;

  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Uses the activity window's decor view as the root, so both ids must be present in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // The button is looked up once and then used both as the btnNext field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0900c4 = view;
    // Repeated taps that arrive before the first click is handled are dropped, so a double tap
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above instead of
    // running again.
    this.target = null;

    target.etInviteCode = null;
    target.btnNext = null;

    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
