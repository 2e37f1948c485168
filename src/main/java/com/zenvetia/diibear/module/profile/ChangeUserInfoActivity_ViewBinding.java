/*
 * Connects ChangeUserInfoActivity to its layout with ButterKnife. It looks up each required view
 * by id in the source view and assigns the seven fields the activity reads. Clicks on the done
 * button, the change-bind link and the back button all go to the activity's single onClick, which
 * tells them apart by id. The three clickable views are kept here so unbind can detach their
 * listeners; unbind clears the fields and works only once.
 */
package com.zenvetia.diibear.module.profile;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserInfoActivity target;

  private View tFuncView;
  private View tvChangeBindView;
  private View bBackView;

  /**
   * Uses the window's decor view, so the content view has to be set before this runs.
   */
  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field and method only for the error that findRequiredView
    // throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.t_func, "field 'mDoneTv' and method 'onClick'");
    target.mDoneTv = Utils.castView(view, R.id.t_func, "field 'mDoneTv'", CustomerTextView.class);
    tFuncView = view;
    // The debouncing listener drops a second click that arrives right after the first, so a double
    // tap on done does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    target.mInfoEt = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mInfoEt'", CustomerEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_bind, "field 'tv_change_bind' and method 'onClick'");
    target.tv_change_bind = Utils.castView(view, R.id.tv_change_bind, "field 'tv_change_bind'", CustomerTextView.class);
    tvChangeBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", CustomerTextView.class);
    target.linear_bind = Utils.findRequiredViewAsType(source, R.id.linear_bind, "field 'linear_bind'", LinearLayout.class);
    target.tv_bind_name = Utils.findRequiredViewAsType(source, R.id.tv_bind_name, "field 'tv_bind_name'", CustomerTextView.class);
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
    ChangeUserInfoActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoneTv = null;
    target.tService = null;
    target.mInfoEt = null;
    target.tv_change_bind = null;
    target.tv_user_phone = null;
    target.linear_bind = null;
    target.tv_bind_name = null;

    tFuncView.setOnClickListener(null);
    tFuncView = null;
    tvChangeBindView.setOnClickListener(null);
    tvChangeBindView = null;
    bBackView.setOnClickListener(null);
    bBackView = null;
  }
}
