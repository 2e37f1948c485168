/*
 * Sets each bound field of PaidDetailActivity to the view with the matching id under a root view,
 * and routes clicks on the back button to the activity's onClick. unbind undoes both. The
 * one-argument constructor uses the window's decor view as the root. Each lookup throws if a
 * required view is missing or has the wrong type, so the layout must contain all of these ids. The
 * back button is kept in a field so unbind can remove its listener later.
 */
package com.zenvetia.diibear.module.pay;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class PaidDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already released.
   */
  private PaidDetailActivity target;

  /**
   * Kept only so unbind can take the click listener off this view.
   */
  private View view2131296842;

  public PaidDetailActivity_ViewBinding(PaidDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaidDetailActivity_ViewBinding(final PaidDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", CustomerTextView.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mCodeTv'", CustomerTextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", CustomerTextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", CustomerTextView.class);
    target.mPayNameTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mPayNameTv'", CustomerTextView.class);
    target.mOrderDateTv = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mOrderDateTv'", CustomerTextView.class);
    target.mProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'mProductAmount'", CustomerTextView.class);
    target.mPayDateTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'mPayDateTv'", CustomerTextView.class);
    target.mProductLl = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'mProductLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131296842 = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaidDetailActivity target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mCodeTv = null;
    target.mStatusTv = null;
    target.mBalanceTv = null;
    target.mPayNameTv = null;
    target.mOrderDateTv = null;
    target.mProductAmount = null;
    target.mPayDateTv = null;
    target.mProductLl = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds the activity through it.
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
  }
}
