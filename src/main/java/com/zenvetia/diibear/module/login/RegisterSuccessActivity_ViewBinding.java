/*
 * Binds the register-success activity's title bar, loading text and register button from a source
 * view. Clicks on the loading text and the button both go to the activity's onClick. The
 * constructor performs every lookup and sets the two listeners, and unbind undoes both steps
 * exactly once. The two clickable views are kept in this object so their listeners can still be
 * removed after the activity's fields have been set to null.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View atLoadingView;

  private View btnParentRegisterView;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // Resolves views from the window's decor view, so the activity must already have its content
    // view set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarMain = Utils.findRequiredViewAsType(source, R.id.title_bar_main, "field 'titleBarMain'", TitleBar.class);
    // The title bar only needs a field, but these views also need a listener, so the untyped view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.at_loading, "field 'atLoading' and method 'onClick'");
    target.atLoading = Utils.castView(view, R.id.at_loading, "field 'atLoading'", AppCompatTextView.class);
    atLoadingView = view;
    // Repeat clicks arriving in quick succession are filtered before onClick runs; the activity
    // decides the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_parent_register, "field 'btnParentRegister' and method 'onClick'");
    target.btnParentRegister = Utils.castView(view, R.id.btn_parent_register, "field 'btnParentRegister'", Button.class);
    btnParentRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarMain = null;
    target.atLoading = null;
    target.btnParentRegister = null;

    // Detaching uses the stored views, since the activity fields were nulled just above.
    atLoadingView.setOnClickListener(null);
    atLoadingView = null;
    btnParentRegisterView.setOnClickListener(null);
    btnParentRegisterView = null;
  }
}
