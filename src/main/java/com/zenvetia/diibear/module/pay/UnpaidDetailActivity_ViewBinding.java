/*
 * ButterKnife view binding for UnpaidDetailActivity. The constructor looks up the activity's nine
 * annotated views in the given root, by default the window's decor view, and stores them in its
 * fields. It also attaches a debouncing click listener to the four clickable views, each
 * forwarding to the activity's onClick. unbind clears those fields and listeners and may run only
 * once per binding.
 */
package com.zenvetia.diibear.module.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class UnpaidDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its being null marks a binding already cleared.
   */
  private UnpaidDetailActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ibBackView;

  private View tvPaymentView;

  private View rlWechatView;

  private View rlAlipayView;

  public UnpaidDetailActivity_ViewBinding(UnpaidDetailActivity target) {
    // Binds against the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UnpaidDetailActivity_ViewBinding(final UnpaidDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type; the quoted text names
    // the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", CustomerTextView.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mCodeTv'", CustomerTextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", CustomerTextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", CustomerTextView.class);
    target.mByNameTv = Utils.findRequiredViewAsType(source, R.id.tv_by_name, "field 'mByNameTv'", CustomerTextView.class);
    target.mOrderDateTv = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mOrderDateTv'", CustomerTextView.class);
    target.mProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'mProductAmount'", CustomerTextView.class);
    target.mProductLl = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'mProductLl'", LinearLayout.class);
    target.mPayFailRl = Utils.findRequiredViewAsType(source, R.id.rl_pay_fail, "field 'mPayFailRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment, "method 'onClick'");
    tvPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnpaidDetailActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mCodeTv = null;
    target.mStatusTv = null;
    target.mBalanceTv = null;
    target.mByNameTv = null;
    target.mOrderDateTv = null;
    target.mProductAmount = null;
    target.mProductLl = null;
    target.mPayFailRl = null;

    // Removing the listeners stops the views from holding references back to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
  }
}
