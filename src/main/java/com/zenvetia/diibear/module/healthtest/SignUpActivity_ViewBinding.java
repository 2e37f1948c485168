/*
 * Binds `SignUpActivity`'s views by id under a root view into the activity's fields. It routes
 * clicks on the age field and the submit button to the activity's `onClick` through debouncing
 * listeners. Those two views are also kept here, so `unbind` can detach their listeners. The
 * constructor must finish before the activity touches its fields, and `unbind` may run only once;
 * it nulls every field and removes both listeners.
 */
package com.zenvetia.diibear.module.healthtest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;
import com.zenvetia.diibear.view.titlebar.CommonTitleBar;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Kept only so `unbind` can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View viewChildAge;

  private View viewSubmit;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.edt_child_name = Utils.findRequiredViewAsType(source, R.id.edt_child_name, "field 'edt_child_name'", EditText.class);
    // The same view serves as both the `tv_child_age` field and a click source, so it is found
    // once and then cast. The description names both uses for the error message a missing id
    // produces.
    view = Utils.findRequiredView(source, R.id.edt_child_age, "field 'tv_child_age' and method 'onClick'");
    target.tv_child_age = Utils.castView(view, R.id.edt_child_age, "field 'tv_child_age'", TextView.class);
    viewChildAge = view;
    // `DebouncingOnClickListener` drops a click that arrives before clicks are re-enabled, so a
    // quick double tap does not call `onClick` twice. This matters most on submit, which sends a
    // POST.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edt_parent_name = Utils.findRequiredViewAsType(source, R.id.edt_parent_name, "field 'edt_parent_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.tbHtOnline = Utils.findRequiredViewAsType(source, R.id.tb_ht_online, "field 'tbHtOnline'", CommonTitleBar.class);
    target.linear_all = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linear_all'", LinearLayout.class);
    // Same find-then-cast pattern as the age field, because the submit button is both a field and
    // a click source.
    view = Utils.findRequiredView(source, R.id.tv_oc_submit, "field 'tv_oc_submit' and method 'onClick'");
    target.tv_oc_submit = Utils.castView(view, R.id.tv_oc_submit, "field 'tv_oc_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_ht_date = Utils.findRequiredViewAsType(source, R.id.tv_ht_date, "field 'tv_ht_date'", CustomerTextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", CustomerTextView.class);
    target.linear_success = Utils.findRequiredViewAsType(source, R.id.linear_success, "field 'linear_success'", LinearLayout.class);
    target.iv_oc_code = Utils.findRequiredViewAsType(source, R.id.iv_oc_code, "field 'iv_oc_code'", ImageView.class);
    target.scroll_all = Utils.findRequiredViewAsType(source, R.id.scroll_all, "field 'scroll_all'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared first, so a second call throws before touching anything.
    this.target = null;

    target.edt_child_name = null;
    target.tv_child_age = null;
    target.edt_parent_name = null;
    target.edt_phone = null;
    target.tbHtOnline = null;
    target.linear_all = null;
    target.tv_oc_submit = null;
    target.tv_ht_date = null;
    target.tv_course_name = null;
    target.linear_success = null;
    target.iv_oc_code = null;
    target.scroll_all = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture `target`.
    viewChildAge.setOnClickListener(null);
    viewChildAge = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
