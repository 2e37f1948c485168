/*
 * Connects the member-info activity's title bar, edit text and button fields to views found by id,
 * and routes button clicks to onViewClicked through a debouncing listener. The button view is also
 * kept in its own field, so unbind can remove the listener after clearing the activity's fields.
 */
package com.zenvetia.diibear.module.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class ChangeMemberInfoActivity_ViewBinding implements Unbinder {
  private ChangeMemberInfoActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still reach the button after nulling
   * target.tvButton.
   */
  private View tvButtonView;

  public ChangeMemberInfoActivity_ViewBinding(ChangeMemberInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMemberInfoActivity_ViewBinding(final ChangeMemberInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", EditText.class);
    // One lookup serves both the field and the click method, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    // DebouncingOnClickListener drops clicks that come right after an accepted one, so a double
    // tap doesn't start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMemberInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvUserInfo = null;
    target.tvButton = null;

    // Removing the listener drops its reference to the activity, which the anonymous class holds
    // through the final target.
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
