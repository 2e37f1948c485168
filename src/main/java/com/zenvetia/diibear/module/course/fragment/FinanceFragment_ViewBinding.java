/*
 * Connects FinanceFragment's view fields to the inflated layout and disconnects them again. The
 * constructor looks up each bound view by id in source: the list, the refresh layout, the total
 * and empty-state texts, the three due-amount labels and the title bar. unbind nulls those same
 * fields and the stored fragment, so the fragment holds no views afterwards and a second call
 * throws.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.TitleBar;

public class FinanceFragment_ViewBinding implements Unbinder {
  private FinanceFragment target;

  public FinanceFragment_ViewBinding(FinanceFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is not of the requested
    // type, so a layout lacking any of these views fails here.
    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.lv_invoice, "field 'ptrInvoice'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.textTotalAmount = Utils.findRequiredViewAsType(source, R.id.text_total_amount, "field 'textTotalAmount'", TextView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
    target.tv_finance_low = Utils.findRequiredViewAsType(source, R.id.tv_finance_low, "field 'tv_finance_low'", TextView.class);
    target.tv_finance_middle = Utils.findRequiredViewAsType(source, R.id.tv_finance_middle, "field 'tv_finance_middle'", TextView.class);
    target.tv_finance_high = Utils.findRequiredViewAsType(source, R.id.tv_finance_high, "field 'tv_finance_high'", TextView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    FinanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.refresh = null;
    target.textTotalAmount = null;
    target.textNoData = null;
    target.tv_finance_low = null;
    target.tv_finance_middle = null;
    target.tv_finance_high = null;
    target.title_bar = null;
  }
}
