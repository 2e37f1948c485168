/*
 * Wires ProductDetailActivity to its layout. The constructor finds each required view under a root
 * view and stores it in the activity's fields. It also attaches click listeners to six views, and
 * all of them forward to the activity's single onClick, so that method must tell the views apart
 * by the View it receives. The clicked views are also kept in this object's own fields so that
 * unbind can detach them later. unbind may run only once: it nulls the activity's view fields and
 * removes every listener, and a second call throws IllegalStateException.
 */
package com.zenvetia.diibear.module.pay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private ProductDetailActivity target;

  /**
   * Each of these six fields holds a view that got a click listener, kept only so unbind can
   * remove that listener. For the four views with no matching activity field, this is the only
   * reference to them.
   */
  private View view2131558547;

  private View view2131558549;

  private View view2131558552;

  private View view2131558553;

  private View view2131558555;

  private View view2131558557;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_order_info, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mPayFailRl = Utils.findRequiredViewAsType(source, R.id.rl_pay_fail, "field 'mPayFailRl'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", CustomerTextView.class);
    target.mPdtNameTv = Utils.findRequiredViewAsType(source, R.id.tv_pdt_name, "field 'mPdtNameTv'", CustomerTextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", CustomerTextView.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountTv'", CustomerTextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", CustomerTextView.class);
    target.mPayNameTv = Utils.findRequiredViewAsType(source, R.id.tv_by_name, "field 'mPayNameTv'", CustomerTextView.class);
    target.mOrderDateTv = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mOrderDateTv'", CustomerTextView.class);
    // For views that are both stored and clicked, the view is found once, then cast into the field
    // and given a listener, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ib_add, "field 'mAddIb' and method 'onClick'");
    target.mAddIb = Utils.castView(view, R.id.ib_add, "field 'mAddIb'", ImageButton.class);
    view2131558552 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_plus, "field 'mPlusIb' and method 'onClick'");
    target.mPlusIb = Utils.castView(view, R.id.ib_plus, "field 'mPlusIb'", ImageButton.class);
    view2131558553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flFrontView = Utils.findRequiredViewAsType(source, R.id.fl_front_view, "field 'flFrontView'", FrameLayout.class);
    target.rlPayment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    // ib_back, tv_payment, rl_wechat and rl_alipay are only clicked, never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131558547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment, "method 'onClick'");
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    view2131558549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    view2131558555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Reading target into a local first lets the null check reject a second unbind while still
    // clearing the original activity's fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these keeps the views from outliving the binding through the activity's fields.
    target.mRelativeLayout = null;
    target.mPayFailRl = null;
    target.mTitleTv = null;
    target.mPdtNameTv = null;
    target.mPriceTv = null;
    target.mAmountTv = null;
    target.mBalanceTv = null;
    target.mPayNameTv = null;
    target.mOrderDateTv = null;
    target.mAddIb = null;
    target.mPlusIb = null;
    target.flFrontView = null;
    target.rlPayment = null;

    // Each anonymous listener captures target, so leaving one attached would keep the activity
    // reachable from its view.
    view2131558552.setOnClickListener(null);
    view2131558552 = null;
    view2131558553.setOnClickListener(null);
    view2131558553 = null;
    view2131558547.setOnClickListener(null);
    view2131558547 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
    view2131558549.setOnClickListener(null);
    view2131558549 = null;
    view2131558555.setOnClickListener(null);
    view2131558555 = null;
  }
}
