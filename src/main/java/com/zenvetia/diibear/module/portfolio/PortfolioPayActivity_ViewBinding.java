/*
 * Binds PortfolioPayActivity's title, back button, list, pay button, price and count views by id,
 * searching the given view or the window's decor view by default. Clicks on the back and pay
 * buttons go to target.onClick through ButterKnife's DebouncingOnClickListener, which ignores
 * rapid repeat clicks. The two clicked views are kept so unbind can detach their listeners. unbind
 * clears every bound field first, then those listeners. It can run only once, because it nulls the
 * target and throws on a second call.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.CustomerTextView;

public class PortfolioPayActivity_ViewBinding implements Unbinder {
  private PortfolioPayActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. view2131299192 serves the same
   * purpose for the other clicked view.
   */
  private View view2131296364;

  private View view2131299192;

  public PortfolioPayActivity_ViewBinding(PortfolioPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PortfolioPayActivity_ViewBinding(final PortfolioPayActivity target, View source) {
    this.target = target;

    View view;
    target.tService = Utils.findRequiredViewAsType(source, R.id.t_service, "field 'tService'", CustomerTextView.class);
    // The view is looked up once and then cast, because it serves both as a field and as the
    // source of onClick.
    view = Utils.findRequiredView(source, R.id.b_back, "field 'b_back' and method 'onClick'");
    target.b_back = Utils.castView(view, R.id.b_back, "field 'b_back'", ImageView.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svPortfolioList = Utils.findRequiredViewAsType(source, R.id.sv_portfolio_list, "field 'svPortfolioList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131299192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPortfolioPrice = Utils.findRequiredViewAsType(source, R.id.tv_portfolio_price, "field 'tvPortfolioPrice'", TextView.class);
    target.tvPortfolioCount = Utils.findRequiredViewAsType(source, R.id.tv_portfolio_count, "field 'tvPortfolioCount'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PortfolioPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tService = null;
    target.b_back = null;
    target.svPortfolioList = null;
    target.tvPay = null;
    target.tvPortfolioPrice = null;
    target.tvPortfolioCount = null;
    target.rlMain = null;

    // Removing the listeners drops their reference to the target activity held by the views.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131299192.setOnClickListener(null);
    view2131299192 = null;
  }
}
