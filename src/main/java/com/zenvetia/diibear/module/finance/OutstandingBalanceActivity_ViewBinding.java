/*
 * Binds OutstandingBalanceActivity's pull-to-refresh list, its total-amount and no-data text
 * views, and its three due-amount text views, then nulls them all on unbind. The one-argument
 * constructor uses the window's decor view as the search root. Each lookup throws, naming the
 * field, if the id is absent or the view has another type, so a layout lacking any of these six
 * views fails at binding time rather than later.
 */
package com.zenvetia.diibear.module.finance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.diibear.china.R;

public class OutstandingBalanceActivity_ViewBinding implements Unbinder {
  private OutstandingBalanceActivity target;

  public OutstandingBalanceActivity_ViewBinding(OutstandingBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutstandingBalanceActivity_ViewBinding(OutstandingBalanceActivity target, View source) {
    this.target = target;

    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.lv_invoice, "field 'ptrInvoice'", PullToRefreshListView.class);
    target.textTotalAmount = Utils.findRequiredViewAsType(source, R.id.text_total_amount, "field 'textTotalAmount'", TextView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
    target.tv_finance_low = Utils.findRequiredViewAsType(source, R.id.tv_finance_low, "field 'tv_finance_low'", TextView.class);
    target.tv_finance_middle = Utils.findRequiredViewAsType(source, R.id.tv_finance_middle, "field 'tv_finance_middle'", TextView.class);
    target.tv_finance_high = Utils.findRequiredViewAsType(source, R.id.tv_finance_high, "field 'tv_finance_high'", TextView.class);
  }

  @Override
  public void unbind() {
    OutstandingBalanceActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.textTotalAmount = null;
    target.textNoData = null;
    target.tv_finance_low = null;
    target.tv_finance_middle = null;
    target.tv_finance_high = null;
  }
}
