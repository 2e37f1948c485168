/*
 * Connects CreditsFragment's view fields to the inflated layout and later disconnects them. The
 * constructor looks up the list, the refresh layout and the empty-state text by id and assigns
 * them. unbind clears those fields and the stored fragment, so a second unbind throws.
 */
package com.zenvetia.diibear.module.course.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public class CreditsFragment_ViewBinding implements Unbinder {
  private CreditsFragment target;

  public CreditsFragment_ViewBinding(CreditsFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the given type.
    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.lv_invoice, "field 'ptrInvoice'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.refresh = null;
    target.textNoData = null;
  }
}
