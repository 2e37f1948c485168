/*
 * Connects an InvoiceAdapter.InvoiceHolder to the views of one inflated invoice row, and later
 * detaches it. The constructor looks up each of the five views by id and assigns it to the
 * matching holder field, and unbind clears the same five fields. ButterKnife.bind, called from the
 * holder's constructor, creates this object.
 */
package com.zenvetia.diibear.module.finance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;

public final class InvoiceAdapter$InvoiceHolder_ViewBinding implements Unbinder {
  private InvoiceAdapter.InvoiceHolder target;

  public InvoiceAdapter$InvoiceHolder_ViewBinding(InvoiceAdapter.InvoiceHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or is not a
    // TextView.
    target.textInvoiceItemName = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_name, "field 'textInvoiceItemName'", TextView.class);
    target.textInvoiceItemDate = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_date, "field 'textInvoiceItemDate'", TextView.class);
    target.textInvoiceItemStatus = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_status, "field 'textInvoiceItemStatus'", TextView.class);
    target.textInvoiceItemAmount = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_amount, "field 'textInvoiceItemAmount'", TextView.class);
    target.textInvoiceItemUnpaidAmount = Utils.findRequiredViewAsType(source, R.id.text_invoice_item_unpaid_amount, "field 'textInvoiceItemUnpaidAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceAdapter.InvoiceHolder target = this.target;
    // target is set to null before the fields are cleared, so a second call to unbind throws
    // rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInvoiceItemName = null;
    target.textInvoiceItemDate = null;
    target.textInvoiceItemStatus = null;
    target.textInvoiceItemAmount = null;
    target.textInvoiceItemUnpaidAmount = null;
  }
}
