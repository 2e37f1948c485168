/*
 * Binds the title bar, loading text and register button of Portfolio3PaySuccessActivity to its
 * fields and routes clicks on the latter two to its onClick. The two views that get listeners are
 * also kept in private fields. This lets unbind detach their listeners after clearing the
 * activity's fields.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class Portfolio3PaySuccessActivity_ViewBinding implements Unbinder {
  private Portfolio3PaySuccessActivity target;

  /**
   * Holds the loading text view so unbind can remove its click listener.
   */
  private View view7f090063;

  /**
   * Holds the register button for the same purpose.
   */
  private View view7f0900c6;

  public Portfolio3PaySuccessActivity_ViewBinding(Portfolio3PaySuccessActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Portfolio3PaySuccessActivity_ViewBinding(final Portfolio3PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarMain = Utils.findRequiredViewAsType(source, R.id.title_bar_main, "field 'titleBarMain'", TitleBar.class);
    // The view is found first and cast afterwards, so the same reference can be stored, assigned
    // to the field and given a listener.
    view = Utils.findRequiredView(source, R.id.at_loading, "field 'atLoading' and method 'onClick'");
    target.atLoading = Utils.castView(view, R.id.at_loading, "field 'atLoading'", AppCompatTextView.class);
    view7f090063 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_parent_register, "field 'btnParentRegister' and method 'onClick'");
    target.btnParentRegister = Utils.castView(view, R.id.btn_parent_register, "field 'btnParentRegister'", Button.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Portfolio3PaySuccessActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarMain = null;
    target.atLoading = null;
    target.btnParentRegister = null;

    // The anonymous listeners capture the activity, so removing them stops the views from reaching
    // it after unbind.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
  }
}
