/*
 * Looks up the parent registration screen's views under a source view and stores them in the
 * activity's fields. Clicks on the area code text, the get-message text and the next button all go
 * to the activity's single onClick. The constructor does every lookup and listener hookup, and
 * unbind undoes them once. The three clickable views are also kept here, because unbind nulls the
 * activity's fields before it detaches their listeners.
 */
package com.zenvetia.diibear.module.login;

import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerButton;
import com.zenvetia.diibear.view.CustomerEditText;
import com.zenvetia.diibear.view.CustomerTextView;

public class ParentRegisterActivity_ViewBinding implements Unbinder {
  private ParentRegisterActivity target;

  private View tvAreaCodeView;

  private View btnGetMsgView;

  private View btnNextView;

  /**
   * Uses the activity window's decor view as the root, so it only works once the content view is
   * in place; a required id that is absent makes the lookup throw.
   */
  public ParentRegisterActivity_ViewBinding(ParentRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParentRegisterActivity_ViewBinding(final ParentRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so one reference can be cast into the activity field and
    // also kept for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onClick'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", CustomerTextView.class);
    tvAreaCodeView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick, which tells the
    // three views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", CustomerEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", CustomerEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_msg, "field 'btnGetMsg' and method 'onClick'");
    target.btnGetMsg = Utils.castView(view, R.id.btn_get_msg, "field 'btnGetMsg'", CustomerTextView.class);
    btnGetMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.etAgPassword = Utils.findRequiredViewAsType(source, R.id.et_ag_password, "field 'etAgPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", CustomerButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tb1 = Utils.findRequiredViewAsType(source, R.id.tb1, "field 'tb1'", ToggleButton.class);
    target.tb2 = Utils.findRequiredViewAsType(source, R.id.tb2, "field 'tb2'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    ParentRegisterActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaCode = null;
    target.editPhone = null;
    target.editCode = null;
    target.btnGetMsg = null;
    target.etPassword = null;
    target.etAgPassword = null;
    target.btnNext = null;
    target.tb1 = null;
    target.tb2 = null;

    // Listeners are detached through the references kept here, since the activity's fields are
    // already null at this point.
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    btnGetMsgView.setOnClickListener(null);
    btnGetMsgView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
