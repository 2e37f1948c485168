/*
 * Sets each bound field of PaymentSuccessActivity to the view with the matching id under a root
 * view, and routes clicks on both the back and complete buttons to the same onClick. That method
 * switches on the view id. The one-argument constructor uses the window's decor view as the root.
 * A missing view or one of the wrong type makes the lookup throw. unbind clears the fields and
 * both listeners, and throws if it is called a second time.
 */
package com.zenvetia.diibear.module.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  /**
   * Back button, kept so unbind can remove its listener.
   */
  private View view2131296842;

  /**
   * Complete button, kept for the same reason.
   */
  private View view2131298857;

  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", CustomerTextView.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mCodeTv'", CustomerTextView.class);
    target.mPdtNameTv = Utils.findRequiredViewAsType(source, R.id.tv_pdt_name, "field 'mPdtNameTv'", CustomerTextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", CustomerTextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mDateTv'", CustomerTextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", CustomerTextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131296842 = view;
    // Debouncing ignores a second click that comes in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused for the second lookup; this button reaches the same onClick method.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    view2131298857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mCodeTv = null;
    target.mPdtNameTv = null;
    target.mBalanceTv = null;
    target.mDateTv = null;
    target.mStatusTv = null;

    // Clearing both listeners removes the anonymous classes' references to the activity.
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131298857.setOnClickListener(null);
    view2131298857 = null;
  }
}
